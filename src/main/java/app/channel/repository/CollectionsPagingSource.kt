/*
 * Loads one category's collections for the Paging library, ten per request, and passes the
 * server's since value back as the next cursor. Missing data ends paging, and I/O or HTTP failures
 * become error results.
 */
package app.channel.repository

import androidx.paging.PagingSource
import androidx.paging.PagingState
import api.ChannelApi
import app.channel.ChannelConfig
import com.lanlarix.channel.data.dto.CollectionDto
import retrofit2.HttpException
import java.io.IOException

/**
 * Pages the collections of one category, keyed by the server's "since" cursor; there is no
 * backward paging, so prevKey is always null.
 */
class CollectionsPagingSource constructor(
    private val service: ChannelApi,
    private val contentType: String,
    private val contentId: Long
) : PagingSource<Int, CollectionDto>() {

    /**
     * load always leaves prevKey null, so this resolves to the anchor page's nextKey minus one, or
     * to null after the last page.
     */
    override fun getRefreshKey(state: PagingState<Int, CollectionDto>): Int? {
        return state.anchorPosition?.let { anchorPosition ->
            state.closestPageToPosition(anchorPosition)?.let { anchorPage ->
                anchorPage.prevKey?.inc() ?: anchorPage.nextKey?.dec()
            }
        }
    }

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, CollectionDto> {
        return try {
            // The first load has no key and sends -1.
            val pageFrom = params.key ?: -1
            val response =
                service.getCategory(contentId, ChannelConfig.requireInstance().channelName, contentType, pageFrom, 10)
            val category = response.category ?: return LoadResult.Page(
                data = listOf(),
                prevKey = null,
                nextKey = null
            )
            category.collections ?: return LoadResult.Page(
                data = listOf(),
                prevKey = null,
                nextKey = null
            )
            // A non-empty page continues from since: for example, since 250 becomes the key of the
            // next load. An empty page ends paging.
            LoadResult.Page(
                data = category.collections,
                prevKey = null,
                nextKey = if (category.collections.isNotEmpty()) response.page.since
                else null
            )
        } catch (ex: IOException) {
            // Exceptions of any other type propagate out of load.
            LoadResult.Error(ex)
        } catch (ex: HttpException) {
            LoadResult.Error(ex)
        }
    }
}
