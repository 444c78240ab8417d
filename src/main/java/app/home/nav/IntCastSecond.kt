/*
 * Returns the given width unchanged, so the audio overlay exits one full width to the right.
 */
package app.home.nav

class IntCastSecond : (Int) -> Int {
    override operator fun invoke(o: Int): Int = o
}
