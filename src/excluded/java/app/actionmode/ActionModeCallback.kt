/*
 * Implements the platform's floating-toolbar action mode callback by forwarding every event to a
 * SelectionActionMode. Creation fills the menu from whichever callbacks are set. Each prepare pass
 * re-syncs the menu so it matches the current callbacks. A click runs the matching callback,
 * destruction runs onDestroy, and the content rect is converted from floats to the integer Rect
 * the framework needs.
 */
package app.actionmode

import android.graphics.Rect
import android.view.ActionMode
import android.view.Menu
import android.view.MenuItem
import android.view.View
import app.actionmode.SelectionActionMode.Companion.ID_COPY
import app.actionmode.SelectionActionMode.Companion.ID_CUT
import app.actionmode.SelectionActionMode.Companion.ID_PASTE
import app.actionmode.SelectionActionMode.Companion.ID_SELECT_ALL
import app.actionmode.SelectionActionMode.Companion.updateMenuItem

/**
 * A selection Action Mode [ActionMode.Callback2] that delegates all actions including
 * [onCreateActionMode] back to the provided [SelectionActionMode].
 */
class ActionModeCallback(val state: SelectionActionMode) : ActionMode.Callback2() {

    override fun onActionItemClicked(
        mode: ActionMode?,
        item: MenuItem?,
    ) = state.onMenuItemClicked(mode, item)

    override fun onCreateActionMode(
        mode: ActionMode?,
        menu: Menu?,
    ): Boolean {
        state.populateMenu(mode, menu)
        // Returning true lets the framework go on and show the action mode.
        return true
    }

    override fun onDestroyActionMode(mode: ActionMode?) {
        state.onDestroy?.invoke()
    }

    override fun onGetContentRect(
        mode: ActionMode?,
        view: View?,
        outRect: Rect?,
    ) {
        val rect = state.contentRect
        // toInt truncates toward zero, so a float rect of 10.7 becomes 10. A null outRect is left
        // untouched.
        outRect?.set(rect.left.toInt(), rect.top.toInt(), rect.right.toInt(), rect.bottom.toInt())
    }

    override fun onPrepareActionMode(
        mode: ActionMode?,
        menu: Menu?,
    ): Boolean {
        // Fall back gracefully if we get null parameters.
        if (mode == null || menu == null) return false

        // updateMenuItem takes the id plus one and subtracts it again. Here ID_COPY + 1 = 1 looks
        // up item 0, adds it if onCopy is set and the item is missing, and removes it if onCopy is
        // null.
        updateMenuItem(menu, ID_COPY + 1, state.onCopy)
        updateMenuItem(menu, ID_PASTE + 1, state.onPaste)
        updateMenuItem(menu, ID_CUT + 1, state.onCut)
        updateMenuItem(menu, ID_SELECT_ALL + 1, state.onSelectAll)

        // Returning true tells the framework the menu may have changed.
        return true
    }
}
