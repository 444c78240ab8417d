/*
 * Returns the given width unchanged, so the audio overlay enters from one full width to the right.
 */
package app.home.nav

class IntCastFirst : (Int) -> Int {
    override operator fun invoke(o: Int): Int = o
}
