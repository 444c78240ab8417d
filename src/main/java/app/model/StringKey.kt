/*
 * Wraps a string as a key whose equality, hash and text form all come directly from the wrapped
 * value.
 */
package app.model

public class StringKey(public val value: String) {

    override fun equals(other: Any?): Boolean {
        return other is StringKey && value == other.value
    }

    override fun hashCode(): Int {
        return value.hashCode()
    }

    override fun toString(): String {
        return value
    }

    public companion object {
        public fun of(value: String): StringKey { return StringKey(value) }
    }
}
