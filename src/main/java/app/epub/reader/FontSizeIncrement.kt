package app.epub.reader

/**
 * A lambda function class to increase the reader preference font size
 * of a publication being read by 0.1
 * @param size:Double a value representing the font size of the publication's content
 * @param onChange a lambda function implementation
 */
class FontSizeIncrement(
    private val size: Double,
    private val onChange: (size: Double) -> Unit
) : () -> Unit {
    /**
     * No upper bound is applied; each call adds 0.1 to the size captured at construction, so
     * repeated calls on one instance give the same result.
     */
    override fun invoke() {
        val increased: Double = size + 0.1
        onChange(increased)
    }
}
