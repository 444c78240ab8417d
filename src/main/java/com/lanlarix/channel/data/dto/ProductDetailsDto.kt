package com.lanlarix.channel.data.dto

import com.lanlarix.localsource.entity.product.Product
import kotlinx.serialization.Serializable

@Serializable
data class ProductDetailsDto(
    val id: Long,
    val uniqueName: String,
    val title: String,
    val description: String?,
    val shortDescription: String?,
    val customCtaText: String?,
    val accessTypeCode: String,
    val displayMessageAtCheckout: String?,
    val plans: List<PlanDto>,
    val sortOrder: Int?,
    val status: String,
    val bundleImage: BundleImage?,
    val currentUserIsSubscribed: Boolean,
) {
    /**
     * channelId is supplied by the caller because the payload carries none. Null strings become
     * empty, and a missing sortOrder becomes -1. Plans, bundleImage and subscription state are
     * dropped.
     */
    fun toProduct(channelId: Long) =
        Product(
            accessTypeCode = accessTypeCode,
            channelId = channelId,
            customCtaText = customCtaText.orEmpty(),
            description = description.orEmpty(),
            displayMessageAtCheckout = displayMessageAtCheckout.orEmpty(),
            id = id,
            shortDescription = shortDescription.orEmpty(),
            sortOrder = sortOrder ?: -1,
            status = status,
            title = title,
            uniqueName = uniqueName,
        )
}
