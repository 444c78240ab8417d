/*
 * Immutable data holders for one article: its HTML body, titles, performer names, creation times,
 * comment flag and cover image.
 */
package com.lanlarix.localsource.entity.content

import kotlinx.serialization.Serializable

data class ArticleContent(
    val bodyHtml: String,
    val coverImage: CoverImage,
    val createdAt: Long,
    val createdAtSeconds: Long,
    val hasCommentsEnabled: Boolean,
    val id: Long,
    val performerNames: List<String>,
    val subtitle: String,
    val title: String
) {
    /**
     * Annotated for kotlinx.serialization, so CoverImage can be encoded and decoded on its own.
     */
    @Serializable
    data class CoverImage(
        val caption: String,
        val height: Int,
        val url: String,
        val width: Int
    )
}
