/*
 * Immutable record of one collection: display text, image, member content ids and two timestamps.
 */
package com.lanlarix.localsource.entity.collection

/**
 * copy() keeps the same contentIds list reference, not a new list.
 */
data class VideoCollection(
    val bodyHtml: String?,
    val contentIds: List<Long>,
    val createdAtSeconds: Long,
    val id: Long,
    val imageUrl: String,
    val subtitle: String?,
    val title: String,
    val updatedAtSeconds: Long,
)
