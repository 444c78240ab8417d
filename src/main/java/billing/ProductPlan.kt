/*
 * Holds one plan of a product; only currentUserIsSubscribed can change after construction.
 */
package billing

import com.lanlarix.channel.data.dto.BundleImage

class ProductPlan(
    val id: Long,
    val merchantId: String,
    val type: Int,
    val name: String,
    val description: String?,
    var currentUserIsSubscribed: Boolean,
    val bundleImage: BundleImage?
)
