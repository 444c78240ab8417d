/*
 * Drives a full-screen player screen from a media session. onStart connects a media browser, and
 * once it connects, connectToSession builds a MediaControllerCompat from the session token,
 * registers a callback, and redraws the screen from the controller's playback state and metadata.
 * After that, the callback keeps the screen up to date as the session changes. While the session
 * is playing, a single-thread scheduler posts a tick to the main thread once a second, and each
 * tick estimates the current position from the last PlaybackStateCompat. On a fresh launch, the
 * intent's media description fills the screen before the connection, and on Lollipop and later the
 * enter transition waits until the album art has loaded. The favourite toggle sends a custom
 * action to the session, and sharing loads the track in the background before opening a text share
 * chooser.
 */
package com.lanlarix.android.player.ui;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.RemoteException;
import android.os.SystemClock;
import android.support.v4.media.MediaBrowserCompat;
import android.support.v4.media.MediaDescriptionCompat;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.RatingCompat;
import android.support.v4.media.session.MediaControllerCompat;
import android.support.v4.media.session.MediaSessionCompat;
import android.support.v4.media.session.PlaybackStateCompat;
import android.text.format.DateUtils;
import android.transition.Transition;
import android.transition.TransitionInflater;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import com.lanlarix.android.player.MusicService;
import com.lanlarix.android.player.LanlaRixPlayerApplication;
import com.lanlarix.android.player.motivationalskills.R;
import com.lanlarix.kit.database.model.FreeTrack;
import com.lanlarix.kit.database.model.Track;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;
import java.util.logging.Level;

import unnamed.HostActivity;
import unnamed.PicassoCallback;
import unnamed.MusicPlayerLauncher;
import unnamed.MediaIdHelper;
import unnamed.TrackViewHelper;
import unnamed.ThemeResources;
import unnamed.AnalyticsEvents;
import unnamed.VoidAction;
import unnamed.StringFormatHelper;
import unnamed.Logger;
import unnamed.ListStream;
import unnamed.RxObserver;
import unnamed.AndroidSchedulers;
import unnamed.Schedulers;
import unnamed.GestureHelper;
import unnamed.SupportActionBar;
import unnamed.UrlBuilder;

/**
 * Full-screen player activity. Shows big artwork/background image along with
 * song title and controls to pause, pick next/previous and seek.
 */
public class FullScreenPlayerActivity extends HostActivity {

    /**
     * Timing and tracing loggers shared as public statics; launchTimingLogger marks the start of
     * onCreate and imageTimingLogger times album art loads.
     */
    public static final Logger launchTimingLogger = new Logger("trace.fullScreenLaunchTiming");
    public static final Logger imageTimingLogger = new Logger("trace.fullScreenImageTiming");
    /**
     * Traces the share lookups in onShareClick and its observers, and reports their failures.
     */
    public static final Logger sharingLogger = new Logger("trace.sharing");
    /**
     * True on API 21 (Lollipop) and later; gates the window transitions, the postponed enter
     * transition and the back animation.
     */
    public static final boolean hasLollipop = Build.VERSION.SDK_INT >= 21;

    /**
     * Created in onCreate around a FlingGestureListener, and fed every touch event that lands on
     * the album art image.
     */
    private GestureHelper gestureDetector;
 
    // used to log changes to MediaPlayer state
    private final Logger logger = new Logger(Level.FINE, this);
 
    // used to update the progress bar while the song plays:
    private final Handler handler = new Handler();
    /**
     * Posted through handler, so updateProgress runs on the thread that created the activity (the
     * main thread), never on the executor's thread.
     */
    private final Runnable progressRunnable = new VoidAction() {
        @Override
        public final void perform() {
            updateProgress();
        }
    };
    /**
     * Only ticks the progress updates; shut down in onDestroy, and startProgressUpdates checks
     * isShutdown() so nothing is scheduled afterwards.
     */
    private final ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor();
    /**
     * Handle of the one active progress schedule; startProgressUpdates cancels it before it makes
     * a new one, so at most one schedule is live at a time.
     */
    private ScheduledFuture<?> progressUpdateFuture;
    /**
     * Latest non-null state passed to updateFromPlaybackState; updateProgress reads its position,
     * update time, speed and state to place the seek bar.
     */
    private PlaybackStateCompat playbackState;

    /**
     * Loaded together with albumArtBlurredImage by fetchAlbumArt; it also receives the touches
     * that feed the fling detector.
     */
    private ImageView albumArtImage;
    private ImageView albumArtBlurredImage;

    /**
     * Enabled and dimmed according to the skip actions in each playback state.
     */
    private ImageView nextButton;
    private ImageView prevButton;
    /**
     * Shows playIcon or pauseIcon according to the playback state, and is hidden while buffering
     * or connecting, when progressBar shows in its place.
     */
    private ImageView playPauseButton;
    private Drawable pauseIcon;
    private Drawable playIcon;
    
    /**
     * startTimeText follows the seek bar position and endTimeText shows the duration; both are
     * formatted as elapsed seconds.
     */
    private TextView startTimeText;
    private TextView endTimeText;
    private SeekBar seekBar;
    private TextView titleText;
    private TextView artistText;
    /**
     * Shows the "casting to" device name, or the loading text while buffering; it is hidden when
     * the controller extras hold no cast name.
     */
    private TextView castingText;
    private ProgressBar progressBar;
    private ViewGroup controllersLayout;

    /**
     * Image showing whether the current track is favourited.
     */
    private ImageView favouriteTrueImage;
    /**
     * Clicking it toggles the favourite; it is shown only while the current metadata carries a
     * favourite flag.
     */
    private ViewGroup favouriteLayout;
    
    /**
     * Three states: null means the flag is unknown or absent, and TRUE or FALSE is what
     * favouriteTrueImage currently shows. updateFromMediaMetadata2 compares against it so the
     * image is only redrawn when the value changes.
     */
    private Boolean favouritedState = null;
    
    /**
     * The icon URI of the most recently fetched album art. Used to avoid unnecessarily fetching the
     * album art again if the image URL has not changed.
     */
    private String lastImageUri = null;
    
    /**
     * Last description actually applied to the views; updateFromMediaDescription2 compares each
     * new description's content string against it to skip repeat updates.
     */
    private MediaDescriptionCompat lastUpdatedFromDescription = null;

    /**
     * Session callback registered in connectToSession and unregistered in onStop; it routes state
     * changes and metadata changes into the update methods.
     */
    private final MediaControllerCompat.Callback mediaControllerCallback = new MediaControllerCompat.Callback() {
        @Override
        public final void onPlaybackStateChanged(PlaybackStateCompat state) {
            // The callback can pass a null state; updateFromPlaybackState ignores it.
            if (logger.isFineEnabled()) logger.fine("called with PlaybackStateCompat: " + state);
            updateFromPlaybackState(state);
        }

        @Override
        public final void onMetadataChanged(MediaMetadataCompat metadata) {
            // On null metadata, the title, art and duration keep their old values, but the error
            // check still runs.
            if (logger.isFineEnabled()) logger.fine("called with metadata: " + metadata + (metadata != null ? ", duration: " + metadata.getLong(MediaMetadataCompat.METADATA_KEY_DURATION) : ""));
            if (MusicService.mediaDescriptionLogger.isFineEnabled()) MusicService.mediaDescriptionLogger.fine("metadata " + StringFormatHelper.toIdentityString(metadata));
            if (metadata != null) {
                updateFromMediaMetadata2(metadata);
                updateDuration(metadata);
            }
            // Passes false to the inherited error check, as every call in this activity does.
            checkForUserVisibleErrors(false);
        }
    };

