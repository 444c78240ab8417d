package app.settings

import androidx.compose.material.Text
import androidx.compose.runtime.Composable

/** The app's version name, as the settings footer shows it. */
class AppVersionLabel(private val versionName: String) {
    @Composable
    operator fun invoke() {
        // A versionName of "2.3.1" reads "Version 2.3.1".
        Text(text = "Version $versionName")
    }
}

/** The app's build number, as the settings footer shows it. */
class AppBuildLabel(private val buildNumber: Int) {
    @Composable
    operator fun invoke() {
        // A buildNumber of 120 reads "Build 120".
        Text(text = "Build $buildNumber")
    }
}
