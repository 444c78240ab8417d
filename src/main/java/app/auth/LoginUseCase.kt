/*
 * Runs a login: it gets an FCM token, calls the repository and turns the outcome into a
 * LoginResult. A non-null user leads to sending the token and yields LoginSucceeded. A null user
 * yields UserNotFound.
 */
package app.auth

import app.fcm.FcmRepository
import app.singletons.AccessDenied
import app.singletons.LoginFailed
import app.singletons.LoginResult
import app.singletons.LoginSucceeded
import app.singletons.UserAgreementsRequired
import app.singletons.UserNotFound
import com.lanlarix.auth.dto.auth.LoginResponse
import kotlinx.serialization.json.Json
import net.quavotia.BadRequestException
import net.quavotia.ForbiddenException
import net.quavotia.UnauthorizedException

class LoginUseCase(
    private val json: Json,
    val fcmRepository: FcmRepository,
    private val authRepository: AuthRepository
) {
    /**
     * A BadRequestException body is parsed as LoginResponse. If userAgreementsRequired is true,
     * the result is UserAgreementsRequired. Any other value, or a body that fails to parse, gives
     * LoginFailed.
     */
    fun mapLoginError(e: Throwable): LoginResult {
        return when (e) {
            is BadRequestException -> try {
                val json2 = json.decodeFromString(LoginResponse.serializer(), e.errorBody)
                if (json2.userAgreementsRequired == true) {
                    UserAgreementsRequired
                } else {
                    LoginFailed
                }
            } catch (e: Throwable) {
                LoginFailed
            }

            is UnauthorizedException -> {
                AccessDenied
            }

            is ForbiddenException -> {
                AccessDenied
            }

            else -> throw e
        }
    }

    /**
     * Exceptions that mapLoginError rethrows are caught by recoverCatching, so the returned Result
     * holds them as a failure and they are not thrown.
     */
    suspend operator fun invoke(
        single: Boolean,
        email: String,
        password: String
    ): Result<LoginResult> {
        val fcm = fcmRepository.ensureFcmTokenForLogin()
        return authRepository.login(
            single,
            email,
            password,
            fcmToken = fcm
        ).mapCatching { user ->
            if (user != null) {
                // If sending the token throws, mapCatching turns that into a failure, which
                // recoverCatching then maps.
                HandleLoginResponseCoroutine(this@LoginUseCase, fcm)
                    .result()
                LoginSucceeded
            } else {
                UserNotFound
            }
        }.recoverCatching { error ->
            mapLoginError(error)
        }
    }
}
