/*
 * One-argument function that ignores its input and always returns null.
 */
package app.player.ui

internal object NullResultAction : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? = null
}
