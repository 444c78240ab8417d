/*
 * Runs a playback control bar: a play/pause button, a seekbar with elapsed and total time text, a
 * fullscreen button, a loading spinner and an error panel with a retry action. The widget reads
 * all of its state from a PlaybackInfo, which calls back through MediaControllerView whenever its
 * flags change so the widget can redraw. BasePlaybackInfo keeps the loaded, buffering, error and
 * fullscreen flags. MediaPlayerControlPlaybackInfo forwards play, pause, seek and position queries
 * to a MediaPlayerControl, and caches the last duration and position for times when no player is
 * attached. setPlaybackInfo links the widget to an info object, which holds the widget only
 * weakly. While playback runs, a single-thread scheduler ticks once a second and posts seekbar
 * redraws to a Handler, and user actions that the widget cannot handle itself go to a weakly held
 * ControllerListener.
 */
package com.lanlarix.android.player.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.text.format.DateUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.lanlarix.android.player.LanlaRixPlayerApplication;
import com.lanlarix.android.player.motivationalskills.R;

import java.lang.ref.WeakReference;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.ReentrantLock;
import java.util.logging.Level;

import unnamed.DownloadAvailability;
import unnamed.InternetAvailabilityChecker;
import unnamed.Logger;
import unnamed.MediaControllerView;
import unnamed.MediaPlayerControl;
import unnamed.MusicPlayerLauncher;
import unnamed.VoidAction;

