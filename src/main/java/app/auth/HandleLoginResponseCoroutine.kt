/*
 * Sends the login's FCM token through the use case's FCM repository.
 */
package app.auth

class HandleLoginResponseCoroutine(
    private val loginUseCase: LoginUseCase,
    private val token: String
) {
    suspend fun result() {
        loginUseCase.fcmRepository.sendFcmToken(token)
    }
}
