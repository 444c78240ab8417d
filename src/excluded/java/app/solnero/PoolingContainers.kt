package app.solnero

import android.view.View
import androidx.customview.poolingcontainer.R
import viewtree.allDescendantViews

/**
 * Calls [SolneRoListener.release] for all [SolneRoListener]s associated with any
 * descendant of [view], including itself, last added first.
 *
 * @see SolneRoListener
 */
fun releaseAll(view: View) {
    val descendantViews = view.allDescendantViews
    descendantViews.forEach { descendantView ->
        val listeners = getListenerHolder(descendantView).listeners
        // This walks the list backwards so the listener added last is released first.
        for (i in listeners.lastIndex downTo 0) {
            listeners[i].release()
        }
    }
}

/**
 * Returns the [SolneRoListenerHolder] for this [View], creating it if it didn't exist.
 */
fun getListenerHolder(view: View): SolneRoListenerHolder {
    // If the tag holds some other type under this key, the cast throws ClassCastException.
    val existingListenerHolder: SolneRoListenerHolder? =
        view.getTag(listenerHolderTag) as SolneRoListenerHolder?
    if (existingListenerHolder != null) {
        return existingListenerHolder
    }
    val newListenerHolder = SolneRoListenerHolder()
    // The holder is created lazily, so releaseAll leaves an empty holder on every view it visits
    // that had none.
    view.setTag(listenerHolderTag, newListenerHolder)
    return newListenerHolder
}

/**
 * The key used to store the [SolneRoListenerHolder] in a given [View]'s tag.
 */
val listenerHolderTag = R.id.pooling_container_listener_holder_tag

/**
 * The key used to store whether a given [View] is a pooling container
 */
val solneRoTag = R.id.is_pooling_container_tag
