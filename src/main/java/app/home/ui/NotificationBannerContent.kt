/*
 * Lays out the notification permission banner: a title, two lines of explanation and a red button
 * that requests the notification permission, with a gray circular close button drawn over the
 * top-right corner of the same Box. The button only hands POST_NOTIFICATIONS to
 * markedForDismissal, and whatever handles the result belongs to the code that registered that
 * launcher. Closing writes false into visible, and the caller reads that state to stop showing the
 * banner.
 */
package app.home.ui

import android.Manifest
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.lanlarix.whitelabel.R

// Content of the notification permission banner shown by AnimatedBannerContent.
@Composable
fun NotificationBannerContent(
    visible: MutableState<Boolean>,
    markedForDismissal: ManagedActivityResultLauncher<String, Boolean>
) =
    Box(modifier = Modifier.padding(16.dp)) {
        // The 6dp top padding moves the text column down from the top edge, where the close button
        // is drawn. Both children share the Box, so the column is drawn first and the button on
        // top of it.
        Column(
            modifier = Modifier.padding(top = 6.dp),
            horizontalAlignment = Alignment.Start
        ) {
            // notif text
            Text(
                text = stringResource(R.string.notifications),
                style = MaterialTheme.typography.h5
            )

            Spacer(modifier = Modifier.height(9.dp))

            Column {
                Text(
                    text = stringResource(R.string.home_notification_begin_sub_line1),
                    style = MaterialTheme.typography.subtitle1
                )

                Spacer(modifier = Modifier.height(5.dp))

                Text(
                    text = stringResource(R.string.home_notification_begin_sub_line2),
                    style = MaterialTheme.typography.body1
                )

                Spacer(modifier = Modifier.height(9.dp))

                // request the notification permission
                Button(
                    onClick = { markedForDismissal.launch(Manifest.permission.POST_NOTIFICATIONS) },
                    colors = ButtonDefaults.buttonColors(backgroundColor = Color.Red)
                ) {
                    Text(text = stringResource(R.string.allow_notifications))
                }
            }
        }

        // close button hides the banner
        Box(
            modifier = Modifier
                .clip(CircleShape)
                .background(Color.Gray)
                .padding(5.dp)
                .align(Alignment.TopEnd)
                .clickable { visible.value = false }
        ) {
            // In this Box's modifier chain, clickable comes after padding, so the tap target is
            // the 15dp icon area inside the gray ring. Tapping only hides the banner and never
            // touches the permission launcher.
            Icon(
                imageVector = Icons.Filled.Close,
                contentDescription = "close",
                modifier = Modifier
                    .width(15.dp)
                    .height(15.dp)
            )
        }
    }
