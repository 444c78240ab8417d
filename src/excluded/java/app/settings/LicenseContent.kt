/*
 * Wraps content in padded, themed settings-card layout and exposes it as a plain (Composer, Int)
 * function, so callers can run it without the composable lambda type.
 */
package app.settings

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.material.LocalTextStyle
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed

class LicenseContent(val changed: Int, val content: Function2<Composer, Int, Unit>) :
    Function2<Composer, Int, Unit> {

    // Composable body, run below through its (Composer, Int) form
    @Suppress("UNCHECKED_CAST")
    private val body: @Composable () -> Unit = {
        Box(
            modifier = Modifier
                .padding(start = SettingsCardStartPadding, end = SettingsCardEndPadding)
                .padding(vertical = SettingsCardVerticalPadding)
                .composed(factory = ThemedPaddingModifier() as @Composable Modifier.() -> Modifier)
        ) {
            // Sets the ambient text style for everything StyledContent draws, so its text uses
            // typography.i unless a Text call passes its own style.
            CompositionLocalProvider(
                LocalTextStyle provides MaterialTheme.typography.i,
                content = StyledContent(changed, content) as @Composable () -> Unit
            )
        }
    }

    /**
     * Runs the body by casting the composable lambda to its (Composer, Int) form; the incoming Int
     * goes through unchanged, while changed only reaches StyledContent.
     */
    override fun invoke(composer: Composer, paddingValue: Int) {
        @Suppress("UNCHECKED_CAST")
        (body as Function2<Composer, Int, Unit>)(composer, paddingValue)
    }
}
