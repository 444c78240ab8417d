/*
 * Collects the Media3 state flow into the callback until cancelled; StateFlow collection never
 * completes.
 */
package app.player

suspend fun collectPlayerState (onStateChanged: (PlayerState) -> Unit) {
    LanlarixPlayerListener.playerStateFlow.collect(PlayerStateCollector(onStateChanged))
}
