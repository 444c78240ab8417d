package player

// The root UI's name for the activity's playback snapshot.
typealias PlaybackState = app.player.LanlarixPlaybackState
