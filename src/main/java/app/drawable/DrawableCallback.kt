/*
 * Callbacks for a drawable being set, cleared, or failing, possibly null.
 */
package app.drawable

import android.graphics.drawable.Drawable

interface DrawableCallback {
    fun onDrawableSet(drawable: Drawable)
    fun onDrawableCleared(drawable: Drawable)
    fun onDrawableFailed(drawable: Drawable?)
}
