package app.ui.main

/**
 * Reports `false` to [onResult] when invoked.
 */
internal class DismissCallback(
    private val onResult: (Boolean) -> Unit,
) : () -> Unit {
    /**
     * Always passes false, so invoking it reads as a dismissal.
     */
    override fun invoke() {
        onResult.invoke(false)
    }
}
