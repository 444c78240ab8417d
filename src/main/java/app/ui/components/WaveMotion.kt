package app.ui.components

/**
 * How the wave of [WaveformCanvas] moves: whether its phase shifts at all, and in which direction.
 */
data class WaveMotion(
    val isMoving: Boolean,
    val isForward: Boolean,
)
