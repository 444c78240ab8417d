package app.measurement

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Modifier
import app.ui.common.HorizontalPaddingModifier

/**
 * Padding adds up, so the side insets land inside the scaffold's padding rather than replacing it.
 */
object InsetsModifiers {
    /**
     * Pads [modifier] by the scaffold's inner padding ([navigator]: top and bottom bars), then
     * by the side navigation bar insets.
     */
    fun navigationPadding(modifier: Modifier, navigator: PaddingValues): Modifier =
        modifier.padding(navigator).HorizontalPaddingModifier()
}
