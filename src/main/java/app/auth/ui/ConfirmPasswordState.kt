/*
 * Sealed, so the when in ConfirmPasswordError needs no else branch.
 */
package app.auth.ui

sealed interface ConfirmPasswordState {
  object NotEqualPassword : ConfirmPasswordState
}
