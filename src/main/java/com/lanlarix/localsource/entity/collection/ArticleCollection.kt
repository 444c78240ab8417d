/*
 * Immutable record of one collection: display text, image, member content ids and two timestamps.
 */
package com.lanlarix.localsource.entity.collection

/**
 * The generated equals compares all fields, and contentIds only matches when its order matches.
 */
data class ArticleCollection(
    val bodyHtml: String?,
    val contentIds: List<Long>,
    val createdAtSeconds: Long,
    val id: Long,
    val imageUrl: String,
    val subtitle: String?,
    val title: String,
    val updatedAtSeconds: Long,
)
