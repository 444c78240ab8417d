/*
 * Loads categories for one content type from ChannelApi, paging forward only. Each key is sent as
 * since, and the next key is taken from the response's page.since, so the server picks the cursor.
 * An empty page ends paging. IO and HTTP failures are returned as LoadResult.Error rather than
 * thrown.
 */
package app.channel.repository

import androidx.paging.PagingSource
import androidx.paging.PagingState
import api.ChannelApi
import app.channel.ChannelConfig
import com.lanlarix.channel.data.dto.CategoryDto
import com.lanlarix.channel.data.dto.ContentTypeDto
import retrofit2.HttpException
import java.io.IOException

class CategoriesPagingSource(
    val service: ChannelApi,
    val contentType: ContentTypeDto,
) : PagingSource<Int, CategoryDto>() {
    /**
     * The refresh key is used for subsequent refresh calls to PagingSource.load after the initial
     * load.
     */
    override fun getRefreshKey(
        state: PagingState<Int, CategoryDto>,
    ): Int? {
        val anchorPosition = state.anchorPosition ?: return null
        val anchorPage = state.closestPageToPosition(anchorPosition)
        // Derives a key near the anchor from a neighbouring page, e.g. prevKey 4 gives 5. Because
        // prevKey is always null here, this falls back to nextKey minus 1.
        return anchorPage?.prevKey?.plus(1) ?: anchorPage?.nextKey?.minus(1)
    }

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, CategoryDto> {
        return try {
            // The first load has no key and starts from -2.
            val page = params.key ?: -2

            val locker = ChannelConfig.requireInstance()
            val channelName = locker.channelName
            val response = service.getCategories(
                channelName = channelName,
                contentType = contentType,
                since = page,
                limit = 10,
            )

            val categories = response.categories
            val nextKey = if (categories.isEmpty()) null else (response.page.since)
            LoadResult.Page(
                data = categories,
                prevKey = null, // Only paging forward.
                nextKey = nextKey,
            )
        } catch (exception: IOException) {
            return LoadResult.Error(exception)
        } catch (exception: HttpException) {
            return LoadResult.Error(exception)
        }
    }
}
