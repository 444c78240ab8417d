package app.epub.reader

/**
 * A lambda function class to set the reader preference font weight of a
 * publication being read to a fractional value of 2.3
 * @param onChange a lambda function implementation
 */
class SetBlackValue(
    private val onChange: (weight: Double) -> Unit
) : () -> Unit {

    /**
     * This 2.3 must match the exact comparison in BlackWeightButton, or that label never
     * highlights.
     */
    override fun invoke() {
        onChange(2.3)
    }
}
