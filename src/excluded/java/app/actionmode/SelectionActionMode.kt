package app.actionmode

import android.view.ActionMode
import android.view.Menu
import android.view.MenuItem
import errors.NoWhenBranchException
import geometry.FloatRect

/**
 * Holds the content rect and the item callbacks of a selection [ActionMode].
 *
 * Set [contentRect], [onCopy], [onPaste], [onCut], or [onSelectAll]
 * for custom functionality on the selection action mode item callbacks
 *
 * @param onDestroy Implement this to reset any action mode state
 */
class SelectionActionMode(
    val onDestroy: (() -> Unit)?,
) {

    /**
     * Use to describe the rect associated with this action mode selection
     */
    var contentRect: FloatRect = FloatRect.Zero

    var onCopy: (() -> Unit)? = null

    var onPaste: (() -> Unit)? = null

    var onCut: (() -> Unit)? = null

    var onSelectAll: (() -> Unit)? = null

    companion object {
        // Menu item ids; addMenuItem and updateMenuItem take the id plus one.
        const val ID_COPY = 0
        const val ID_PASTE = 1
        const val ID_CUT = 2
        const val ID_SELECT_ALL = 3

        /**
         * item is the id plus one, and item - 1 is used as both the item id and the order. Menu
         * order is therefore Copy, Paste, Cut, Select all. Any item outside 1..4 throws
         * NoWhenBranchException.
         */
        fun addMenuItem(menu: Menu, item: Int) {
            menu.add(
                /* groupId = */ Menu.NONE,
                /* itemId = */ item - 1,
                /* order = */ item - 1,
                /* title = */ when (item - 1) {
                    ID_COPY -> android.R.string.copy
                    ID_PASTE -> android.R.string.paste
                    ID_CUT -> android.R.string.cut
                    ID_SELECT_ALL -> android.R.string.selectAll
                    else -> throw NoWhenBranchException()
                },
            ).setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM)
        }

        /**
         * For a given MenuItem, this will add it to the menu if [onAction] is not null and the
         * menu item is not already present. Otherwise, if [onAction] is null and the menu item
         * exists in the menu, it is removed.
         */
        fun updateMenuItem(menu: Menu, item: Int, onAction: (() -> Unit)?) {
            // The findItem check keeps repeated prepare calls from adding the same item twice.
            if (onAction != null && menu.findItem(item - 1) == null) {
                addMenuItem(menu, item)
                return
            }

            if (onAction == null && menu.findItem(item - 1) != null) {
                menu.removeItem(item - 1)
            }
        }
    }

    /**
     * item must be non-null, or !! throws. Ids outside 0..3 return false and leave the mode open.
     * Known ids finish the mode even when their callback is null.
     */
    fun onMenuItemClicked(mode: ActionMode?, item: MenuItem?): Boolean {
        when (item!!.itemId) {
            ID_COPY -> onCopy?.invoke()
            ID_PASTE -> onPaste?.invoke()
            ID_CUT -> onCut?.invoke()
            ID_SELECT_ALL -> onSelectAll?.invoke()
            else -> return false
        }
        mode?.finish()
        return true
    }

    fun populateMenu(mode: ActionMode?, menu: Menu?) {
        // Both must be non-null; requireNotNull throws IllegalArgumentException otherwise.
        requireNotNull(menu)
        requireNotNull(mode)
        if (onCopy != null) addMenuItem(menu, ID_COPY + 1)
        if (onPaste != null) addMenuItem(menu, ID_PASTE + 1)
        if (onCut != null) addMenuItem(menu, ID_CUT + 1)
        if (onSelectAll != null) addMenuItem(menu, ID_SELECT_ALL + 1)
    }
}
