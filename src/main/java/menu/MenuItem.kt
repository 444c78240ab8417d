package menu

import android.view.View

/**
 * Immutable menu entry with a label, an optional icon value and a click handler.
 */
internal data class MenuItem(
    val text: String,
    val icon: Int?,
    val onClickListener: View.OnClickListener,
)
