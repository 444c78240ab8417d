package app.transition

import android.graphics.drawable.Drawable
import app.drawable.DrawableCallback

/**
 * An [DrawableCallback] for applying a [Transition].
 */
interface TransitionTarget : DrawableCallback {

    /**
     * Read as the previously shown drawable when a crossfade starts; may be null.
     */
    val drawable: Drawable?
}
