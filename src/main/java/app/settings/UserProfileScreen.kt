/*
 * Builds a profile settings screen. UserProfileCollector loads the user into shared state, and a
 * loading indicator shows until that state is non-null. The loaded user is then shown as an email
 * verification card (only when unverified), per-channel name fields and notification switches, and
 * a save button. The screen reads and writes the per-channel values under themeMode's current
 * channelName. profileData holds a Date that keys the collector's LaunchedEffect, so writing a new
 * Date, as the permission-result callback does, reloads the user.
 */
package app.settings

import android.Manifest
import android.content.pm.PackageManager
import android.os.Build
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Card
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.Switch
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.CheckCircle
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.content.ContextCompat
import androidx.hilt.navigation.compose.hiltViewModel
import theme.ChannelTheme as AppearanceState
import com.lanlarix.localsource.entity.auth.User
import com.lanlarix.localsource.entity.preferences.Mode
import com.lanlarix.whitelabel.R
import com.lanlarix.whitelabel.ui.settings.ProfileViewModel
import components.LoadingIndicator
import app.nav.NavActions
import theme.AppTheme
import app.ui.common.AppTopBar
import java.util.Date

@Composable
fun UserProfileScreen(
    themeMode: State<AppearanceState>,
    onLogout: () -> Unit,
    router: NavActions,
    modifier: Modifier = Modifier,
) {
    // One view model instance is handed to both the collector and the content, so loading, saving
    // and verification requests all go through the same object.
    val viewModel: ProfileViewModel = hiltViewModel()
    // Starts as null, which keeps the loading indicator on screen until the collector's
    // UserUpdateHandler writes the loaded user; saving also writes here.
    val user = remember { mutableStateOf<User?>(null) }
    // Only the identity of this value matters: each new Date is a new LaunchedEffect key in
    // UserProfileCollector, which cancels any running load and starts another.
    val profileData = remember { mutableStateOf(Date()) }

    // Runs on every recomposition, but the load is relaunched only when profileData.value changes.
    UserProfileCollector(viewModel, onLogout, router, user, profileData)

    Scaffold(
        modifier = modifier.fillMaxSize(),
        topBar = { UserProfileTopBar() },
        backgroundColor = MaterialTheme.colors.onError,
    ) { paddingValues ->
        Box(modifier = Modifier.fillMaxSize().padding(paddingValues)) {
            // The non-null snapshot is passed as `it` for reading, while the MutableState is
            // passed along so that a save can replace it.
            user.value?.let {
                ProfileContent(user, profileData, themeMode, it, viewModel)
            } ?: LoadingIndicator(Modifier.fillMaxSize())
        }
    }
}

@Composable
fun UserProfileTopBar() {
    AppTopBar(
        { Text(text = stringResource(R.string.settings_profile)) },
        Modifier.fillMaxWidth(),
        {},
        MaterialTheme.colors.onError
    )
}

@Composable
fun ProfileContent(
    user: MutableState<User?>,
    profileData: MutableState<Date>,
    themeMode: State<AppearanceState>,
    it: User,
    viewModel: ProfileViewModel,
) {
    // All sections sit in one vertically scrolling column, so the notification warning and the
    // save button can appear below the fold.
    Column(modifier = Modifier.fillMaxSize().padding(16.dp).verticalScroll(rememberScrollState())) {
        Text(
            text = stringResource(R.string.settings_profile),
            fontWeight = FontWeight.Black,
            style = MaterialTheme.typography.h3
        )
        Text(
            text = stringResource(R.string.user_profile_subtitle),
            color = Color.Gray,
            style = MaterialTheme.typography.h5
        )
        // The verification card is composed only while the loaded user has emailVerified false;
        // its local flags are lost whenever it leaves composition.
        if (!it.emailVerified) {
            showEmailVerification(it, viewModel)
        }

        showProfileFields(
            user,
            profileData,
            themeMode,
            it,
            viewModel
        )
        Spacer(Modifier.height(90.dp))
    }
}

