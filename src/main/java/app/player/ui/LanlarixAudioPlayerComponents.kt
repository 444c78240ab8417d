/*
 * Compose UI for an audio player, in a compact bar and a full-screen view, plus the smaller
 * controls the full view is built from. Both views collect a StateFlow of AudioPlaybackState for
 * track metadata, position, duration and modes, and take the player state as a separate parameter.
 * No function here drives playback itself: every tap is handed up through a callback such as
 * onPlayPauseClicked, onSeekToPosition or onSetSleepTimerClicked. FullPlayerScreen passes the
 * current snapshot of the collected state down to the timeline slider, PlayerControlsRow and
 * FullPlayerControls, so they recompose whenever a new state is emitted. The only state kept here
 * is local UI state: which dropdown menu is open, and the slider's fraction and time labels.
 */
package app.player.ui

import android.util.Log
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.DropdownMenu
import androidx.compose.material.DropdownMenuItem
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Slider
import androidx.compose.material.SliderDefaults
import androidx.compose.material.Text
import androidx.compose.material.contentColorFor
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowDown
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.media3.common.C
import androidx.mediarouter.app.MediaRouteButton
import coil.compose.rememberAsyncImagePainter
import coil.request.ImageRequest
import com.skydoves.landscapist.ImageOptions
import com.skydoves.landscapist.coil.CoilImage
import com.skydoves.landscapist.components.rememberImageComponent
import com.lanlarix.whitelabel.R
import com.lanlarix.whitelabel.WhiteLabelActivity
import app.player.AudioPlaybackState
import app.player.PlaybackRepeatMode
import app.player.PlayerState
import app.player.cast.CastButton
import app.ui.compose.MarqueeText
import app.ui.theme.extendedColors
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlin.math.floor

@Composable
fun MiniPlayer(
		modifier: Modifier = Modifier,
		playbackState: StateFlow<AudioPlaybackState>, playerState: PlayerState, togglePlayerVisible: () -> Unit, onToggleFullScreenPlayer: () -> Unit, onPlayPauseClicked: () -> Unit, onStopClicked: () -> Unit
) {
	// Collecting the flow here makes the bar recompose on every emitted playback state, which
	// includes position updates as well as track changes.
	val state = playbackState.collectAsState().value
	Log.d("SPPlayer", "LanlarixAudioMiniPlayer recomposed with playerState: $playerState")
	val mediaMetadata = state.currentMediaItem?.mediaMetadata
	// The image request is rebuilt from the current artwork URI on each recomposition. The
	// fallback drawable is used when that URI is null, for example when nothing is loaded.
	val artworkPainter = rememberAsyncImagePainter(
			model = ImageRequest.Builder(LocalContext.current).data(mediaMetadata?.artworkUri).crossfade(true).build(),
			fallback = painterResource(id = R.drawable.placeholder_cover_image)
	)
	// When there is no current item or it has no title, the bar falls back to fixed text. The
	// artist falls back to a single space rather than an empty string, so the second marquee line
	// still has text to lay out.
	val title = (mediaMetadata?.title as String?) ?: "Nothing playing"
	val artist = (mediaMetadata?.artist as String?) ?: " "

	// A tap anywhere on the bar opens the full-screen player. The inner icon buttons take their
	// own taps, so stop, play/pause and the close arrow do not also trigger this.
	Box(modifier = modifier
			.fillMaxWidth()
			.clip(RoundedCornerShape(8.dp))
			.clickable { onToggleFullScreenPlayer() }
			.background(Color(0xDB607D8B))) {
		Row(modifier = modifier
				.fillMaxWidth()
				.height(60.dp)
				.padding(start = 6.dp), verticalAlignment = Alignment.CenterVertically) {
			Image(painter = artworkPainter, contentDescription = "Audio Artwork", modifier = modifier
					.size(40.dp)
					.clip(RoundedCornerShape(10.0f))
					.background(Color.Gray), contentScale = ContentScale.Crop)
			Column(modifier = modifier
					.weight(4f)
					.padding(horizontal = 8.dp)) {
				MarqueeText(text = title, modifier = modifier
						.padding(top = 2.dp)
						.fillMaxWidth(), textStyle = MaterialTheme.typography.body2, color = Color.White, durationMillis = 3000)
				MarqueeText(text = artist, modifier = modifier
						.padding(bottom = 2.dp)
						.fillMaxWidth(), textStyle = MaterialTheme.typography.caption, color = Color.White, durationMillis = 3000)
			}

			// While buffering, a spinner takes the place of both the stop and the play/pause
			// buttons. In every other state both buttons are shown.
			when (playerState) {
				PlayerState.STATE_BUFFERING -> {
					CircularProgressIndicator(modifier = modifier.size(24.dp), color = MaterialTheme.colors.primary, strokeWidth = 4.dp)
				}

				else -> {
					IconButton(onClick = onStopClicked, modifier = modifier.size(24.dp)) {
						Icon(painter = painterResource(id = R.drawable.ic_baseline_stop_24), contentDescription = "stop button", modifier = modifier.size(24.dp), tint = Color.White)
					}
					Spacer(modifier = modifier.width(4.dp))
					IconButton(onClick = onPlayPauseClicked, modifier = modifier.size(32.dp)) {
						// Error state shows an error icon tinted red, playing shows pause, and any
						// other state shows play. The button still calls onPlayPauseClicked in the
						// error state.
						Icon(painter = painterResource(id = when (playerState) {
							PlayerState.STATE_PLAYING, PlayerState.STATE_BUFFERING -> R.drawable.ic_baseline_pause_24
							PlayerState.STATE_ERROR -> R.drawable.ic_baseline_error_outline_24
							else -> R.drawable.ic_round_play_arrow_24
						}), contentDescription = "play pause button", modifier = modifier.size(32.dp), tint = when (playerState) {
							PlayerState.STATE_ERROR -> Color.Red
							else -> Color.White
						})
					}
				}
			}

			Spacer(modifier = modifier.width(12.dp))
			// A narrow strip at the right end holds a thin divider line and the close arrow.
			// Tapping it calls togglePlayerVisible, which is separate from the full-screen toggle
			// used by the rest of the bar.
			Box(modifier = modifier
					.clip(RoundedCornerShape(12))
					.width(24.dp)
					.height(60.dp)) {
				Box(modifier = modifier
						.clip(RoundedCornerShape(12))
						.width(2.dp)
						.height(60.dp)
						.background(Color.LightGray.copy(alpha = 0.7f)))
				IconButton(onClick = togglePlayerVisible, modifier = modifier.fillMaxSize()) {
					Icon(painter = painterResource(id = R.drawable.ic_baseline_arrow_forward_ios_24), contentDescription = "close mini player", modifier = modifier.width(16.dp), tint = Color.White)
				}
			}
		}
	}
}

