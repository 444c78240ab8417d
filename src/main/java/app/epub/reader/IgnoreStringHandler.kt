/*
 * Text-change callback that discards its input; INSTANCE is one shared object for read-only
 * fields.
 */
package app.epub.reader

class IgnoreStringHandler : (String) -> Unit {

    override fun invoke(value: String) {
        /* no-op */
    }

    companion object {
        @JvmField
        val INSTANCE = IgnoreStringHandler()
    }
}
