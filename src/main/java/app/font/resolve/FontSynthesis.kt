/*
 * An Int wrapper compared by value whose codes 0 to 3 name None, All, Weight and Style, the same
 * codes TypefaceSynthesizer tests; other values print as Invalid.
 */
package app.font.resolve

class FontSynthesis(val value: Int) {
    override fun equals(other: Any?): Boolean {
        val a = this.value
        return other is FontSynthesis && a == other.value
    }

    override fun hashCode(): Int {
        return Integer.hashCode(value)
    }

    override fun toString(): String {
        return synthesisName(value)
    }

    companion object {
        fun synthesisName(i: Int): String {
            return when (i) {
                0 -> "None"
                1 -> "All"
                2 -> "Weight"
                3 -> "Style"
                else -> "Invalid"
            }
        }
    }
}