@Composable
fun FullPlayerScreen(
		modifier: Modifier = Modifier, playbackStateFlow: StateFlow<AudioPlaybackState>, castStateFlow: StateFlow<Int>, castButtonStateFlow: StateFlow<MediaRouteButton?>, onUpdateCastMediaRouteButton: (MediaRouteButton) -> Unit, playerState: PlayerState?, onToggleFullScreenPlayer: () -> Unit, onSeekToPosition: (Long) -> Unit, onClickPlayPause: () -> Unit, onSeekToPreviousClicked: () -> Unit, onSeekToNextClicked: () -> Unit, onSetPlaybackSpeedClicked: (Float) -> Unit, onShuffleModeClicked: () -> Unit, onRepeatModeClicked: (WhiteLabelActivity.RepeatMode) -> Unit, sleepTimerState: MutableStateFlow<Int>, onSetSleepTimerClicked: (Int) -> Unit, onContentInfoButtonClicked: () -> Unit, onPlayListInfoButtonClicked: () -> Unit) {
	// The state is kept as a State object and read through .value at each use, so each child gets
	// whatever snapshot is current when this function recomposes.
	val playbackState = playbackStateFlow.collectAsState()

	val title = (playbackState.value.currentMediaItem?.mediaMetadata?.title as String?) ?: "Nothing playing"
	val artist = (playbackState.value.currentMediaItem?.mediaMetadata?.artist as String?) ?: ""

	val context = LocalContext.current
	// Two requests are built for the same artwork URI: this one feeds the darkened full-bleed
	// background, and the painter below feeds the centred cover with its placeholder fallback.
	val backgroundImageRequest = ImageRequest.Builder(context).data(playbackState.value.currentMediaItem?.mediaMetadata?.artworkUri).crossfade(true).build()
	val artworkPainter = rememberAsyncImagePainter(
			model = ImageRequest.Builder(LocalContext.current).data(playbackState.value.currentMediaItem?.mediaMetadata?.artworkUri).crossfade(true).build(),
			fallback = painterResource(id = R.drawable.placeholder_cover_image)
	)
	Box(modifier = Modifier
			.fillMaxSize()
			.background(Color.Yellow)
			.clip(RoundedCornerShape(20.dp))) {
		// Darkened artwork drawn behind the player content
		CoilImage(
				imageRequest = { backgroundImageRequest },
				modifier = Modifier
						.align(Alignment.Center)
						.fillMaxSize()
						.background(Color.Black)
						.clip(RoundedCornerShape(20.dp)),
				component = rememberImageComponent { },
				imageOptions = ImageOptions(contentScale = ContentScale.None, colorFilter = ColorFilter.tint(Color.Gray, BlendMode.Darken))
		)
		Column(modifier = Modifier
				.fillMaxSize()
				.align(Alignment.Center), verticalArrangement = Arrangement.SpaceEvenly) {
			IconButton(onClick = { onToggleFullScreenPlayer() }, modifier = Modifier
					.padding(top = 6.dp)
					.align(Alignment.CenterHorizontally)) {
				Icon(imageVector = Icons.Filled.KeyboardArrowDown, contentDescription = "Collapse Full Screen Player", modifier = Modifier
						.align(Alignment.CenterHorizontally)
						.scale(3f, 1f)
						.weight(5f), tint = Color.LightGray)
			}
			Image(painter = artworkPainter, contentDescription = "Audio Artwork Image", modifier = Modifier
					.padding(top = 12.dp)
					.width(250.dp)
					.height(250.dp)
					.align(Alignment.CenterHorizontally)
					.aspectRatio(1f)
					.clip(RoundedCornerShape(20.0f))
					.background(Color.Gray), contentScale = ContentScale.None)
			// The metadata, timeline and controls sections share the space left under the artwork,
			// and each takes an equal weight. The vertical scroll lets them scroll when that space
			// is smaller than their content.
			Column(modifier = Modifier
					.padding(start = 16.dp, top = 12.dp, end = 16.dp)
					.verticalScroll(rememberScrollState())
					.weight(1f), verticalArrangement = Arrangement.SpaceEvenly, horizontalAlignment = Alignment.CenterHorizontally) {
				Column(modifier = Modifier
						.padding(start = 16.dp, top = 12.dp, end = 16.dp)
						.weight(1f), verticalArrangement = Arrangement.spacedBy(8.dp), horizontalAlignment = Alignment.CenterHorizontally) {
					MarqueeText(text = title, modifier = Modifier
							.padding(16.dp, 2.dp)
							.fillMaxWidth(0.925f), textStyle = MaterialTheme.typography.h4.copy(fontWeight = FontWeight.Bold), color = Color.White, durationMillis = 3000)
					MarqueeText(text = artist, modifier = Modifier
							.padding(16.dp, 2.dp)
							.fillMaxWidth(0.925f), textStyle = MaterialTheme.typography.body1, color = Color.LightGray, durationMillis = 3000)
				}
				Column(modifier = Modifier
						.padding(start = 16.dp, top = 8.dp, end = 16.dp)
						.weight(1f), verticalArrangement = Arrangement.spacedBy(8.dp), horizontalAlignment = Alignment.CenterHorizontally) {
					Row(modifier = Modifier
							.fillMaxWidth(0.925f)
							.padding(horizontal = 16.dp)
							.height(32.dp), horizontalArrangement = Arrangement.End, verticalAlignment = Alignment.CenterVertically) {
						ContentInfoButton(onContentInfoButtonClicked)
						PlayListInfoButton(onPlayListInfoButtonClicked)
					}
					// The slider gets raw milliseconds and works out its own fraction. A seek
					// chosen on the slider comes back through onSeekToPosition.
					PlayerFullTimelineSlider(currentPosition = playbackState.value.currentPlaybackPosition, duration = playbackState.value.currentTrackDuration, onSeekToPosition = onSeekToPosition)
				}
				Column(modifier = Modifier
						.padding(start = 16.dp, top = 12.dp, end = 16.dp)
						.weight(1f), verticalArrangement = Arrangement.spacedBy(8.dp), horizontalAlignment = Alignment.CenterHorizontally) {
					// PlayerControlsRow gets the same onSeekToPosition callback as the slider, and
					// uses it for the skip-back and skip-forward-by-interval buttons.
					PlayerControlsRow(playerState, playbackState.value, onClickPlayPause, onSeekToPreviousClicked, onSeekToNextClicked, onSeekToPosition)
					FullPlayerControls(playbackState.value, castState = castStateFlow, castButtonStateFlow = castButtonStateFlow, onUpdateCastMediaRouteButton = onUpdateCastMediaRouteButton, onSetPlaybackSpeedClicked, onShuffleModeClicked, onRepeatModeClicked, sleepTimerState, onSetSleepTimerClicked)
				}
			}
			Spacer(modifier = Modifier.size(36.dp))
		}
		// While the full player is in the composition, the system back gesture collapses it
		// through the same toggle as the arrow button instead of being handled further up.
		BackHandler {
			onToggleFullScreenPlayer()
		}
	}

}

