/*
 * Retrofit service for reading and posting comment threads on one content item. Top-level comments
 * live at v1/comments/{contentId} and replies at the same path extended with the parent comment
 * id. GET lists a page by offset and limit, and POST sends a CommentPost.Request body.
 */
package api

import com.lanlarix.channel.data.dto.CommentPost
import com.lanlarix.channel.data.dto.CommentsResponse

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface CommentsApi {
    @GET("v1/comments/{contentId}")
    suspend fun getComments(
        @Path("contentId") contentId: Long,
        @Query("offset") offset: Int?,
        @Query("limit") limit: Int
    ): CommentsResponse

    @POST("v1/comments/{contentId}")
    suspend fun postComment(
        @Path("contentId") contentId: Long,
        @Body body: CommentPost.Request
    ): CommentPost.Response

    /**
     * A null offset is left out of the query string, while limit is always sent.
     */
    @GET("v1/comments/{contentId}/{parentCommentId}")
    suspend fun getReplies(
        @Path("contentId") contentId: Long,
        @Path("parentCommentId") parentCommentId: Long,
        @Query("offset") offset: Int?,
        @Query("limit") limit: Int
    ): CommentsResponse

    @POST("v1/comments/{contentId}/{parentCommentId}")
    suspend fun postReply(
        @Path("contentId") contentId: Long,
        @Path("parentCommentId") parentCommentId: Long,
        @Body body: CommentPost.Request
    ): CommentPost.Response
}
