/*
 * Immutable record of one collection with display text, member content ids, news and offline
 * flags, and an optional release date.
 */
package com.lanlarix.localsource.entity.collection

/**
 * originalReleaseDateSeconds is the only nullable time field here.
 */
data class AudioCollection(
    val bodyHtml: String?,
    val contentIds: List<Long>,
    val createdAtSeconds: Long,
    val id: Long,
    val imageUrl: String,
    val isNews: Boolean,
    val offlineRequested: Boolean,
    val originalReleaseDateSeconds: Long?,
    val subtitle: String?,
    val title: String,
    val updatedAtSeconds: Long,
)
