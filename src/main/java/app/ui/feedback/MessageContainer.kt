/*
 * Builds a full-size layout, aligned to the top and start, in which the message sits below the
 * divider and a 16 dp gap and is drawn in caption type at medium content alpha.
 */
package app.ui.feedback

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.material.ContentAlpha
import androidx.compose.material.Divider
import androidx.compose.material.LocalContentAlpha
import androidx.compose.material.LocalTextStyle
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * Column with a divider and a spacer above [message], which gets its own composition locals.
 */
@Composable
fun MessageContainer(
    modifier: Modifier = Modifier,
    message: @Composable () -> Unit,
) {
    // fillMaxSize is chained after the caller's modifier, so the column always fills the space its
    // parent allows.
    Column(
        modifier = modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Divider()
        Spacer(Modifier.height(16.dp))
        // Only message gets the caption style and medium alpha. The divider and spacer are
        // composed outside the provider and keep the surrounding values.
        CompositionLocalProvider(
            LocalTextStyle provides MaterialTheme.typography.caption,
            LocalContentAlpha provides ContentAlpha.medium,
        ) {
            message()
        }
    }
}
