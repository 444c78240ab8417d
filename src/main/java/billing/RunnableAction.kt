/*
 * Wraps a lambda in a named callable that simply forwards each invocation.
 */
package billing

class RunnableAction(private val action: () -> Unit): () -> Unit {
    override fun invoke() {
        action()
    }
}
