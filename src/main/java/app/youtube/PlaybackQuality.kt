/*
 * Named playback quality levels, including UNKNOWN and DEFAULT entries.
 */
package app.youtube

enum class PlaybackQuality {
    UNKNOWN,
    SMALL,
    MEDIUM,
    LARGE,
    HD720,
    HD1080,
    HIGH_RES,
    DEFAULT
}
