/*
 * Holds a menu's popup window and items, and dismissing does nothing while no popup is set.
 */
package app.menu

import android.content.Context
import android.widget.PopupWindow
import menu.Dismissible
import menu.MenuItem

internal class MenuPopup(val context: Context) : Dismissible {
    var popup: PopupWindow? = null
    val items = ArrayList<MenuItem>()

    override fun dismiss() {
        popup?.dismiss()
    }
}
