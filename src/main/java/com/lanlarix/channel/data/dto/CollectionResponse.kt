/*
 * Wraps one collection's details, with page info when the payload has it.
 */
package com.lanlarix.channel.data.dto

import kotlinx.serialization.Serializable

@Serializable
data class CollectionResponse(
    val collection: CollectionDetailDto,
    val page: PageDto? = null,
)
