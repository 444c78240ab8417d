package app.ui.main

import androidx.compose.ui.geometry.Offset

/** Tap handler that does nothing with the tap position. */
internal object ElapsedTimeSelector : (Offset) -> Unit {
    /**
     * Deliberately empty, so taps are consumed without any action.
     */
    override fun invoke(elapsedTime: Offset) {
    }
}
