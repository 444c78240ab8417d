package app.epub.reader

/**
 * A lambda function class to reduce the reader preference font size
 * of a publication being read by 0.1
 * @param size:Double a value representing the font size of the publication's content
 * @param onChange a lambda function implementation
 */
class FontSizeDecrement(
    private val size: Double,
    private val onChange: (size: Double) -> Unit
) : () -> Unit {
    /**
     * Only sizes above 0.5 are lowered, so one step from 0.6 gives about 0.5 and further taps do
     * nothing; floating steps may leave values like 0.49999.
     */
    override fun invoke() {
        if (size > 0.5) {
            val decreased: Double = size - 0.1
            onChange(decreased)
        }
    }
}
