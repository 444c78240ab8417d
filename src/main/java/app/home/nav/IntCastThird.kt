/*
 * Returns the given width unchanged, so the mini player content enters from one full width to the
 * right.
 */
package app.home.nav

class IntCastThird : (Int) -> Int {
    override operator fun invoke(v1: Int): Int = v1
}
