/*
 * Halves an integer, truncating toward zero: 7 gives 3, -7 gives -3.
 */
package app.player.ui

internal object HalveIntSelector : (Int) -> Int {
    override fun invoke(value: Int): Int = value / 2
}
