package testsupport

import android.app.Application
import android.content.ComponentName
import android.content.Intent
import androidx.media3.session.MediaLibraryService
import androidx.test.core.app.ApplicationProvider
import com.lanlarix.whitelabel.lanlarix_player.session.PlaybackService
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/**
 * Android's part in binding the activity's MediaBrowser to PlaybackService: Robolectric binds a
 * service only to a binder it is given, so the service is created and its binder handed over.
 */
object PlaybackHost {
    fun install() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        val intent = Intent(MediaLibraryService.SERVICE_INTERFACE)
        val service = Robolectric.buildService(PlaybackService::class.java, intent).create().get()
        shadowOf(app).setComponentNameAndServiceForBindService(
            ComponentName(app, PlaybackService::class.java), service.onBind(intent))
    }
}
