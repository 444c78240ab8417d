package app.contents.ui

import com.lanlarix.channel.data.dto.SearchResponse

/**
 * Receives a search's response, or null when the search failed.
 */
typealias SearchResponseHandler = (SearchResponse?) -> Unit
