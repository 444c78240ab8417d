/*
 * Private callback that reports false to onResult when invoked.
 */
package app.ui.main

private class CloseCallback(
    private val onResult: (Boolean) -> Unit,
) : () -> Unit {
    override fun invoke() {
        onResult.invoke(false)
    }
}
