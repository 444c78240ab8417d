/*
 * Negates the width, sending the outgoing form left when sign-up enters.
 */
package app.auth2

object NegateIntValue : (Int) -> Int {
    override fun invoke(value: Int): Int = -value
}
