package app.collection.ui

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Formats a release date given in epoch seconds as a medium date in the device locale.
 */
fun formatDate(epochSeconds: Long): String =
    SimpleDateFormat("d MMM yyyy", Locale.getDefault()).format(Date(epochSeconds * 1000))
