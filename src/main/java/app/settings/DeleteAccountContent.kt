/*
 * Shows the account-deletion confirmation panel and runs the deletion through the profile view
 * model. Two MutableState flags owned by the caller drive it: processing swaps the text and
 * buttons for a centered spinner, and deleting is cleared on cancel or on success, which the
 * caller can use to hide the panel. A tap on delete sets processing, then launches
 * deleteAccountCoroutine in the view model's scope with a callback. That callback clears
 * processing and then either finishes up and navigates, or shows a toast.
 */
package app.settings

import android.content.Context
import android.widget.Toast
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewModelScope
import app.nav.NavActions
import com.lanlarix.whitelabel.R
import com.lanlarix.whitelabel.ui.settings.ProfileViewModel
import kotlinx.coroutines.launch

@Composable
fun DeleteAccountContent(
    processing: MutableState<Boolean>,
    deleting: MutableState<Boolean>,
    viewModel: ProfileViewModel,
    onDeleted: () -> Unit,
    navigator: NavActions,
    context: Context,
) {
    Row {
        // Reading processing.value here makes this composable recompose when the flag flips, and
        // the if/else means the spinner and the dialog text never show together.
        if (processing.value) {
            Box(modifier = Modifier.fillMaxSize().padding(24.dp)) {
                CircularProgressIndicator(modifier = Modifier.align(Alignment.Center))
            }
        } else {
            // wrapContentHeight after fillMaxSize gives the column only its content's height,
            // centered in the full space. Because background comes after padding, the surface
            // color is drawn inside the padded area.
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .wrapContentHeight()
                    .padding(start = 24.dp, top = 24.dp, end = 24.dp, bottom = 5.dp)
                    .background(MaterialTheme.colors.surface)
            ) {
                Text(stringResource(R.string.are_you_sure_you_wish_to_delete_account))
                Spacer(modifier = Modifier.height(12.dp))
                Text(stringResource(R.string.are_you_sure_you_wish_to_delete_account_body1))
                Spacer(modifier = Modifier.height(12.dp))
                Text(stringResource(R.string.are_you_sure_you_wish_to_delete_account_body2))
                Row(
                    modifier = Modifier
                        .padding(start = 0.dp, top = 0.dp, end = 6.dp, bottom = 6.dp)
                        .align(Alignment.End),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Text(
                        stringResource(R.string.cancel),
                        modifier = Modifier
                            .clickable {
                                // Cancel only clears the caller's flag: no request is made and
                                // processing stays false.
                                deleting.value = false
                            }
                            .padding(12.dp)
                    )
                    Text(
                        stringResource(R.string.delete),
                        modifier = Modifier
                            .clickable {
                                // This is set before the launch, so on the next frame the spinner
                                // replaces the buttons and a second tap on delete cannot start
                                // another request.
                                processing.value = true
                                // b tells whether the deletion succeeded. processing is reset in
                                // both branches, so after a failure the dialog comes back and the
                                // user can retry or cancel.
                                val callback = { b: Boolean ->
                                    processing.value = false
                                    if (b) {
                                        deleting.value = false
                                        onDeleted()
                                        // This runs after onDeleted, so the caller's own handling
                                        // happens before navigation.
                                        navigator.handleDeepLink()
                                    } else {
                                        // This uses the Context passed in by the caller, and
                                        // deleting stays true so the dialog remains open.
                                        Toast.makeText(context, "Failed", Toast.LENGTH_SHORT).show()
                                    }
                                }
                                // The coroutine runs in the view model's scope, so it is tied to
                                // the view model's lifetime and not cancelled when this composable
                                // leaves composition.
                                viewModel.viewModelScope.launch {
                                    viewModel.deleteAccountCoroutine(callback)
                                }
                            }
                            .padding(12.dp)
                    )
                }
                Spacer(modifier = Modifier.height(12.dp))
            }
        }
    }
}