@Composable
fun FullPlayerControls(
		playbackState: AudioPlaybackState, castState: StateFlow<Int>, castButtonStateFlow: StateFlow<MediaRouteButton?>, onUpdateCastMediaRouteButton: (MediaRouteButton) -> Unit, onSetPlaybackSpeedClicked: (Float) -> Unit, onShuffleModeClicked: () -> Unit, onRepeatModeClicked: (WhiteLabelActivity.RepeatMode) -> Unit, sleepTimerState: MutableStateFlow<Int>, onSetSleepTimerClicked: (Int) -> Unit
) {
	// Each of the five buttons takes weight 1f, so they split the row width equally. Adding or
	// removing one changes every button's width.
	Row(modifier = Modifier
			.fillMaxWidth(0.925f)
			.padding(16.dp, 8.dp)
			.height(32.dp)
			.background(extendedColors().controlsBackground, RoundedCornerShape(8.dp)), verticalAlignment = Alignment.CenterVertically) {
		PlaybackSpeedButton(playbackState, onSetPlaybackSpeedClicked)
		SleepTimerButton(sleepTimerState, onSetSleepTimerClicked)
		// CastButton gets the cast state and button flows unchanged, plus the callback for the
		// MediaRouteButton.
		CastButton(castState, castButtonStateFlow, onUpdateCastMediaRouteButton)
		ShuffleModeButton(playbackState, onShuffleModeClicked)
		RepeatModeButton(playbackState, onRepeatModeClicked)
	}
}

