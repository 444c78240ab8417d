/*
 * Fetches up to ten bundled products for a channel, always from since = -2, as the remote step of
 * NetworkBoundResource. Any thrown error is returned as a failed Result.
 */
package app.channel.repository

import app.cast.media.NetworkBoundResource
import com.lanlarix.channel.data.dto.ProductDto

class ProductListNetworkResource(
    val repository: ProductRepositoryImpl,
    val packageName: String,
) : NetworkBoundResource<List<ProductDto>>() {
    override suspend fun fetchRemote(): Result<List<ProductDto>> {
        return runCatching {
            repository.service.getBundles(
                channelName = packageName,
                providerShortName = "google",
                since = -2,
                limit = 10,
            )
                .products
        }
    }
}
