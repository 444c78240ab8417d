/*
 * Single-method interface taking a Float, so callers can pass a lambda.
 */
package listeners

fun interface FloatCallback {
    fun onValue(value: Float)
}
