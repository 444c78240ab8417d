/*
 * Draws an icon toggle button that switches between the rounded Visibility and VisibilityOff
 * icons. The caller owns the state: it passes the current value in visible, and the button reports
 * the requested new value through onVisibleChange.
 */
package app.auth.ui2

import androidx.compose.animation.Crossfade
import androidx.compose.material.Icon
import androidx.compose.material.IconToggleButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Visibility
import androidx.compose.material.icons.rounded.VisibilityOff
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

@Composable
fun VisibilityToggleButton(
    visible: Boolean,
    onVisibleChange: (Boolean) -> Unit,
    modifier: Modifier = Modifier,
) = IconToggleButton(
    checked = visible,
    onCheckedChange = onVisibleChange,
) {
    // Crossfade fades between the two icons when visible changes. The caller's modifier is applied
    // to each icon, not to the button.
    Crossfade(targetState = visible) { isVisible ->
        if (isVisible) {
            Icon(
                imageVector = Icons.Rounded.Visibility,
                contentDescription = null,
                modifier = modifier,
            )
        } else {
            Icon(
                imageVector = Icons.Rounded.VisibilityOff,
                contentDescription = null,
                modifier = modifier,
            )
        }
    }
}
