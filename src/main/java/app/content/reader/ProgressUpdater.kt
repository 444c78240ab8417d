/*
 * Sets a shared Compose progress state to each value it is called with.
 */
package app.content.reader

import androidx.compose.runtime.MutableState

class ProgressUpdater(val progress: MutableState<Float>) : Function1<Float, Unit> {
    override fun invoke(value: Float) {
        progress.value = value
    }
}
