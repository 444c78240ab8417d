/*
 * Maps an email validation outcome to error text; the when has no else branch, so Pending, Failed
 * and null must cover every possible value.
 */
package app.auth.ui

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.lanlarix.auth.R

@Composable
fun EmailValidationError(
  modifier: Modifier = Modifier,
  error: password.rules.ValidationOutcome? = null,
) {
  Text(
    modifier = modifier,
    text = when (error) {
      // Shares its message resource with the Valid case in MinLengthError.
      password.rules.ValidationOutcome.Pending -> stringResource(R.string.auth_error_message_empty_validation)
      password.rules.ValidationOutcome.Failed -> stringResource(R.string.auth_error_message_email_validation)
      null -> ""
    },
  )
}
