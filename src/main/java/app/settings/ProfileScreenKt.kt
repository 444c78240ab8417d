/*
 * Renders the account-deletion information screen: a scaffold holds a scrollable column of
 * explanatory text, two info boxes and a button that opens a confirmation dialog. The view model,
 * context, navigator and logout callback come in at ProfileScreen and are handed down unchanged to
 * the dialog content. A Boolean state remembered in DeleteAccountEntry decides whether the dialog
 * is composed at all. The dialog receives that same state object, so its dismiss handler and its
 * content can close it by writing false. A second remembered flag is passed to the content as its
 * processing state.
 */
package app.settings

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Button
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Phone
import androidx.compose.material.icons.filled.Public
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.hilt.navigation.compose.hiltViewModel
import app.ui.common.TopBar
import app.nav.NavActions
import com.lanlarix.whitelabel.R
import com.lanlarix.whitelabel.ui.settings.ProfileViewModel

@Composable
fun ProfileScreen(modifier: Modifier, router: NavActions, onLogout: () -> Unit) {
    // Resolved once here and passed down as a parameter, so the nested composables never look it
    // up themselves.
    val viewModel: ProfileViewModel = hiltViewModel()
    val context = LocalContext.current

    // Applying scaffoldPadding keeps the first text line from drawing under the top bar. The
    // caller's logout callback becomes onDeleted for the whole deletion flow.
    Scaffold(modifier = modifier.fillMaxSize(), topBar = SettingsComposableSingletons.topBar) { scaffoldPadding ->
        DeleteAccountInfo(
            modifier = Modifier
                .fillMaxSize()
                .padding(scaffoldPadding),
            viewModel = viewModel,
            context = context,
            router = router,
            onDeleted = onLogout
        )
    }
}

@Composable
fun DeleteAccountInfo(
    modifier: Modifier,
    viewModel: ProfileViewModel,
    context: Context,
    router: NavActions,
    onDeleted: () -> Unit
) {
    val boldStyle = SpanStyle(fontWeight = FontWeight.Bold)
    val localStyle = MaterialTheme.typography.h6

    // Padding sits outside verticalScroll, so the 12dp inset stays fixed while the text, boxes and
    // button scroll inside it.
    Column(modifier = modifier.padding(12.dp).verticalScroll(rememberScrollState())) {
        Text(text = stringResource(R.string.settings_delete_account_line1))
        Spacer(modifier = Modifier.height(12.dp))
        // line2 combines two string resources, the second one in bold
        Text(text = buildAnnotatedString {
            append(stringResource(R.string.settings_delete_account_line2_1))
            // The separating space is appended before withStyle, so only the second resource is
            // bold.
            append(" ")
            withStyle(boldStyle) {
                append(stringResource(R.string.settings_delete_account_line2_2))
            }
        })
        Spacer(modifier = Modifier.height(12.dp))
        Text(text = buildAnnotatedString {
            append(stringResource(R.string.settings_delete_account_line3_1))
            append(" ")
            withStyle(boldStyle) {
                append(stringResource(R.string.settings_delete_account_line3_2))
            }
        })
        Spacer(modifier = Modifier.height(12.dp))
        Text(text = stringResource(R.string.settings_delete_account_line4), style = localStyle)
        Spacer(modifier = Modifier.height(12.dp))
        // The three resources are joined with explicit spaces, and only the middle one is bold,
        // for example "A" + " " + bold "B" + " " + "C".
        Text(text = buildAnnotatedString {
            append(stringResource(R.string.settings_delete_account_line5_1))
            append(" ")
            withStyle(boldStyle) {
                append(stringResource(R.string.settings_delete_account_line5_2))
            }
            append(" ")
            append(stringResource(R.string.settings_delete_account_line5_3))
        })
        Spacer(modifier = Modifier.height(12.dp))
        Text(text = stringResource(R.string.settings_delete_account_line6))
        Spacer(modifier = Modifier.height(12.dp))
        Spacer(modifier = Modifier.height(12.dp))

        // first info box
        Column(modifier = Modifier
            .fillMaxWidth()
            .background(MaterialTheme.colors.background, RoundedCornerShape(5.dp))
            .padding(12.dp)) {
            // CenterVertically lines the icon up with the header text even when their heights
            // differ.
            Row(verticalAlignment = Alignment.CenterVertically) {
                Icon(imageVector = Icons.Default.Phone, contentDescription = "phone")
                Spacer(modifier = Modifier.width(5.dp))
                Text(text = stringResource(R.string.settings_delete_account_box1_header), style = localStyle)
            }
            Spacer(modifier = Modifier.height(5.dp))
            Text(text = stringResource(R.string.settings_delete_account_box1_body))
            Spacer(modifier = Modifier.height(5.dp))
            // The click handler is an AccountInfoClickAction built from the context. The button
            // label is a shared composable taken from SettingsComposableSingletons.
            TextButton(onClick = AccountInfoClickAction(context), content = SettingsComposableSingletons.deleteAccountButtonStyled)
        }
        // This leaves a 5dp gap between the two info boxes.
        Spacer(modifier = Modifier.height(5.dp))

        // second info box
        Column(modifier = Modifier
            .fillMaxWidth()
            .background(MaterialTheme.colors.background, RoundedCornerShape(5.dp))
            .padding(12.dp)) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                Icon(imageVector = Icons.Default.Public, contentDescription = "public")
                Spacer(modifier = Modifier.width(5.dp))
                Text(text = stringResource(R.string.settings_delete_account_box2_header), style = localStyle)
            }
            Spacer(modifier = Modifier.height(5.dp))
            Text(text = stringResource(R.string.settings_delete_account_box2_body))
        }

        // trailing entry point for delete dialog
        DeleteAccountEntry(viewModel = viewModel, context = context, router = router, onDeleted = onDeleted)
    }
}

