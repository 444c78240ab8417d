/*
 * A callback that ignores its argument and always returns null.
 */
package app.home.ui

object ReturnNullFunction : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? = null
}
