/*
 * Turns a list index into the value onSelectEntry returns for that entry; indexes out of range
 * throw.
 */
package app.settings

internal class ItemMapper(
    private val entries: List<Acknowledgement>,
    private val onSelectEntry: (Acknowledgement) -> Any
) : (Int) -> Any {
    override fun invoke(index: Int): Any {
        return onSelectEntry(entries[index])
    }
}
