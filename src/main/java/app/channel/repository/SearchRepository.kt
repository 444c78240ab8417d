/*
 * Declares a suspend search that reports its outcome through a callback.
 */
package app.channel.repository

import app.contents.ui.SearchResponseHandler

internal interface SearchRepository {
    suspend fun search(channelName: String, query: String, callback: SearchResponseHandler)
}
