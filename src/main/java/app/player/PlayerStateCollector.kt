/*
 * Flow collector for the Media3 listener's states: logs each received state, then passes it to the
 * callback.
 */
package app.player

import android.util.Log
import kotlinx.coroutines.flow.FlowCollector

class PlayerStateCollector(private val onStateChanged: (PlayerState) -> Unit)
    : FlowCollector<PlayerState> {
    override suspend fun emit(value: PlayerState) {
        Log.d("SPPlayer", "CollectPlayerState() for LanlarixPlayerListener state is: ${value.name}")
        onStateChanged(value)
    }
}