public class LanlaRixMediaControllerWidget extends RelativeLayout implements
        View.OnAttachStateChangeListener,  MediaControllerView {
    protected static Logger logger = new Logger(Level.FINE, LanlaRixMediaControllerWidget.class.getSimpleName());
    
    /**
     * Contract between the widget and whatever owns playback; durations and positions are in
     * milliseconds. Several getters return boxed values that may be null. For example,
     * MediaPlayerControlPlaybackInfo returns null from isBusy and getBufferedPosition when no
     * player is attached.
     */
    public static interface PlaybackInfo {
        void setView(MediaControllerView view);

        void setState(Integer state);

        void seekTo(long newSeekPositionMillis);

        void setLastSeekPosition(Long seekPositionMillis);

        void setError(String userFacingMessage);

        void setFullscreen(boolean fullscreen);

        boolean isLoaded();

        void pause();

        void togglePlayback();

        void markLoaded();

        void reset();

        Long getDuration();

        void startBuffering();

        boolean isBuffering();

        boolean isErrored();

        String getErrorMessage();

        void cancelSeekbarUpdates();

        Boolean isFullscreen2();

        String getTitle();

        Long getSeekPosition();

        Boolean isPlaying();

        Boolean isBusy();

        boolean isPlayWhenReady();

        Long getBufferedPosition();

        boolean isPrepared();
    }

    public static abstract class BasePlaybackInfo implements PlaybackInfo {
        private final Logger logger = new Logger(Level.FINE, this);

        /**
         * Weak, so an info object that outlives the widget does not keep the view hierarchy alive;
         * every use goes through getView, which returns null once the view is gone or before
         * setView is called.
         */
        protected WeakReference<MediaControllerView> viewRef;
        /**
         * Gates getDuration: until markLoaded sets this, only the cached duration is returned and
         * getDurationImpl2 is never asked.
         */
        boolean loaded = false;
        /**
         * Set by startBuffering and cleared by reset or by any setState value other than 1; while
         * it is set, togglePlayback seeks to zero before starting playback.
         */
        boolean buffering = false;
        /**
         * errored and errorMessage are set together by setError, but setState with any value other
         * than 7 clears both, so a later state change wipes a message set earlier.
         */
        boolean errored = false;
        String errorMessage = null;
        private Boolean fullscreen = null;
        protected String title = null;
        /**
         * Last non-null duration from getDurationImpl2, kept for when the media is not loaded or
         * the subclass has none; reset clears it.
         */
        protected Long duration = null;

        boolean seekPending = false;

        /**
         * The primitive flag is boxed here, so fullscreen is non-null from construction until
         * something assigns it.
         */
        BasePlaybackInfo(boolean fullscreen, String title) {
            this.fullscreen = fullscreen;
            this.title = title;
        }

        @Override
        public final void setView(MediaControllerView view) {
            this.viewRef = new WeakReference<MediaControllerView>(view);
        }

        protected final MediaControllerView getView() {
            MediaControllerView view = null;
            if (this.viewRef != null) {
                view = this.viewRef.get();
            }
            return view;
        }

        @Override
        public final boolean isLoaded() {
            return this.loaded;
        }

        /**
         * The base version only queues a redraw; the subclass pauses the player first and then
         * calls this, so the redraw reads the new state.
         */
        @Override
        public void pause() {
            redrawPlayPause();
        }

        public void play2() {
            redrawPlayPause();
        }

        /**
         * Case by case: buffering seeks to 0, redraws, then falls through to play2 because that
         * branch has no return; playing null does nothing; playing true pauses; playing false
         * calls play2.
         */
        @Override
        public final void togglePlayback() {
            Boolean playing = isPlaying();
            if (this.buffering) {
                seekTo(0);
                redrawPlayPause();
            }
            else if (playing == null) {
                return;
            } else if (playing) {
                pause();
                return;
            }
            play2();
        }

        /**
         * The flag is set before the redraws are queued, so the duration redraw reaches
         * getDurationImpl2 instead of only the cached value.
         */
        @Override
        public final void markLoaded() {
            this.loaded = true;
            redrawDuration();
            redrawPlayPause();
        }

        @Override
        public final void reset() {
            // Clears buffering, loaded, title and duration, but leaves errored, errorMessage and
            // fullscreen as they were.
            this.buffering = false;
            this.loaded = false;
            this.title = null;
            duration = null;
            redrawDuration();
            redrawPlayPause();
        }

        @Override
        public final void setError(String userFacingMessage) {
            if (this.logger.isDebugEnabled()) {
                new StringBuilder("called with userFacingMessage '")
                        .append(userFacingMessage).append("'");
                new Throwable();
            }
            // Fields are set before the redraws are queued, so the posted updates see errored true
            // and the new message.
            this.errored = true;
            this.errorMessage = userFacingMessage;
            redrawDuration();
            redrawPlayPause();
        }

        /**
         * Example: when loaded and getDurationImpl2 returns 90000, that value is cached and
         * returned; a later null from it still returns 90000; while not loaded, the cached value
         * is returned, which is null before any duration was seen.
         */
        @Override
        public final Long getDuration() {
            Long duration = null;
            if (this.loaded) {
                duration = getDurationImpl2();
                if (this.logger.isDebugEnabled()) {
                    new StringBuilder(
                            "mMediaLoaded is true, getDurationImpl() returned: ")
                            .append(duration);
                }
                if (duration != null) {
                    this.duration = duration;
                }
            }
            if (duration == null) {
                duration = this.duration;
                if (this.logger.isDebugEnabled()) {
                    new StringBuilder("returning mDuration: ").append(duration);
                }
            }
            return duration;
        }

        protected abstract Long getDurationImpl2();

        /**
         * buffering is set before setState(1), and setState leaves it set because only values
         * other than 1 clear it; the same call also clears any error.
         */
        @Override
        public final void startBuffering() {
            this.buffering = true;
            setState(Integer.valueOf(1));
        }

        /**
         * newState is unboxed, so it must not be null; both redraws are queued on every call,
         * whatever the value.
         */
        @Override
        public final void setState(Integer newState) {
            if (newState.intValue() != 1) {
                this.buffering = false;
            }
            if (newState.intValue() == 7) {
                this.errored = true;
            }
            else {
                this.errored = false;
                this.errorMessage = null;
            }
            redrawDuration();
            redrawPlayPause();
        }

        /**
         * Hands the redraw to MusicPlayerLauncher.runOnUiThread; the view is looked up only when
         * the runnable runs, so a view collected in the meantime is skipped.
         */
        private final void redrawPlayPause() {
            MusicPlayerLauncher.runOnUiThread(new Runnable() {
                @Override
                public final void run() {
                    MediaControllerView view = getView();
                    if (view != null) {
                        view.updatePlayPauseState();
                    }
                }
            });
        }

        /**
         * Same pattern as redrawPlayPause, but it asks the view to refresh the total time and the
         * seekbar.
         */
        private final void redrawDuration() {
            MusicPlayerLauncher.runOnUiThread(new Runnable() {
                @Override
                public final void run() {
                    MediaControllerView view = getView();
                    if (view != null) {
                        view.updateDurationAndSeekbar();
                    }
                }
            });
        }

        @Override
        public final boolean isBuffering() {
            return this.buffering;
        }

        /**
         * Only moves the seekbar thumb; MediaPlayerControlPlaybackInfo calls this and then seeks
         * the player.
         */
        @Override
        public void seekTo(long newSeekPositionMillis) {
            MediaControllerView view = getView();
            if (view != null) {
                view.setSeekPosition(newSeekPositionMillis);
            }
        }

        @Override
        public final boolean isErrored() {
            return this.errored;
        }

        @Override
        public final String getErrorMessage() {
            return this.errorMessage;
        }

        @Override
        public final void cancelSeekbarUpdates() {
            MediaControllerView view = getView();
            if (view != null) {
                view.stopSeekbarUpdates();
            }
        }

        @Override
        public final Boolean isFullscreen2() {
            // A null flag is logged with a stack trace but still returned; refresh skips the icon
            // update when it gets null.
            if ((this.fullscreen == null) && this.logger.isWarnEnabled()) {
                this.logger.warn("isFullscreen()",
                        "mFullscreen is null", new Throwable());
            }
            if (this.logger.isDebugEnabled()) {
                new StringBuilder("returning with fullscreen '")
                        .append(this.fullscreen).append("'");
            }
            return this.fullscreen;
        }

        /**
         * Unlike the redraws, this calls the view directly on the calling thread, so callers must
         * already be on the thread that owns the view.
         */
        @Override
        public final void setFullscreen(boolean fullscreen) {
            if (this.logger.isDebugEnabled()) {
                new StringBuilder("called with fullscreen '")
                        .append(fullscreen).append("'");
                new Throwable();
            }
            this.fullscreen = Boolean.valueOf(fullscreen);
            MediaControllerView view = getView();
            if (view != null) {
                view.onFullscreenChanged(this.fullscreen.booleanValue());
            }
        }

        @Override
        public final String getTitle() {
            return this.title;
        }

    }

    /**
     * PlaybackInfo backed by a MediaPlayerControl that may be swapped or detached at any time;
     * every method checks for a null player and falls back to the cached duration and position.
     */
    public static class MediaPlayerControlPlaybackInfo extends BasePlaybackInfo {
        private final Logger logger = new Logger(Level.FINE, this);

        /**
         * Both caches survive the player being detached, so the seekbar and the duration text keep
         * their last values and a retry can resume from lastSeekPosition.
         */
        private Long lastDuration = null;
        private Long lastSeekPosition = null;
        protected MediaPlayerControl mediaPlayerControl;

        protected MediaPlayerControlPlaybackInfo(
                MediaPlayerControl mediaPlayerControl, String title,
                boolean initiallyFullscreen) {
            super(initiallyFullscreen, title);
            if (this.logger.isDebugEnabled()) {
                new StringBuilder("constructed for title '").append(title)
                        .append("' with mediaPlayerControl: ")
                        .append(mediaPlayerControl);
            }
            setMediaPlayerControl(mediaPlayerControl);
        }

        /**
         * When the player is detached (new value null, old value set), the current position is
         * read from the old player before the field is replaced; reversing these steps would lose
         * the position. An attached player's duration refreshes lastDuration only when it is
         * non-null.
         */
        public final void setMediaPlayerControl(
                MediaPlayerControl newMediaPlayerControl) {
            if (newMediaPlayerControl == null
                    && this.mediaPlayerControl != null) {
                Long currentPosition = this.mediaPlayerControl
                        .getCurrentPositionLong();
                if (currentPosition != null) {
                    this.lastSeekPosition = currentPosition;
                }
                if (this.logger.isDebugEnabled()) {
                    new StringBuilder(
                            "called with null mediaPlayerControl when previous mMediaPlayerControl is set, set lastSeekPosition to: ")
                            .append(this.lastSeekPosition);
                }
            }
            if (newMediaPlayerControl != null) {
                Long duration = newMediaPlayerControl.getDurationNullable();
                if (duration != null) {
                    if (this.logger.isDebugEnabled()) {
                        new StringBuilder(
                                "newMediaPlayerControl.getDurationNullable() returned: ")
                                .append(duration)
                                .append(", overwriting lastDuration of: ")
                                .append(this.lastDuration);
                    }
                    this.lastDuration = duration;
                }
                else if (this.logger.isDebugEnabled()) {
                    new StringBuilder(
                            "newMediaPlayerControl.getDurationNullable(): returned null, leaving lastDuration as: ")
                            .append(this.lastDuration);
                }
            }
            this.mediaPlayerControl = newMediaPlayerControl;
        }

        /**
         * Returns false, not null, with no player, so togglePlayback goes on to play2, which then
         * only logs a warning.
         */
        @Override
        public final Boolean isPlaying() {
            return (this.mediaPlayerControl == null) ? Boolean.valueOf(false)
                    : this.mediaPlayerControl.isPlaying();
        }

        /**
         * Pauses the player first, then super queues the play/pause redraw.
         */
        @Override
        public final void pause() {
            if (this.mediaPlayerControl != null) {
                this.mediaPlayerControl.pause();
            }
            super.pause();
        }

        /**
         * Returns lastDuration in every case, after refreshing it from the player when the player
         * reports a non-null value.
         */
        @Override
        protected final Long getDurationImpl2() {
            if (this.mediaPlayerControl == null) {
                if (this.logger.isDebugEnabled()) {
                    new StringBuilder(
                            "mMediaPlayerControl is null, returning lastDuration: ")
                            .append(this.lastDuration);
                }
                return this.lastDuration;
            }
            else {
                Long duration = this.mediaPlayerControl
                        .getDurationNullable();
                if (this.logger.isDebugEnabled()) {
                    new StringBuilder(
                            "mMediaPlayerControl.getDurationNullable() returned: ")
                            .append(duration);
                }
                if (duration != null) {
                    if (this.logger.isDebugEnabled()) {
                        new StringBuilder("setting lastDuration to: ")
                                .append(duration);
                    }
                    this.lastDuration = duration;
                }
                else if (this.logger.isDebugEnabled()) {
                    new StringBuilder(
                            "mMediaPlayerControl.getDurationNullable() returned null, returning lastDuration: ")
                            .append(this.lastDuration);
                }
            }
            return this.lastDuration;
        }

        /**
         * The widget's click handler relies on this: when true it toggles playback, when false it
         * asks the listener to rebuild playback from the saved position.
         */
        @Override
        public final boolean isPrepared() {
            return (this.mediaPlayerControl == null) ? false
                    : this.mediaPlayerControl.isPreparedOrPreparing();
        }

        /**
         * Starts the player only when it is prepared or preparing; otherwise, and when there is no
         * player, nothing starts and no redraw is queued.
         */
        @Override
        public final void play2() {
            if (this.logger.isDebugEnabled()) {
                new StringBuilder("called, mMediaPlayerControl: ")
                        .append(this.mediaPlayerControl);
            }
            if (this.mediaPlayerControl == null) {
                if (this.logger.isWarnEnabled()) {
                    this.logger.warn("play()",
                            "called when mMediaPlayerControl null. Implement creating a new instance...",
                            new Throwable());
                }
            }
            else {
                if (this.mediaPlayerControl.isPreparedOrPreparing()) {
                    if (this.logger.isDebugEnabled()) {
                        new StringBuilder(
                                "calling mMediaPlayerControl.start()...: ")
                                .append(this.mediaPlayerControl);
                    }
                    this.mediaPlayerControl.start();
                    super.play2();
                }
                else {
                    if (this.logger.isDebugEnabled()) {
                        new Throwable();
                    }
                }
            }
        }

        /**
         * The view is moved first, so a seek that throws still leaves the thumb at the requested
         * spot. Without a player, the target is stored for later use. The cast to int limits seeks
         * to positions below Integer.MAX_VALUE milliseconds.
         */
        @Override
        public final void seekTo(long newSeekPositionMillis) {
            super.seekTo(newSeekPositionMillis);
            if (this.mediaPlayerControl == null) {
                this.lastSeekPosition = Long
                        .valueOf(newSeekPositionMillis);
            }
            else if (this.mediaPlayerControl != null) {
                try {
                    this.mediaPlayerControl.seekTo((int) newSeekPositionMillis);
                }
                catch (Throwable t) {
                    if (this.logger.isWarnEnabled()) {
                        this.logger.warn("mMediaPlayerControl.seekTo("
                                + newSeekPositionMillis + ") threw: " + t, t);
                    }
                }
            }
        }

        /**
         * Example: a player reporting 42000 updates the cache and returns 42000; if it later
         * reports null, 42000 is returned again; with no player, the value cached from the last
         * detach or seek is returned.
         */
        @Override
        public final Long getSeekPosition() {
            if (this.mediaPlayerControl == null) {
                if (this.logger.isDebugEnabled()) {
                    new StringBuilder(
                            "mMediaPlayerControl is null, returning lastSeekPosition: ")
                            .append(this.lastSeekPosition);
                }
                return this.lastSeekPosition;
            }
            Long currentPosition = this.mediaPlayerControl
                    .getCurrentPositionLong();
            if (currentPosition != null) {
                if (this.logger.isDebugEnabled()) {
                    new StringBuilder(
                            "mMediaPlayerControl set, mMediaPlayerControl.getCurrentPositionLong(): ")
                            .append(currentPosition)
                            .append(", replacing lastSeekPosition: ")
                            .append(this.lastSeekPosition);
                }
                this.lastSeekPosition = currentPosition;
            }
            else if (this.logger.isDebugEnabled()) {
                new StringBuilder(
                        "mMediaPlayerControl set, mMediaPlayerControl.getCurrentPositionLong() returned null, leaving lastSeekPosition: ")
                        .append(this.lastSeekPosition);
            }
            return this.lastSeekPosition;
        }

        /**
         * A value set here lasts only until getSeekPosition next finds a player that reports a
         * non-null position.
         */
        @Override
        public final void setLastSeekPosition(Long seekPositionMillis) {
            if (this.logger.isDebugEnabled()) {
                new StringBuilder("setting lastSeekPosition: ")
                        .append(seekPositionMillis);
            }
            this.lastSeekPosition = seekPositionMillis;
        }

        /**
         * Null with no player; updateSeekbar then shows 0 as the secondary progress.
         */
        @Override
        public final Long getBufferedPosition() {
            return (this.mediaPlayerControl == null) ? null
                    : this.mediaPlayerControl
                            .getBufferedPositionLong();
        }

        /**
         * Null with no player; updatePlayPauseState uses Boolean.TRUE.equals, so null counts as
         * not busy.
         */
        @Override
        public Boolean isBusy() {
            if (this.logger.isDebugEnabled()) {
                new StringBuilder("mMediaPlayerControl: ")
                        .append(this.mediaPlayerControl);
            }
            return (this.mediaPlayerControl != null) ? this.mediaPlayerControl
                    .isBusy() : null;
        }

        @Override
        public final boolean isPlayWhenReady() {
            return (this.mediaPlayerControl == null) ? false
                    : this.mediaPlayerControl
                            .isPlayWhenReady();
        }
    }

    protected LayoutInflater layoutInflater;

    private ImageView playPauseButton;

    private TextView startTimeText;
    private TextView endTimeText;

    private SeekBar seekBar;

    private ProgressBar loadingProgressBar;

    /**
     * Loaded once in findViews and compared by identity in updatePlayPauseState to skip redundant
     * icon changes, so they must stay the same instances.
     */
    private Drawable pauseDrawable;
    private Drawable playDrawable;
    private Drawable replayDrawable;

    protected View controlsView;

    /**
     * The widget's own idea of being shown; hide2 sets it false even when it decides to leave the
     * view visible.
     */
    protected boolean showing;

    private PlaybackInfo playbackInfo;

    /**
     * One background thread for the per-second ticks; once onViewDetachedFromWindow shuts it down,
     * scheduleSeekbarUpdate checks isShutdown and schedules nothing.
     */
    private final ScheduledExecutorService scheduler = Executors
            .newSingleThreadScheduledExecutor();
    /**
     * Created in the constructor, so it posts to the looper of the thread that built the widget;
     * ticks use it to leave the scheduler thread before touching views.
     */
    private final Handler handler = new Handler();

    /**
     * At most one tick schedule runs at a time because scheduleSeekbarUpdate cancels the previous
     * one first.
     */
    private ScheduledFuture<?> seekbarUpdateFuture;

    private TextView errorMessageView;

    private TextView retryView;

    private ViewGroup errorContainer;

    private ViewGroup controllersContainer;

    private ViewGroup playPauseProgressContainer;

    private ImageButton fullscreenButton;
    protected Logger instanceLogger = new Logger(Level.FINE, this);

    /**
     * Only positive durations are stored, and the value is used when the info is absent or reports
     * none; it also decides whether updateSeekbar needs to refresh the duration first.
     */
    private Long lastDuration = null;

    /**
     * Set by injection in init; updatePlayPauseState reads it whenever a PlaybackInfo is attached,
     * so it must be set by then.
     */
    public InternetAvailabilityChecker internetAvailabilityChecker;
    /**
     * Weak, so the caller must keep its own reference to the listener or callbacks stop silently.
     */
    WeakReference<ControllerListener> listener = null;
    /**
     * Read in init; the inflated layout must contain every id that findViews looks up, since
     * setupListeners and the first redraw use those views without null checks.
     */
    protected Integer layoutResId = R.layout.include_video_controls;

    public LanlaRixMediaControllerWidget(Context context) {
        super(context);
        // The inflater is assigned before init because inflateLayout uses it.
        this.layoutInflater = LayoutInflater.from(context);
        init(context);
    }

    public LanlaRixMediaControllerWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.layoutInflater = LayoutInflater.from(context);
        init(context);
    }

    public LanlaRixMediaControllerWidget(Context context, AttributeSet attrs,
            int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.layoutInflater = LayoutInflater.from(context);
        init(context);
    }

    /**
     * Runs injection before reading internetAvailabilityChecker, which only injection sets. If the
     * application is not LanlaRixPlayerApplication, the field stays null, which only gets a
     * warning here. The views must be found before the listeners and the first redraw, which all
     * use them.
     */
    private void init(Context context) {
        // Only injection sets internetAvailabilityChecker, so injection must run before the null
        // check below.
        Context applicationContext = context.getApplicationContext();
        if (applicationContext instanceof LanlaRixPlayerApplication) {
            LanlaRixPlayerApplication videoPlayerApplication = (LanlaRixPlayerApplication) applicationContext;
            videoPlayerApplication.getApplicationComponent().inject(this);
        } else if (this.instanceLogger.isWarnEnabled()) {
            this.instanceLogger.warn("LanlaRixMediaControllerWidget.init()",
                    "LanlaRixMediaControllerWidget constructed with applicationContext which is not a LanlaRixPlayerApplication: "
                            + applicationContext,
                    new Throwable());
        }
        if (this.internetAvailabilityChecker == null) {
            if (this.instanceLogger.isWarnEnabled()) {
                this.instanceLogger.warn("LanlaRixMediaControllerWidget.init()",
                        "LanlaRixMediaControllerWidget constructed but internetAvailabilityChecker not set",
                        new Throwable());
            }
        }
        else if (this.instanceLogger.isDebugEnabled()) {
            new StringBuilder(
                    "LanlaRixMediaControllerWidget constructed with internetAvailabilityChecker: ")
                    .append(this.internetAvailabilityChecker);
        }
        // A null resource id skips inflation, and findViews then searches only the children
        // already present.
        if (this.layoutResId != null) {
            inflateLayout(this.layoutResId.intValue());
        }
        findViews();
        setupListeners();
        updateContentDescription();
        updateDuration();
        updatePlayPauseState();
    }

    /**
     * Removes a pending hideRunnable and stops the ticks so no posted work runs against a detached
     * view; the scheduler itself stays alive here.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        cancelHide();
        cancelSeekbarUpdate();
    }

    /**
     * Sets the accessibility label, and falls back to a generic label when there is no info or the
     * title is null or empty.
     */
    private void updateContentDescription() {
        String title = null;
        if (this.playbackInfo != null) {
            title = this.playbackInfo.getTitle();
        }
        if ((title == null) || title.isEmpty()) {
            setContentDescription("video player controls");
        }
        else {
            setContentDescription(
                    new StringBuilder("controls for video '").append(title)
                            .append("'").toString());
        }
    }

    private void inflateLayout(int resId) {
        // With attachToRoot true, inflate adds the layout's children to this widget and returns
        // the widget itself, so controlsView refers to this view.
        this.controlsView = this.layoutInflater.inflate(resId, this, true);
    }

    /**
     * Must run after inflation and before setupListeners, which uses playPauseButton, seekBar and
     * fullscreenButton without null checks.
     */
    private void findViews() {
        this.pauseDrawable = MusicPlayerLauncher.getDrawable(getContext(),
                R.drawable.ic24pause);
        this.playDrawable = MusicPlayerLauncher.getDrawable(getContext(),
                R.drawable.ic24playfilled);
        this.replayDrawable = MusicPlayerLauncher.getDrawable(getContext(),
                R.drawable.ic48replay);
        this.playPauseButton = ((ImageView) findViewById(R.id.play_pause));
        this.playPauseProgressContainer = ((ViewGroup) findViewById(
                R.id.play_pause_progress_container));
        this.errorContainer = ((ViewGroup) findViewById(
                R.id.include_controls_video_error));
        this.errorMessageView = ((TextView) findViewById(
                R.id.tv_video_playback_error_message));
        this.retryView = ((TextView) findViewById(R.id.tv_video_playback_retry));
        this.startTimeText = ((TextView) findViewById(R.id.startText));
        this.endTimeText = ((TextView) findViewById(R.id.endText));
        this.seekBar = ((SeekBar) findViewById(R.id.seekBar));
        this.loadingProgressBar = ((ProgressBar) findViewById(
                R.id.loadingProgressBar));
        this.controllersContainer = ((ViewGroup) findViewById(
                R.id.controllers));
        this.fullscreenButton = ((ImageButton) findViewById(
                R.id.btn_fullscreen));
    }

    /**
     * Does nothing when no listener was given or it has been collected; a null target means no
     * position is known.
     */
    private final void notifySeekRequested(Long targetPosition) {
        if (this.listener != null) {
            ControllerListener controllerListener = this.listener.get();
            if (controllerListener != null) {
                controllerListener.onSeekRequested(this,
                        targetPosition);
            }
        }
    }

    /**
     * The seekbar works in milliseconds: its max is the duration and its progress the position,
     * both set in updateDuration and updateSeekbar.
     */
    private void setupListeners() {
        this.playPauseButton.setOnClickListener(this.playPauseClickListener);
        this.seekBar
                .setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                    @Override
                    public final void onProgressChanged(SeekBar seekBar,
                            int progress, boolean fromUser) {
                        // Also fires for programmatic setProgress calls; for example, progress
                        // 65400 becomes 65 seconds and shows as 1:05.
                        LanlaRixMediaControllerWidget.this.startTimeText
                                .setText(
                                        DateUtils.formatElapsedTime(progress
                                                / 1000));
                    }

                    @Override
                    public final void onStartTrackingTouch(SeekBar seekBar) {
                        // Stops the ticks and any pending hide so the thumb is not moved under the
                        // user's finger and the controls stay up while dragging.
                        LanlaRixMediaControllerWidget.this
                                .cancelSeekbarUpdate();
                        LanlaRixMediaControllerWidget.this.cancelHide();
                    }

                    @Override
                    public final void onStopTrackingTouch(SeekBar seekBar) {
                        // The seek and the restart of the ticks happen only when there is an info
                        // object; otherwise the ticks stay stopped. No hide is scheduled again
                        // here.
                        if (LanlaRixMediaControllerWidget.this.playbackInfo != null) {
                            LanlaRixMediaControllerWidget.this.playbackInfo
                                    .seekTo(seekBar.getProgress());
                            LanlaRixMediaControllerWidget.this
                                    .scheduleSeekbarUpdate();
                        }
                    }
                });
        this.fullscreenButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                // The boolean result of onFullscreenClicked is ignored; the icon changes only when
                // the info's setFullscreen calls onFullscreenChanged.
                if (LanlaRixMediaControllerWidget.this.listener != null) {
                    ControllerListener controllerCallback = LanlaRixMediaControllerWidget.this.listener
                            .get();
                    if (controllerCallback != null) {
                        LanlaRixMediaControllerWidget.this.instanceLogger
                                .isDebugEnabled();
                        controllerCallback.onFullscreenClicked();
                    }
                }
            }
        });
    }

    public final void setPlaybackInfo(PlaybackInfo newPlaybackInfo,
            ControllerListener controllerCallback) {
        // The old info is detached first so its queued redraws no longer reach this widget.
        if (this.playbackInfo != null) {
            this.playbackInfo.setView(null);
        }
        if (controllerCallback == null) {
            this.listener = null;
        } else {
            this.listener = new WeakReference<ControllerListener>(
                    controllerCallback);
        }
        if (this.instanceLogger.isDebugEnabled()) {
            new StringBuilder("setting mMediaPlaybackInfo... prev: ")
                    .append(this.playbackInfo).append(", new: ")
                    .append(newPlaybackInfo)
                    .append(", redrawUiIfNotShowing: false");
        }
        // The accessibility label always updates, but the other redraws run only when shown;
        // otherwise they wait until showControls calls refresh.
        this.playbackInfo = newPlaybackInfo;
        if (this.playbackInfo != null) {
            this.playbackInfo.setView(this);
            updateContentDescription();
            if (isShowing()) {
                updateDuration();
                updateSeekbar();
                updatePlayPauseState();
            }
        }
    }

    /**
     * Redraws everything and restarts the ticks when appropriate, via refresh.
     */
    @Override
    public void onViewAttachedToWindow(View v) {
        refresh();
    }

    @Override
    public void onViewDetachedFromWindow(View v) {
        cancelSeekbarUpdate();
        // After shutdown the scheduler cannot be restarted, so no ticks run again for this widget,
        // even if it is attached later.
        this.scheduler.shutdown();
    }

    @Override
    protected void onVisibilityChanged(View changedView, int successView) {
        if (this.instanceLogger.isTraceEnabled()) {
            new StringBuilder("called with visibility ").append(successView)
                    .append(" (VISIBLE: 0, INVISIBLE: 4, GONE: 8)");
        }
        super.onVisibilityChanged(changedView, successView);
        // Any value other than VISIBLE, whether INVISIBLE or GONE, starts a hide; hide2 applies
        // its own rules about whether to hide.
        if (successView != View.VISIBLE) {
            hide2();
        }
    }

    /**
     * Redraws times, seekbar and button, then keeps the ticks running only for a present,
     * non-errored info, and updates the fullscreen icon when the flag is known.
     */
    public final void refresh() {
        if ((this.playbackInfo == null) && this.instanceLogger.isDebugEnabled()) {
            new Throwable();
        }
        updateDuration();
        updateSeekbar();
        updatePlayPauseState();
        if ((this.playbackInfo == null) || this.playbackInfo.isErrored()) {
            cancelSeekbarUpdate();
        }
        else {
            scheduleSeekbarUpdate();
        }
        if (this.playbackInfo != null) {
            Boolean fullscreen = this.playbackInfo.isFullscreen2();
            if (fullscreen != null) {
                setFullscreenIcon(fullscreen.booleanValue());
            }
        }
    }

    @Override
    public final void onFullscreenChanged(boolean enteringFullscreen) {
        setFullscreenIcon(enteringFullscreen);
    }

    /**
     * Shows the contract icon in fullscreen and the expand icon otherwise; it is skipped when no
     * fullscreen button was found.
     */
    private void setFullscreenIcon(boolean isFullscreen) {
        if (this.instanceLogger.isDebugEnabled()) {
            new StringBuilder("called with fullscreen: ").append(isFullscreen)
                    .append(", Thread: ").append(Thread.currentThread().getName())
                    .append(", LanlaRixMediaControllerWidget.mIvFullscreen is: ")
                    .append(this.fullscreenButton);
        }
        if (this.fullscreenButton != null) {
            int resId = R.drawable.ic24mediaexpand;
            if (isFullscreen) {
                resId = R.drawable.ic24mediacontract;
            }
            this.fullscreenButton.setImageResource(resId);
        }
    }

    /**
     * A zero timeout means no auto-hide. cancelHide runs first so an earlier timed hide cannot
     * fire. refresh and onShown run only on the change from hidden to shown, never on repeat
     * calls.
     */
    private void showControls(int timeout) {
        cancelHide();
        if (!this.showing) {
            this.showing = true;
            refresh();
            setVisibility(View.VISIBLE);
            if (this.listener != null) {
                ControllerListener controllerCallback = this.listener.get();
                if (controllerCallback != null) {
                    controllerCallback.onShown();
                }
            }
            else {
                this.instanceLogger.isDebugEnabled();
            }
        }
        else if (this.instanceLogger.isDebugEnabled()) {
            new StringBuilder("called when mShowing: ").append(this.showing);
        }
        if (timeout != 0) {
            scheduleHide(timeout);
        }
    }

    /**
     * Posted to this view's message queue, so it runs on the UI thread after the timeout, in
     * milliseconds.
     */
    private void scheduleHide(long timeout) {
        postDelayed(this.hideRunnable, timeout);
    }

    private void cancelHide() {
        removeCallbacks(this.hideRunnable);
    }

    /**
     * Hides only while media is playing, so paused or stopped controls stay up after the timeout.
     */
    private final Runnable hideRunnable = new Runnable() {
        @Override
        public final void run() {
            if ((playbackInfo != null) && playbackInfo.isPlaying()) {
                removeCallbacks(this);
                hide2();
            }
        }
    };

    /**
     * tryLock lets a second thread that calls hide2 while another is inside return without hiding;
     * the same thread can re-enter because the lock is reentrant.
     */
    ReentrantLock hideLock = new ReentrantLock();

    public final void hide2() {
        if (this.instanceLogger.isDebugEnabled()) {
            new StringBuilder("called. mShowing: ").append(this.showing)
                    .append(", mMediaPlaybackInfo: ")
                    .append(this.playbackInfo).append(", Thread: ")
                    .append(Thread.currentThread().getName());
        }
        cancelHide();
        // The lock is released in finally, so an exception from a listener cannot leave hide2
        // blocked for good.
        if (this.hideLock.tryLock()) {
            if (this.instanceLogger.isDebugEnabled()) {
                new StringBuilder("got hide lock. mShowing: ")
                        .append(this.showing);
            }
            try {
                if (this.showing) {
                    this.showing = false;
                    // && binds tighter than ||, so the view hides when there is no info, or when
                    // the info is not errored and is playing; in every other case showing is
                    // already false but the view stays visible.
                    if ((this.playbackInfo == null)
                            || !this.playbackInfo.isErrored()
                            && this.playbackInfo.isPlaying()) {
                        cancelSeekbarUpdate();
                        setVisibility(View.INVISIBLE);
                        if (this.listener != null) {
                            ControllerListener controllerCallback = this.listener
                                    .get();
                            if (controllerCallback != null) {
                                controllerCallback.onHidden();
                            }
                        }
                        else {
                            this.instanceLogger.isDebugEnabled();
                        }
                    }
                    else {
                        if (this.instanceLogger.isDebugEnabled()) {
                            new StringBuilder(
                                    "not hiding because, mMediaPlaybackInfo is null or isErrored is true or isPlaying is false. mMediaPlaybackInfo: ")
                                    .append(this.playbackInfo);
                        }
                    }
                }
            }
            finally {
                this.hideLock.unlock();
            }
        }
        else if (this.instanceLogger.isDebugEnabled()) {
            new StringBuilder(
                    "called whilst hide() already running. mShowing: ")
                    .append(this.showing).append(", mMediaPlaybackInfo: ")
                    .append(this.playbackInfo);
            new Throwable();
        }
    }

    @Override
    public final void stopSeekbarUpdates() {
        cancelSeekbarUpdate();
    }

    public final boolean isShowing() {
        return this.showing;
    }

    /**
     * Example: position 3450 gives currentSecond 3 and nextSecond 4000, so 550 ms remain and the
     * first tick comes after 570 ms, then every 1000 ms; an unknown position starts after 200 ms.
     */
    private void scheduleSeekbarUpdate() {
        if (this.instanceLogger.isDebugEnabled()) {
            new StringBuilder("called, mMediaPlaybackInfo: ")
                    .append(this.playbackInfo);
        }
        cancelSeekbarUpdate();
        if ((this.playbackInfo != null) && !this.playbackInfo.isErrored()
                && !this.scheduler.isShutdown()) {
            Long currentPosition = this.playbackInfo
                    .getSeekPosition();
            long delay = 200L;
            if (currentPosition != null) {
                // first update lands just after the next whole second of playback
                long currentSecond = currentPosition.longValue() / 1000L;
                long nextSecond = (currentSecond + 1L) * 1000L;
                long msUntilCurrentSecond = nextSecond
                        - currentPosition.longValue();
                delay = msUntilCurrentSecond + 20L;
            }
            if (this.instanceLogger.isDebugEnabled()) {
                new StringBuilder("currentPos: ").append(currentPosition)
                        .append(", scheduling first seekbar update for ")
                        .append(delay).append("ms...");
            }
            // The scheduler thread only posts seekbarUpdateRunnable to the handler, so the seekbar
            // and text change on the handler's thread.
            this.seekbarUpdateFuture = this.scheduler.scheduleAtFixedRate(
                    new VoidAction() {
                        @Override
                        public final void perform() {
                            LanlaRixMediaControllerWidget.this.handler.post(
                                    LanlaRixMediaControllerWidget.this.seekbarUpdateRunnable);
                        }
                    }, delay, 1000L, TimeUnit.MILLISECONDS);
        }
    }

    private void cancelSeekbarUpdate() {
        if (this.instanceLogger.isDebugEnabled()) {
            new StringBuilder("called. mSeekbarUpdateScheduledFuture: ")
                    .append(this.seekbarUpdateFuture);
        }
        if (this.seekbarUpdateFuture != null) {
            // cancel(false) does not interrupt a running tick, and a redraw already posted to the
            // handler still runs once.
            this.seekbarUpdateFuture.cancel(false);
            this.seekbarUpdateFuture = null;
        }
    }

    private final Runnable seekbarUpdateRunnable = new VoidAction() {
        @Override
        public final void perform() {
            LanlaRixMediaControllerWidget.this.updateSeekbar();
        }
    };

    /**
     * Does nothing without an info object or a known position. When no duration has been stored
     * yet, updateDuration runs first so the seekbar max is set before progress.
     */
    private void updateSeekbar() {
        if (this.instanceLogger.isDebugEnabled()) {
            new StringBuilder("content description: ")
                    .append((Object) getContentDescription());
        }
        if (this.playbackInfo != null) {
            if (this.instanceLogger.isDebugEnabled()) {
                new StringBuilder("mMediaPlaybackInfo.getTitle(): ")
                        .append(this.playbackInfo.getTitle());
            }
            Long currentPosition = this.playbackInfo
                    .getSeekPosition();
            if (currentPosition != null) {
                String currentPositionStr = DateUtils
                        .formatElapsedTime(currentPosition.longValue() / 1000L);
                if (this.lastDuration == null) {
                    updateDuration();
                }
                Long currentBufferedPosition = this.playbackInfo
                        .getBufferedPosition();
                if (this.instanceLogger.isDebugEnabled()) {
                    new StringBuilder(
                            "mMediaPlaybackInfo.getSeekPosition() returned non-null '")
                            .append(currentPosition)
                            .append("', updating seekbar to it - str: ")
                            .append(currentPositionStr)
                            .append(", currentBufferedPosition: ")
                            .append(currentBufferedPosition)
                            .append(", lastDuration: ")
                            .append(this.lastDuration)
                            .append(", mSeekbar.getMax(): ")
                            .append(this.seekBar.getMax());
                }
                // Progress and buffered position are milliseconds cast to int; a null buffered
                // position shows as 0.
                this.seekBar.setProgress(currentPosition.intValue());
                this.seekBar
                        .setSecondaryProgress(currentBufferedPosition != null
                                ? currentBufferedPosition.intValue() : 0);
                this.startTimeText.setText(currentPositionStr);
            }
        }
    }

    /**
     * Picks the duration from the loaded info, then from the info's cached value, then from
     * lastDuration; only positive values set the seekbar max and the end text.
     */
    private void updateDuration() {
        this.startTimeText.setVisibility(View.VISIBLE);
        this.endTimeText.setVisibility(View.VISIBLE);
        this.seekBar.setVisibility(View.VISIBLE);
        Long duration = null;
        if (this.playbackInfo != null) {
            if (this.playbackInfo.isLoaded()) {
                duration = this.playbackInfo.getDuration();
                // A zero, negative or null duration leaves lastDuration unchanged, but duration
                // itself stays as returned, so the end text is blank for this call.
                if ((duration != null) && (duration.longValue() > 0L)) {
                    this.lastDuration = duration;
                    if (this.instanceLogger.isDebugEnabled()) {
                        new StringBuilder("set lastDuration to: ")
                                .append(duration);
                    }
                }
                else if (this.instanceLogger.isDebugEnabled()) {
                    new StringBuilder(
                            "mMediaPlaybackInfo.isMediaLoaded() returned true but mMediaPlaybackInfo.getDuration() returned: ")
                            .append(duration).append(", lastDuration: ")
                            .append(this.lastDuration);
                }
            }
            else {
                // While not loaded, getDuration returns the info's cache, which may be null;
                // lastDuration then fills the gap.
                if (this.playbackInfo.getDuration() != null) {
                    duration = this.playbackInfo.getDuration();
                }
                else {
                    duration = this.lastDuration;
                }
                this.instanceLogger.isDebugEnabled();
            }
        }
        else {
            duration = this.lastDuration;
        }
        String durationStr = "";
        // Example: 125000 ms sets the max to 125000 and the text to formatElapsedTime(125), which
        // is 2:05.
        if ((duration != null) && (duration.longValue() > 0L)) {
            if (this.instanceLogger.isDebugEnabled()) {
                new StringBuilder(
                        "duration >0, calling mSeekbar.setMax(")
                        .append(duration).append(")");
            }
            this.seekBar.setMax(duration.intValue());
            durationStr = DateUtils
                    .formatElapsedTime(duration.longValue() / 1000L);
        }
        this.endTimeText.setText(durationStr);
        // reserve room in the start text for as many wide digits as the duration has characters
        int len = durationStr.length();
        char[] chars = new char[len];
        // A new char array is all zero chars, so the replace gives one '7' per character; a
        // 4-character duration gives 7777.
        durationStr = new String(chars).replace('\000', '7');
        float width = this.endTimeText.getPaint().measureText(durationStr);
        if (this.instanceLogger.isDebugEnabled()) {
            new StringBuilder(
                    "setting start progress text box width to ").append(width)
                            .append(" px based on string: '").append(durationStr)
                            .append("'");
        }
        // Stops the elapsed-time text from changing width as the digits change; a blank duration
        // gives width 0.
        this.startTimeText.setMinWidth((int) width);
    }

    @Override
    public final void updateDurationAndSeekbar() {
        updateDuration();
        updateSeekbar();
    }

    /**
     * Called by BasePlaybackInfo.seekTo; positions must fit in an int.
     */
    @Override
    public void setSeekPosition(long newPositionInMillis) {
        this.seekBar.setProgress((int) newPositionInMillis);
    }

    /**
     * Branches in priority order: an error or a cellular block while not playing shows the error
     * panel; busy shows the spinner; otherwise the button shows pause, replay or play, or the
     * spinner when playing is null. With no info, the play icon shows.
     */
    @Override
    public final void updatePlayPauseState() {
        // controls are shown afterwards unless playback is running
        boolean shouldShowControls = true;
        if (this.playbackInfo != null) {
            Boolean playing = this.playbackInfo.isPlaying();
            Boolean busy = this.playbackInfo.isBusy();
            boolean buffering = this.playbackInfo.isBuffering();
            boolean errored = this.playbackInfo.isErrored();
            this.playbackInfo.isPlayWhenReady();
            // Unchecked, so injection must have set the checker before any info is attached.
            DownloadAvailability.DisallowedReason restrictionReason = this.internetAvailabilityChecker
                    .getDownloadDisallowedReason();
            // The listener can override the cellular block; without a listener the block always
            // applies.
            boolean forceCellularDataPlayback = (this.listener != null)
                    && (this.listener.get() != null) && this.listener.get()
                            .isCellularPlaybackForced();
            if (this.instanceLogger.isDebugEnabled()) {
                new StringBuilder("called, playing: ").append(playing)
                        .append(", busy: ").append(busy)
                        .append(", errored: ").append(errored)
                        .append(", downloadDisallowedReason: ")
                        .append(restrictionReason)
                        .append(", userHasForcedCellularDataPlayback: ")
                        .append(forceCellularDataPlayback)
                        .append(", isPreparedOrPreparing: ")
                        .append(this.playbackInfo.isPrepared())
                        .append(", isPlayWhenReady: ")
                        .append(this.playbackInfo.isPlayWhenReady());
            }
            // playing is unboxed here, so the info must not return null from isPlaying when this
            // runs. A playing media never reaches the error panel, even when errored.
            if (!playing.booleanValue()
                    && (errored || (restrictionReason == DownloadAvailability.DisallowedReason.CELLULAR_DOWNLOAD_DISALLOWED
                            && !forceCellularDataPlayback))) {
                if (this.instanceLogger.isDebugEnabled()) {
                    new StringBuilder(
                            "some sort of error state, errored: ")
                            .append(errored)
                            .append(", downloadDisallowedReason: ")
                            .append(restrictionReason)
                            .append(", userHasForcedCellularDataPlayback: ")
                            .append(forceCellularDataPlayback);
                }
                this.playPauseProgressContainer.setVisibility(View.GONE);
                this.loadingProgressBar.setVisibility(View.GONE);
                this.playPauseButton.setVisibility(View.GONE);
                this.errorContainer.setVisibility(View.VISIBLE);
                cancelSeekbarUpdate();
                this.retryView.setVisibility(View.VISIBLE);
                // For the cellular block, a tap first tells the listener to allow cellular
                // playback, then runs the normal play/pause logic as a retry.
                if (restrictionReason == DownloadAvailability.DisallowedReason.CELLULAR_DOWNLOAD_DISALLOWED
                        && !forceCellularDataPlayback) {
                    this.errorContainer.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public final void onClick(View v) {
                            LanlaRixMediaControllerWidget.this.instanceLogger
                                    .isDebugEnabled();
                            if (LanlaRixMediaControllerWidget.this.listener != null
                                    && LanlaRixMediaControllerWidget.this.listener
                                    .get() != null) {
                                LanlaRixMediaControllerWidget.this.listener.get()
                                        .onCellularPlayRequested();
                            }
                            LanlaRixMediaControllerWidget.this.playPauseClickListener
                                    .onClick(v);
                        }
                    });
                    this.errorMessageView.setText(
                            R.string.video_not_streaming_cellular_disabled);
                    this.retryView.setText(
                            R.string.video_stream_retry_force_play_on_cellular);
                }
                else {
                    // For other errors, the panel shows the info's message and a tap goes straight
                    // to the play/pause logic.
                    String errorMessage = this.playbackInfo.getErrorMessage();
                    if (this.instanceLogger.isDebugEnabled()) {
                        new StringBuilder(
                                "mMediaPlaybackInfo.getPlaybackErrorMessage() returned '")
                                .append(errorMessage).append("'");
                    }
                    this.errorMessageView.setText(errorMessage);
                    this.retryView.setText(R.string.video_stream_retry);
                    this.errorContainer
                            .setOnClickListener(this.playPauseClickListener);
                }
            }
            else if (Boolean.TRUE.equals(busy)) {
                this.playPauseProgressContainer.setVisibility(View.VISIBLE);
                this.loadingProgressBar.setVisibility(View.VISIBLE);
                this.playPauseButton.setVisibility(View.INVISIBLE);
                this.errorContainer.setVisibility(View.GONE);
            }
            else {
                this.playPauseProgressContainer.setVisibility(View.VISIBLE);
                this.errorContainer.setVisibility(View.GONE);
                if (Boolean.TRUE.equals(playing)) {
                    // The identity check against pauseDrawable skips the work when the pause icon
                    // is already up, so the 1000 ms hide is scheduled only when playback has just
                    // started.
                    if ((this.playPauseButton.getVisibility() != View.VISIBLE)
                            || (this.playPauseButton
                                    .getDrawable() != this.pauseDrawable)) {
                        this.loadingProgressBar
                                .setVisibility(View.INVISIBLE);
                        this.playPauseButton.setVisibility(View.VISIBLE);
                        this.playPauseButton
                                .setImageDrawable(this.pauseDrawable);
                        if (isShowing()) {
                            scheduleHide(1000L);
                        }
                    }
                    shouldShowControls = false;
                }
                else if (Boolean.FALSE.equals(playing)) {
                    // While buffering, the replay icon is shown and the ticks stop; tapping it
                    // goes through togglePlayback, which seeks to zero first.
                    if (buffering) {
                        if ((this.playPauseButton.getVisibility() != View.VISIBLE)
                                || (this.playPauseButton
                                        .getDrawable() != this.playDrawable)) {
                            this.loadingProgressBar
                                    .setVisibility(View.INVISIBLE);
                            this.playPauseButton.setVisibility(View.VISIBLE);
                            this.playPauseButton
                                    .setImageDrawable(this.replayDrawable);
                        }
                        cancelSeekbarUpdate();
                    }
                    else if ((this.playPauseButton.getVisibility() != View.VISIBLE)
                            || (this.playPauseButton
                                    .getDrawable() != this.playDrawable)) {
                        this.loadingProgressBar.setVisibility(View.INVISIBLE);
                        this.playPauseButton.setVisibility(View.VISIBLE);
                        this.playPauseButton
                                .setImageDrawable(this.playDrawable);
                    }
                }
                else if (this.loadingProgressBar.getVisibility() != View.VISIBLE) {
                    this.playPauseButton.setVisibility(View.INVISIBLE);
                    this.loadingProgressBar.setVisibility(View.VISIBLE);
                }
            }
        }
        else {
            this.loadingProgressBar.setVisibility(View.INVISIBLE);
            this.playPauseButton.setVisibility(View.VISIBLE);
            this.playPauseButton.setImageDrawable(this.playDrawable);
            cancelSeekbarUpdate();
        }
        // showControls cancels any pending hide, which is why only the playing branch, which skips
        // this, keeps its 1000 ms hide.
        if (shouldShowControls) {
            showControls(0);
        }
    }

    /**
     * Shows the controls for 3000 ms; hideRunnable then hides them only if media is playing.
     */
    public final void show() {
        showControls(3000);
    }

    /**
     * A prepared info toggles playback. An unprepared one asks the listener to rebuild playback
     * from its saved position, and with no info the listener gets a null position.
     */
    private View.OnClickListener playPauseClickListener = new View.OnClickListener() {
        @Override
        public final void onClick(View view) {
            if (LanlaRixMediaControllerWidget.this.instanceLogger.isDebugEnabled()) {
                new StringBuilder("called, mMediaPlaybackInfo: ")
                        .append(LanlaRixMediaControllerWidget.this.playbackInfo);
            }
            if (LanlaRixMediaControllerWidget.this.playbackInfo != null) {
                if (LanlaRixMediaControllerWidget.this.playbackInfo
                        .isPrepared()) {
                    LanlaRixMediaControllerWidget.this.playbackInfo
                            .togglePlayback();
                }
                else {
                    if (LanlaRixMediaControllerWidget.this.instanceLogger
                            .isDebugEnabled()) {
                        new StringBuilder(
                                "called when mMediaPlaybackInfo is set but not prepared, calling createPlayerAndStartPlayback() with seekPosition ")
                                .append(LanlaRixMediaControllerWidget.this.playbackInfo
                                        .getSeekPosition());
                    }
                    LanlaRixMediaControllerWidget.this.notifySeekRequested(
                            LanlaRixMediaControllerWidget.this.playbackInfo
                                    .getSeekPosition());
                }
            }
            else {
                LanlaRixMediaControllerWidget.this.instanceLogger.isDebugEnabled();
                LanlaRixMediaControllerWidget.this.notifySeekRequested(null);
            }
        }
    };

    /**
     * Callbacks from the widget to its owner, held through a WeakReference set in setPlaybackInfo.
     */
    public static abstract interface ControllerListener {
        public abstract void onShown();

        public abstract void onHidden();

        public abstract void onSeekRequested(
                LanlaRixMediaControllerWidget controller, Long timeMillis);

        public abstract boolean onFullscreenClicked();

        public abstract void onCellularPlayRequested();

        public abstract boolean isCellularPlaybackForced();
    }

}