@Composable
fun DeleteAccountEntry(viewModel: ProfileViewModel, context: Context, router: NavActions, onDeleted: () -> Unit) {
    // remember keeps the flag across recompositions. It starts false, so the dialog is absent on
    // first display, and it is lost when this composable leaves the composition.
    val showDialog = remember { mutableStateOf(false) }
    val openState = showDialog

    // Writing true triggers a recomposition that takes the branch below and composes the dialog.
    Button(onClick = { openState.value = true }, content = SettingsComposableSingletons.deleteAccountButton)

    // This adds 90dp of empty space at the end of the caller's scrolling column, below the button.
    Spacer(modifier = Modifier.height(90.dp))

    // The dialog exists only while the flag is true. Writing false removes it along with its
    // remembered processing state.
    if (openState.value) {
        DeleteAccountDialog(openState, viewModel, context, router, onDeleted)
    }
}

@Composable
fun DeleteAccountDialog(showDialog: MutableState<Boolean>, viewModel: ProfileViewModel, context: Context, router: NavActions, onDeleted: () -> Unit) {
    // Because this is remembered inside the dialog composable, it resets to false every time the
    // dialog is opened again.
    val processingState = remember { mutableStateOf(false) }

    // With the default DialogProperties, a back press or a tap outside requests dismissal, and
    // that only clears the shared flag.
    Dialog(
        onDismissRequest = { showDialog.value = false },
        properties = DialogProperties(usePlatformDefaultWidth = false)
    ) {
        Surface(modifier = Modifier.fillMaxWidth(0.92f).wrapContentHeight(), shape = RoundedCornerShape(16.dp)) {
            // The open flag is passed as deleting, so the content can close the dialog through the
            // same state object.
            DeleteAccountContent(
                processing = processingState,
                deleting = showDialog,
                viewModel = viewModel,
                onDeleted = onDeleted,
                navigator = router,
                context = context
            )
        }
    }
}

@Composable
fun ProfileTopBar() {
    // The title and navigation icon come from shared singleton composables, and the bar background
    // uses the theme's surface colour.
    TopBar(
        title = SettingsComposableSingletons.topBarTitle,
        modifier = Modifier.fillMaxWidth(),
        navigationIcon = SettingsComposableSingletons.topBarNavigationIcon,
        backgroundColor = MaterialTheme.colors.surface
    )
}
