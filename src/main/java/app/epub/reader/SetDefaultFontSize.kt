package app.epub.reader

/**
 * A lambda function class to reset the reader preferences font
 * size of a publication being read to the default
 * @param onChange a lambda function implementation
 */
class SetDefaultFontSize(
    private val onChange: (fontSize: Double) -> Unit
) : () -> Unit {

    /**
     * Passes 0.0 as the reset value; the regular weight button also treats 0.0 as its selected
     * value.
     */
    override fun invoke() {
        onChange(0.0)
    }
}
