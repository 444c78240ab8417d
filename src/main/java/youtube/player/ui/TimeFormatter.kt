/*
 * Formats seconds as minutes:seconds with truncation, e.g. 125.7 gives 2:05.
 */
package youtube.player.ui

import android.annotation.SuppressLint

object TimeFormatter {
    @JvmStatic
    @SuppressLint("DefaultLocale")
    fun formatTime(seconds: Float): String {
        val minutes = (seconds / 60).toInt()
        val secs = (seconds % 60).toInt()
        return String.format("%d:%02d", minutes, secs)
    }
}
