package app.whitelabel

import android.util.Log
import com.lanlarix.whitelabel.WhiteLabelActivity

/**
 * Opens the media route dialog of the activity's cast button, if there is one.
 */
class CastButtonDialogAction(private val activity: WhiteLabelActivity) : () -> Unit {
    override operator fun invoke() {
        // The button is looked up twice, so the log and the dialog call can see different values.
        Log.e("TESTX", "onsessionstarted oncastbutton show dialog ${
            if (activity.mediaRouteButtonFlow.value != null)
                "castButtonMediaRouteButton not null"
            else "castButtonMediaRouteButton is null"
        }")
        activity.mediaRouteButtonFlow.value?.showDialog()
    }
}
