/*
 * An image link with its width and height, parsed from JSON.
 */
package com.lanlarix.channel.data.dto

import kotlinx.serialization.Serializable

@Serializable
data class BundleImage(
    val url: String,
    val width: Int,
    val height: Int,
)
