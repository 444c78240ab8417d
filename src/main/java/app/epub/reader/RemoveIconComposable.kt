package app.epub.reader

import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Remove
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

/**
 * Returns a minus icon
 * @param fontSize a font size value for the App's text
 */
@Composable
fun RemoveIconComposable(fontSize: Double) {
    // The icon greys out below 0.5, while the decrement stops at 0.5, so the grey tint and the
    // disabled step can disagree near the boundary.
    Icon(
        imageVector = Icons.Filled.Remove,
        contentDescription = "Minus",
        tint = if (fontSize < 0.5) {
            Color.LightGray
        } else {
            Color.Black
        }
    )
}
