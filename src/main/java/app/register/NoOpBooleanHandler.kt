/*
 * Shared Boolean callback that discards its argument, for parameters that require a handler.
 */
package app.register

object NoOpBooleanHandler : (Boolean) -> Unit {
    override fun invoke(value: Boolean) {
    }
}
