package app.epub.reader

import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import com.lanlarix.whitelabel.R

/**
 * Holds the composable implementations used to display the reader interface.
 */
object ReaderComposables {

    /**
     * A composable function that displays an add icon
     */
    val addIconLambda: @Composable () -> Unit = {
        Icon(
            imageVector = Icons.Filled.Add,
            contentDescription = "Minus",
            tint = Color.Black,
        )
    }

    /**
     * A composable function that returns text composable with a specific string resource
     */
    val fontFamilyLambda: @Composable () -> Unit = {
        Text(text = stringResource(id = R.string.font_family))
    }

    /**
     * A composable function that returns text composable with a specific string resource
     */
    val themeLambda: @Composable () -> Unit = {
        Text(text = stringResource(id = R.string.theme))
    }
}
