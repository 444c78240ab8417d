/*
 * Holds shared composable slot lambdas for settings screens. backHandlerLambda uses
 * backButtonLambda as the icon of an IconButton. The button's click goes through
 * OnBackPressedAction to the dispatcher owner read from LocalOnBackPressedDispatcherOwner.
 */
package app.settings

import androidx.activity.compose.LocalOnBackPressedDispatcherOwner
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import com.lanlarix.whitelabel.R
import components.LoadingIndicator
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack

val profileContentLambda: @Composable () -> Unit = {
  LoadingIndicator()
}

/**
 * Fills a slot with an empty Text, so nothing is visible.
 */
val emptyTextLambda: @Composable () -> Unit = {
  Text(text = "")
}

/**
 * The content description comes from the shared resources module's string table.
 */
val backButtonLambda: @Composable () -> Unit = {
  Icon(
    imageVector = Icons.AutoMirrored.Filled.ArrowBack,
    contentDescription = stringResource(com.lanlarix.resources.R.string.resources_back)
  )
}

/**
 * The owner is read during composition; when it is null, the button click does nothing.
 */
val backHandlerLambda: @Composable () -> Unit = {
  val dispatcher = LocalOnBackPressedDispatcherOwner.current
  IconButton(onClick = OnBackPressedAction(dispatcher), content = backButtonLambda)
}

/**
 * The RowScope receiver lets this sit in row slots; filling the width with centred alignment
 * centres the title across the whole row.
 */
val updateProfileLambda: @Composable RowScope.() -> Unit = {
  Text(
    text = stringResource(R.string.update_profile),
    modifier = Modifier.fillMaxWidth(),
    textAlign = TextAlign.Center,
    style = MaterialTheme.typography.h6
  )
}
