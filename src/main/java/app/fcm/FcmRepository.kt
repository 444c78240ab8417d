/*
 * Obtains Firebase messaging tokens and sends them to the server.
 */
package app.fcm

interface FcmRepository{
    suspend fun ensureFcmTokenForLogin():String
    suspend fun ensureFcmToken(): String?
    suspend fun sendFcmToken(token: String): Result<Unit>

}
