/*
 * Ignores the given path and reports true to the result callback.
 */
package routes

class ResultTrueLambda(
    private val onResult: (Boolean) -> Unit
) : Function1<String, Unit> {
    override fun invoke(path: String) {
        onResult(true)
    }
}
