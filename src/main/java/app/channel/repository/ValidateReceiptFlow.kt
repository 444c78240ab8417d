/*
 * Sends a purchase token and product ids to ChannelApi for receipt validation and exposes the
 * response through NetworkBoundResource.
 */
package app.channel.repository

import app.cast.media.NetworkBoundResource
import com.lanlarix.channel.data.dto.ValidateReceipt

internal class ValidateReceiptFlow(
    private val repository: ProductRepositoryImpl,
    private val purchaseToken: String,
    private val productIds: List<String>
) : NetworkBoundResource<ValidateReceipt.Response>() {

    /**
     * The list is copied into an ArrayList for the request; exceptions become a failed Result.
     */
    override suspend fun fetchRemote() = runCatching {
        repository.service.validateReceipt(
            ValidateReceipt.Request(purchaseToken, ArrayList(productIds), "google")
        )
    }
}
