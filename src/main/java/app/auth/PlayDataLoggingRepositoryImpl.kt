/*
 * Posts play-data logs through UserService. runCatching discards any exception, so callers never
 * see a failure.
 */
package app.auth

import com.lanlarix.auth.dto.UserService
import com.lanlarix.auth.dto.user.PostListOfLogsRequestBody

class PlayDataLoggingRepositoryImpl(
    private val userService: UserService
) : PlayDataLoggingRepository {
    override suspend fun postPlayDataLog(requestBody: PostListOfLogsRequestBody) {
        runCatching {
            userService.postUserLogs(requestBody)
        }
    }
}
