/*
 * Serializable value pairing one product with one channel, each by numeric id and unique name.
 */
package com.lanlarix.localsource.entity.auth

import kotlinx.serialization.Serializable

@Serializable
data class ProductSubscription(
    val productId: Int,
    val productUniqueName: String,
    val channelId: Int,
    val channelUniqueName: String
)
