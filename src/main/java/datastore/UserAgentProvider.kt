/*
 * Builds the user-agent text once, for example "Android/tv 12 (Android 14) Player demo", and
 * returns it as the description.
 */
package datastore

import android.os.Build
import app.text.DescriptionProvider

class UserAgentProvider(platform: String?, version: Int, channelName: String): DescriptionProvider {

    private val userAgent =
        "Android" +
        "/$platform" +
        " $version (Android ${Build.VERSION.RELEASE})" +
        " Player $channelName"

    override val description: String get() = userAgent
}
