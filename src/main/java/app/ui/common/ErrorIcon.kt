/*
 * Shows the rounded error icon with no content description. wrapContentSize keeps the icon at its
 * own size, centred, when the caller's modifier makes the area larger.
 */
package app.ui.common

import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Error
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

@Composable
fun ErrorIcon(modifier: Modifier = Modifier) = Icon(
    imageVector = Icons.Rounded.Error,
    contentDescription = null,
    modifier = modifier.wrapContentSize(),
)
