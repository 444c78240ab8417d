/*
 * Shows the "black" font-weight label, drawn in the theme's primary color only when the current
 * weight is 2.3, the value SetBlackValue sends.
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
fun RowScope.BlackWeightButton(fontWeight: Double) {
    Text(
        text = stringResource(
            id = R.string.black
        ),
        color = if (fontWeight == 2.3) {
            // The match uses exact Double equality, so a weight such as 2.2999 stays gray.
            MaterialTheme.colors.primary
        } else {
            Color.Gray
        },
    )
}
