/*
 * Negates the width, so the login form slides in from the left.
 */
package app.auth2

object NegateIntValueExit : (Int) -> Int {
    override fun invoke(value: Int): Int = -value
}
