/*
 * A one-argument function that ignores its input and always returns null.
 */
package app.home.ui

internal object NullResultLambda : Function1<Any?, Any?> {
    override fun invoke(value: Any?): Any? {
        return null
    }
}
