/*
 * Contract for posting a list of play-data logs in one request.
 */
package app.auth

import com.lanlarix.auth.dto.user.PostListOfLogsRequestBody

interface PlayDataLoggingRepository {
    suspend fun postPlayDataLog(requestBody: PostListOfLogsRequestBody)
}
