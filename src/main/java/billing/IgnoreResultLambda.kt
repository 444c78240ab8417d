/*
 * A one-argument function object that accepts any value and returns null.
 */
package billing

private object IgnoreResultLambda : (Any) -> Any? {
    override fun invoke(p1: Any): Any? = null
}
