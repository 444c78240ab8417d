/*
 * Maps a password length check to error text, formatting the required length into the message when
 * the input is too short.
 */
package app.auth.ui

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import password.rules.ValidationResult
import com.lanlarix.auth.R

@Composable
fun MinLengthError(
  modifier: Modifier = Modifier,
  result: ValidationResult? = null,
) {
  // For example, InsufficientLength with requiredLength 8 fills 8 into the min-length format
  // string.
  Text(
    modifier = modifier,
    text = when (result) {
      ValidationResult.Valid -> stringResource(R.string.auth_error_message_empty_validation)
      is ValidationResult.InsufficientLength -> stringResource(
        R.string.auth_error_message_min_length,
        result.requiredLength,
      )
      null -> ""
    },
  )
}
