package app.home.ui

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.Dp
import util.toImageUrl
import java.text.DateFormat
import java.util.Date

// Dates from the server are epoch seconds.

/** The publish date as a medium date, e.g. "Jan 13, 2024". */
fun formatDate(epochSeconds: Long): String =
    DateFormat.getDateInstance(DateFormat.MEDIUM).format(Date(epochSeconds * 1000))

/** When an item was last played, as a medium date and short time. */
fun formatTimestamp(epochSeconds: Long): String =
    DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.SHORT).format(Date(epochSeconds * 1000))

/** Image URLs from the server are absolute and used as they are (the same rule as util's). */
fun resolveImageUrl(url: String?): String? = url.toImageUrl()

/** Clips to a rounded rectangle of the given corner radius. */
fun Modifier.round(radius: Dp): Modifier = clip(RoundedCornerShape(radius))
