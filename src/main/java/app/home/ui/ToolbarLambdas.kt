/*
 * Stores two toolbar composables as single lambda instances: a back-arrow icon labelled with the
 * shared resources back string, and a text showing the app's own more string.
 */
package app.home.ui

import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.lanlarix.whitelabel.R
import com.lanlarix.resources.R as ResourcesR

internal object ToolbarLambdas {
    object BackIconLambda {
        val instance: @Composable () -> Unit = {
            Icon(
                imageVector = Icons.Filled.ArrowBack,
                contentDescription = stringResource(ResourcesR.string.resources_back)
            )
        }
    }

    object MoreTextLambda {
        val instance: @Composable () -> Unit = {
            Text(text = stringResource(R.string.more))
        }
    }
}
