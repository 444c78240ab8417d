/*
 * One page of comments with its paging window; offset, limit and total default to null when
 * missing.
 */
package com.lanlarix.channel.data.dto

import kotlinx.serialization.Serializable

/**
 * pagination.next is null on the last page.
 */
@Serializable
data class CommentsResponse(
    val comments: List<CommentDto>,
    val pagination: Pagination,
) {
    @Serializable
    data class Pagination(
        val offset: Long? = null,
        val limit: Long? = null,
        val total: Long? = null,
        val next: Next?,
    )

    /**
     * The window where the following page starts.
     */
    @Serializable
    data class Next(
        val offset: Long,
        val limit: Long? = null,
    )
}
