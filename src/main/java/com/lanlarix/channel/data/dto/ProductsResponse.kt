/*
 * A list of bundles, with page info when the payload has it.
 */
package com.lanlarix.channel.data.dto

import kotlinx.serialization.Serializable

@Serializable
data class ProductsResponse(
    val products: List<ProductDto>,
    val page: PageDto? = null,
)
