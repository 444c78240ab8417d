/*
 * Negates a Number's Int value; OptInCheckbox uses it so rows leave upward.
 */
package app.register

object NegateIntSelectorB : (Number) -> Int {
    override fun invoke(value: Number) = -value.toInt()
}
