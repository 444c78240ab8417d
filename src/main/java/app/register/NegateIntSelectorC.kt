/*
 * Returns the negated Int of a Number, so 12 becomes -12.
 */
package app.register

object NegateIntSelectorC : (Number) -> Int {
    override fun invoke(value: Number) = -value.toInt()
}
