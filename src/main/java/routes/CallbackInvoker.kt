/*
 * Wraps a no-argument callback as a function object whose invocation simply runs that callback.
 */
package routes

class CallbackInvoker(private val onInvoke: () -> Unit) : () -> Unit {
    override operator fun invoke() { onInvoke() }
}
