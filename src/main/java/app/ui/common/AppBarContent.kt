/*
 * Lays out an app bar row with the caller's content placed from the start and centred vertically.
 * The status-bar padding comes before height, so the total height is the inset plus AppBarHeight.
 * contentPadding and the navigation-bar side insets are then taken inside that fixed-height area.
 */
package app.ui.common

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

@Composable
fun AppBarContent(
    contentPadding: PaddingValues,
    content: @Composable RowScope.() -> Unit,
) {
    // Full-width bar below the status bar, kept clear of the side navigation bars.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .VerticalPaddingModifier()
            .height(AppBarHeight)
            .padding(contentPadding)
            .HorizontalPaddingModifier(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // content runs in RowScope, so it can use row modifiers such as weight.
        content()
    }
}