@Composable
fun showEmailVerification(it: User, viewModel: ProfileViewModel) {
    // True while a send or check request is in flight: it is set before calling the view model and
    // cleared in that call's callback.
    val emailVerificationSent = remember { mutableStateOf(false) }
    // Becomes true only after a resend completes, switching the card from the resend button to the
    // sent message.
    val resendVerification = remember { mutableStateOf(false) }
    Card(
        modifier = Modifier.fillMaxWidth().padding(top = 24.dp),
        shape = RoundedCornerShape(5.dp),
        backgroundColor = AppTheme.colors.cardBackground
    ) {
        Box(modifier = Modifier.padding(16.dp)) {
            Column(modifier = Modifier.padding(top = 6.dp)) {
                Text(
                    text = stringResource(R.string.confirm_your_email_address),
                    color = Color.Black,
                    style = MaterialTheme.typography.h5
                )
                Spacer(Modifier.height(9.dp))
                Column {
                    Text(
                        text = stringResource(R.string.confirm_your_email_address_line1, it.email),
                        color = Color.Black,
                        style = MaterialTheme.typography.subtitle1
                    )
                    Spacer(Modifier.height(5.dp))
                    Text(
                        text = stringResource(R.string.confirm_your_email_address_line2),
                        color = Color.Black,
                        style = MaterialTheme.typography.body1
                    )
                }
                Spacer(Modifier.height(9.dp))
                // The two flags select the view. If a request is in flight, a spinner shows in
                // either branch. If not, resendVerification false shows the resend button and true
                // shows the sent message. Example: tap resend, then sent=true (spinner); the
                // callback sets sent=false and resend=true, which shows the message.
                if (resendVerification.value) {
                    if (emailVerificationSent.value) {
                        SectionHeader()
                    } else {
                        showEmailSentMessage(emailVerificationSent, resendVerification, viewModel)
                    }
                } else {
                    if (emailVerificationSent.value) {
                        SectionHeader()
                    } else {
                        showResendVerificationButton(emailVerificationSent, resendVerification, viewModel)
                    }
                }
            }
        }
    }
}

