/*
 * Composable callable that fills a settings column: first a card that opens the acknowledgements
 * screen through the navigator, then footers for the given version label and build number.
 */
package app.settings

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.nav.NavActions

internal class SettingsSectionContent(
    private val router: NavActions,
    private val versionLabel: String,
    private val buildLabel: Int
) {
    @Composable
    operator fun invoke(scope: ColumnScope) {
        SettingsCard(onClick = router::navigateToAcknowledgements, content = licensesText)
        // Each footer builds a label object from its value and invokes it at once inside the
        // footer's content lambda.
        SettingsFooter(modifier = Modifier, content = { AppVersionLabel(versionLabel)() })
        SettingsFooter(modifier = Modifier, content = { AppBuildLabel(buildLabel)() })
    }
}