@Composable
private fun RowScope.SleepTimerButton(sleepTimerState: MutableStateFlow<Int>, onSetSleepTimerClicked: (Int) -> Unit) {
	// Whether the menu is open is local to this composable and is not saved when it leaves the
	// composition.
	val showSleepTimerButtonGroup = remember {
		mutableStateOf(false)
	}

	// A value of 0 minutes means no sleep timer. It selects the filled moon icon in the surface
	// content color. Any other value selects the outline icon tinted with the primary color.
	val selectedMinutes = sleepTimerState.collectAsState()

	IconButton(onClick = {
		showSleepTimerButtonGroup.value = true
	}, modifier = Modifier.weight(1f)) {
		Icon(painter = painterResource(id = if (selectedMinutes.value == 0) R.drawable.ic_baseline_nightlight_round_24 else R.drawable.ic_outline_nightlight_round_24), contentDescription = "set sleep timer button", modifier = Modifier
				.size(20.dp)
				.rotate(-30f), tint = if (selectedMinutes.value == 0) contentColorFor(MaterialTheme.colors.surface) else MaterialTheme.colors.primary)

		// The menu sits inside the IconButton's content, so it is placed relative to the button.
		// Each item sends its minute count, 0 meaning off, and then closes the menu.
		DropdownMenu(expanded = showSleepTimerButtonGroup.value, onDismissRequest = { showSleepTimerButtonGroup.value = false }, modifier = Modifier.padding(8.dp)) {
			DropdownMenuItem(onClick = {
				onSetSleepTimerClicked(0)
				showSleepTimerButtonGroup.value = false
			}) { Text("Sleep timer off") }
			DropdownMenuItem(onClick = {
				onSetSleepTimerClicked(5)
				showSleepTimerButtonGroup.value = false
			}) { Text("5 minutes") }
			DropdownMenuItem(onClick = {
				onSetSleepTimerClicked(15)
				showSleepTimerButtonGroup.value = false
			}) { Text("15 minutes") }
			DropdownMenuItem(onClick = {
				onSetSleepTimerClicked(30)
				showSleepTimerButtonGroup.value = false
			}) { Text("30 minutes") }
			DropdownMenuItem(onClick = {
				onSetSleepTimerClicked(60)
				showSleepTimerButtonGroup.value = false
			}) { Text("60 minutes") }
		}

	}

}

