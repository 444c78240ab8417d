package app.auth

/**
 * Almacenamiento del correo de la sesión.
 */
interface SessionStore {
  /**
   * Replaces any stored email.
   */
  fun setEmail(email: String?)
  /**
   * Returns null when no email was saved.
   */
  fun getEmail(): String?
}
