package app.channel.repository

import androidx.paging.PagingSource
import androidx.paging.PagingState
import api.ChannelApi
import app.channel.ChannelConfig
import com.lanlarix.channel.data.dto.ContentDto
import retrofit2.HttpException
import java.io.IOException

/**
 * Pages the contents of one collection of the configured channel, keyed by the server's "since"
 * cursor; only forward paging, so prevKey is always null.
 */
class ContentsPagingSource(
    private val service: ChannelApi,
    private val collectionId: Long
) : PagingSource<Int, ContentDto>() {

    override fun getRefreshKey(state: PagingState<Int, ContentDto>): Int? {
        return state.anchorPosition?.let { anchorPosition ->
            state.closestPageToPosition(anchorPosition)?.let { anchorPage ->
                anchorPage.prevKey?.inc() ?: anchorPage.nextKey?.dec()
            }
        }
    }

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, ContentDto> {
        return try {
            // With no key the first request sends -1, which the server reads as the beginning.
            val pageFrom = params.key ?: -1
            val response = service.getCollection(
                ChannelConfig.requireInstance().channelName, collectionId, pageFrom, 100
            )
            val contents = response.collection.contents.orEmpty()
            // An empty page ends paging; otherwise the server's since value becomes the next key.
            LoadResult.Page(
                data = contents,
                prevKey = null,
                nextKey = if (contents.isNotEmpty()) response.page?.since else null
            )
        } catch (ex: IOException) {
            LoadResult.Error(ex)
        } catch (ex: HttpException) {
            LoadResult.Error(ex)
        }
    }
}
