/*
 * Returns the full width unchanged, so the outgoing sign-up form exits rightward.
 */
package app.auth2

object IntIdentityExit : (Int) -> Int {
    override fun invoke(value: Int): Int = value
}