@Composable
fun RowScope.RepeatModeButton(
		playbackState: AudioPlaybackState, onRepeatModeClicked: (WhiteLabelActivity.RepeatMode) -> Unit
) {
	// The when covers all three PlaybackRepeatMode values and maps each to the activity's
	// RepeatMode of the same name. The mapped current mode is what the callback receives.
	val repeatMode = when (playbackState.repeatMode) {
		PlaybackRepeatMode.ALL -> WhiteLabelActivity.RepeatMode.ALL
		PlaybackRepeatMode.OFF -> WhiteLabelActivity.RepeatMode.OFF
		PlaybackRepeatMode.ONE -> WhiteLabelActivity.RepeatMode.ONE
	}
	// The icon is the same for every repeat mode. Only the callback argument depends on the
	// current mode.
	IconButton(onClick = { onRepeatModeClicked(repeatMode) }, modifier = Modifier.weight(1f)) {
		Icon(painter = painterResource(id = R.drawable.ic_baseline_repeat_24), contentDescription = null)
	}

}

@Composable
private fun RowScope.ContentInfoButton(onClick: () -> Unit) {
	IconButton(onClick = { onClick() }, modifier = Modifier.weight(1f)) {
		Icon(painter = painterResource(id = R.drawable.ic_baseline_info_24), contentDescription = null)
	}
}

@Composable
private fun RowScope.PlayListInfoButton(onClick: () -> Unit) {
	IconButton(onClick = { onClick() }, modifier = Modifier.weight(1f)) {
		Icon(painter = painterResource(id = R.drawable.ic_baseline_queue_music_24), contentDescription = null)
	}
}

@Composable
fun RowScope.ShuffleModeButton(
		playbackState: AudioPlaybackState, onShuffleModeClicked: () -> Unit
) {
	// The shuffle flag picks both the icon and the tint: with shuffle on, the shuffle-on icon in
	// the primary color; with shuffle off, the plain icon in the surface content color.
	val shuffleModeOn = playbackState.shuffleMode
	IconButton(onClick = onShuffleModeClicked, modifier = Modifier.weight(1f)) {
		Icon(painter = painterResource(id = if (shuffleModeOn) R.drawable.ic_baseline_shuffle_on_24 else R.drawable.ic_baseline_shuffle_24), contentDescription = "shuffle mode button", modifier = Modifier.size(20.dp), tint = if (shuffleModeOn) MaterialTheme.colors.primary else contentColorFor(MaterialTheme.colors.surface))
	}
}

@Composable
private fun RowScope.PlaybackSpeedButton(playbackState: AudioPlaybackState, onSpeedChange: (Float) -> Unit) {
	val showPlaybackButtonGroup = remember {
		mutableStateOf(false)
	}
	IconButton(onClick = {
		showPlaybackButtonGroup.value = true
	}, modifier = Modifier.weight(1f)) {
		// The label is the raw Float from the playback state followed by x, so a speed of 1.0f
		// shows as 1.0x. The menu items show two decimals through the string resource instead.
		Text(text = "${playbackState.playbackSpeed}x")
		DropdownMenu(expanded = showPlaybackButtonGroup.value, onDismissRequest = { showPlaybackButtonGroup.value = false }) {
			// Each option closes the menu before passing its fixed speed. The six choices run from
			// 3.0 down to 0.25, and the entries are listed fastest first.
			DropdownMenuItem(onClick = {
				showPlaybackButtonGroup.value = false
				onSpeedChange(3.0f)
			}) { Text(stringResource(R.string.activity_video_player_playback_speed_button_badge, "3.00")) }
			DropdownMenuItem(onClick = {
				showPlaybackButtonGroup.value = false
				onSpeedChange(2.0f)
			}) { Text(stringResource(R.string.activity_video_player_playback_speed_button_badge, "2.00")) }
			DropdownMenuItem(onClick = {
				showPlaybackButtonGroup.value = false
				onSpeedChange(1.0f)
			}) { Text(stringResource(R.string.activity_video_player_playback_speed_button_badge, "1.00")) }
			DropdownMenuItem(onClick = {
				showPlaybackButtonGroup.value = false
				onSpeedChange(0.75f)
			}) { Text(stringResource(R.string.activity_video_player_playback_speed_button_badge, "0.75")) }
			DropdownMenuItem(onClick = {
				showPlaybackButtonGroup.value = false
				onSpeedChange(0.50f)
			}) { Text(stringResource(R.string.activity_video_player_playback_speed_button_badge, "0.50")) }
			DropdownMenuItem(onClick = {
				showPlaybackButtonGroup.value = false
				onSpeedChange(0.25f)
			}) { Text(stringResource(R.string.activity_video_player_playback_speed_button_badge, "0.25")) }
		}
	}
}

