/*
 * States shared by the Media3 and YouTube listener flows.
 */
package app.player

enum class PlayerState {
    STATE_IDLE,
    STATE_READY,
    STATE_BUFFERING,
    STATE_ERROR,
    STATE_END,
    STATE_PLAYING,
    STATE_PAUSE,
    STATE_NEXT_TRACK
}
