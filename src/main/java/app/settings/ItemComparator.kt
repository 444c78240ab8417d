/*
 * Orders acknowledgements by title; a null argument throws NullPointerException.
 */
package app.settings

class ItemComparator : Comparator<Acknowledgement> {
    override fun compare(
        first: Acknowledgement?,
        second: Acknowledgement?
    ): Int {
        return compareValues(first!!.title, second!!.title)
    }
}
