/*
 * Registers a user, then either logs in at once or reports that verification is needed, and turns
 * failures into register outcomes. The FCM token is fetched first so that the same token goes to
 * both the register call and the follow-up login.
 */
package app.auth

import app.singletons.RegisterOutcome
import app.singletons.SuccessAutoLogin
import app.singletons.SuccessRequiresVerification
import app.singletons.UserExists
import app.fcm.FcmRepository
import net.quavotia.ConflictException

class RegisterUseCase(
    private val fcmRepository: FcmRepository,
    private val authRepository: AuthRepository,
    private val loginUseCase: LoginUseCase,
) {
    suspend operator fun invoke(
        rememberMe: Boolean,
        email: String,
        password: String,
        acceptTerms: Boolean,
        acceptPrivacy: Boolean,
        acceptMarketing: Boolean,
        confirmAge: Boolean,
        shareConsent: Boolean,
    ): Result<RegisterOutcome> {
        val fcmToken = fcmRepository.ensureFcmTokenForLogin()
        return authRepository.register(
            rememberMe,
            email,
            password,
            fcmToken,
            acceptTerms,
            acceptPrivacy,
            acceptMarketing,
            confirmAge,
            shareConsent
        ).mapCatching { user ->
            if (user != null) {
                // If this login step throws, mapCatching turns it into a failure that the recovery
                // below maps like any register error.
                HandleLoginResponseCoroutine(loginUseCase, fcmToken).result()
                SuccessAutoLogin
            } else {
                // A null user means the account exists but cannot log in yet.
                SuccessRequiresVerification
            }
        }.recoverCatching { throwable ->
            when (throwable) {
                is ConflictException -> {
                    // A conflict becomes UserExists; every other error goes through the login
                    // error mapping.
                    UserExists
                }

                else -> loginUseCase.mapLoginError(throwable)
            }
        }
    }
}