    /**
     * Only onConnected is handled; the token from the connected browser is what connectToSession
     * needs.
     */
    private final MediaBrowserCompat.ConnectionCallback mediaBrowserConnectionCallback = new MediaBrowserCompat.ConnectionCallback() {
        @Override
        public final void onConnected() {
            try {
                connectToSession(mediaBrowser.getSessionToken());
            } catch (RemoteException e) {
                // The failure is only logged, so the activity stays open without a controller, and
                // the buttons that need one do nothing.
                if (logger.isWarningEnabled()) logger.warning("ConnectionCallback.onConnected(): connectToSession errored", e);
            }
        }
    };

    /**
     * Initialises the activity and the UI elements: gets references to the controls, sets up their listeners,
     * updates from the launching intent when not being recreated, and gets the media browser.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (logger.isInfoEnabled()) logger.log(Level.INFO, "onCreate()", "called, calling super.onCreate()...");
        if (launchTimingLogger.isFineEnabled()) launchTimingLogger.logTiming(Level.FINE, "fullscreenLaunch", false, "FullScreenPlayerActivity.onCreate()", "called, calling super.onCreate()...");

        // These inherited fields name this activity's layout and root view; they are set before
        // super.onCreate() so any use of them there sees these values.
        layoutResId =  R.layout.activity_full_player_pct;
        rootViewId = R.id.activity_full_player_root;

        // let the layout extend behind the system bars:
        getWindow().getDecorView().setSystemUiVisibility(
                        getWindow().getDecorView().getSystemUiVisibility()
                        | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);

        // The flags above are combined with the decor view's existing flags rather than replacing
        // them, so the layout can draw behind the status and navigation bars.
        super.onCreate(savedInstanceState);

        // The window transition APIs are Lollipop-level, hence the guard.
        if (hasLollipop) {
            applyTransitions();
        }

        {
            if (logger.isFineEnabled()) logger.fine("getSupportActionBar(): " + getSupportActionBar());
        }

        albumArtImage = findViewById(R.id.album_art);

        albumArtBlurredImage = findViewById(R.id.album_art_blurred);

        // Both icons are loaded once here and swapped onto playPauseButton by
        // updateFromPlaybackState.
        pauseIcon = getDrawableCompat(R.drawable.ic24pause);
        playIcon = getDrawableCompat(R.drawable.ic24playfilled);

        playPauseButton = findViewById(R.id.play_pause);

        nextButton = findViewById(R.id.next);
        prevButton = findViewById(R.id.prev);

        startTimeText = findViewById(R.id.startText);
        endTimeText = findViewById(R.id.endText);
        seekBar = findViewById(R.id.seekBar1);
        // The title and casting text views are found through the design support library's line1
        // and line3 ids, while the artist line uses the app's own line2 id.
        titleText = findViewById(android.support.design.R.id.line1);
        artistText = findViewById(R.id.line2);
        castingText = findViewById(android.support.design.R.id.line3);
        progressBar = findViewById(R.id.progressBar1);
        
        controllersLayout = findViewById(R.id.controllers);
        
        favouriteLayout = (ViewGroup)findViewById(R.id.layout_favourite);
        favouriteTrueImage = (ImageView)findViewById(R.id.iv_favourite_true);

        // The transport calls below are skipped when no controller is connected yet.
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) { // nextButton.setOnClickListener
            	// Skips through the session, then reports the skip. The report is only sent when
            	// the controller has metadata.
            	if (getMediaControllerCompat() != null) getMediaControllerCompat().getTransportControls().skipToNext();
            	sendMusicServiceAction(AnalyticsEvents.AnalyticsEvent.player_skip);
            }
        });
        
        prevButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) { // prevButton.setOnClickListener
            	if (getMediaControllerCompat() != null) getMediaControllerCompat().getTransportControls().skipToPrevious();
            	sendMusicServiceAction(AnalyticsEvents.AnalyticsEvent.player_back);
            }
        });
        // Chooses the action from the controller's current state rather than the icon on the
        // button, so the action stays correct even if the icon is stale.
        playPauseButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) { // playPauseButton.setOnClickListener
            	
                final PlaybackStateCompat state = getMediaControllerCompat() != null ? getMediaControllerCompat().getPlaybackState() : null;
                if (logger.isFineEnabled()) logger.fine("onClick() called when mediaController's playbackState: " + state);
                if (state != null) {
	                MediaControllerCompat.TransportControls transportControls = getMediaControllerCompat().getTransportControls();
	                switch (state.getState()) {
		                case PlaybackStateCompat.STATE_PLAYING: // fall through
		                case PlaybackStateCompat.STATE_BUFFERING:
		                case PlaybackStateCompat.STATE_CONNECTING:
		                    transportControls.pause();
		                    // Updates stop right away instead of waiting for the paused state to
		                    // arrive through the callback.
		                    stopProgressUpdates();
		                    break;
		                case PlaybackStateCompat.STATE_PAUSED:
		                case PlaybackStateCompat.STATE_STOPPED:
		                case PlaybackStateCompat.STATE_NONE:
		                case PlaybackStateCompat.STATE_ERROR:
		                	final MediaControllerCompat controller = getMediaControllerCompat();
		                	if (controller != null) {
		                		final MediaMetadataCompat metadata = controller.getMetadata();
		                		if (metadata != null) {
		                			// Only an explicit FALSE from checkCanPlay blocks playback; a
		                			// null or TRUE result plays. Without metadata there is nothing
		                			// to check, so it plays directly.
		                			final Boolean shouldPlayImmediately = getApp().checkCanPlay(view, metadata);
		                			if (!Boolean.FALSE.equals(shouldPlayImmediately)) {
		                				transportControls.play();
		                			}
		                		}
		                		else {
		                			transportControls.play();
		                		}
		                	}
		                	break;
		                // States in transition are left alone so a tap does not interrupt them.
		                case PlaybackStateCompat.STATE_REWINDING: // fall through
		                case PlaybackStateCompat.STATE_FAST_FORWARDING:
		                case PlaybackStateCompat.STATE_SKIPPING_TO_NEXT:
		                case PlaybackStateCompat.STATE_SKIPPING_TO_PREVIOUS:
		                case PlaybackStateCompat.STATE_SKIPPING_TO_QUEUE_ITEM:
		                    break; // ignore
		                default:
		                    if (logger.isWarningEnabled()) logger.error("fullscreen play/pause button clicked when state unexpected: " + state.getState());
		            }
	            }
                // Sent for every tap, but it has effect only when a controller with metadata is
                // present.
                sendMusicServiceAction(AnalyticsEvents.AnalyticsEvent.player_play_pause_toggle);
            }
        });

        // The seek bar works in milliseconds, because updateDuration sets its max to the duration
        // in milliseconds and seekTo takes the position in milliseconds.
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            /**
             * Called when the progress level has changed. This method is called when the thumb is moved, no matter if it was by the user or by
             * calling {@link SeekBar#setProgress(int)}.
             *
             * @param seekBar The seek bar whose progress has changed
             * @param progress The current progress level. This will be in the range 0..max where max was set by {@link SeekBar#setMax(int)}.
             * @param fromUser True if the progress change was initiated by the user.
             */
            @Override
            public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) { // SeekBar.OnSeekBarChangeListener
                // Fires for the user's drags and for updateProgress's setProgress calls alike. For
                // example, progress 83500 becomes 83 seconds and shows as 1:23.
                startTimeText.setText(DateUtils.formatElapsedTime(progress / 1000));
            }

            /**
             * Notification that the user has started a touch gesture; stops advancing the seekbar.
             *
             * @param seekBar The SeekBar in which the touch gesture began
             */
            @Override
            public final void onStartTrackingTouch(SeekBar seekBar) { // SeekBar.OnSeekBarChangeListener
                // Stops the ticks so they don't move the thumb away from the user's finger.
                stopProgressUpdates();
            }

            /**
             * Notification that the user has finished a touch gesture; seeks to the chosen position and re-enables advancing the seekbar.
             *
             * @param seekBar The SeekBar in which the touch gesture began
             */
            @Override
            public final void onStopTrackingTouch(SeekBar seekBar) { // SeekBar.OnSeekBarChangeListener
                // Seeks to the thumb's position in milliseconds, then restarts the ticks;
                // startProgressUpdates only schedules them if the session is playing.
                if (getMediaControllerCompat() != null) getMediaControllerCompat().getTransportControls().seekTo(seekBar.getProgress());
                startProgressUpdates();
                
                sendMusicServiceAction(AnalyticsEvents.AnalyticsEvent.player_seek);
            }
        });
        
        favouriteLayout.setOnClickListener(new View.OnClickListener() {
            /**
             * Called when a view has been clicked.
             *
             * @param v The view that was clicked.
             */
            @Override
            public final void onClick(View v) {
                // The favourite toggle itself lives in onFavouriteClick.
                onFavouriteClick(v);
            }
        });
        
        // Note this will get set in updateFromMediaMetadata2
        favouritedState = null;

        // Only update from the intent if we are not recreating from a config change:
        if (savedInstanceState == null) {
            // A recreated activity keeps its views' restored state and waits for the session to
            // refresh them; only a fresh launch takes its first content from the launching intent.
            initialiseFreshState();
            updateFromParams2(getIntent());
        }

        // onStart fetches the browser again from the same helper and connects it.
        mediaBrowser = getOrCreateMediaBrowser(mediaBrowserConnectionCallback);
        if (LanlaRixPlayerApplication.mediaBrowserLog.isFineEnabled()) LanlaRixPlayerApplication.mediaBrowserLog.fine("set mMediaBrowser to response from getOrCreateMediaBrowser(): " + mediaBrowser);

        gestureDetector = new GestureHelper(this, new FlingGestureListener());
        // Returns true so the album art takes every touch sequence, which lets the GestureHelper
        // see the whole swipe that it turns into a fling.
        albumArtImage.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public final boolean onTouch(View v, MotionEvent event) { // albumArtImage.setOnTouchListener
	        	gestureDetector.onTouchEvent(event);
	        	return true;
            }
        });
 
        if (logger.isInfoEnabled()) logger.info("onCreate()", "done");
    }

	/**
	 * Reports an analytics event together with the current track's metadata; it does nothing when
	 * there is no controller or the controller has no metadata.
	 */
	private void sendMusicServiceAction(final AnalyticsEvents.AnalyticsEvent action) {
		final MediaControllerCompat controller = getMediaControllerCompat();
		if (controller != null) {
			final MediaMetadataCompat metadata = controller.getMetadata();
			if (metadata != null) {
				MusicService.notifyAudioEvent(action, metadata);
			}
		}
	}

    @Override
    public void onResume() { // @CallSuper (android.app.Activity)
    	if (logger.isInfoEnabled()) logger.log(Level.INFO, "onResume()", "called...");
        super.onResume();

        if (logger.isInfoEnabled()) logger.info("onResume()", "done");
    }
    
    @Override
    public void onPause() { // @CallSuper (android.app.Activity)
        super.onPause();
    }
    
    /**
     * Updates the state of the action bar for this activity.
     *
     * @param actionBar ActionBar or null if not supported.
     */
    @Override
    protected final void setupActionBar(final SupportActionBar actionBar) { // HostActivity
        // With no action bar, only the title is cleared.
        if (actionBar != null) {
            if (logger.isFineEnabled()) logger.fine("getSupportActionBar(): " + actionBar);

            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowHomeEnabled(true);
            actionBar.setHomeButtonEnabled(true);
            // Uses a wrapped chevron drawable, which is tinted with the theme's primary colour
            // when one is available, as the up indicator.
            Drawable hostActivityButtonDrawable = MusicPlayerLauncher.wrapDrawable(getResources().getDrawable(R.drawable.icon_chevron));
            final Integer themePrimaryColour = ThemeResources.getThemeColour(this);
            if (themePrimaryColour != null) {
                MusicPlayerLauncher.tintDrawable(hostActivityButtonDrawable, themePrimaryColour);
            }
            actionBar.setHomeAsUpIndicator(hostActivityButtonDrawable);
        }
        // An empty title keeps the bar free of text over the artwork.
        setTitle("");
    }

    
    private final void applyTransitions() {

        setupTransitions();

    }

    /**
     * Fades the window in on entry and out on return; on older versions onBackPressed plays a
     * slide animation instead.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private final void setupTransitions() {

        final Transition enter = TransitionInflater.from(this).inflateTransition(R.transition.fullscreen_enter_fade);
        getWindow().setEnterTransition(enter);

        final Transition returnTransition = TransitionInflater.from(this).inflateTransition(R.transition.fullscreen_return_fade);
        getWindow().setReturnTransition(returnTransition);
    }
	
    
    /** Called when the media browser is connected.
     * Creates a MediaController for the session token, registers our callback on it and
     * updates the UI from its current playback state and metadata. Finishes the activity
     * if the session has no metadata.
     * 
     * @throws RemoteException */
    private void connectToSession(final MediaSessionCompat.Token token) throws RemoteException { // mediaBrowserConnectionCallback
        // A controller whose session has no metadata has nothing to show, so the activity closes
        // rather than showing empty views.
        final MediaControllerCompat mediaController = new MediaControllerCompat(this, token);
        if (mediaController.getMetadata() == null) {
            finish();
            return;
        }
        // Installed before the updates below, so MediaControllerCompat.getMediaController(this)
        // returns it while they run.
        MediaControllerCompat.setMediaController(this, mediaController);

        mediaController.registerCallback(mediaControllerCallback);

        final PlaybackStateCompat state = mediaController.getPlaybackState();
        if (logger.isFineEnabled()) logger.fine("mediaController.getPlaybackState(): " + state);
        // The current state and metadata are applied at once, because the callback only reports
        // later changes.
        updateFromPlaybackState(state);
        final MediaMetadataCompat metadata = mediaController.getMetadata();
        if (logger.isFineEnabled()) logger.fine("mediaController.getMetadata(): " + metadata + (metadata != null ? ", duration: " + metadata.getLong(MediaMetadataCompat.METADATA_KEY_DURATION): ""));
        if (metadata != null) {
        	if (MusicService.mediaDescriptionLogger.isFineEnabled()) MusicService.mediaDescriptionLogger.fine("mediaController.getMetadata() returned: " + StringFormatHelper.toIdentityString(metadata) + ", calling updateFromMediaMetadata()");
            updateFromMediaMetadata2(metadata);
            updateDuration(metadata);
        }


        // updateProgress places the thumb at once, and startProgressUpdates keeps it moving only
        // if the session is playing.
        updateProgress();
        startProgressUpdates();
        checkForUserVisibleErrors(false);
    }


    /** Updates the UI from the media description and the online flag passed in the launching intent.
     * 
     * On Lollipop and above, the enter transition is postponed until the album art has been loaded.
     * @param intent */
    private void updateFromParams2(final Intent intent) { // onCreate
    	// A null intent leaves the views empty until the session connects.
    	if (intent != null) {
        	final Bundle mediaDescriptionBundle = (Bundle) intent.getParcelableExtra("com.lanlarix.android.player.EXTRA_CURRENT_MEDIA_DESCRIPTION_BUNDLE");
	        if (mediaDescriptionBundle != null) {
	        	final MediaDescriptionCompat description = mediaDescriptionBundle.getParcelable("com.lanlarix.android.player.BUNDLE_CURRENT_MEDIA_DESCRIPTION");
	        	if (logger.isFineEnabled()) logger.fine("intent contains description " + StringFormatHelper.toIdentityString(description) + ": '" + description + "', description.getIconUri(): " + description.getIconUri());
	        	if (MusicService.mediaDescriptionLogger.isFineEnabled()) MusicService.mediaDescriptionLogger.fine("create intent contains description " + StringFormatHelper.toIdentityString(description) + ": '" + description + "', description.getIconUri(): " + description.getIconUri());
	        	// The intent's description is applied without a properties mask, which counts as a
	        	// full update, so the album art is always fetched for it.
	        	if (description != null) {
	            	// wait for the image before running the enter transition on Lollipop and above
	            	if (hasLollipop && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
		            	final PicassoCallback picassoCallback = new PicassoCallback() {
		    				@Override
		    				@TargetApi(Build.VERSION_CODES.LOLLIPOP)
		    				public final void onSuccess() {
		    					startPostponedEnterTransition();
		    				}
		    				@Override
		    				@TargetApi(Build.VERSION_CODES.LOLLIPOP)
		    				public final void onError() {
		    					startPostponedEnterTransition();
		    				}
		    			};
		    			// postpone the enter transition; the PicassoCallback starts it once the image is loaded
		    			postponeEnterTransition();
		    			updateFromMediaDescription2(description, null, picassoCallback);
	            	}
	            	else { // updateFromMediaDescription2() and fetchAlbumArt() handle a null picassoCallback
	            		updateFromMediaDescription2(description, null, null);
	            	}
	        	}
	        }
	        else {
	            // An intent without the description bundle is logged with a stack trace, and the
	            // views keep their layout defaults.
	            if (logger.isWarningEnabled()) logger.warning("updateFromParams()", "called from onCreate() where savedInstanceState was not null but intent contained no extra 'com.lanlarix.android.player.EXTRA_CURRENT_MEDIA_DESCRIPTION_BUNDLE'", new Throwable());
	        }
	
	        // The inherited online flag changes only when the intent sets it explicitly; otherwise
	        // the flag keeps its value until metadata arrives.
	        if (intent.hasExtra("EXTRA_CURRENT_TRACK_IS_ONLINE")) {
	        	currentTrackIsOnline = intent.getBooleanExtra("EXTRA_CURRENT_TRACK_IS_ONLINE", false /* defaultValue */);
	    		if (onlineLogger.isFineEnabled()) onlineLogger.fine("EXTRA_CURRENT_TRACK_IS_ONLINE provided, currentTrackIsOnline: " + currentTrackIsOnline + ", calling checkForUserVisibleErrors()...");
	        	checkForUserVisibleErrors(false);
	        }
    	}
	}

    /**
     * Starts scheduling the progress update events.
     */
    private void startProgressUpdates() {
        // Cancels first, so calling this twice never leaves two schedules running.
        stopProgressUpdates();
        PlaybackStateCompat state = getMediaControllerCompat() != null ? getMediaControllerCompat().getPlaybackState() : null;
        // Only a playing session moves the thumb, and a shut-down executor would reject new work.
        if (state != null && state.getState() == PlaybackStateCompat.STATE_PLAYING && !executor.isShutdown()) {
            // The first tick comes after 100 ms and the rest every 1000 ms. The executor thread
            // only posts to handler, so the views are touched on the main thread.
            progressUpdateFuture = executor.scheduleAtFixedRate(new VoidAction() {
                @Override
                public final void perform() { // executor.scheduleAtFixedRate
                    handler.post(progressRunnable);
                }
            }, 100L, 1000L, TimeUnit.MILLISECONDS);
        }
    }

    /**
     * Cancels the scheduled progress update events.
     */
    private void stopProgressUpdates() {
        // cancel(false) lets a tick that is already running finish, and a runnable that has
        // already been posted to handler can still run once after the cancel.
        if (progressUpdateFuture != null) {
            progressUpdateFuture.cancel(false);
        }
    }
    
    
    
    @Override
    public void onStart() { // @CallSuper (android.app.Activity)
        // Connects on every start; onStop clears the controller, so each visible period gets a
        // fresh session connection.
        super.onStart();

        // Connect a media browser just to get the media session token.
       	mediaBrowser = getOrCreateMediaBrowser(mediaBrowserConnectionCallback);

       	if (mediaBrowser != null) {
       		// Logs a warning when the flag is already set from an earlier start, and sets it again
       		// either way.
       		if (mediaBrowserConnectedToOnce && logger.isWarningEnabled()) logger.warning("onStart()", "called when mediaBrowserConnectedToOnce is already true.", new Throwable() );
       		mediaBrowserConnectedToOnce = true;
            if (LanlaRixPlayerApplication.mediaBrowserLog.isFineEnabled()) LanlaRixPlayerApplication.mediaBrowserLog.fine("calling mMediaBrowser.connect() on mediaBrowser: " + mediaBrowser);
            mediaBrowser.connect();
       	}
        
    }
    
    @Override
    public void onStop() { // @CallSuper (android.app.Activity)
        // Hides the inherited mini player view while the activity is stopped.
        if (miniPlayerView != null) {
            miniPlayerView.setVisibility(View.GONE);
        }
        super.onStop();
        
        // Unregisters the callback and detaches the controller, so no session updates reach the
        // views while they are off screen.
        if (getMediaControllerCompat() != null) {
		     getMediaControllerCompat().unregisterCallback(mediaControllerCallback);
        }
        MediaControllerCompat.setMediaController(this, null); // mediaController
    }

    @Override
    public void onDestroy() { // @CallSuper (android.app.Activity)
        // The image views are dropped before super.onDestroy(); stopping the ticks and shutting
        // the executor down means no later tick can reach updateProgress through a new schedule.
        albumArtImage = null;
        albumArtBlurredImage = null;
        super.onDestroy();
        stopProgressUpdates();
        executor.shutdown();
    }

    @Override
    public void onBackPressed() {
    	// Lollipop and later rely on the return transition set in setupTransitions; older versions
    	// slide the screen out while the screen below holds still.
    	if (hasLollipop) {
    		super.onBackPressed();
    	}
    	else {
    	    super.onBackPressed();
    	    overridePendingTransition(R.anim.hold, R.anim.slide_out_from_top);
    	}
	}
    
    
   /**
     * If the given MediaDescription's iconUri is null, fetches the null URL which will set the placeholder image.
     * If it matches the last fetched URI, skips fetching and just notifies the callback.
     * Otherwise, fetches the image into the albumArtImage and albumArtBlurredImage ImageViews. */
    private void fetchAlbumArt(final MediaDescriptionCompat description, final PicassoCallback picassoCallback) {
        // A null icon URI goes to the loader as a null URL, which sets the placeholder image; in
        // that case lastImageUri is left as it was.
        final Uri iconUri = description.getIconUri();
        if (iconUri == null) {
        	if (logger.isInfoEnabled()) logger.fine("description.getIconUri() is null, calling fetchAlbumArtImageIntoImageViewNoFade() with null URL which will set it with album_placeholder_player. picassoCallback: " + (picassoCallback == null ? "null" : "set"));
        	getApp().getAlbumArtLoader().fetchAlbumArtImageIntoImageViewNoFade(null, albumArtImage, albumArtBlurredImage, picassoCallback);
        }
        else {
        	final String currentArtUrl = iconUri.toString();

	        // Compares URLs as strings. A repeat fetch is skipped, but the callback still gets
	        // onSuccess so a postponed enter transition is released.
	        if (lastImageUri != null && lastImageUri.equals(currentArtUrl)) {
	        	final String message = "description.getIconUri() matches lastImageUri, skipping. picassoCallback: " + (picassoCallback == null ? "null" : "set");
	        	if (imageTimingLogger.isFineEnabled()) imageTimingLogger.fine("fetchImageAsync(): " + message);
	
	        	// still notify the callback so a postponed transition is started
	        	if (picassoCallback != null) picassoCallback.onSuccess();
	        }
	        else {
		        // Recorded before the load finishes, so a second update with the same URL is
		        // skipped even while the first load is still running.
		        lastImageUri = currentArtUrl;
		        if (logger.isFineEnabled()) logger.fine("calling fetchAlbumArtImageIntoImageViewNoFade('" + lastImageUri + "') with picassoCallback... current Thread: " + Thread.currentThread().getName());
	
	        	getApp().getAlbumArtLoader().fetchAlbumArtImageIntoImageViewNoFade(currentArtUrl, albumArtImage, albumArtBlurredImage, picassoCallback);
	        }
        }
    }

	/**
     * Updates our UI from a MediaMetadata object: its description, the online flag, and the favourite image.
     */
    private void updateFromMediaMetadata2(final MediaMetadataCompat metadata) { // mediaControllerCallback.onMetadataChanged()
      	// Metadata without a description leaves the whole screen, favourite included, unchanged.
      	if (metadata == null) return;
        final MediaDescriptionCompat description = metadata.getDescription();
    	if (description == null) return;

        if (MusicService.mediaDescriptionLogger.isFineEnabled()) MusicService.mediaDescriptionLogger.fine("metadata " + StringFormatHelper.toIdentityString(metadata) + " contains description " + StringFormatHelper.toIdentityString(description) + ": '" + description + "', description.getIconUri(): " + description.getIconUri());
        // The inherited online flag follows each metadata update; the mask from the metadata
        // extras then limits which parts updateFromMediaDescription2 refreshes.
        currentTrackIsOnline = MediaIdHelper.isTrackOnline(metadata);
        final Long updatedPropertiesMask = MusicPlayerLauncher.getLongExtra(metadata, "METADATA_EXTRA_KEY_UPDATED_PROPERTIES_MASK");
        updateFromMediaDescription2(description, updatedPropertiesMask, null);
        
        final Boolean metadataContainsFavourited = TrackViewHelper.isFavourited(metadata);
        if (LanlaRixPlayerApplication.favouriteLog.isFineEnabled()) {
            LanlaRixPlayerApplication.favouriteLog.fine(getClass().getSimpleName()+".updateFromMediaMetadata()");
        }
        if (LanlaRixPlayerApplication.favouriteLog.isFineEnabled()) LanlaRixPlayerApplication.favouriteLog.fine("called with updatedPropertiesMask: " + updatedPropertiesMask + ", metadataContainsFavourited: " + metadataContainsFavourited + ", activity's mFavouritedImageState: " + favouritedState);
        if (LanlaRixPlayerApplication.favouriteLog.isFineEnabled()) LanlaRixPlayerApplication.favouriteLog.fine(new Throwable());
        
        // The image is redrawn without animation and only when the flag changes. For example, if
        // state is null and metadata says TRUE, it draws and stores TRUE, and a later TRUE does
        // nothing.
        if (metadataContainsFavourited != null) {
        	favouriteLayout.setVisibility(View.VISIBLE);
			if (favouritedState == null || metadataContainsFavourited.booleanValue() != favouritedState.booleanValue()) {
				TrackViewHelper.setFavouritedTrueImage(favouriteTrueImage, metadataContainsFavourited, false /* hasJustBeenProgrammaticallyAnimated */);
				favouritedState = metadataContainsFavourited;
			}
        }
        else {
        	// No favourite flag hides the toggle and resets the state, so the next flag that
        	// arrives is drawn again.
        	favouritedState = null;
        	favouriteLayout.setVisibility(View.GONE);
        }
    }
    
    /**
     * Applies a description to the title, subtitle and album art. An updatedPropertiesMask of null
     * means a full update; picassoCallback, which may be null, is passed on to the album art load.
     */
    private void updateFromMediaDescription2(final MediaDescriptionCompat description, final Long updatedPropertiesMask, final PicassoCallback picassoCallback) {
    	if (description == null) return;
    	
        // Content strings from MediaIdHelper decide whether anything changed. Equal contents
        // return early whether or not it is the same object, and that early return also skips
        // picassoCallback.
        if (lastUpdatedFromDescription != null) {
        	final String contentsOfLastUpdatedFromDescription = MediaIdHelper.toContentString(lastUpdatedFromDescription);
        	final String contentsOfSet = MediaIdHelper.toContentString(description);
    		final boolean lastUpdatedFromDescriptionEqualsDescription = contentsOfLastUpdatedFromDescription.equals(contentsOfSet);
			// The same object with new contents means the description changed in place; this is
			// logged with a stack trace and then applied.
			if (description == lastUpdatedFromDescription) {
        		if (lastUpdatedFromDescriptionEqualsDescription) {
        			// same description with the same contents, nothing to update
        			return;
        		}
        		else if (MusicService.mediaDescriptionLogger.isWarningEnabled()) {
        			MusicService.mediaDescriptionLogger.warning("updateFromMediaDescription()", "called with same description as lastUpdatedFromDescription but the contents are different: lastUpdatedFromDescription: '" + lastUpdatedFromDescription + "',  new: '" + contentsOfSet + "'", new Throwable());
        		}
        	}
        	else {
        		if (lastUpdatedFromDescriptionEqualsDescription) {
        			// different description with the same contents, nothing to update
        			return;
        		}
        		else if (MusicService.mediaDescriptionLogger.isInfoEnabled()) MusicService.mediaDescriptionLogger.fine("lastUpdatedFromDescription (" + StringFormatHelper.toIdentityString(lastUpdatedFromDescription) + ") is different to new description " + StringFormatHelper.toIdentityString(description) + ", equals: " + lastUpdatedFromDescriptionEqualsDescription + ", contents: \nold: '" + contentsOfLastUpdatedFromDescription + "',\nnew: '" + contentsOfSet + "'");
        	}
        }

        // Recorded before the views change, and it becomes the baseline for the next comparison.
        lastUpdatedFromDescription = description;

        if (logger.isFineEnabled()) logger.fine("called with desc: " + MediaIdHelper.toContentString(description) + ", picassoCallback: " + (picassoCallback == null ? "null" : "not null"));

        titleText.setText(description.getTitle());


        // The subtitle is joined with any non-blank album title from the extras. For example,
        // "Artist" and "Album" give "Artist - Album", and with no subtitle the line is just
        // "Album".
        String descriptionSubtitle = "";
        if (description.getSubtitle() != null) {
            descriptionSubtitle = description.getSubtitle().toString();
        }

        final Bundle descriptionExtras = description.getExtras();
        if (descriptionExtras != null) {
        	final String albumTitle = descriptionExtras.getString("MEDIADESCRIPTION_EXTRA_ALBUM_TITLE");
            if (albumTitle != null && albumTitle.trim().length() > 0) {
            	if (descriptionSubtitle != null && descriptionSubtitle.length() > 0) {
            		descriptionSubtitle += " - " + albumTitle;
            	}
            	else {
            		descriptionSubtitle = albumTitle;
            	}
            }
    	}
        artistText.setText(descriptionSubtitle);

        // 4 is the album art bit of the updated properties mask
        if (updatedPropertiesMask == null || (updatedPropertiesMask.longValue() & 4L) != 0) {
        	final String message = "updating album art image because METADATA_KEY_UPDATED_PROPERTIES_MASK is: " + updatedPropertiesMask + " (METADATA_MASK_VALUE_UPDATED_PROPERTIES_ALBUM_ART: 4), calling fetchImageAsync(picassoCallback: " + (picassoCallback == null ? "null" : "set") + ")...";
        	imageTimingLogger.logTiming(Level.FINE, "fullScreenImageTimingLogger", true, "updateFromMediaDescription()", message);
        	fetchAlbumArt(description, picassoCallback);
        }
        else {
        	if (logger.isFineEnabled()) logger.fine("Not updating album art image because METADATA_KEY_UPDATED_PROPERTIES_MASK (" + updatedPropertiesMask + ") was specified which did not include METADATA_MASK_VALUE_UPDATED_PROPERTIES_ALBUM_ART (4)", new Throwable());
        	if (picassoCallback != null) {
        		picassoCallback.onSuccess();
        	}
        }
        
        // This block only reads and logs the favourite flag; the favourite image is set by
        // updateFromMediaMetadata2 and onFavouriteClick.
        if (updatedPropertiesMask == null || (updatedPropertiesMask.longValue() & 4L) != 0) {
	        final Boolean descriptionContainsFavourited = TrackViewHelper.isFavourited(description);
	        if (LanlaRixPlayerApplication.favouriteLog.isFineEnabled()) {
	        	LanlaRixPlayerApplication.favouriteLog.fine(getClass().getSimpleName()+".updateFromMediaDescription()");
	        }
	        if (LanlaRixPlayerApplication.favouriteLog.isFineEnabled()) LanlaRixPlayerApplication.favouriteLog.fine("isFavourited(description): " + descriptionContainsFavourited );
	        if (LanlaRixPlayerApplication.favouriteLog.isFineEnabled()) LanlaRixPlayerApplication.favouriteLog.fine(new Throwable());
        }
    }



    /**
     * Updates the seek bar maximum and the total duration TextView based on the metadata.
     * @param metadata metadata for the current MediaItem playing.
     */
    private void updateDuration(final MediaMetadataCompat metadata) {
        if (logger.isFineEnabled()) logger.fine("called with metadata: " + metadata + (metadata != null ? ", duration: " + metadata.getLong(MediaMetadataCompat.METADATA_KEY_DURATION): ""));
        if (metadata == null) {
            return;
        }
        // The duration is in milliseconds and narrowed to int for the seek bar. 215000 ms shows as
        // 3:35, and a missing duration key reads as 0, which gives a max of 0 and 0:00.
        final int duration = (int) metadata.getLong(MediaMetadataCompat.METADATA_KEY_DURATION);
        seekBar.setMax(duration);
        endTimeText.setText(DateUtils.formatElapsedTime(duration / 1000));
    }

    
    /**
     * Called by connectToSession() and by our mediaControllerCallback.onPlaybackStateChanged().
     * This is responsible for:
     *    - the "casting to" text
     *    - the play/pause button and the progressBar visibility
     *    - starting/stopping the progress updates
     *    - enabling the next/previous buttons
     *    
     * @param state
     */
    private void updateFromPlaybackState(final PlaybackStateCompat state) {
    	if (logger.isFineEnabled()) logger.fine("called with PlaybackStateCompat: " + state);
        if (state == null) {
            return;
        }
        // Stored before the views change so that the next updateProgress tick uses this state.
        playbackState = state;

        String castName = null;
        // The cast name is read from the controller's extras; when there is no controller or no
        // extras, the casting line is hidden.
        if (getMediaControllerCompat() != null && getMediaControllerCompat().getExtras() != null) {
            castName = getMediaControllerCompat().getExtras().getString("com.lanlarix.android.player.CAST_NAME");
        }

        String castingText = null;
        if (castName == null) {
            castingText = "";
        } else if (castName != null) {
            castingText = getResources().getString(R.string.casting_to_device, castName);
        }
        // The loading text set in the buffering branch below only shows if this step left the view
        // visible.
        if (castingText != null && castingText.trim().length() > 0) {
            this.castingText.setVisibility(View.VISIBLE);
            this.castingText.setText(castingText);
        } else {
            this.castingText.setVisibility(View.GONE);
        }



        // Playing shows the pause icon and starts the ticks; paused, stopped, none and error show
        // the play icon and stop them; buffering and connecting show the spinner in place of the
        // button.
        switch (state.getState()) {
            case PlaybackStateCompat.STATE_NONE:
            case PlaybackStateCompat.STATE_STOPPED:
                progressBar.setVisibility(View.INVISIBLE);
                playPauseButton.setVisibility(View.VISIBLE);
                playPauseButton.setImageDrawable(playIcon);
                stopProgressUpdates();
                break;
            case PlaybackStateCompat.STATE_PAUSED:
                // fall through
            case PlaybackStateCompat.STATE_ERROR:
                progressBar.setVisibility(View.INVISIBLE);
                playPauseButton.setVisibility(View.VISIBLE);
                playPauseButton.setImageDrawable(playIcon);
                stopProgressUpdates();
                break;
            case PlaybackStateCompat.STATE_PLAYING:
                progressBar.setVisibility(View.INVISIBLE);
                playPauseButton.setVisibility(View.VISIBLE);
                playPauseButton.setImageDrawable(pauseIcon);
                startProgressUpdates();
                break;
            case PlaybackStateCompat.STATE_BUFFERING:
            case PlaybackStateCompat.STATE_CONNECTING:
                playPauseButton.setVisibility(View.INVISIBLE);
                progressBar.setVisibility(View.VISIBLE);
                this.castingText.setText(R.string.loading);
                stopProgressUpdates();
                break;
            // Skipping states keep the previous look. Rewinding and fast-forwarding have no case
            // here, so they reach default and are logged as errors.
            case PlaybackStateCompat.STATE_SKIPPING_TO_PREVIOUS: // fall through
            case PlaybackStateCompat.STATE_SKIPPING_TO_NEXT: // fall through
            case PlaybackStateCompat.STATE_SKIPPING_TO_QUEUE_ITEM:
                break; // ignore
            default:
            	Logger.prepareErrorReport();
                logger.error("Unhandled state " + state.getState(), new Throwable());
                break;
        }


        // Each skip button follows its action bit in the state's action mask; a disabled button is
        // dimmed to 30% opacity.
        if ((state.getActions() & PlaybackStateCompat.ACTION_SKIP_TO_NEXT) != 0) {
            nextButton.setAlpha(1f);
            nextButton.setEnabled(true);
        } else {
            nextButton.setAlpha(0.3f);
            nextButton.setEnabled(false);
        }

        if ((state.getActions() & PlaybackStateCompat.ACTION_SKIP_TO_PREVIOUS) != 0) {
            prevButton.setAlpha(1f);
            prevButton.setEnabled(true);
        } else {
            prevButton.setAlpha(0.3f);
            prevButton.setEnabled(false);
        }
    }

    /**
     * Moves the seek bar to the current playback position.
     */
    private void updateProgress() {
        if (playbackState == null) {
            return;
        }
        // Estimates the position while playing: position plus time since the last update times
        // speed. For example, 60000 ms with an update 2500 ms ago at speed 1.0 gives 62500.
        long currentPosition = playbackState.getPosition();
        if (playbackState.getState() == PlaybackStateCompat.STATE_PLAYING) {
            // Calculate the elapsed time since the last position update
            // and assume (delta * speed) + last position is approximately
            // the latest position.
            long timeDelta = SystemClock.elapsedRealtime() - playbackState.getLastPositionUpdateTime();
            // The cast applies only to timeDelta; the product is a float, and += narrows it back
            // to long.
            currentPosition += (int)timeDelta * playbackState.getPlaybackSpeed();
        }
        seekBar.setProgress((int) currentPosition);
    }

    /**
     * Flips the favourite from the heart in the metadata's rating, not from favouritedState;
     * without a controller, metadata or rating, nothing happens.
     */
    public final void onFavouriteClick(final View view) { // favouriteLayout.setOnClickListener
    	final MediaControllerCompat controller = getMediaControllerCompat();
    	final MediaMetadataCompat metadata = controller != null ? controller.getMetadata() : null;
    	if (metadata != null) {
            final RatingCompat ratingFromMediaController = metadata.getRating(MediaMetadataCompat.METADATA_KEY_RATING);
            if (ratingFromMediaController != null) {
            	final boolean thisTrackWasFavourite = ratingFromMediaController.hasHeart();
            	if (LanlaRixPlayerApplication.favouriteLog.isFineEnabled()) LanlaRixPlayerApplication.favouriteLog.fine(getClass().getSimpleName()+".onFavouriteClick()" + ": called, isAlreadyFavourited: " + thisTrackWasFavourite + ", calling TrackViewHelper.setFavouritedTrueImage()...");

		        // Draws the new value with animation and stores it in favouritedState, so metadata
		        // that confirms it later does not redraw the image.
		        TrackViewHelper.setFavouritedTrueImage(favouriteTrueImage, thisTrackWasFavourite ? false : true, true);
            	favouritedState = !thisTrackWasFavourite;

            	// The session gets the media id, the title and the previous value, and works out
            	// the toggle itself from these.
            	final Bundle properties = new Bundle();
                // Let MusicService know the contextualMediaId and title of the current track
            	final String contextualMediaId = metadata.getString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID);
            	properties.putString("CUSTOM_ACTION_BUNDLE_KEY_CONTEXTUAL_MEDIA_ID", contextualMediaId);
            	properties.putString("CUSTOM_ACTION_BUNDLE_KEY_TITLE", metadata.getString(MediaMetadataCompat.METADATA_KEY_TITLE));
            	properties.putBoolean("CUSTOM_ACTION_BUNDLE_KEY_WAS_FAVOURITE", thisTrackWasFavourite);

            	controller.getTransportControls().sendCustomAction("com.lanlarix.android.player.favourite", properties);

            	// The analytics event is picked from the old value: a track that was favourite
            	// reports an unfavourite.
            	sendMusicServiceAction(thisTrackWasFavourite ? AnalyticsEvents.AnalyticsEvent.player_unfavourite : AnalyticsEvents.AnalyticsEvent.player_favourite);
            }
        }
    }
    
    /**
     * Looks up the current track (free track or artist/album track) and opens a share chooser for it.
     * 
     * @param view
     */
    public void onShareClick(final View view) {
            // Reads the media id from the current metadata; a null metadata or id ends the method
            // silently, and an id without a track id is logged.
            final MediaMetadataCompat metadata = getMediaControllerCompat().getMetadata();
            if (metadata != null) {
        		final String contextualMediaId = metadata.getString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID);
        		
            	if (contextualMediaId != null) {
            		final Integer trackId = MediaIdHelper.extractTrackId(contextualMediaId);
                    if (sharingLogger.isFineEnabled()) sharingLogger.fine("contextualMediaId contains trackId: " + trackId);
            		if (trackId != null) {
            			try {
	                		final String browseCategoryType = MediaIdHelper.extractBrowseCategoryType(contextualMediaId);
	                        if (sharingLogger.isFineEnabled()) sharingLogger.fine("contextualMediaId's browseCategoryType is: '" + browseCategoryType + "' (CONTEXTUAL_MEDIA_ID_CATEGORY_FREE_TRACKS: '__FREE_TRACKS__')");
	            			// Free tracks are looked up as FreeTrack; every other category is
	            			// looked up as a Track with its album and artist, which also supplies
	            			// the artist URL.
	            			if (browseCategoryType.equals("__FREE_TRACKS__")) {
		            			if (sharingLogger.isFineEnabled()) sharingLogger.fine("contextualMediaId's track is a Free Track: " + trackId);
		            			final ListStream trackLoader = FreeTrack.getByIdRx(getApp(), trackId);
		            			final FullScreenPlayerActivity activity = this;
		            			// The lookup runs on the io scheduler and delivers on the main
		            			// thread, so the chooser opens from onNext on the main thread;
		            			// failures are only logged.
		            			trackLoader.observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(new RxObserver() {
									@Override
									public final void onNext(Object response) {

		            					onFreeTrackLoaded((FreeTrack) response);
		            				}
		            				
		            				@Override
		            				public final void onError(Throwable t) {
		            					Logger.prepareErrorReport();
		            					sharingLogger.error("onShareClick(): Error looking up FreeTrack with id '" + trackId + "'", t);
		            				}

		            				private void onFreeTrackLoaded(final FreeTrack freeTrack) {
		            					shareFreeTrack(activity,
		            							freeTrack.artistName,
		            							freeTrack.trackName);
		            				}

		            				@Override
									public final void onCompleted() {

		            				}
		            			});
		            		}
	            			else {
		            			if (sharingLogger.isFineEnabled()) sharingLogger.fine("contextualMediaId's track is an artist/album track: " + trackId);
		            			final ListStream trackLoader = Track.getTrackWithAlbumAndArtistRx(getApp(), trackId);
		            			final FullScreenPlayerActivity activity = this;
		            			// Same pattern as the free track branch, but the share text
		            			// includes the album artist's URL.
		            			trackLoader.observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(new RxObserver() {

									@Override
									public final void onNext(final Object response) {

		            					onTrackLoaded((Track) response);
		            				}

		            				@Override
		            				public final void onError(Throwable t) {
		            					Logger.prepareErrorReport();
		            					sharingLogger.error("onShareClick(): Error looking up artist for trackId '" + trackId + "'", t);
		            				}
		            				
		            				private void onTrackLoaded(final Track artistAlbumTrack) {
		            					final String albumArtistUrlString = artistAlbumTrack.album.artist.urlString;
		            					shareArtistTrack(activity,
		            							artistAlbumTrack.artistName,
		            							artistAlbumTrack.name,
		            							albumArtistUrlString);
		            				}

		            				@Override
									public final void onCompleted() {

		            				}
		            			});
		            		}

            			}
            			catch (final Throwable t) {
            				// Covers the synchronous work inside the try, such as a null category
            				// reaching equals, which throws NullPointerException; the failure is
            				// logged and no chooser opens.
            				Logger.prepareErrorReport();
            				logger.error("Throwable getting artist URL for mediaId '" + contextualMediaId + "'.", t);
            			}
	        		}
	        		else {
	        			Logger.prepareErrorReport();
                        sharingLogger.error("could not extract trackId from contextualMediaId: " + contextualMediaId, (Throwable)null);
	        		}
        		}
            }
    }

    /**
     * Free tracks have no artist URL and always use the web share templates.
     */
    private final static void shareFreeTrack(final Context context, final String artistName, final String trackName) { // share
    	shareTrack(context,
    			artistName,
    			trackName,
    			null,
    			R.string.share_free_track_web,
    			R.string.share_chooser_title_link_to_free_tracks);
    }
    
    
    /**
     * The app's web share setting chooses between web templates and app templates for both the
     * share text and the chooser title.
     */
    private final static void shareArtistTrack(final Context context, final String artistName, final String trackName, final String artistUrl) {

    	int shareTemplateResId;
    	int shareTypeTitleId;
    	if (LanlaRixPlayerApplication.getInstance().isWebShareEnabled()) {
    		shareTemplateResId = R.string.share_artist_track_web;
    		shareTypeTitleId = R.string.share_chooser_title_link_to_artist;
    	
    	}
    	else {
    		shareTemplateResId = R.string.share_artist_track_app;
    		shareTypeTitleId = R.string.share_chooser_title_link_to_app;
    	}
    	
    	shareTrack(context,
    			artistName,
    			trackName,
    			artistUrl,
    			shareTemplateResId,
    			shareTypeTitleId);
    }
    
    
    /**
     * The chooser title and the share text are built from the same placeholders, each filled into
     * its own template by UrlBuilder. The share event is tracked after the chooser starts.
     */
    private final static void shareTrack(final Context context, final String artistName, final String trackName, final String artistUrl, final int shareTemplateResId, final int shareTypeTitleId) {
        final String artistNamePossessive = getPossessiveName(artistName);
        
        final String playStoreUrl = getPlayStoreUrl(context);
        
        final String shareChooserTitle = UrlBuilder.from(context,
                shareTypeTitleId)
	            .put("artist_name_possessive", artistNamePossessive)
	            .put("track_name", trackName)
	            .put("app_name", context.getString(R.string.app_name))
	            .put("app_play_store_url", playStoreUrl)
	            .put("artist_url", artistUrl)
	            .format().toString();
        
	    final String shareText = UrlBuilder.from(context, shareTemplateResId)
	            .put("artist_name_possessive", artistNamePossessive)
	            .put("track_name", trackName)
	            .put("app_name", context.getString(R.string.app_name))
	            .put("app_play_store_url", playStoreUrl)
	            .put("artist_url", artistUrl)
	            .format().toString();
	    
	    startShareChooser(context, shareChooserTitle, shareText);
        LanlaRixPlayerApplication.getInstance().trackEvent(AnalyticsEvents.AnalyticsEvent.player_share);
    }
    
    
    /**
     * Adds ".name" to the prefix when the branded name is non-empty, so prefix "prefix" and name
     * "name" give "prefix.name"; otherwise the bare prefix is returned.
     */
    private static final String getPlayStoreUrl(final Context context) {
    	final String playStoreUrlPrefix = context.getString(R.string.play_store_url_prefix);
        final String brandedCleanName = context.getString(R.string.branded_clean_name);

        final String playStoreUrl = brandedCleanName != null && brandedCleanName.length() > 0 ? playStoreUrlPrefix + "." + brandedCleanName : playStoreUrlPrefix;

        return playStoreUrl;
	}

	/**
	 * Ends with an apostrophe if the last letter is s in either case, so "Moons" gives "Moons'"
	 * and "Moon" gives "Moon's". Null gives "null's", and an empty name throws
	 * StringIndexOutOfBoundsException from substring(-1).
	 */
	private static String getPossessiveName(final String artistName) {
        // if name ends with s, only add an apostrophe.
        if (artistName != null && artistName.substring(artistName.length() - 1).equalsIgnoreCase("s")) {
            return artistName + "'";
        } else {
            return artistName + "'s";
        }
    }

    /**
     * Sends plain text with ACTION_SEND through a chooser, so the user picks the target app every
     * time.
     */
    private static void startShareChooser(final Context context, final String title, final String text) {
        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);

        sendIntent.putExtra(Intent.EXTRA_TEXT, text);
        sendIntent.setType("text/plain");

        context.startActivity(Intent.createChooser(sendIntent, title));
    }

    
    
    @Override
    protected final int getMenuResourceId() { // HostActivity
        return 0;
    }

    @Override
    protected final Boolean shouldShowNavigationDrawer() { // HostActivity
        return Boolean.FALSE;
    }

    
    /**
     * Closes the player when the album art is flung downward.
     */
    final class FlingGestureListener extends GestureDetector.SimpleOnGestureListener {

        @Override
        public final boolean onDown(MotionEvent event) { // SimpleOnGestureListener
            // Returning true here claims the gesture from its first down event.
            if (logger.isFineEnabled()) logger.fine("onDown: " + event.toString());
            return true;
        }

        @Override
        public final boolean onFling(MotionEvent event1, MotionEvent event2, float velocityX, float velocityY) { // SimpleOnGestureListener
            if (logger.isFineEnabled()) logger.fine("onFling: " + event1.toString() + event2.toString());
            // Screen y grows downward, so a positive velocityY means a downward fling, which runs
            // the same back handling as the back button; upward flings are not consumed.
            if (velocityY > 0) {
                onBackPressed();
                return true;
            } else {
                return false;
            }
        }
    }

}