@Composable
fun RowScope.SeekToPreviousButton(onSeekToPreviousClicked: () -> Unit) {
	IconButton(onClick = onSeekToPreviousClicked, modifier = Modifier.weight(1f)) {
		Icon(painter = painterResource(id = R.drawable.ic_baseline_skip_previous_24), contentDescription = null)
	}
}

@Composable
fun RowScope.SeekForwardButton(onSeekForwardIntervalClicked: (Long) -> Unit, playbackState: AudioPlaybackState) {
	// The target is the current position plus defaultForwardInterval, with no upper bound applied
	// here. For example, 10000 ms plus an interval of 15000 sends 25000 to the seek callback.
	IconButton(onClick = { onSeekForwardIntervalClicked(playbackState.currentPlaybackPosition + playbackState.defaultForwardInterval) }, modifier = Modifier.weight(1f)) {
		Icon(painter = painterResource(id = R.drawable.ic_baseline_forward_15_24), contentDescription = null)
	}
}

@Composable
fun RowScope.SeekToNextButton(onNextSeekClicked: () -> Unit) {
	IconButton(onClick = onNextSeekClicked, modifier = Modifier.weight(1f)) {
		Icon(painter = painterResource(id = R.drawable.ic_baseline_skip_next_24), contentDescription = null)
	}
}

@Composable
fun RowScope.SeekBackButton(onSeekBackIntervalClicked: (Long) -> Unit, playbackState: AudioPlaybackState) {
	// The target is clamped at zero. At a position of 10000 ms with a back interval of 15000, the
	// difference is -5000, and 0 is sent instead.
	IconButton(onClick = { onSeekBackIntervalClicked((playbackState.currentPlaybackPosition - playbackState.defaultBackInterval).coerceAtLeast(0L)) }, modifier = Modifier.weight(1f)) {
		Icon(painter = painterResource(id = R.drawable.ic_baseline_replay_15_24), contentDescription = null)
	}
}

@Composable
fun RowScope.PlayPauseButton(playerState: PlayerState?, onPlayPauseClicked: () -> Unit) {
	// A null playerState falls into the else branch and shows the play icon. Buffering replaces
	// the button with a 45 dp spinner, which is smaller than the 60 dp button it stands in for.
	when (playerState) {
		PlayerState.STATE_BUFFERING -> {
			CircularProgressIndicator(modifier = Modifier.size(45.dp), color = Color.LightGray, strokeWidth = 4.dp)
		}

		else -> {
			IconButton(onClick = onPlayPauseClicked, modifier = Modifier.size(60.dp)) {
				Icon(painter = painterResource(id = when (playerState) {
					PlayerState.STATE_PLAYING, PlayerState.STATE_BUFFERING -> R.drawable.ic_baseline_pause_24
					PlayerState.STATE_ERROR -> R.drawable.ic_baseline_error_outline_24
					else -> R.drawable.ic_round_play_arrow_24
				}), contentDescription = "play pause button", modifier = Modifier.size(60.dp), tint = when (playerState) {
					PlayerState.STATE_ERROR -> Color.Red
					else -> Color.LightGray
				})
			}
		}
	}
}

