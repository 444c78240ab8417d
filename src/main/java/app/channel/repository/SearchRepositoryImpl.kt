/*
 * Runs an artist search through ChannelApi and hands the response to the callback instead of
 * returning it.
 */
package app.channel.repository

import api.ChannelApi
import app.contents.ui.SearchResponseHandler

internal class SearchRepositoryImpl(
    private val service: ChannelApi
) : SearchRepository {
    override suspend fun search(channelName: String, query: String, callback: SearchResponseHandler) {
        try {
            val response = service.searchArtist(channelName, query)
            callback(response)
        } catch (e: Exception) {
            e.printStackTrace()
            callback(null)
        }
    }
}
