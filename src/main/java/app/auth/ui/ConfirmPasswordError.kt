/*
 * Renders the confirm-password error as text, choosing the message with a when over the state.
 */
package app.auth.ui

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.lanlarix.auth.R

@Composable
fun ConfirmPasswordError(
  modifier: Modifier = Modifier,
  state: ConfirmPasswordState? = null,
) {
  Text(
    modifier = modifier,
    text = when (state) {
      ConfirmPasswordState.NotEqualPassword ->
        stringResource(R.string.auth_error_message_not_equal_password)
      // With no state there is no error, so the Text is still composed but shows an empty string.
      null -> ""
    },
  )
}
