package com.lanlarix.channel.data.dto

import kotlinx.serialization.Serializable

/**
 * A list is null when it had too many hits; errors then names it.
 */
@Serializable
data class SearchResponse(
    val collections: List<Collection>?,
    val contents: List<Content>?,
    val errors: Errors,
) {
    /**
     * The messages for each list; either may be null.
     */
    @Serializable
    data class Errors(
        val collection: List<String>?,
        val content: List<String>?,
    )
}
