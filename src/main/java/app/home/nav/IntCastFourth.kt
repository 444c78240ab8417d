/*
 * Returns the given width unchanged, so the mini player content exits one full width to the right.
 */
package app.home.nav

class IntCastFourth : (Int) -> Int {
    override operator fun invoke(v1: Int): Int = v1
}
