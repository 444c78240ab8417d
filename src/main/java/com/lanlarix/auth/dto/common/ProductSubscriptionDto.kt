/*
 * Serializable subscription record that converts into the local ProductSubscription entity.
 */
package com.lanlarix.auth.dto.common

import com.lanlarix.localsource.entity.auth.ProductSubscription
import kotlinx.serialization.Serializable

@Serializable
data class ProductSubscriptionDto(
    val bundleId : Int,
    val bundleUniqueName : String,
    val channelId: Int,
    val channelUniqueName: String,
    val endDate : String?,
    val id : Int,
    val paymentProviderCode: String?,
    val status:String
) {
    /**
     * Only the bundle and channel fields are passed: bundleId becomes productId and
     * bundleUniqueName becomes productUniqueName, while endDate, id, paymentProviderCode and
     * status are not passed.
     */
    fun toProductSubscription(): ProductSubscription = ProductSubscription(productId = bundleId,
        productUniqueName = bundleUniqueName,
        channelId = channelId,
        channelUniqueName = channelUniqueName
    )
}