@Composable
fun PlayerFullTimelineSlider(modifier: Modifier = Modifier, currentPosition: Long, duration: Long, onSeekToPosition: (Long) -> Unit) {
	// The slider works in a 0 to 1 fraction of the duration. A duration of 0 or less, including
	// C.TIME_UNSET, gives 0 and avoids dividing by zero. For example, 50000 of 200000 ms gives
	// 0.25.
	val positionPercentage = if (duration > 0) currentPosition.toFloat() / duration.toFloat() else 0f
	var elapsedTimeText by remember {
		mutableStateOf("--:--")
	}

	var durationText by remember {
		mutableStateOf("--:--")
	}

	// The remembered fraction starts at the first position. After that it changes only in the
	// effect below or when the user drags, so it can follow the thumb without being reset by every
	// recomposition.
	var sliderPositionPercentage by remember {
		mutableStateOf(positionPercentage)
	}

	// The effect reruns only when the fraction changes. It then resets both labels and the thumb
	// to the player's position. With 0.25 of 200000 ms, the elapsed label is 0:50 and the
	// remaining label is -2:30, from 150000 ms.
	LaunchedEffect(positionPercentage) {
		elapsedTimeText = formatDuration((positionPercentage * duration).toLong())
		// When the duration is unknown, the remaining-time label stays as --:--. The elapsed label
		// is still computed, and shows 0:00 because the fraction is 0.
		durationText = if (duration != C.TIME_UNSET) "-${formatDuration(duration - (positionPercentage * duration).toLong())}" else "--:--"
		sliderPositionPercentage = positionPercentage
		Log.d("SPPlayer", "Launched Effect")
	}

	Column(modifier = Modifier.padding(16.dp, 8.dp)) {
		// Each change while dragging updates the thumb and both labels from the dragged fraction
		// and calls onSeekToPosition at once, because onValueChangeFinished does nothing. A drag
		// therefore sends a series of seeks, not one at release.
		Slider(
				sliderPositionPercentage,
				{ value: Float ->
					sliderPositionPercentage = value
					elapsedTimeText = formatDuration((sliderPositionPercentage * duration).toLong())
					durationText = if (duration != C.TIME_UNSET) "-${formatDuration(duration - (sliderPositionPercentage * duration).toLong())}" else "--:--"
					onSeekToPosition((value * duration).toLong())
				},
				modifier
						.padding(16.dp, 4.dp)
						.fillMaxWidth()
						.height(25.dp),
				onValueChangeFinished = {},
				colors = SliderDefaults.colors(thumbColor = Color.LightGray, activeTrackColor = Color.LightGray, inactiveTrackColor = Color(0x337C7C7C), activeTickColor = Color(0x337C7C7C), inactiveTickColor = Color(0x337C7C7C), disabledInactiveTrackColor = Color(0x337C7C7C)),
				enabled = duration > 0L
		)
		Row(modifier = Modifier
				.fillMaxWidth()
				.padding(16.dp, 2.dp), horizontalArrangement = Arrangement.SpaceBetween) {
			Text(text = elapsedTimeText, modifier = Modifier.padding(start = 8.dp), color = Color.LightGray, style = MaterialTheme.typography.subtitle1)
			Text(text = durationText, modifier = Modifier.padding(end = 8.dp), color = Color.LightGray, style = MaterialTheme.typography.subtitle1)
		}
	}
}

// Formats milliseconds as m:ss; negative seconds are shown as 00
fun formatDuration(ms: Long): String {
	// Milliseconds are floored to whole seconds, then split into minutes and a zero-padded
	// remainder. For example, 125000 ms is 125 s and formats as 2:05. Minutes are not wrapped into
	// hours.
	val seconds = floor(ms / 1000.0).toInt()
	val remainder = seconds % 60
	// For negative input, Kotlin's % keeps the sign, so a negative remainder is clamped. For
	// example, -61500 ms floors to -62 s, which gives -1 minute and remainder -2, and formats as
	// -1:00.
	return String.format("%d:%02d", seconds / 60, if (remainder < 0) 0 else remainder)
}

@Composable
fun PlayerControlsRow(
		playerState: PlayerState?,
		playbackState: AudioPlaybackState,
		onPlayPauseClicked: () -> Unit,
		onSeekToPreviousClicked: () -> Unit,
		onSeekToNextClicked: () -> Unit,
		onSeekToPosition: (Long) -> Unit
) {
	// The five controls are laid out in order: previous, skip back, play/pause, skip forward,
	// next. Every one except play/pause takes weight 1f. Play/pause has a fixed size, and the
	// other four share the remaining width equally.
	Row(modifier = Modifier
			.fillMaxWidth()
			.padding(16.dp, 8.dp), verticalAlignment = Alignment.CenterVertically) {
		SeekToPreviousButton(onSeekToPreviousClicked)
		// Seek back and seek forward reuse onSeekToPosition with the position moved by their interval.
		SeekBackButton(onSeekToPosition, playbackState)
		PlayPauseButton(playerState, onPlayPauseClicked)
		SeekForwardButton(onSeekToPosition, playbackState)
		SeekToNextButton(onSeekToNextClicked)
	}
}
