/*
 * Shows a list of MenuItem entries in a RecyclerView, one inflated row per entry.
 * onCreateViewHolder inflates the row layout from the imported R and finds its label.
 * onBindViewHolder then fills that row with the item's text, optional icon and click listener.
 */
package app.menu

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.pierfrancescosoffritti.androidyoutubeplayer.core.customui.R
import menu.MenuItem

class MenuAdapter(val context: Context, private val menuItems: List<MenuItem>) :
    RecyclerView.Adapter<MenuAdapter.MenuViewHolder>() {

    /**
     * The row count follows the list passed in, and the adapter has no method that changes that
     * list.
     */
    override fun getItemCount(): Int {
        return menuItems.size
    }

    override fun onBindViewHolder(holder: MenuViewHolder, position: Int) {
        (holder.root.setOnClickListener(menuItems[position].onClickListener))
        holder.label.text = menuItems[position].text
        // Only items with a non-null icon get a drawable, at the label's left side and at its
        // intrinsic size.
        menuItems[position].icon?.let {
            holder.label.setCompoundDrawablesWithIntrinsicBounds(
                ContextCompat.getDrawable(
                    context,
                    it
                ), null, null, null
            )
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MenuViewHolder {
        return MenuViewHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.ayp_menu_item,
                parent,
                false
            )
        )
    }

    inner class MenuViewHolder(val root: View) : RecyclerView.ViewHolder(root) {
        val label: TextView = root.findViewById(R.id.text)
    }


}
