/*
 * A shared no-argument callback that does nothing when called.
 */
package routes

object NoOpAction : () -> Unit {
    override fun invoke() {}
}
