/*
 * A function object that returns its Int argument unchanged.
 */
package app.register

internal object IntIdentity : (Int) -> Int {
    override fun invoke(p1: Int): Int {
        return p1
    }
}
