package com.lanlarix.channel.data.dto

import kotlinx.serialization.Serializable

/**
 * createdAt is in epoch seconds; content and body both hold the text, and children counts the
 * replies of a thread.
 */
@Serializable
data class CommentDto(
    val body: String?,
    val commentId: Long?,
    val content: String,
    val createdAt: Long,
    val id: Long,
    val parentId: Long?,
    val children: Int? = null,
    val user: User,
) {
    /**
     * The comment's author; name is the only field that cannot be null.
     */
    @Serializable
    data class User(
        val imageUrl: String?,
        val name: String,
        val uid: Long?,
        val username: String?,
    )
}
