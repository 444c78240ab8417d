/*
 * Shows the "regular" font-weight label, drawn in the theme's primary color only when the current
 * weight is exactly 0.0, and gray otherwise.
 */
package app.epub.reader

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import com.lanlarix.whitelabel.R

@Composable
fun RowScope.RegularWeightButton(fontWeight: Double) {
    Text(
        text = stringResource(
            id = R.string.regular
        ),
        color = if (fontWeight == 0.0) {
            // Any nonzero weight, such as 1.3 or 2.3, falls through to gray here.
            MaterialTheme.colors.primary
        } else {
            Color.Gray
        },
    )
}
