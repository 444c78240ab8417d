/*
 * Draws the primary-tinted expand icon shown in the collapsed description's toggle when its text
 * overflows. The companion's single INSTANCE lets callers invoke one shared object as a composable
 * function instead of creating a new one each time.
 */
package billing

import androidx.compose.foundation.background
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ExpandMore
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

class ShowMoreLambda {
    @Composable
    operator fun invoke() {
        Icon(
            imageVector = Icons.Filled.ExpandMore,
            contentDescription = "Show More",
            modifier = Modifier.background(Color.Transparent),
            tint = MaterialTheme.colors.primary
        )
    }

    companion object {
        val INSTANCE = ShowMoreLambda()
    }
}
