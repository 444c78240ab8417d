/*
 * Returns the negated Int of a Number, so 48 becomes -48.
 */
package app.register

object NegateIntFunction : (Number) -> Int {
    override fun invoke(value: Number) = -value.toInt()
}
