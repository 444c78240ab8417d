/*
 * Minimal contract for reading and replacing one stored token string.
 */
package app.session

interface TokenStore {
    fun getToken(): String?
    fun setToken(token: String)
}
