/*
 * Fetches one product's details by channel name and product ID as the remote step of
 * NetworkBoundResource. The !! throws when productDetails is null, and runCatching turns that,
 * like any network error, into a failed Result.
 */
package app.channel.repository

import app.cast.media.NetworkBoundResource
import com.lanlarix.channel.data.dto.ProductDetailsDto

class ProductDetailsNetworkResource(
    val repository: ProductRepositoryImpl,
    val packageName: String,
    val overrideVersionCode: Long,
) : NetworkBoundResource<ProductDetailsDto>() {
    override suspend fun fetchRemote(): Result<ProductDetailsDto> {
        return runCatching {
            repository.service.getProductDetails(
                channelName = packageName,
                productID = overrideVersionCode,
                providerShortName = "google",
            ).productDetails!!
        }
    }
}