@Composable
fun showProfileFields(
    user: MutableState<User?>,
    profileData: MutableState<Date>,
    themeMode: State<AppearanceState>,
    it: User,
    viewModel: ProfileViewModel
) {
    // Each field starts from the map entry for the current channel, or "" when that channel has no
    // entry. remember has no keys, so later changes to the user or channel do not reset what was
    // typed.
    val firstName = remember { mutableStateOf(it.firstNamesByChannelUniqueName[themeMode.value.channelName] ?: "") }
    val lastName = remember { mutableStateOf(it.lastNamesByChannelUniqueName[themeMode.value.channelName] ?: "") }
    val username = remember { mutableStateOf(it.usernamesByChannelUniqueName[themeMode.value.channelName] ?: "") }
    // A channel with no entry starts with the switch off, which matches the `== true` comparison
    // used for the save check.
    val notifNewAvUploads = remember { mutableStateOf(it.notifNewAvUploadsByChannelUniqueName[themeMode.value.channelName] ?: false) }
    val notifByPushNews = remember { mutableStateOf(it.notifByPushChannelNewsByChannelUniqueName[themeMode.value.channelName] ?: false) }
    val notifByPushNewAvUploads = remember { mutableStateOf(it.notifByPushNewAvUploadsByChannelUniqueName[themeMode.value.channelName] ?: false) }

    ProfileLabeledField(firstName, themeMode, stringResource(R.string.first_name))
    ProfileLabeledField(lastName, themeMode, stringResource(R.string.last_name))
    ProfileLabeledField(username, themeMode, stringResource(R.string.username))

    Spacer(Modifier.height(24.dp))
    Text(
        text = stringResource(R.string.notifications),
        fontWeight = FontWeight.Black,
        style = MaterialTheme.typography.h6
    )
    Spacer(Modifier.height(12.dp))

    // weight(1f) lets the label take the remaining width and pushes the switch to the end. Tapping
    // either the label or the switch flips the same state.
    Row(verticalAlignment = Alignment.CenterVertically) {
        Text(
            text = stringResource(R.string.receive_email_notification_for_new_content),
            modifier = Modifier.weight(1f).clickable { notifNewAvUploads.value = !notifNewAvUploads.value }
        )
        Switch(checked = notifNewAvUploads.value, onCheckedChange = { notifNewAvUploads.value = it })
    }
    Row(verticalAlignment = Alignment.CenterVertically) {
        Text(
            text = stringResource(R.string.receive_push_notification_for_general_updates),
            modifier = Modifier.weight(1f).clickable { notifByPushNews.value = !notifByPushNews.value }
        )
        Switch(checked = notifByPushNews.value, onCheckedChange = { notifByPushNews.value = it })
    }
    Row(verticalAlignment = Alignment.CenterVertically) {
        Text(
            text = stringResource(R.string.receive_push_notification_for_new_content),
            modifier = Modifier.weight(1f).clickable { notifByPushNewAvUploads.value = !notifByPushNewAvUploads.value }
        )
        Switch(checked = notifByPushNewAvUploads.value, onCheckedChange = { notifByPushNewAvUploads.value = it })
    }

    // Warn when push notifications are wanted but the runtime permission is missing
    val context = LocalContext.current
    // The double negation means at least one push switch is on; the email switch plays no part.
    // The warning needs Android 13 (API 33) or later, where POST_NOTIFICATIONS is a runtime
    // permission, and the permission must not be granted. It reads the current switch values, so
    // turning a push switch on shows the warning at once.
    if (!(!notifByPushNews.value && !notifByPushNewAvUploads.value) &&
        Build.VERSION.SDK_INT >= 33 &&
        ContextCompat.checkSelfPermission(context, Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED) {
        // The launcher exists only while the warning is composed. Its callback ignores the granted
        // result and sets a new profileData Date, which reloads the user; the recomposition also
        // re-runs the permission check, so the warning disappears once the permission is granted.
        val permissionLauncher = rememberLauncherForActivityResult(ActivityResultContracts.RequestPermission()) {
            profileData.value = Date()
        }
        Column(
            modifier = Modifier.fillMaxWidth()
                .border(BorderStroke(1.dp, SolidColor(Color.Red)), RoundedCornerShape(12.dp))
                .padding(12.dp)
        ) {
            Text(text = stringResource(R.string.notification_will_not_be_received), color = Color.Red)
            // Tapping this line starts the system POST_NOTIFICATIONS request through the launcher
            // above.
            Text(
                text = stringResource(R.string.go_to_settings_to_enable),
                modifier = Modifier.clickable { permissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS) },
                fontWeight = FontWeight.Black
            )
        }
    }
    Spacer(Modifier.height(12.dp))

    // Saving is offered only when something differs from the stored user
    if (firstName.value != (it.firstNamesByChannelUniqueName[themeMode.value.channelName] ?: "") ||
        lastName.value != (it.lastNamesByChannelUniqueName[themeMode.value.channelName] ?: "") ||
        username.value != (it.usernamesByChannelUniqueName[themeMode.value.channelName] ?: "") ||
        notifNewAvUploads.value != (it.notifNewAvUploadsByChannelUniqueName[themeMode.value.channelName] == true) ||
        notifByPushNews.value != (it.notifByPushChannelNewsByChannelUniqueName[themeMode.value.channelName] == true) ||
        notifByPushNewAvUploads.value != (it.notifByPushNewAvUploadsByChannelUniqueName[themeMode.value.channelName] == true)) {
        // Stored booleans are compared with `== true`, so a missing entry counts as false.
        // Example: no entry and switch off means no difference and no button. On click, the six
        // current values go to updateUser, and the returned user replaces the user state. If that
        // user holds the saved values, the comparison finds no difference and the button
        // disappears.
        Button(
            onClick = {
                viewModel.updateUser(
                    firstName.value,
                    lastName.value,
                    username.value,
                    notifNewAvUploads.value,
                    notifByPushNews.value,
                    notifByPushNewAvUploads.value
                ) { updated -> user.value = updated }
            },
            colors = ButtonDefaults.buttonColors(backgroundColor = MaterialTheme.colors.onPrimary)
        ) {
            Text(text = stringResource(R.string.save))
        }
    }
    Spacer(Modifier.height(24.dp))
}

// Button-shaped placeholder with a spinner, shown while a request is running
@Composable
fun SectionHeader() {
    Box {
        // The empty text gives the box the same height, rounded background and padding as the
        // action buttons, so swapping a button for this placeholder does not shift the layout.
        Text(
            text = "",
            modifier = Modifier.fillMaxWidth()
                .background(Color(0x33000000), RoundedCornerShape(12.dp))
                .padding(12.dp),
            color = Color.Black,
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.button
        )
        // Aligned to the centre of the button-sized box drawn by the text, at 15dp square.
        CircularProgressIndicator(
            modifier = Modifier.align(Alignment.Center).width(15.dp).height(15.dp),
            color = Color.Black,
            strokeWidth = 2.dp
        )
    }
}

