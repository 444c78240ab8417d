/*
 * Negates a Number's Int value; OptInCheckbox uses it so rows enter from above.
 */
package app.register

object NegateIntSelectorA : (Number) -> Int {
    override fun invoke(value: Number) = -value.toInt()
}
