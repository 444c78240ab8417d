/*
 * Ends the current cast session, stopping casting, when the media route controller dialog fragment
 * is detached; every other fragment detach is only logged.
 */
package app.whitelabel

import android.util.Log
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.lanlarix.whitelabel.WhiteLabelActivity

/**
 * Listens for detach of the MediaRouteControllerDialogFragment and ends the cast session.
 */
class CastFragmentDetachListener(private val activity: WhiteLabelActivity) : FragmentManager.FragmentLifecycleCallbacks() {
    override fun onFragmentDetached(fm: FragmentManager, f: Fragment) {
        Log.e("TESTX", "on fragment detached ${f.tag}")
        // The tag must match exactly, so a dialog shown under any other tag never ends the
        // session.
        if (f.tag == "android.support.v7.mediarouter:MediaRouteControllerDialogFragment") {
            Log.e("TESTX", "media route controller has been detached, ending session...")
            activity.castContext.sessionManager.endCurrentSession(true)
        }
    }
}
