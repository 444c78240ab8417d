package app.epub.reader

/**
 * A lambda function class to set the reader preference text weight of a
 * publication being read to a fractional value of 1.3
 * @param onChange a lambda function implementation
 */
class SetBoldWeight(
    private val onChange: (weight: Double) -> Unit
) : () -> Unit {

    /**
     * This 1.3 must match the exact comparison in BoldWeightButton, or that label never
     * highlights.
     */
    override fun invoke() {
        onChange(1.3)
    }
}
