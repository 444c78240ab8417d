/*
 * Session status: logged out, or logged in holding the user.
 */
package app.auth

import com.lanlarix.localsource.entity.auth.User

sealed class AuthState {
  object LoggedOut : AuthState()
  data class LoggedIn(val user: User) : AuthState()
}
