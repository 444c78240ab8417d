package app.cache

import android.content.ContentResolver
import android.content.res.Configuration
import android.net.Uri
import app.request.ImageRequestContext

public class UriKeyer : Keyer<Uri> {

    override fun key(data: Uri, requestContext: ImageRequestContext): String {
        // Only resource URIs vary by the night-mode bits; other URIs key on their string alone.
        return if (data.scheme == ContentResolver.SCHEME_ANDROID_RESOURCE) {
            // Resource URIs can resolve differently in day and night mode, so the night-mode bits are part of the key.
            val resources = requestContext.context.resources
            "" + data + '-' + (resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK)
        } else {
            // Other URIs map to the same key whatever the UI mode.
            data.toString()
        }
    }
}
