/*
 * Draws the primary-tinted collapse icon shown in the expanded description's toggle. The
 * companion's single INSTANCE lets callers invoke one shared object as a composable function
 * instead of creating a new one each time.
 */
package billing

import androidx.compose.foundation.background
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ExpandLess
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

class ShowLessLambda {
    @Composable
    operator fun invoke() {
        Icon(
            imageVector = Icons.Filled.ExpandLess,
            contentDescription = "Show Less",
            modifier = Modifier.background(Color.Transparent),
            tint = MaterialTheme.colors.primary
        )
    }

    companion object {
        val INSTANCE = ShowLessLambda()
    }
}
