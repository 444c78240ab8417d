/*
 * Drawable callback that also exposes an optional view of type T.
 */
package app.drawable

import android.view.View

interface ViewDrawableCallback<out T : View> : DrawableCallback {
    val view: T?
}
