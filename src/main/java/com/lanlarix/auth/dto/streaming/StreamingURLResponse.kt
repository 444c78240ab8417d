/*
 * Serializable response body holding a single URL string in its url field.
 */
package com.lanlarix.auth.dto.streaming

import kotlinx.serialization.Serializable

@Serializable
data class StreamingURLResponse(
    val url: String,
)
