package app.channel.repository

import androidx.paging.PagingSource
import androidx.paging.PagingState
import api.ChannelApi
import app.channel.ChannelConfig
import com.lanlarix.channel.data.dto.ProductDto
import retrofit2.HttpException
import java.io.IOException

/**
 * Pages the configured channel's bundles that have Google plans, 10 at a time, keyed by the
 * server's "since" cursor; only forward paging.
 */
class ProductListPagingSource(
    val service: ChannelApi,
) : PagingSource<Int, ProductDto>() {

    override fun getRefreshKey(state: PagingState<Int, ProductDto>): Int? {
        val anchorPosition = state.anchorPosition ?: return null
        val anchorPage = state.closestPageToPosition(anchorPosition)
        return anchorPage?.prevKey?.plus(1) ?: anchorPage?.nextKey?.minus(1)
    }

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, ProductDto> {
        return try {
            // Without a key, loading starts at -2, like ProductListNetworkResource.
            val page = params.key ?: -2
            val response = service.getBundles(
                channelName = ChannelConfig.requireInstance().channelName,
                providerShortName = "google",
                since = page,
                limit = 10,
            )
            val products = response.products
            // An empty page ends paging; otherwise the server's since value becomes the next key.
            LoadResult.Page(
                data = products,
                prevKey = null,
                nextKey = if (products.isEmpty()) null else response.page?.since,
            )
        } catch (exception: IOException) {
            LoadResult.Error(exception)
        } catch (exception: HttpException) {
            LoadResult.Error(exception)
        }
    }
}
