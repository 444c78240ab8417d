/*
 * Models search states; Success holds the response cast unchecked to the caller's T.
 */
package app.search

import com.lanlarix.channel.data.dto.SearchResponse

sealed interface SearchResult {
    object Loading : SearchResult
    object Error : SearchResult
    object Empty : SearchResult
    class Success<T>(value: SearchResponse) : SearchResult {
        /**
         * A wrong T fails only where value is used.
         */
        @Suppress("UNCHECKED_CAST")
        val value: T = value as T
    }
}