/**
 * Shown once a resend has completed and no request is running. It lets the user ask the view model
 * to check verification.
 */
@Composable
fun showEmailSentMessage(
    emailVerificationSent: MutableState<Boolean>,
    resendVerification: MutableState<Boolean>,
    viewModel: ProfileViewModel
) {
    Row(verticalAlignment = Alignment.CenterVertically) {
        Icon(
            imageVector = Icons.Filled.CheckCircle,
            contentDescription = "",
            modifier = Modifier.width(15.dp).height(15.dp),
            tint = Color.Black
        )
        Spacer(Modifier.width(2.dp))
        Text(
            text = stringResource(R.string.email_sent_please_check_your_inbox),
            color = Color.Black,
            style = MaterialTheme.typography.body1
        )
    }
    // clickable comes after padding in the chain, so the tap area is the region inside the 12dp
    // padding.
    Text(
        text = stringResource(R.string.ive_clicked_the_link),
        modifier = Modifier.fillMaxWidth()
            .background(Color(0x33000000), RoundedCornerShape(12.dp))
            .padding(12.dp)
            .clickable {
                // Setting the in-flight flag first makes showEmailVerification swap this message
                // for the spinner while the check runs.
                emailVerificationSent.value = true
                viewModel.checkEmailVerification {
                    // Clears only the in-flight flag. resendVerification is still true, so the
                    // sent message returns, and the card itself stays until a loaded user has
                    // emailVerified true.
                    emailVerificationSent.value = false
                }
            },
        color = Color.Black,
        textAlign = TextAlign.Center,
        style = MaterialTheme.typography.button
    )
}

@Composable
fun showResendVerificationButton(
    emailVerificationSent: MutableState<Boolean>,
    resendVerification: MutableState<Boolean>,
    viewModel: ProfileViewModel
) {
    Text(
        text = stringResource(R.string.resend_verification_email),
        modifier = Modifier.fillMaxWidth()
            .background(Color(0x33000000), RoundedCornerShape(12.dp))
            .padding(12.dp)
            .clickable {
                // Setting the flag before the request shows the spinner in place of this button
                // for the request's duration.
                emailVerificationSent.value = true
                viewModel.resendVerificationEmail {
                    // Both flags change in the same callback, so the next composition goes
                    // straight from the spinner to the sent message.
                    emailVerificationSent.value = false
                    resendVerification.value = true
                }
            },
        color = Color.Black,
        textAlign = TextAlign.Center,
        style = MaterialTheme.typography.button
    )
}

@Composable
fun ProfileTextField(state: MutableState<String>, themeMode: State<AppearanceState>, label: String) {
    // The callback drops any edit that would exceed 30 characters rather than cutting it short:
    // pasting 35 characters into an empty field leaves it empty. The background is white in dark
    // mode and light grey otherwise, while the text stays black.
    BasicTextField(
        value = state.value,
        onValueChange = { if (it.length <= 30) state.value = it },
        modifier = Modifier.fillMaxWidth()
            .background(
                if (themeMode.value.mode == Mode.Dark) Color.White else Color.LightGray,
                RoundedCornerShape(8.dp)
            )
            .padding(12.dp),
        textStyle = TextStyle(color = Color.Black, fontSize = 20.sp),
        keyboardOptions = KeyboardOptions(capitalization = KeyboardCapitalization.Words),
        singleLine = true,
        cursorBrush = SolidColor(MaterialTheme.colors.onPrimary),
        decorationBox = { innerTextField ->
            Box {
                // The label doubles as a placeholder only while the text is empty. It is drawn
                // before innerTextField, so the cursor renders on top of it.
                if (state.value.isEmpty()) {
                    Text(text = label, color = Color.LightGray, fontSize = 20.sp)
                }
                innerTextField()
            }
        }
    )
}

/**
 * The same label string is used for the heading above the field and for the empty-field
 * placeholder. The heading's grey shade follows the dark-mode check.
 */
@Composable
fun ProfileLabeledField(state: MutableState<String>, themeMode: State<AppearanceState>, label: String) {
    Text(
        text = label,
        modifier = Modifier.padding(top = 12.dp, bottom = 5.dp),
        color = if (themeMode.value.mode == Mode.Dark) Color.Gray else Color.LightGray,
        fontWeight = FontWeight.Bold,
        style = MaterialTheme.typography.subtitle1
    )
    ProfileTextField(state, themeMode, label)
}
