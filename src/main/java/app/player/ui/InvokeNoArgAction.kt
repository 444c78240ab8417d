/*
 * Adapts a no-argument action to an Int callback, discarding the index.
 */
package app.player.ui

internal class InvokeNoArgAction(
    private val onAction: () -> Unit,
) : (Int) -> Unit {
    override fun invoke(index: Int) {
        onAction()
    }
}
