/*
 * An Int wrapper compared by value, where 0 prints as Normal, 1 as Italic and anything else as
 * Invalid.
 */
package app.font.resolve

class FontStyle(val value: Int) {
    override fun equals(other: Any?): Boolean {
        val a = this.value
        return other is FontStyle && a == other.value
    }

    override fun hashCode(): Int {
        // Hashing only value keeps hashCode consistent with equals.
        return Integer.hashCode(value)
    }

    override fun toString(): String {
        return styleName(value)
    }

    companion object {
        fun styleName(i: Int): String {
            if (i == 0) {
                return "Normal"
            }
            return if (i == 1) {
                "Italic"
            } else {
                "Invalid"
            }
        }
    }
}
