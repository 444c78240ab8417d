/*
 * Wraps a two-argument callback and passes each call's arguments to it.
 */
package validation

internal class ForwardingHandler(private val delegate: (Any, Any) -> Unit) : (Any, Any) -> Unit {
    override fun invoke(state: Any, cause: Any) {
        delegate(state, cause)
    }
}
