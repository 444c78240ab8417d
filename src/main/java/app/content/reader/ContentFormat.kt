package app.content.reader

import java.text.DateFormat
import java.util.Date

/** A release date given in epoch seconds, as a medium date in the device's locale. */
fun formatDate(epochSeconds: Long): String =
    DateFormat.getDateInstance(DateFormat.MEDIUM).format(Date(epochSeconds * 1000))
