/*
 * Holds the kotlinx.serialization shapes for posting a comment to a channel: a Request pairs
 * comment text with a ChannelIdentifier, and a Response wraps a message and Data holding the
 * created Comment and its User.
 */
package com.lanlarix.channel.data.dto

import kotlinx.serialization.Serializable

class CommentPost {
    
    @Serializable
    data class Request(
        val channelIdentifier: ChannelIdentifier,
        val comment: String
    )
    
    /**
     * channelId and domain default to null, so only uniqueName must be given when building one.
     */
    @Serializable
    data class ChannelIdentifier(
        val channelId: Long? = null,
        val domain: String? = null,
        val uniqueName: String
    )
    
    @Serializable
    data class Response(
        val data: Data,
        val message: String
    )
    
    @Serializable
    data class Data(
        val comment: Comment
    )
    
    /**
     * Each field here and in User is nullable, so a null value in the reply still decodes.
     */
    @Serializable
    data class Comment(
        val body: String?,
        val commentId: Long?,
        val content: String?,
        val createdAt: Long?,
        val id: Long?,
        val parentId: Long?,
        val user: User?
    )
    
    @Serializable
    data class User(
        val imageUrl: String?,
        val name: String?,
        val uid: Long?,
        val username: String?
    )
}
