package app.player

import com.lanlarix.whitelabel.WhiteLabelActivity

// Names the UI of other versions uses for the activity's playback snapshot and repeat mode; they
// all stand for the same classes.
typealias PlaybackState = LanlarixPlaybackState
/**
 * These names are one type, so values pass between them without conversion.
 */
typealias MediaPlaybackState = LanlarixPlaybackState
typealias AudioPlaybackState = LanlarixPlaybackState
typealias PlaybackRepeatMode = WhiteLabelActivity.RepeatMode
