/*
 * Wraps the product details payload, which arrives under the JSON key bundle.
 */
package com.lanlarix.channel.data.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A null bundle decodes as null productDetails.
 */
@Serializable
data class ProductDetailsResponse(
    @SerialName("bundle") val productDetails: ProductDetailsDto?,
)
