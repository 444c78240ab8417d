/*
 * Scrolls a single line of text horizontally, but only when its measured width is larger than its
 * container's. Two onGloballyPositioned callbacks write the text and container widths into
 * remembered state. Those two values are the keys of a LaunchedEffect, so any change in either
 * width cancels the running loop and starts it again. The loop moves a ScrollState that the Box's
 * horizontalScroll applies as the visible offset.
 */
package app.ui.compose

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.tween
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextOverflow
import kotlinx.coroutines.delay

/**
 * A marquee text component that only scrolls when text is clipped
 */
@Composable
fun MarqueeText(
    text: String,
    modifier: Modifier = Modifier,
    textStyle: TextStyle = MaterialTheme.typography.bodyLarge,
    color: Color = Color.Unspecified,
    durationMillis: Int = 3000,
) {
    // Pixel widths start at 0, so nothing animates until both layouts have reported.
    var textWidth by remember { mutableStateOf(0f) }
    var containerWidth by remember { mutableStateOf(0f) }
    // The effect writes this scroll state and the Box reads it, so both must use this same
    // instance.
    val scrollState = rememberScrollState()

    // Check if text is clipped and start animation accordingly
    LaunchedEffect(textWidth, containerWidth) {
        // Text that is equal to or narrower than the container never animates.
        if (textWidth > containerWidth) {
            // Text is clipped, start animation
            while (true) {
                // The scroll goes to maxValue, the overflow in pixels, at a constant speed; for
                // example, a 600px text in a 300px box scrolls for 600/300*5000 = 10000 ms.
                scrollState.animateScrollTo(
                    scrollState.maxValue,
                    // Duration scales with the ratio of text width to container width
                    animationSpec = tween(
                        durationMillis = (textWidth / containerWidth * 5000).toInt(),
                        easing = LinearEasing
                    )
                )
                // durationMillis is the pause at each end, not the scroll time, and scrollTo(0)
                // jumps back to the start instantly.
                delay(durationMillis.toLong())
                scrollState.scrollTo(0)
                delay(durationMillis.toLong())
            }
        }
    }

    // enabled = false blocks user gestures, but animateScrollTo can still move the content, and
    // clipToBounds hides whatever overflows.
    Box(
        modifier = modifier
            .clipToBounds()
            .onGloballyPositioned { coordinates ->
                containerWidth = coordinates.size.width.toFloat()
            }
            .horizontalScroll(scrollState, enabled = false)
    ) {
        // maxLines = 1 keeps the text on one line, so its measured width grows with the length of
        // its content.
        Text(
            text = text,
            modifier = Modifier
                .onGloballyPositioned { coordinates ->
                    textWidth = coordinates.size.width.toFloat()
                },
            color = color,
            style = textStyle,
            overflow = TextOverflow.Clip,
            maxLines = 1
        )
    }
}
