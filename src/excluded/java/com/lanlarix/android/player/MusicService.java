/*
 * Runs a media browser service that owns one media session, a LocalPlayback engine and a play
 * queue, and turns session commands into playback. MediaSessionCallback edits playingQueue and
 * currentIndexOnQueue, then calls handlePlayRequest2. That method refreshes currentTrackMetadata
 * from the queue and either plays at once or first fetches a source on a worker, going on only if
 * that track is still current and connecting. The engine reports back through the PlaybackCallback
 * methods. applyPlaybackState builds each published state, logs playback events, starts the
 * notification and may schedule a skip after an error. Album art loads asynchronously into the
 * still-current track.
 */
package com.lanlarix.android.player;

import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.media.session.PlaybackState;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.RemoteException;
import android.os.SystemClock;
import android.support.v4.media.MediaBrowserCompat;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.RatingCompat;
import android.support.v4.media.session.MediaControllerCompat;
import android.support.v4.media.session.MediaSessionCompat;
import android.support.v4.media.session.PlaybackStateCompat;
import android.text.format.DateUtils;
import android.widget.Toast;

import com.google.android.exoplayer.upstream.HttpDataSource;
import com.lanlarix.android.player.motivationalskills.R;
import com.lanlarix.android.player.ui.NowPlayingActivity;
import com.lanlarix.kit.database.model.PlaybackLog;
import com.lanlarix.kit.sync.PlaybackLogManager;

import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.logging.Level;

import javax.crypto.Cipher;
import javax.crypto.NoSuchPaddingException;

import unnamed.AndroidSchedulers;
import unnamed.AppContextHelper;
import unnamed.AnalyticsEvents;
import unnamed.BaseMediaService;
import unnamed.ClientExtras;
import unnamed.DatabaseHelper;
import unnamed.DownloadHelper;
import unnamed.ErrorReporter;
import unnamed.ImageLoader;
import unnamed.ListStream;
import unnamed.LocalPlayback;
import unnamed.LogUtils;
import unnamed.Logger;
import unnamed.MediaNotificationManager;
import unnamed.MetadataUtils;
import unnamed.MusicPlayerLauncher;
import unnamed.MusicProvider;
import unnamed.MusicProviderImpl;
import unnamed.NamedThreadTask;
import unnamed.PackageValidator;
import unnamed.Playback;
import unnamed.PlayerEvent;
import unnamed.QueueUtils;
import unnamed.RequestPriority;
import unnamed.RxObserver;
import unnamed.Schedulers;
import unnamed.SessionExtras;
import unnamed.VoidAction;

/**
 * This class provides a MediaBrowser through a service. It exposes the media library to a browsing
 * client, through the onGetRoot and onLoadChildren methods. It also creates a MediaSession and
 * exposes it through its MediaSession.Token, which allows the client to create a MediaController
 * that connects to and send control commands to the MediaSession remotely.
 */
public class MusicService extends BaseMediaService implements
		Playback.PlaybackCallback {

	/**
	 * Shared by all instances; the lifecycle, pause and stop paths check its level before building
	 * their trace text.
	 */
	public static final Logger serviceLogger = new Logger("trace.service");
	public static final Logger mediaDescriptionLogger = new Logger(
			"trace.mediaDescriptionChangeLogger");
	private static final String tag = LogUtils
			.tagFor(MusicService.class);

	/**
	 * Per-instance logger for most playback, queue and custom-action traces; it is declared before
	 * errorReporter, which receives it during field initialisation in declaration order.
	 */
	private final Logger logger = new Logger(Level.FINE,
			this);

	/** Metadata keys that hold album art URIs. */
	private static final String[] artUriKeys = {
			MediaMetadataCompat.METADATA_KEY_DISPLAY_ICON_URI,
			MediaMetadataCompat.METADATA_KEY_ART_URI,
			MediaMetadataCompat.METADATA_KEY_ALBUM_ART_URI };

	/**
	 * Used where work is abandoned, such as a missing database in onCreate, an unimplemented child
	 * load or a favourite state that cannot be determined.
	 */
	private final ErrorReporter errorReporter = new ErrorReporter(
			this, logger);

	// Action to thumbs up a media item
	private static final String CUSTOM_ACTION_THUMBS_UP = "com.lanlarix.android.player.favourite";
	/**
	 * Matched in MediaSessionCallback.c; unlike CUSTOM_ACTION_THUMBS_UP it is not added to the
	 * published playback state here, so clients send it with their own extras.
	 */
	private static final String CUSTOM_ACTION_OFFLINE = "com.lanlarix.android.player.offline";

	/**
	 * Set in onCreate only after the database is obtained; if that step fails, onCreate returns
	 * early and this field, mediaSession and mPlayback stay null.
	 */
	private MusicProvider musicProvider;
	private PackageValidator packageValidator;
	private MediaSessionCompat mediaSession;
	private MediaNotificationManager mediaNotificationManager;
	private Bundle sessionExtras;
	/**
	 * Created without a Looper argument, so it binds to the thread that constructs the service and
	 * runs the one-second skip-after-error runnable there.
	 */
	private final Handler delayedSkipHandler = new Handler();
	/**
	 * True once the current track has been handed to the player; cleared on a track change, by
	 * resetPlayback and by stopPlaybackService. While it is true, handlePlayRequest2 for the same
	 * track skips source lookup and replays the metadata at the requested position.
	 */
	private boolean sourcePending = false;
	private Playback mPlayback;
	/**
	 * Set to an empty list in onCreate and replaced wholesale by the random, media-id and search
	 * queues built in MediaSessionCallback; each replacement is also passed to the session.
	 */
	private List<MediaSessionCompat.QueueItem> playingQueue;
	/**
	 * Can point outside the queue, for example at size after skipping past the end, or at a
	 * negative value from QueueUtils.indexOfMediaId, so code that indexes playingQueue checks it
	 * first.
	 */
	private int currentIndexOnQueue;
	/**
	 * Each site that replaces it passes the same object, or null, to the session right after,
	 * which keeps the two in step.
	 */
	private MediaMetadataCompat currentTrackMetadata;
	/**
	 * Set when handlePlayRequest2 calls startService and cleared by stopPlaybackService after
	 * stopSelf, so the next play request starts the service again.
	 */
	private boolean serviceStarted;
	private BroadcastReceiver dynamicReceiver;

	private AppContextHelper appContextHelper;

	@Override
	public void onCreate() {
		super.onCreate();

		// Allocated before the database check so that queue reads in other methods see an empty
		// list, not null, even when creation stops early.
		playingQueue = new ArrayList<>();

		LanlaRixPlayerApplication app = getLanlaRixApplication();

		DatabaseHelper ormWrapper = null;
		// Without a database there is no provider to build, so the method returns here and nothing
		// below it, including the session and the connectivity receiver, is set up.
		try {
			ormWrapper = app.getOrmLiteWrapper2();
			if (ormWrapper == null) {
				errorReporter
						.reportError(
								"onCreate()",
								"could not get database, creating MusicService failed");
				return;
			}
		} catch (SQLException e1) {
			errorReporter
					.reportError("onCreate()",
							"could not get database, creating MusicService failed",
							e1);
			return;
		}

		// Start a new MusicProvider.
		musicProvider = new MusicProviderImpl(app, ormWrapper);

		packageValidator = new PackageValidator(this);

		// Start a new MediaSession
		mediaSession = new MediaSessionCompat(this, "MusicService");
		// The value from e() is passed to the overridden setSessionToken below, which gives it to
		// the application before the base class.
		setSessionToken(mediaSession.e());
		mediaSession.a(new MediaSessionCallback());
		mediaSession.a();

		// Stays null when there is no download helper or when getCipher throws one of the three
		// key or padding exceptions; LocalPlayback is then built with a null cipher.
		Cipher cipher = null;
		try {
			DownloadHelper mDownloadHelper = app.getDownloadHelper2();
			if (mDownloadHelper != null) {
				cipher = mDownloadHelper.getCipher();
			} else {
				errorReporter
						.reportError(
								"onCreate()",
								"no downloadhelper, could not get cipher",
								new Throwable());
			}
		} catch (InvalidKeyException e) {
			if (serviceLogger.isErrorEnabled()) {
				serviceLogger.logError("Could not get cipher", e);
			}
		} catch (NoSuchPaddingException e) {
			if (serviceLogger.isErrorEnabled()) {
				serviceLogger.logError("Could not get cipher", e);
			}
		} catch (NoSuchAlgorithmException e) {
			if (serviceLogger.isErrorEnabled()) {
				serviceLogger.logError("Could not get cipher", e);
			}
		}
		// The engine starts in STATE_NONE and this service registers as its callback, so
		// completions, state changes and errors come back through the PlaybackCallback methods
		// below.
		mPlayback = new LocalPlayback(this, getApplicationContext(),
				musicProvider, app.getUserAgent(), cipher);
		mPlayback.setState(PlaybackState.STATE_NONE);
		mPlayback.setCallback(this);

		Context context = getApplicationContext();
		Intent intent = new Intent(context, NowPlayingActivity.class);
		// FLAG_UPDATE_CURRENT keeps one PendingIntent for request code 99 and refreshes its extras
		// instead of creating another.
		PendingIntent pi = PendingIntent.getActivity(context, 99 /*request code*/,
				intent, PendingIntent.FLAG_UPDATE_CURRENT);
		mediaSession.a(pi);

		// The defaults and the root extras go into one Bundle that is handed to the session.
		sessionExtras = new Bundle();
		SessionExtras.putDefaults(sessionExtras);
		ClientExtras.putRootExtras(sessionExtras);
		mediaSession.a(sessionExtras);

		// Publish the initial playback state
		updatePlaybackState2();

		try {
			// The session is already created and active before this point, so a failure here
			// leaves it running with a null notification manager, and applyPlaybackState then starts
			// no notification.
			mediaNotificationManager = new MediaNotificationManager(this);
		} catch (RemoteException e) {
			Object[] logArgs = { "creating MediaNotificationManager failed", e };
			if (serviceLogger.isErrorEnabled()) {
				serviceLogger.logError("creating MediaNotificationManager failed", e);
			}
		}

		appContextHelper = AppContextHelper
				.from(getApplicationContext());

		// Listen for Internet connectivity change.
		if (connectivityReceiver == null) {
			if (LanlaRixPlayerApplication.connectivityLog.isDebugEnabled()) {
			}
			connectivityReceiver = new ConnectivityReceiver();
			IntentFilter connectivityFilter = new IntentFilter(
					ConnectivityManager.CONNECTIVITY_ACTION);
			// Registered for the service's lifetime and unregistered in onDestroy; the null check
			// above prevents a second registration.
			registerReceiver(connectivityReceiver, connectivityFilter);
		}
	}

	/*
	 * Also hands the session token to the application.
	 */
	@Override
	public final void setSessionToken(MediaSessionCompat.Token token) {
		// The application receives the token first, then the base class handles it.
		getLanlaRixApplication().applySessionToken(token);
		super.setSessionToken(token);
	}

	/**
	 * Handles only the ACTION_CMD intent carrying CMD_PAUSE, and pauses only when the engine is
	 * playing; other commands and a null intent change nothing. START_NOT_STICKY means the system
	 * does not recreate the service with a null intent after killing it.
	 */
	@Override
	public int onStartCommand(Intent startIntent, int flags, int startId) {
		if (serviceLogger.isVerboseEnabled()) {
			StringBuilder builder = new StringBuilder();
			builder
					.append("called. mServiceStarted: ")
					.append(serviceStarted)
					.append(", ")
					.append(startIntent != null ? "startIntent.getAction(): "
							+ startIntent.getAction()
							+ ", startIntent.getStringExtra(CMD_NAME): "
							+ startIntent
									.getStringExtra("CMD_NAME")
							: "startIntent null").append(", ")
					.append("pid: ").append(android.os.Process.myPid());
		}

		if (startIntent != null) {
			String action = startIntent.getAction();
			String command = startIntent
					.getStringExtra("CMD_NAME");

			if ("com.lanlarix.android.player.ACTION_CMD".equals(action)) {
				if ("CMD_PAUSE".equals(command)) {
					// The null check covers a service whose onCreate returned before building the
					// engine.
					if (mPlayback != null && mPlayback.isPlaying()) {
						pausePlayback();
					}
				} else {
					"CMD_STOP_CASTING".equals(command);
				}
			}
		} else {
			if (logger.isTraceEnabled()) {
				new Throwable();
			}
		}
		return START_NOT_STICKY;
	}

	/**
	 * Teardown order: the receivers go first, then stopPlaybackService, which publishes STOPPED
	 * through the session and calls stopSelf. The session's d() call comes last, so that
	 * publishing happens before it.
	 */
	@Override
	public void onDestroy() {
		if (serviceLogger.isVerboseEnabled()) {
			StringBuilder builder = new StringBuilder();
			builder.append("called. mMediaNotificationManager: ")
					.append(mediaNotificationManager)
					.append(mediaNotificationManager == null ? ""
							: ", mMediaNotificationManager.isForegroundNotificationActive(): "
									+ mediaNotificationManager
											.isForegroundNotificationActive());
			new Throwable();
		}

		Object[] logArgs = { "onDestroy" };

		if (dynamicReceiver != null) {
			unregisterReceiver(dynamicReceiver);
		}

		// Stop listening for connectivity changes.
		if (connectivityReceiver != null) {
			unregisterReceiver(connectivityReceiver);
			connectivityReceiver = null;
		}

		stopPlaybackService((String) null, (Integer) null);

		mediaSession.d();
	}

	/**
	 * Rejects packages the validator refuses by returning null. Accepted callers are recorded in
	 * both SessionExtras and ClientExtras, and every accepted client gets the same '__ROOT__' id.
	 */
	@Override
	public final BaseMediaService.BrowserRoot onGetRoot2(
			String clientPackageName, int clientUid, Bundle rootHints) {
		Object[] logArgs = {
				"OnGetRoot: clientPackageName=" + clientPackageName,
				"; clientUid=" + clientUid + " ; rootHints=", rootHints };
		// To ensure you are not allowing any arbitrary app to browse your app's contents, you
		// need to check the origin:
		if (packageValidator == null) {
			if (logger.isErrorEnabled()) {
				logger.logError(
						"onGetRoot() called when mPackageValidator is null!",
						new Throwable());
			}
		}
		if (!packageValidator.isCallingPackageValid(this, clientPackageName,
				clientUid)) {
			Object[] rejectLogArgs = {
					"OnGetRoot: IGNORING request from untrusted package "
							+ clientPackageName };
			return null;
		}

		SessionExtras.putClientPackage(clientPackageName);
		ClientExtras.putClientPackage(clientPackageName);

		// Return the browsable root.
		return new BaseMediaService.BrowserRoot("__ROOT__");
	}

	/**
	 * detach() lets the result be sent later from the provider's callback. Non-null items are sent
	 * as they are; a null list goes to loadChildrenImpl2, which only reports an error.
	 */
	@Override
	public final void onLoadChildren(final String parentId,
			final BaseMediaService.ResultCallback<List<MediaBrowserCompat.MediaItem>> result) {
		// Detach, the result is sent once the provider has loaded
		result.detach();

		// A null query here means a plain browse; playFromSearch calls the same loader with a null
		// parent and a query instead.
		musicProvider.loadChildren(parentId, null,
				new MusicProvider.LoadCallback() {
					@Override
					public final void onLoaded(
							List<MediaBrowserCompat.MediaItem> onlineMediaItems) {
						if (onlineMediaItems != null) {
							if (logger.isDebugEnabled()) {
							}
							result.sendResult(onlineMediaItems);
						} else {
							if (logger.isDebugEnabled()) {
							}
							MusicService.this
									.loadChildrenImpl2(parentId);
						}
					}
				});
	}

	/**
	 * Records the parent id through errorReporter, with a fresh Throwable for the stack trace.
	 */
	private void loadChildrenImpl2(String parentMediaId) {
		ErrorReporter.init();
		errorReporter.reportError(
				"loadChildrenImpl()",
				"not implemented, called with parentMediaId: " + parentMediaId,
				new Throwable());
	}

	/**
	 * Cancel a notification.
	 */
	private void cancelNotification() {
		// The manager is null when its construction failed in onCreate.
		if (mediaNotificationManager != null)
			mediaNotificationManager.cancel();
	}

	/**
	 * Play item at index within playingQueue at position
	 * seekToMillis.
	 * 
	 * @param seekToMillis
	 *            millisecond position within the current index queue item to
	 *            play, or null to play without seeking.
	 */
	private void playAtPosition(Long seekToMillis) {
		// Passes null extras, so a failed source lookup on this path both shows a toast and may
		// skip ahead, which is how handlePlayRequest2 treats missing extras.
		handlePlayRequest2(seekToMillis, null);
	}

	/**
	 * Handle a request to play music
	 * 
	 * @param extras
	 */
	private void handlePlayRequest2(Long seekToMillis, final Bundle extras) {
		// Makes sure the service is started and the session is active, refreshes
		// currentTrackMetadata from the queue item at currentIndexOnQueue, then plays at once or
		// fetches a source first. Nothing is played when the index is outside the queue.
		if (logger.isDebugEnabled()) {
			StringBuilder builder = new StringBuilder();
			builder.append("mPlayback.getPlaybackState(): ")
					.append(mPlayback.getState()).append(", mServiceStarted: ")
					.append(serviceStarted).append(", mSession.isActive(): ")
					.append(mediaSession.c());
		}

		if (extras == null) {
			if (logger.isDebugEnabled()) {
				new Throwable();
			}
		}

		if (!serviceStarted) {
			// The MusicService needs to keep running even after the calling
			// MediaBrowser
			// is disconnected. Call startService(Intent) and then stopSelf(..)
			// when we no longer
			// need to play media.
			startService(new Intent(getApplicationContext(), MusicService.class));
			serviceStarted = true;
		}

		if (!mediaSession.c()) {
			mediaSession.b();
		}

		// Actually play the song.

		if (QueueUtils.isValidIndex(currentIndexOnQueue, playingQueue)) {
			// True when the queue item no longer matches the current metadata; clearing
			// sourcePending then makes the new track go through source lookup.
			boolean changedTrack = updateCurrentTrackMetadata();
			if (changedTrack) {
				sourcePending = false;
			}
			if (logger.isDebugEnabled()) {
				StringBuilder builder = new StringBuilder();
				builder.append("changedTrack: ").append(changedTrack)
						.append(", seekToMillis: ").append(seekToMillis);
			}
			if (currentTrackMetadata != null) {
				// If we need to get a source, start that
				// because we have a metadata to populate.
				// Otherwise just set the metadata
				// and let the player do its own thing.
				boolean needSource = changedTrack || !isSourcePending();

				String source = null;
				// Example: the same track with sourcePending true gives needSource false, so the
				// metadata is replayed from seekToMillis, while a changed track always needs a
				// source. The resolved URI is only tested for emptiness; playback itself receives
				// the metadata.
				if (needSource) {
					source = MusicProviderImpl
							.resolveSourceUri(
									currentTrackMetadata,
									mPlayback.getCurrentStreamPosition(),
									Long.valueOf(currentTrackMetadata
											.d(MediaMetadataCompat.METADATA_KEY_DURATION)));
				}
				if (needSource && (source == null || source.length() == 0)) {
					// Don't have a source yet, get it.

					if (logger.isDebugEnabled()) {
						StringBuilder builder = new StringBuilder();
						builder.append("changedTrack is ").append(changedTrack)
								.append(", mCurrentTrackMetadata: ")
								.append(currentTrackMetadata)
								.append(", source is not set, calling updatePlaybackState(STATE_CONNECTING) "
										+ "then getting the source in a new Thread...");
					}
					// CONNECTING is published before the fetch because handleUpdatedSource acts
					// only while the session still reports that state; any other state published
					// in the meantime makes the fetched result be discarded.
					updatePlayerState(PlaybackState.STATE_CONNECTING);
					// The producer calls populateMetadataSource with the application's channel
					// unique name and routes any Throwable to onError instead of letting it escape
					// the worker.
					ListStream<MediaMetadataCompat> sourceStream = ListStream
							.create(new ListStream.Producer<MediaMetadataCompat>() {
								@Override
								public void call(
										RxObserver<? super MediaMetadataCompat> observer) {
									try {
										if (logger.isDebugEnabled()) {
											StringBuilder sb = new StringBuilder();
											sb.append(
													"calling mMusicProvider.populateMetadataSource()... mCurrentTrackMetadata: ")
													.append(MetadataUtils
															.describeMetadata(currentTrackMetadata));
										}
										MediaMetadataCompat updatedMetadata = musicProvider
												.populateMetadataSource(currentTrackMetadata,
														LanlaRixPlayerApplication.getInstance()
																.getChannelUniqueName());
										observer.onNext(updatedMetadata);
									} catch (Throwable th) {
										observer.onError(th);
									}
								}
							});

					RxObserver<MediaMetadataCompat> sourceSubscriber = new RxObserver<MediaMetadataCompat>() {

						// Runs for each fetched result; it plays, reports an error or drops the
						// result, depending on whether the track is still current and still
						// connecting.
						private void handleUpdatedSource(
								MediaMetadataCompat updatedMetadataWithSource) {
							if (logger.isDebugEnabled()) {
								StringBuilder sb = new StringBuilder();
								sb.append("Called with updatedMetadata: ")
										.append(updatedMetadataWithSource != null ? updatedMetadataWithSource
												.toString() : "null");
							}
							// We've updated the metadata with more
							// information than was originally there.
							// Set it as the current metadata and play it
							// from there,
							// but only if this is still the current
							// metadata (i.e. the user didn't skip to a
							// different track) and we're still connecting.
							if (isCurrentTrack(updatedMetadataWithSource)
									&& mediaSession != null
									&& mediaSession.f() != null
									&& mediaSession.f().b() != null
									&& mediaSession.f().b().a() == PlaybackState.STATE_CONNECTING) {
								// The fetched metadata is adopted before the error check, so the
								// session shows it even when an error follows.
								setAlbumArtAndUpdateCurrentMetadata2(updatedMetadataWithSource);
								// A missing __USER_ERROR_MESSAGE_RESID__ key and a stored 0 both
								// mean there is no user-facing error.
								Long userErrorMessageResId;
								if (updatedMetadataWithSource.a("__USER_ERROR_MESSAGE_RESID__")) {
									userErrorMessageResId = updatedMetadataWithSource
											.d("__USER_ERROR_MESSAGE_RESID__");
									if (Long.valueOf(0L).equals(userErrorMessageResId)) {
										userErrorMessageResId = null;
									}
								} else {
									userErrorMessageResId = null;
								}
								if (userErrorMessageResId == null) {
									if (logger.isDebugEnabled()) {
									}
									// Plays from the start with no seek, and sets sourcePending so
									// that another play request for this track does not fetch
									// again.
									mPlayback.playFromMediaMetadata(
											updatedMetadataWithSource, null);
									sourcePending = true;
									return;
								}
								// No-connection errors show a toast but never skip ahead, and they
								// pass no extras, whatever started the request.
								if (userErrorMessageResId.intValue() == R.string.error_no_connection) {
									// Might have a disabled
									// network.
									setErrorState(
											getString(R.string.error_no_connection),
											R.string.error_no_connection,
											true, false, null);
									return;
								}
								if (logger.isDebugEnabled()) {
									StringBuilder sb = new StringBuilder();
									sb.append(
											"userErrorMessageResId is set and not 'no internet connection', extras: ")
											.append(extras);
									new Throwable();
								}
								// A list click in the UI keeps the player on the failed track
								// without a toast; a session play, any other source or no extras
								// shows a toast and allows a skip.
								boolean skipOnError;
								if (extras != null) {
									if ("MEDIA_SESSION_CALLBACK_EXTRA_KEY_REQUEST_SOURCE_VALUE_UI_LIST_CLICK"
											.equals(extras
													.getString("MEDIA_SESSION_CALLBACK_EXTRA_KEY_REQUEST_SOURCE"))) {
										skipOnError = false;
									} else {
										if ("MEDIA_SESSION_CALLBACK_EXTRA_KEY_REQUEST_SOURCE_VALUE_MEDIASESSION_PLAY"
												.equals(extras
														.getString("MEDIA_SESSION_CALLBACK_EXTRA_KEY_REQUEST_SOURCE"))
												&& userErrorMessageResId.longValue() == 2131427530L) {
											getLanlaRixApplication()
													.applyMetadataUpdate(null,
															currentTrackMetadata);
										}
										skipOnError = true;
									}
								} else {
									skipOnError = true;
								}
								// skipOnError feeds both showToast and skipToNextOnError, and the
								// caller's extras are passed on into the published state.
								setErrorState(
										(userErrorMessageResId == null) ? null
												: getString(userErrorMessageResId
														.intValue()),
										userErrorMessageResId.intValue(),
										skipOnError,
										skipOnError,
										extras);
								return;
							}
							// Reached when the track changed or the session left CONNECTING; the
							// fetched metadata is dropped and only this trace is built.
							if (logger.isDebugEnabled()) {
								StringBuilder sb = new StringBuilder();
								sb.append(
										"Called after user did something else, updatedMetadataWithSource: '")
										.append(updatedMetadataWithSource)
										.append("', ")
										.append("mCurrentIndexOnQueue: '")
										.append(currentIndexOnQueue)
										.append("', ")
										.append("current queue item: '")
										.append((currentIndexOnQueue < playingQueue
												.size()) ? (Object) playingQueue
												.get(currentIndexOnQueue)
												: "off end of queue")
										.append("', ")
										.append("mSession: '")
										.append(mediaSession)
										.append("'")
										.append((mediaSession != null && mediaSession
												.f() != null) ? (", mSession.getController().getPlaybackState(): '"
												+ mediaSession.f().b()
												+ "' "
												+ ((mediaSession.f()
														.b() != null) ? " state '"
														+ mediaSession
																.f()
																.b()
																.a()
														+ "' (expected CONNECTING (8))"
														: "no playbackState")) : "cannot get controller from session");
							}
						}

						@Override
						public void onCompleted() {
						}

						// Fetch failures show the generic loading error and never skip ahead.
						@Override
						public void onError(Throwable th) {
							if (logger.isErrorEnabled()) {
								StringBuilder sb = new StringBuilder();
								sb.append(
										"Unexpected Throwable getting source for track: ")
										.append(MetadataUtils
												.describeMetadata(currentTrackMetadata));
								logger.logError(
										"handlePlayRequest().sourceSubscriber.onError()",
										sb.toString(), th);
							}
							setErrorState(
									getString(R.string.error_loading_media),
									R.string.error_loading_media, true, false,
									null);
						}

						@Override
						public void onNext(MediaMetadataCompat updatedMetadataWithSource) {
							handleUpdatedSource(updatedMetadataWithSource);
						}
					};
					// The producer is subscribed on Schedulers.io() and results are observed on
					// AndroidSchedulers.mainThread(), so the provider call leaves the calling
					// thread and handleUpdatedSource runs on the main thread.
					sourceStream
							.observeOn(AndroidSchedulers.mainThread())
							.subscribeOn(Schedulers.io())
							.subscribe(sourceSubscriber);
				} else {
					if (logger.isDebugEnabled()) {
						StringBuilder builder = new StringBuilder();
						builder.append("needSource is ").append(needSource)
								.append(", ")
								.append("calling mPlayback.playFromMediaMetadata() "
										+ "without calling setAlbumArtAndUpdateCurrentMetadata()... ")
								.append("seekToMillis: ").append(seekToMillis);
					}
					// This path publishes no CONNECTING state and does no album art refresh; it
					// uses the requested seek position, such as the current stream position when
					// connectivity returns.
					mPlayback.playFromMediaMetadata(currentTrackMetadata,
							seekToMillis);
					sourcePending = true;
				}
			} else {
				// Reached, for example, when the queue item at the index is null, because
				// updateCurrentTrackMetadata then clears the metadata.
				if (logger.isErrorEnabled()) {
					logger.logError("handlePlayRequest()", "mCurrentTrackMetadata is null",
							new Throwable());
				}
			}
		}
	}

	/**
	 * Takes the track id from MetadataUtils.getTrackId and the title key from the metadata, and
	 * forwards both with the event to the application's analytics.
	 */
	public static void notifyAudioEvent(AnalyticsEvents.AnalyticsEvent analyticsEvent,
			MediaMetadataCompat metadata) {
		Integer trackId = MetadataUtils.getTrackId(metadata);
		String trackName = metadata
				.c(MediaMetadataCompat.METADATA_KEY_TITLE);
		LanlaRixPlayerApplication.getInstance().trackEvent(analyticsEvent,
				trackId, trackName);
	}

	private final boolean isSourcePending() {
		return sourcePending;
	}

	/**
	 * Checks only connectivity; applyPlaybackState uses it so that an error does not trigger a
	 * skip while offline.
	 */
	private boolean isDownloadAllowed() {
		return getLanlaRixApplication().getConnectivityMonitor().isConnected();
	}

	/**
	 * Pausing leaves serviceStarted and the queue untouched, so playback can resume.
	 * stopForeground(false) ends foreground status without removing the notification, and
	 * cancelNotification then asks the manager to remove it.
	 */
	private void pausePlayback() {
		delayedSkipHandler.removeCallbacks(null);
		mPlayback.pause();

		notifyAudioEvent(AnalyticsEvents.AnalyticsEvent.audio_item_paused,
				currentTrackMetadata);

		if (serviceLogger.isDebugEnabled()) {
			StringBuilder sb = new StringBuilder();
			sb.append("mPlayback.pause() returned. mPlayback.getState(): ")
					.append(mPlayback.getState())
					.append(", ")
					.append("mServiceStarted: ")
					.append(serviceStarted)
					.append(", ")
					.append("mSession.isActive(): ")
					.append(mediaSession.c())
					.append(", ")
					.append("MediaNotificationManager.SERVICE_WHEN_PAUSED: true")
					.append(", ")
					.append("MediaNotificationManager.FOREGROUND_SERVICE_WHEN_PAUSED: false")
					.append(".");
		}
		stopForeground(false);

		cancelNotification();
	}

	/**
	 * Clears the pending source flag and, if another track will be played,
	 * stops the current playback.
	 */
	private void resetPlayback(boolean willPlayNext) {
		sourcePending = false;
		if (willPlayNext) {
			mPlayback.stop();
		}
	}

	/**
	 * Stop playback and the service, setting a stopped or error state.
	 */
	private void stopPlaybackService(String errorMessage,
			Integer errorStringResId) {
		if (serviceLogger.isDebugEnabled()) {
			StringBuilder sb = new StringBuilder();
			sb.append("called. mPlayback.getState(): ")
					.append(mPlayback.getState())
					.append(", ")
					.append("mServiceStarted: ")
					.append(serviceStarted)
					.append(", ")
					.append("mSession.isActive(): ")
					.append(mediaSession.c())
					.append(", ")
					.append("mMediaNotificationManager: ")
					.append(mediaNotificationManager)
					.append((mediaNotificationManager == null) ? ""
							: "mMediaNotificationManager.isForegroundNotificationActive(): "
									+ mediaNotificationManager
											.isForegroundNotificationActive());
			new Throwable();
		}
		// Clearing the flag makes the next play request look up a source again.
		sourcePending = false;
		mPlayback.stop(true);

		// With neither argument the state becomes STOPPED; with either one it becomes ERROR with a
		// toast and no skip, as used for failed skips and empty search results.
		if (errorMessage == null && errorStringResId == null) {
			updatePlayerState(PlaybackState.STATE_STOPPED);
		} else {
			setErrorState(errorMessage, errorStringResId, true, false, null);
		}
		if (serviceLogger.isDebugEnabled()) {
			new Throwable();
		}
		// serviceStarted is cleared after stopSelf so that the next handlePlayRequest2 calls
		// startService again.
		stopSelf();
		serviceStarted = false;
	}

	/**
	 * Stops everything only when the engine is not PLAYING: foreground status and the notification
	 * go first, then stopPlaybackService. When the engine is playing, or there is no engine, it
	 * only logs a warning.
	 */
	public final void stopServiceIfNotPlaying2() {
		if (mPlayback != null) {
			if (mPlayback.getState() != PlaybackState.STATE_PLAYING) {
				if (logger.isDebugEnabled()) {
					StringBuilder builder = new StringBuilder();
					builder.append(
							"called when playback state is not STATE_PLAYING (")
							.append(mPlayback.getState())
							.append("), stopping playback and service, "
									+ "and removing foreground...");
					new Throwable();
				}

				mPlayback.stop(true);

				this.stopForeground(false);
				cancelNotification();

				stopPlaybackService((String) null, (Integer) null);
			} else {
				Logger.initializeLogging();
				logger.logWarning(
						"stopServiceIfNotPlaying() called when playback state is STATE_PLAYING ("
								+ mPlayback.getState() + ")", new Throwable());
			}
		} else {
			Logger.initializeLogging();
			logger.logWarning(
					"stopServiceIfNotPlaying() called when mPlayback is null",
					new Throwable());
		}
	}

	/**
	 * Set the album art and update the current track metadata, if it's
	 * different from what's selected.
	 *
	 * @param metadata
	 */
	public final void setAlbumArtAndUpdateCurrentMetadata2(MediaMetadataCompat metadata) {
		// Null metadata publishes an ERROR state without a toast or a skip, and leaves
		// currentTrackMetadata unchanged.
		if (metadata == null) {
			setErrorState(getResources().getString(R.string.error_no_metadata),
					R.string.error_no_metadata, false, false, null);
			LanlaRixPlayerApplication.artLog.logError("MusicService.setAlbumArtAndUpdateCurrentMetadata()",
					"called with null metadata", new Throwable());
			return;
		}

		boolean newMetadataHasAlbumArt = false;
		if (LanlaRixPlayerApplication.artLog.isDebugEnabled()) {
			StringBuilder sb = new StringBuilder();
			sb.append("called with newMetadata: '")
					.append(metadata).append("' ")
					.append(MetadataUtils.describeDetails(metadata));
		}

		// a().e() yields a Bitmap, as reuseAlbumArt shows; when it is null, art is copied from the
		// current track if both share the same art URI.
		if (metadata.a().e() == null) {
			// Try to reuse album art
			if (LanlaRixPlayerApplication.artLog.isDebugEnabled()) {
			}
			MediaMetadataCompat newMetadataWithCopiedAlbumArt = reuseAlbumArt(metadata, currentTrackMetadata);

			if (newMetadataWithCopiedAlbumArt == null) {
				if (LanlaRixPlayerApplication.artLog.isDebugEnabled()) {
				}
			} else {
				if (LanlaRixPlayerApplication.artLog.isDebugEnabled()) {
				}
				metadata = newMetadataWithCopiedAlbumArt;
				newMetadataHasAlbumArt = true;
			}
		} else {
			if (LanlaRixPlayerApplication.artLog.isDebugEnabled()) {
			}
			newMetadataHasAlbumArt = true;
		}

		// This is a reference comparison, so a rebuilt but equal metadata object still replaces
		// the current one and is passed to the session.
		if (metadata != currentTrackMetadata) {
			if (LanlaRixPlayerApplication.artLog.isDebugEnabled()) {
				StringBuilder sb = new StringBuilder();
				sb.append("called with different newMetadata: '")
						.append(MetadataUtils.describeMetadata(metadata))
						.append("', setting mCurrentTrackMetadata and calling mSession.setMetadata()...");
			}
			currentTrackMetadata = metadata;
			// An exception from the session is only logged; currentTrackMetadata has already been
			// replaced by then.
			try {
				mediaSession.a(metadata);
			} catch (Throwable t) {
				if (logger.isErrorEnabled()) {
					logger.logError("MusicService.setAlbumArtAndUpdateCurrentMetadata()",
							"Exception when setting session's metadata with newMetaData", t);
				}
			}
			if (LanlaRixPlayerApplication.artLog.isDebugEnabled()) {
			}
		} else {
			if (LanlaRixPlayerApplication.artLog.isDebugEnabled()) {
				StringBuilder sb = new StringBuilder();
				sb.append("called with the same newMetadata as current track: '")
						.append(MetadataUtils.describeMetadata(metadata)).append("'.");
			}
		}

		if (!newMetadataHasAlbumArt) {
			if (LanlaRixPlayerApplication.artLog.isDebugEnabled()) {
			}
			// With no art from either source the loader is started; its result is merged only if
			// this track is still current when both bitmaps arrive.
			this.fetchArtForMetadata(metadata);
			if (LanlaRixPlayerApplication.artLog.isDebugEnabled()) {
				return;
			}
		} else {
			if (LanlaRixPlayerApplication.artLog.isDebugEnabled()) {
			}
		}
	}

	/**
	 * @param newMetadata
	 * @param oldMetadata
	 * @return a new MediaMetadata with the album art of oldMetadata added if
	 *         newMetadata has no icon bitmap and both share the same icon URI, or null
	 *         if not able to reuse the album art.
	 */
	private static MediaMetadataCompat reuseAlbumArt(
			MediaMetadataCompat newMetadata, MediaMetadataCompat oldMetadata) {
		boolean newMetadataHasAlbumArt = newMetadata.a().e() != null;
		if (!newMetadataHasAlbumArt) {
			if (oldMetadata != null) {
				// The URIs match when both are null or when they are equal; for example, two
				// tracks of one album with the same art URI reuse the bitmaps without loading.
				boolean albumArtUriEquals = newMetadata.a().f() == null && oldMetadata.a().f() == null
						|| newMetadata.a().f() != null && newMetadata.a().f()
								.equals(oldMetadata.a().f());
				if (albumArtUriEquals) {
					Bitmap oldIconBitmap = oldMetadata.a()
							.e();
					Bitmap oldFullBitmap = oldMetadata
							.f(MediaMetadataCompat.METADATA_KEY_ALBUM_ART);
					// Both the icon and the full bitmap are required. Passing updateMask false ORs
					// 4 into any existing mask, so an existing 1 becomes 5.
					if (oldIconBitmap != null && oldFullBitmap != null) {
						// Re-use bitmaps
						if (LanlaRixPlayerApplication.artLog.isDebugEnabled()) {
							StringBuilder sb = new StringBuilder();
							sb.append("newMetadata has same album art URI ")
									.append("to oldMetadata and oldMetadata has bitmaps set, re-using, ")
									.append("setting copied to true and rebuilding metadata with METADATA_MASK_VALUE_UPDATED_PROPERTIES_ALBUM_ART set... ")
									.append("icon: ")
									.append(oldIconBitmap.getWidth())
									.append("x").append(oldIconBitmap.getHeight())
									.append(", full: ")
									.append(oldFullBitmap.getWidth()).append("x")
									.append(oldFullBitmap.getHeight());
						}
						Long.valueOf(4L);
						return withAlbumArt(newMetadata, oldFullBitmap,
								oldIconBitmap, false);
					} else {
						if (LanlaRixPlayerApplication.artLog.isDebugEnabled()) {
							StringBuilder sb = new StringBuilder();
							sb.append("newMetadata has same album art URI to ")
									.append("oldMetadata but oldMetadata's icon (")
									.append(oldIconBitmap).append(") ")
									.append("or fullBitmap (")
									.append(oldFullBitmap)
									.append(") is null, setting copied to false.");
						}
					}
				} else {
					if (LanlaRixPlayerApplication.artLog.isDebugEnabled()) {
					}
				}
			} else {
				if (LanlaRixPlayerApplication.artLog.isDebugEnabled()) {
				}
			}
		} else {
			if (LanlaRixPlayerApplication.artLog.isDebugEnabled()) {
			}
		}

		return null;
	}

	private final void fetchArtForMetadata(final MediaMetadataCompat m) {

		// albumArtUri stays null when the description or its f() value is null, and that null is
		// passed to the loader as it is.
		String albumArtUri = null;
		if (m.a() != null) {
			if (m.a().f() != null) {
				albumArtUri = m.a().f().toString();
			}
		}

		// Decode bitmap and add it to metadata
		final ImageLoader picassoImageDownloader = getLanlaRixApplication()
				.getPicassoImageDownloader2();

		if (LanlaRixPlayerApplication.artLog.isDebugEnabled()) {
			StringBuilder sb = new StringBuilder();
			sb.append("getting full size image for albumUri: '")
					.append(albumArtUri).append("' from picasso...");
		}

		final String a = albumArtUri;
		// Two-stage load: the icon is requested only from the full-size success callback, so both
		// bitmaps reach updateCurrentTrackMetadataWithAlbumArt2 together. A failure at either
		// stage leaves the metadata without art.
		picassoImageDownloader.loadFullSize(albumArtUri, new ImageLoader.BitmapTarget() {
			@Override
			public void onBitmapFailed(Drawable errorDrawable) {
				if (LanlaRixPlayerApplication.artLog.isErrorEnabled()) {
					LanlaRixPlayerApplication.artLog.logError("MusicService.fetchArtForMetadata().onBitmapFailed()",
							"picasso failed to load albumUri '" + a + "'",
							new Throwable());
				}
				super.onBitmapFailed(errorDrawable);
			}

			@Override
			public void onPrepareLoad(Drawable placeHolderDrawable) {
				super.onPrepareLoad(placeHolderDrawable);
			}

			@Override
			public void onBitmapLoaded(final Bitmap fullSizeBitmap,
					RequestPriority.LoadSource from) {
				if (LanlaRixPlayerApplication.artLog.isDebugEnabled()) {
					StringBuilder sb = new StringBuilder();
					sb.append("picasso loaded fullSizeBitmap from '")
							.append(a).append("' to bitmap of size: ")
							.append(fullSizeBitmap.getWidth()).append("x")
							.append(fullSizeBitmap.getHeight())
							.append("px. Now requesting icon version...");
				}

				ImageLoader.BitmapTarget bitmapTarget = new ImageLoader.BitmapTarget() {

					@Override
					public void onBitmapFailed(Drawable errorDrawable) {
						if (LanlaRixPlayerApplication.artLog.isErrorEnabled()) {
							LanlaRixPlayerApplication.artLog.logError("MusicService.fetchArtForMetadata()."
											+ "onBitmapLoaded().onBitmapFailed()",
									"picasso failed to load iconBitmap from '"
											+ a + "'", new Throwable());
						}
						super.onBitmapFailed(errorDrawable);
					}

					@Override
					public void onPrepareLoad(Drawable placeHolderDrawable) {
						super.onPrepareLoad(placeHolderDrawable);
					}

					@Override
					public void onBitmapLoaded(final Bitmap iconBitmap,
							RequestPriority.LoadSource from) {
						if (LanlaRixPlayerApplication.artLog.isDebugEnabled()) {
							StringBuilder sb = new StringBuilder();
							sb.append("picasso loaded fullSizeBitmap from '")
									.append(a).append("' to bitmap of size: ")
									.append(fullSizeBitmap.getWidth())
									.append("x")
									.append(fullSizeBitmap.getHeight())
									.append("px.");
						}
						if (LanlaRixPlayerApplication.artLog.isDebugEnabled()) {
							StringBuilder sb = new StringBuilder();
							sb.append("picasso loaded iconBitmap from '")
									.append(a).append("' to bitmap of size: ")
									.append(iconBitmap.getWidth()).append("x")
									.append(iconBitmap.getHeight())
									.append("px, calling updateCurrentTrackMetadataWithAlbumArt()...");
						}
						updateCurrentTrackMetadataWithAlbumArt2(m,
								fullSizeBitmap, iconBitmap);
						super.onBitmapLoaded(iconBitmap, from);
					}
				};

				// Uses the same URI as the full-size request.
				picassoImageDownloader.loadIcon(a, bitmapTarget);
				super.onBitmapLoaded(fullSizeBitmap, from);
			}
		});
	}

	private final void updateCurrentTrackMetadataWithAlbumArt2(
			final MediaMetadataCompat trackMetadata,
			final Bitmap fullSizeBitmap, final Bitmap iconBitmap) {
		// Bitmaps for a track the user has left are dropped; isCurrentTrack compares normalized
		// media ids with the queue item at the current index.
		if (isCurrentTrack(trackMetadata)) {
			if (LanlaRixPlayerApplication.artLog.isDebugEnabled()) {
			}
			Long.valueOf(4L);
			// updateMask true writes 4 as the whole mask, so an existing 1 becomes 4, while the
			// reuse path in reuseAlbumArt would make it 5.
			MediaMetadataCompat newMetadataAlbumArt = withAlbumArt(
					trackMetadata, fullSizeBitmap, iconBitmap, true);

			if (LanlaRixPlayerApplication.artLog.isDebugEnabled()) {
				StringBuilder sb = new StringBuilder();
				sb.append("album art set, updating current track '")
						.append(MetadataUtils
								.describeMetadata(newMetadataAlbumArt))
						.append("' by setting mCurrentTrackMetadata and calling mSession.setMetadata() ...");
			}

			currentTrackMetadata = newMetadataAlbumArt;
			mediaSession.a(newMetadataAlbumArt);

			if (LanlaRixPlayerApplication.artLog.isDebugEnabled()) {
			}
		} else {
			if (LanlaRixPlayerApplication.artLog.isDebugEnabled()) {
				StringBuilder sb = new StringBuilder();
				sb.append("called with non-current track '")
						.append(MetadataUtils
								.describeMetadata(trackMetadata)).append("'.");
			}
			return;
		}
	}

	// Sets the error state; showToast shows the error to the user, skipToNextOnError may skip to the next track.
	private void setErrorState(String errorMessage, Integer errorStringResId,
			boolean showToast, boolean skipToNextOnError, Bundle extras) {
		applyPlaybackState(PlaybackState.STATE_ERROR, errorMessage, errorStringResId, showToast,
				skipToNextOnError, extras);
	}

	/**
	 * Updates the playback state of the underlying MediaSession based upon the
	 * playback's current state
	 */
	private void updatePlaybackState2() {
		// Republishes the engine's own state; if that state is ERROR, a toast with the generic
		// text shows and a skip may be scheduled.
		applyPlaybackState(mPlayback.getState(), null, null, true, true, null);
	}

	private void updatePlayerState(int state) {
		// Uses the same toast and skip flags as updatePlaybackState2, but with a state the caller
		// chooses, such as CONNECTING or STOPPED.
		applyPlaybackState(state, /*player error*/null, /*string res*/null, true, true, null);
	}

	private void applyPlaybackState(int newPlayerStateInt, /*player error*/String internalErrorMessage,
			Integer errorStringResId, boolean showToast, boolean skipToNextOnError, Bundle extras) {
		if (serviceLogger.isDebugEnabled()) {
			StringBuilder builder = new StringBuilder();
			builder.append("called with ")
					.append("internalErrorMessage: ").append(internalErrorMessage)
					.append(" and newPlayerStateInt ")
					.append(newPlayerStateInt)
					.append(" ")
					.append(getPlaybackDebugInfo());
		}
		// From here on extras is never null, so the builder always receives a Bundle, possibly an
		// empty one.
		if (extras == null) {
			extras = new Bundle();
		}

		// Only PLAYING and PAUSED produce playback-log entries, one per call; republishing
		// PLAYING, as the favourite toggle does, logs another play event.
		if (currentTrackMetadata != null) {
			PlaybackLog.PlaybackEvent logBookEvent = null;
			switch (newPlayerStateInt) {
				case PlaybackState.STATE_PLAYING:
					logBookEvent = PlaybackLog.PlaybackEvent.play;
					break;

				case PlaybackState.STATE_PAUSED:
					logBookEvent = PlaybackLog.PlaybackEvent.pause;
					break;
			}
			if (logBookEvent != null) {
				logPlaybackEvent(currentTrackMetadata, logBookEvent);
			}
		}

		// This is 0, which is STATE_NONE, when the session has no previous state. It is read
		// before the new state is passed on, so the pause check below sees the old value.
		int previousPlaybackStateInt = 0;
		if (this.mediaSession != null) {
			if (this.mediaSession.f() != null) {
				PlaybackStateCompat previousPlaybackState = mediaSession
						.f().b();
				if (previousPlaybackState != null) {
					previousPlaybackStateInt = previousPlaybackState
							.a();
				}
			}
		}

		if (logger.isDebugEnabled()) {
			StringBuilder builder = new StringBuilder();
			builder.append("called with newPlayerStateInt: ").
					append(newPlayerStateInt).
					append(", ").append(
					"internalErrorMessage: '").append(internalErrorMessage).append("', ")
					.append("previousPlaybackStateInt (from mSession): ")
					.append(previousPlaybackStateInt);
		}

		delayedSkipHandler.removeCallbacks(null);

		// The actions depend on the queue and engine state at this moment; the favourite action is
		// added when the current track has a rating.
		PlaybackStateCompat.a stateBuilder = new PlaybackStateCompat.a()
				.b(getAvailableActions());

		this.addFavouriteCustomAction(stateBuilder);

		// Clients read the message id from PLAYBACK_STATE_EXTRA_ERROR_STRING_RES_ID in the state's
		// extras.
		if (errorStringResId != null) {
			extras.putInt(
					"PLAYBACK_STATE_EXTRA_ERROR_STRING_RES_ID",
					errorStringResId);
		}

		if (extras != null) {
			stateBuilder.a(extras);
		}

		// Both positions are -1 when there is no engine.
		long currPos = -1l;
		long playPos = -1l;
		if (mPlayback != null) {
			currPos = mPlayback.getCurrentStreamPosition();
			playPos = mPlayback.getBufferedPosition();
		}

		// If there is an error message, send it to the playback state:
		if (internalErrorMessage != null) {
			stateBuilder.a(internalErrorMessage);
		}
		// Speed is fixed at 1.0 and the update time is elapsedRealtime, the clock PlaybackState
		// uses to extrapolate the position.
		stateBuilder.a(newPlayerStateInt, currPos,
				1.0f /*mCurrentPlaybackSpeed*/, SystemClock.elapsedRealtime());

		stateBuilder.a(playPos);

		// Set the activeQueueItemId if the current index is valid.
		if (QueueUtils.isValidIndex(currentIndexOnQueue, playingQueue)) {
			// Set only for a valid index, from the b() value of the current queue item.
			stateBuilder.c(playingQueue.get(currentIndexOnQueue).b());
		}

		PlaybackStateCompat newState = stateBuilder.a();
		if (logger.isDebugEnabled()) {
			StringBuilder builder = new StringBuilder();
			builder.append("calling mSession.setPlaybackState(newState: '")
					.append(newState).append("')...");
		}
		mediaSession.a(newState);

		// Any of these four states starts the notification once; while it is active, later updates
		// do not start it again.
		switch (newPlayerStateInt) {
			case PlaybackState.STATE_PLAYING:
			case PlaybackState.STATE_PAUSED:
			case PlaybackState.STATE_BUFFERING:
			case PlaybackState.STATE_CONNECTING:
				// The notification manager is null if its construction failed in onCreate; then
				// no notification is started.
				if (mediaNotificationManager != null
						&& !mediaNotificationManager.isNotificationActive()) {
					if (LanlaRixPlayerApplication.notificationLog
							.isDebugEnabled()) {
						StringBuilder builder = new StringBuilder();
						builder.append("newPlayerStateInt is playing/paused/buffering/connecting (")
								.append(newPlayerStateInt)
								.append("), calling createAndLaunchNotificationAndRegisterReceiver()...");
					}
					mediaNotificationManager.startNotification();
				} else {
					if (LanlaRixPlayerApplication.notificationLog
							.isDebugEnabled()) {
						StringBuilder builder = new StringBuilder();
						builder.append("newPlayerStateInt is playing/paused/buffering/connecting (")
								.append(newPlayerStateInt)
								.append("), not calling createAndLaunchNotificationAndRegisterReceiver() because "
										+ "mMediaNotificationManager.isNotificationActive() returned true.");
					}
				}
				break;

			case PlaybackState.STATE_ERROR:
				if (showToast) {
					if (serviceLogger.isDebugEnabled()) {
						StringBuilder builder = new StringBuilder();
						builder.append(
								"called with newPlayerStateInt ERROR, previousPlaybackStateInt: ")
								.append(previousPlaybackStateInt).append(" ")
								.append(getPlaybackDebugInfo());
					}
					// The toast reads '<app name>: <text>', using the resource text, or
					// error_loading_media when no id is given; internalErrorMessage never appears
					// in it.
					String errorString = (errorStringResId == null) ? null
							: getString(errorStringResId.intValue());
					if (errorString == null) {
						errorString = getString(R.string.error_loading_media);
					}
					Toast.makeText(
							this,
							getString(R.string.app_name) + ": " + errorString,
							Toast.LENGTH_LONG).show();
				}
				// If the previous Playback State was 'paused', don't skip to next.
				if (skipToNextOnError
						&& currentIndexOnQueue < playingQueue.size() - 1
						&& isDownloadAllowed()
						&& previousPlaybackStateInt != PlaybackState.STATE_PAUSED) {
					// Skip to the next track after a one second delay
					final MediaMetadataCompat skippingTrack = currentTrackMetadata;
					// A skip needs the flag, a next item (index below size - 1), connectivity and
					// a previous state other than PAUSED, so an error on the last of three items
					// never skips. skippingTrack lets the runnable see whether the track changed
					// during the delay.
					VoidAction skipToNextRunnable = new VoidAction() {
						@Override
						protected void execute() {
							delayedSkipHandler
									.removeCallbacks(null);
							if (serviceLogger.isDebugEnabled()) {
							}

							MediaControllerCompat.h controls = mediaSession
									.f().a();
							// If the current metadata no longer equals skippingTrack, or the
							// engine is now paused, the runnable does nothing.
							MediaMetadataCompat currentTrack = getCurrentTrackMetadata();
							if (currentTrack == null
									|| !currentTrack
											.equals(skippingTrack)) {
								if (logger.isDebugEnabled()) {
									StringBuilder builder = new StringBuilder();
									builder.append(
											"skippingTrack '")
											.append(MetadataUtils
													.describeMetadata(skippingTrack))
											.append("' is not currentTrack '")
											.append(MetadataUtils
													.describeMetadata(getCurrentTrackMetadata()))
											.append("'...");
								}
							} else if (controls != null
									&& mPlayback != null
									&& mPlayback.getState() != PlaybackState.STATE_PAUSED) {
								// Skip only while playback is not paused.
								if (serviceLogger.isDebugEnabled()) {
									StringBuilder sb = new StringBuilder();
									sb.append(
											"controls set, playbackState not PAUSED, calling controls.skip()... mPlayback.getState(): ")
											.append(mPlayback
													.getState());
								}

								controls.d();
							}
						}
					};
					if (serviceLogger.isDebugEnabled()) {
						StringBuilder builder = new StringBuilder();
						builder.append(
								"errored, previous state not paused but '")
								.append(previousPlaybackStateInt)
								.append("', ")
								.append("posting skipToNextOnError runnable to mDelayedSkipHandler");
					}
					// Runs one second later on the handler's thread.
					delayedSkipHandler.postDelayed(
							skipToNextRunnable, 1000L);
				}
				break;

			// STOPPED, NONE and any other state leave the notification as it is.
			default:
				if (LanlaRixPlayerApplication.notificationLog.isDebugEnabled()) {
					StringBuilder builder = new StringBuilder();
					builder.append("newPlayerStateInt not playing/paused/buffering/connecting/error but: '")
							.append(newPlayerStateInt)
							.append("', doing nothing. (")
							.append(LocalPlayback.getDebugInfo())
							.append(")");
				}
		}
	}

	private void logPlaybackEvent(MediaMetadataCompat metadata,
			PlaybackLog.PlaybackEvent playbackEvent) {
		// The position defaults to 0 when there is no engine.
		Integer position = 0;
		if (mPlayback != null) {
			position = mPlayback.getCurrentStreamPosition();
		}
		logPlaybackEventWithPosition(metadata, playbackEvent, position);
	}

	private void logPlaybackEventWithPosition(MediaMetadataCompat metadata,
			PlaybackLog.PlaybackEvent playbackEvent, Integer position) {
		// Stays ONLINE_STREAMING unless __OFFLINE_STATUS__ holds the exact string "true"; any
		// other value, such as "TRUE", keeps it as streaming.
		PlaybackLogManager.SourceType sourceType = PlaybackLogManager.SourceType.ONLINE_STREAMING;
		if (metadata.a("__OFFLINE_STATUS__")) {
			boolean isOffline = Boolean.TRUE.toString().equals(
					metadata.c("__OFFLINE_STATUS__"));
			if (isOffline) {
				sourceType = PlaybackLogManager.SourceType.OFFLINE;
			}
		}
		boolean logPlaybackForOfflineStream = false;
		if (metadata.a("__LOG_PLAYBACK_FOR_OFFLINE_STREAM__")) {
			logPlaybackForOfflineStream = Boolean.TRUE.toString().equals(
					metadata.c("__LOG_PLAYBACK_FOR_OFFLINE_STREAM__"));
		}

		// Plain streaming events are not reported. Offline tracks, and tracks flagged with
		// __LOG_PLAYBACK_FOR_OFFLINE_STREAM__, go to the PlaybackLogManager with the start values
		// read from the metadata.
		if (sourceType == PlaybackLogManager.SourceType.OFFLINE || logPlaybackForOfflineStream) {
			String channelUnique = metadata.c("__TRACK_STARTED_UNIQ__");
			// startEpoch is unboxed below, so a reported track needs __TRACK_STARTED_MILLIS__ to
			// be set.
			Long startEpoch = metadata
					.d("__TRACK_STARTED_MILLIS__");
			getLanlaRixApplication()
					.getSyncManager()
					.getPlaybackLogManager()
					.report2(channelUnique,
							MetadataUtils.getTrackId(metadata),
							startEpoch.longValue(), playbackEvent, position, sourceType);
		}
	}

	private static final String getPlaybackDebugInfo() {
		return LocalPlayback.getDebugInfo();
	}

	/**
	 * Gives three results: null when there is no rating key, otherwise the boolean from the
	 * rating's a().
	 */
	private static Boolean isFavourite(MediaMetadataCompat metadata) {
		RatingCompat ratingCompat = metadata
				.e(MediaMetadataCompat.METADATA_KEY_RATING);
		return (ratingCompat != null) ? Boolean.valueOf(ratingCompat.a()) : null;
	}

	private void addFavouriteCustomAction(PlaybackStateCompat.a stateBuilder) {
		// Without a current track or a rating, no favourite action is published; the icon shows
		// the active or inactive state.
		if (currentTrackMetadata != null) {
			Boolean favourite = isFavourite(currentTrackMetadata);
			if (favourite != null) {
				int resIcon = R.drawable.icon_wear_favourite_inactive;
				if (favourite) {
					resIcon = R.drawable.icon_wear_favourite_active;
				}

				String mediaId = currentTrackMetadata.c(MediaMetadataCompat.METADATA_KEY_MEDIA_ID);

				if (logger.isDebugEnabled()) {
					StringBuilder sb = new StringBuilder();
					sb.append("setting Favourite custom action of music '").append(mediaId).append("', current isFavourite: ").append(favourite);
				}

				Bundle customActionExtras = new Bundle();
				ClientExtras.putFavouriteExtras(customActionExtras);

				stateBuilder.a(new PlaybackStateCompat.CustomAction.a(
						MusicService.CUSTOM_ACTION_THUMBS_UP, this
								.getString(R.string.favourite),
						resIcon).a(customActionExtras)
						.a());
			}
		}
	}

	/**
	 * Example: three items, index 0 and playing gives PLAY, PLAY_FROM_MEDIA_ID, PLAY_FROM_SEARCH,
	 * PAUSE and SKIP_TO_NEXT; an empty or null queue gives only the first three.
	 */
	private long getAvailableActions() {
		long actions = PlaybackState.ACTION_PLAY
				| PlaybackState.ACTION_PLAY_FROM_MEDIA_ID
				| PlaybackState.ACTION_PLAY_FROM_SEARCH;
		if (playingQueue == null || playingQueue.isEmpty()) {
			return actions;
		}
		if (mPlayback.isPlaying()) {
			actions |= PlaybackState.ACTION_PAUSE;
		}
		if (currentIndexOnQueue > 0) {
			actions |= PlaybackState.ACTION_SKIP_TO_PREVIOUS;
		}
		if (currentIndexOnQueue < playingQueue.size() - 1) {
			actions |= PlaybackState.ACTION_SKIP_TO_NEXT;
		}
		return actions;
	}

	private final boolean isCurrentTrack(
			MediaMetadataCompat updatedMetadataWithSource) {
		// Returns false for null metadata or an invalid index; otherwise both media ids go through
		// MetadataUtils.normalizeMediaId before equals.
		if (updatedMetadataWithSource == null
				|| !QueueUtils.isValidIndex(currentIndexOnQueue,
						playingQueue)) {
			return false;
		}
		MediaSessionCompat.QueueItem current = playingQueue
				.get(currentIndexOnQueue);
		if (current == null
				|| !MetadataUtils.normalizeMediaId(current.a()
						.a()).equals(
						MetadataUtils.normalizeMediaId(updatedMetadataWithSource
								.c(MediaMetadataCompat.METADATA_KEY_MEDIA_ID)))) {
			return false;
		}
		return true;
	}

	/**
	 * Whether the current track changed (and its metadata was updated or cleared)
	 */
	private boolean updateCurrentTrackMetadata() {
		if (logger.isDebugEnabled()) {
			StringBuilder builder = new StringBuilder();
			builder.append("called with expectNewTrack: ")
					.append("true").append(", alsoFetchAlbumArt: ")
					.append("true")
					.append(", mCurrentTrackMetadata: ")
					.append(currentTrackMetadata);
		}
		// Three cases. If the metadata still matches the queue item, the result is false. If the
		// index is invalid, the metadata is cleared, and the result is true only if some was set.
		// If the index is valid, the metadata is loaded from the queue item and the result is
		// true.
		boolean changedTrack = false;

		if (!isCurrentTrack(currentTrackMetadata)) {
			if (!QueueUtils.isValidIndex(currentIndexOnQueue,
					playingQueue)) {
				if (currentTrackMetadata != null) {
					currentTrackMetadata = null;
					mediaSession
							.a((MediaMetadataCompat) null);
					if (LanlaRixPlayerApplication.artLog.isDebugEnabled()) {
					}
					changedTrack = true;
				}
			} else {
				MediaSessionCompat.QueueItem mQueueItem = playingQueue
						.get(currentIndexOnQueue);

				if (mQueueItem != null) {
					MediaMetadataCompat newMetadata = MusicProviderImpl
							.metadataFromQueueItem(mQueueItem);

					if (logger.isDebugEnabled()) {
						StringBuilder builder = new StringBuilder();
						builder.append(
								"alsoFetchAlbumArt is true and copiedPreviousAlbumArt false, "
										+ "calling setAlbumArtAndUpdateCurrentMetadata() with newMetadata: ")
								.append(MetadataUtils
										.describeMetadata(newMetadata));
					}
					// currentTrackMetadata still holds the previous track here, so reuseAlbumArt
					// can copy its bitmaps when the art URI is the same.
					setAlbumArtAndUpdateCurrentMetadata2(newMetadata);
				} else {
					currentTrackMetadata = null;
					mediaSession
							.a((MediaMetadataCompat) null);
					if (LanlaRixPlayerApplication.artLog.isDebugEnabled()) {
					}
				}
				changedTrack = true;
			}
		}
		return changedTrack;
	}

	/**
	 * Called when the current track has finished; plays the next queue item
	 * or stops the service.
	 */
	@Override
	public final boolean onPlaybackCompleted() {
		// A stop event is logged for the finished track before moving on.
		if (currentTrackMetadata != null) {
			logPlaybackEvent(currentTrackMetadata, PlaybackLog.PlaybackEvent.stop);
		}

		notifyAudioEvent(AnalyticsEvents.AnalyticsEvent.audio_item_playback_completed,
				currentTrackMetadata);

		if (playingQueue == null || playingQueue.isEmpty()) {
			stopPlaybackService((String) null, (Integer) null);
		} else {
			// Example: with three items, finishing index 2 gives 3, which is past the end, so the
			// index returns to 0 and the service stops; a later play starts from the first item.
			currentIndexOnQueue++;
			playingQueue.size();
			if (currentIndexOnQueue >= playingQueue.size()) {
				currentIndexOnQueue = 0;
				stopPlaybackService((String) null, (Integer) null);
			} else {
				playAtPosition((Long) null);
			}
		}
		return true;
	}

	/**
	 * Called when the PlayerState has changed and a new PlaybackState is available
	 * 
	 * @param state
	 *            The new playback state of the player.
	 */
	@Override
	public final void onPlaybackStateChanged(int state) {
		if (logger.isDebugEnabled()) {
			StringBuilder builder = new StringBuilder();
			builder.append("called with PlaybackStateCompat state: ")
					.append(state)
					.append(" (")
					.append(getPlaybackDebugInfo())
					.append("), calling updatePlaybackState()...");
			new Throwable();
		}

		// The state argument is only traced; the republished state is read from
		// mPlayback.getState().
		updatePlaybackState2();
	}

	@Override
	public final void onPlaybackInfoChanged() {
	}

	@Override
	public final void onError2(String error) {
		Logger.initializeLogging();
		logger.logWarning("ms.oe(String) called with error: " + error
				+ ", mPlayback.getState(): " + mPlayback.getState()
				+ " " + getPlaybackDebugInfo(), new Throwable());

		// With no resource id the toast shows the generic loading text, and the error string
		// becomes the state's error message; a skip may follow.
		setErrorState(error, null /*errorStringResId*/, true /*showToast*/,
				/*skipToNextOnError*/true, null /*extras*/);
	}

	@Override
	public final void onErrorWithException(String error, Throwable t) {
		Logger.initializeLogging();
		logger.logWarning("ms.oe(String, Throwable) called with error: " + error
				+ ", mPlayback.getState(): " + mPlayback.getState()
				+ " " + getPlaybackDebugInfo(), t);

		Bundle extras = null;
		Integer internalErrorStringResId = null;
		// The value in ex.b is used as the HTTP status: 403 and 401 pick specific message ids, any
		// other code keeps the generic text, and every code is put in the state extras.
		if (t instanceof HttpDataSource.InvalidResponseCodeException) {
			HttpDataSource.InvalidResponseCodeException ex = (HttpDataSource.InvalidResponseCodeException) t;
			int httpCode = ex.b;
			extras = new Bundle();
			extras.putInt("PLAYBACK_STATE_EXTRA_HTTP_CODE", httpCode);
			if (httpCode == 403) {
				internalErrorStringResId = Integer.valueOf(R.string.error_media_not_subscribed_bundle);
			} else if (httpCode == 401) {
				internalErrorStringResId = Integer.valueOf(R.string.error_media_not_logged_in);
			}
		}

		setErrorState(error, internalErrorStringResId /*errorStringResId*/,
				true /*showToast*/, /*skipToNextOnError*/ true, extras);
	}

	public final LanlaRixPlayerApplication getLanlaRixApplication() {
		return (LanlaRixPlayerApplication) getApplication();
	}

	/**
	 * @param m
	 * @param offlineRequested
	 *            stores extra information in the MediaDescription to track
	 *            whether the user has requested this album for offline
	 *            listening.
	 */
	public final static void setMediaItemAlbumOfflineRequested2(
			MediaBrowserCompat.MediaItem m, boolean offlineRequested) {
		// Writes into the description's extras Bundle from m.c().g() in place, so the item itself
		// is not replaced; when there is no Bundle, only an error is logged.
		Bundle descExtras = m.c().g();
		if (descExtras != null) {
			descExtras
					.putBoolean(
							"MEDIADESCRIPTION_EXTRA_ALBUM_OFFLINE_REQUESTED",
							offlineRequested);
		} else {
			if (DownloadHelper.downloadLog.isErrorEnabled()) {
				DownloadHelper.downloadLog.logError("setMediaItemAlbumOfflineRequested()",
						"called with mediaItem with description with null extras",
						new Throwable());
			}
		}
	}

	/**
	 * @param m
	 * @param isFavourite
	 *            stores extra information in the MediaDescription to track the
	 *            favourite state of the track.
	 */
	public final static void setMediaItemFavourite(
			MediaBrowserCompat.MediaItem m,
			boolean isFavourite) {
		// Makes the same in-place write as above for the favourite flag; a missing Bundle is
		// skipped silently.
		Bundle descExtras = m.c().g();
		if (descExtras != null) {
			descExtras.putBoolean(
					"MEDIADESCRIPTION_EXTRA_TRACK_IS_FAVOURITE",
					isFavourite);
		}
	}

	/**
	 * Also updates the rating
	 * 
	 * @param m
	 * @param isFavourite
	 * @return
	 */
	public static final MediaMetadataCompat withFavourite(
			MediaMetadataCompat m, boolean isFavourite) {
		// The flag is written into the existing description extras of m, then updateRating returns
		// a rebuilt copy carrying the rating.
		Bundle descExtras = m.a().g();
		if (descExtras != null) {
			descExtras
					.putBoolean(
							"MEDIADESCRIPTION_EXTRA_TRACK_IS_FAVOURITE",
							isFavourite);
		}

		return updateRating(m, isFavourite);
	}

	/**
	 * @param m
	 * @param isFavourite
	 * @return
	 */
	private static final MediaMetadataCompat updateRating(
			MediaMetadataCompat m, boolean isFavourite) {
		MusicPlayerLauncher.getLongExtra(m,
				"METADATA_EXTRA_KEY_UPDATED_PROPERTIES_MASK");
		if (LanlaRixPlayerApplication.updatedMetadataMaskLog.isDebugEnabled()) {
			new Throwable();
		}

		// The mask written is 1 on its own; no existing value is combined in, unlike in
		// withUpdatedPropertiesMask.
		Long updatedMask = Long.valueOf(1L);
		MediaMetadataCompat.a metadataBuilder = new MediaMetadataCompat.a(
				m);
		metadataBuilder.a(MediaMetadataCompat.METADATA_KEY_RATING,
				RatingCompat.a(isFavourite));

		metadataBuilder.a(
				"METADATA_EXTRA_KEY_UPDATED_PROPERTIES_MASK",
				updatedMask.longValue());
		MediaMetadataCompat newMetadata = metadataBuilder.a();

		return newMetadata;
	}

	/**
	 * also sets a mask to show which properties are set in the new meta data
	 * object
	 */
	private static final MediaMetadataCompat withAlbumArt(
			MediaMetadataCompat m, Bitmap albumArtBitmap,
			Bitmap iconArtBitmap, boolean updateMask) {
		// Copies m, sets both bitmaps, then records mask 4 through withUpdatedPropertiesMask.
		MediaMetadataCompat.a metadataBuilder = new MediaMetadataCompat.a(
				m);
		metadataBuilder.a(MediaMetadataCompat.METADATA_KEY_ALBUM_ART,
				albumArtBitmap);
		metadataBuilder.a(MediaMetadataCompat.METADATA_KEY_DISPLAY_ICON,
				iconArtBitmap);

		return withUpdatedPropertiesMask(
				metadataBuilder.a(),
				updateMask,
				Long.valueOf(4L));
	}

	/**
	 * @param m
	 * @param updateMask
	 * @param newMask
	 * @return
	 */
	private static MediaMetadataCompat withUpdatedPropertiesMask(
			MediaMetadataCompat m, boolean updateMask,
			Long newMask) {
		// Example: an existing mask of 1 with updateMask false and newMask 4 gives 1 | 4 = 5; with
		// updateMask true, or with no existing mask, the result is 4.
		Long currentUpdatedPropertiesMask = MusicPlayerLauncher
				.getLongExtra(m,
						"METADATA_EXTRA_KEY_UPDATED_PROPERTIES_MASK");

		Long updatedMask = newMask;
		if (currentUpdatedPropertiesMask != null && !updateMask) {
			updatedMask = Long.valueOf(currentUpdatedPropertiesMask
					.longValue() | newMask.longValue());
			if (LanlaRixPlayerApplication.updatedMetadataMaskLog.isDebugEnabled()) {
				StringBuilder sb = new StringBuilder();
				sb.append("Added '").append(newMask)
						.append("' to METADATA_KEY_UPDATED_PROPERTIES_MASK, new value: ")
						.append(updatedMask);
			}
		} else {
			if (LanlaRixPlayerApplication.updatedMetadataMaskLog.isDebugEnabled()) {
				StringBuilder sb = new StringBuilder();
				sb.append("Creating METADATA_KEY_UPDATED_PROPERTIES_MASK with value: ")
						.append(newMask);
			}
		}

		MediaMetadataCompat.a metadataBuilder = new MediaMetadataCompat.a(
				m);
		metadataBuilder
				.a("METADATA_EXTRA_KEY_UPDATED_PROPERTIES_MASK",
						updatedMask.longValue());

		return metadataBuilder.a();
	}

	/**
	 * Created and registered in onCreate, then unregistered and reset to null in onDestroy.
	 */
	private ConnectivityReceiver connectivityReceiver = null;

	private MediaMetadataCompat getCurrentTrackMetadata() {
		return currentTrackMetadata;
	}

	final class ConnectivityReceiver extends BroadcastReceiver {

		private ConnectivityReceiver() {
		}

		@Override
		public final void onReceive(Context context, Intent intent) {
			// The broadcast counts as connected unless EXTRA_NO_CONNECTIVITY is true; a missing
			// extra defaults to false, which also means connected.
			boolean noActiveNetwork = intent.getExtras().getBoolean(
					ConnectivityManager.EXTRA_NO_CONNECTIVITY, false);

			if (noActiveNetwork) {
				if (LanlaRixPlayerApplication.connectivityLog.isDebugEnabled()) {
				}
				onConnectivityChanged(false);
			} else {
				if (LanlaRixPlayerApplication.connectivityLog.isDebugEnabled()) {
				}
				onConnectivityChanged(true);
			}

		}
	}

	protected final void onConnectivityChanged(boolean connected) {
		if (LanlaRixPlayerApplication.connectivityLog.isDebugEnabled()) {
		}
		// Losing connectivity does nothing here; only a regained connection refreshes the sync
		// state and may resume playback.
		if (connected) {
			LanlaRixPlayerApplication app = getLanlaRixApplication();
			app.getSyncManager().updateSyncState();
			long lastAttemptedAt = app.getSyncManager().getLastAttemptedAt();
			if (app.isOfflineAccessExpiring()) {
				// Sync runs only when offline access is expiring and the last attempt is over an
				// hour old. For example, 90 minutes is 5,400,000 ms, past 3,600,000, so sync
				// starts; 30 minutes is not past it, so sync does not start.
				if (lastAttemptedAt + 3600000L < System.currentTimeMillis()) {
					if (LanlaRixPlayerApplication.connectivityLog.isDebugEnabled()) {
						StringBuilder sb = new StringBuilder();
						sb.append("internet available, offline access is expiring soon, lastAttemptedAt was ")
								.append(lastAttemptedAt).append(" (").append(new Date(lastAttemptedAt)).append(") - ")
								.append(DateUtils.formatElapsedTime((System.currentTimeMillis() - lastAttemptedAt) / 1000L))
								.append(" ago, trying a sync now...");
					}
					getLanlaRixApplication().getSyncManager().sync(false /*showDialog*/, getLanlaRixApplication().getDownloadHelper2(),
							getLanlaRixApplication().getChannelUniqueName());
				} else {
					// Don't try to sync now.
					if (LanlaRixPlayerApplication.connectivityLog.isDebugEnabled()) {
						StringBuilder sb = new StringBuilder();
						sb.append("internet available, offline access is expiring soon, lastAttemptedAt was ")
								.append(lastAttemptedAt).append(" (").append(new Date(lastAttemptedAt)).append(") - ")
								.append(DateUtils.formatElapsedTime((System.currentTimeMillis() - lastAttemptedAt) / 1000L))
								.append(" ago, not trying a sync now.");
					}
				}
			} else {
				if (LanlaRixPlayerApplication.connectivityLog.isDebugEnabled()) {
					StringBuilder sb = new StringBuilder();
					sb.append("internet available, offline access is not expiring soon and lastAttemptedAt was ")
							.append(lastAttemptedAt).append(" (").append(new Date(lastAttemptedAt)).append(") - ")
							.append(lastAttemptedAt == 0L ? " 0 "
									: DateUtils.formatElapsedTime((System.currentTimeMillis() - lastAttemptedAt) / 1000L))
							.append(" ago.");
				}
			}
			if (getCurrentTrackMetadata() == null || mediaSession == null || mediaSession.f() == null || mediaSession.f().b() == null) {
				if (LanlaRixPlayerApplication.connectivityLog.isDebugEnabled()) {
				}
			} else {
				Integer stateFromSession = mediaSession.f().b().a();
				// Resumes only a track stuck in CONNECTING or BUFFERING. If the track was already
				// handed to the player, sourcePending is true and the metadata is replayed from
				// the current position; if it is still connecting, the flag is false and the
				// source is looked up again.
				if (stateFromSession == PlaybackState.STATE_CONNECTING || stateFromSession == PlaybackState.STATE_BUFFERING) {
					if (LanlaRixPlayerApplication.connectivityLog.isDebugEnabled()) {
						StringBuilder sb = new StringBuilder();
						sb.append("internet now available, have a current track in state CONNECTING or BUFFERING (")
								.append(mPlayback.getState()).append("), calling handlePlayRequest()...");
					}
					playAtPosition(Long.valueOf(mPlayback.getCurrentStreamPosition()));
					if (LanlaRixPlayerApplication.connectivityLog.isDebugEnabled()) {
						StringBuilder sb = new StringBuilder();
						sb.append("internet now available, have a current track in state CONNECTING or BUFFERING (")
								.append(mPlayback.getState()).append("), calling mPlayback.playFromMediaMetadata(null)...");
					}
				} else {
					if (LanlaRixPlayerApplication.connectivityLog.isDebugEnabled()) {
						StringBuilder sb = new StringBuilder();
						sb.append("internet now available, do not have a current track in state CONNECTING or BUFFERING - stateFromSession: ")
								.append(stateFromSession);
					}
				}
			}
		}
	}

	/**
	 * Player events and progress ticks are ignored; clients get the position from the published
	 * state's position and timestamp.
	 */
	@Override
	public final void onPlayerEvent(PlayerEvent playerEvent) {
	}

	@Override
	public final void onPlaybackProgress(int position, int total, float speed) {
	}

	/**
	 * Implementation of a {@link android.support.v4.media.session.MediaSessionCompat.a} to respond to controller
	 * media transport changes.
	 */
	final class MediaSessionCallback extends MediaSessionCompat.a {

		/**
		 * Only onCreate creates an instance.
		 */
		private MediaSessionCallback() {
		}

		// Play request: plays the current queue, or a random queue if there is none.
		@Override
		public final void a() {
			Object[] logArgs = { tag, "service.MediaSessionCallback.onPlay" };
			// A null or empty queue is replaced by QueueUtils.randomQueue() starting at index 0.
			// The request-source extra marks the call as a session play, so source errors later
			// show a toast and may skip.
			if (playingQueue == null || playingQueue.isEmpty()) {
				playingQueue = QueueUtils.randomQueue();
				mediaSession.a(playingQueue);
				mediaSession.a(getString(R.string.random_queue_title));
				currentIndexOnQueue = 0;
			}
			// Nothing plays if even the random queue is empty.
			if (playingQueue != null && !playingQueue.isEmpty()) {
				Bundle callerExtras = new Bundle();
				callerExtras
						.putString(
								"MEDIA_SESSION_CALLBACK_EXTRA_KEY_REQUEST_SOURCE",
								"MEDIA_SESSION_CALLBACK_EXTRA_KEY_REQUEST_SOURCE_VALUE_MEDIASESSION_PLAY");
				handlePlayRequest2(null /* seekToMillis */, callerExtras);
			}
		}

		// Skip to the queue item with the given id.
		@Override
		public final void a(long queueId) {
			Object[] logArgs = { tag, "OnSkipToQueueItem:" + queueId };
			if (playingQueue != null && !playingQueue.isEmpty()) {
				// set the current index on queue from the queue Id:
				currentIndexOnQueue = QueueUtils.indexOfItemId(playingQueue, queueId);
				playAtPosition(null /* seekToMillis */);
			}
		}

		// Seek to the given position.
		@Override
		public final void b(long position) {
			// The position is narrowed to int, and the seek event is logged with that value
			// against the current track.
			mPlayback.seekTo((int) position);
			logPlaybackEventWithPosition(currentTrackMetadata, PlaybackLog.PlaybackEvent.seek, Integer.valueOf((int) position));
		}

		// Play from a media id.
		@Override
		public final void a(String contextualMediaId, final Bundle extras) {
			if (logger.isDebugEnabled()) {
				StringBuilder sb = new StringBuilder();
				sb.append("called with contextualMediaId: '").append(contextualMediaId).append("'");
			}

			// The engine is stopped first only when it is in an active state, meaning not ERROR,
			// NONE or STOPPED; in those three states sourcePending is left as it is.
			if (mPlayback != null && mPlayback.getState() != PlaybackState.STATE_ERROR && mPlayback.getState() != PlaybackState.STATE_NONE && mPlayback.getState() != PlaybackState.STATE_STOPPED) {
				if (logger.isDebugEnabled()) {
					StringBuilder sb = new StringBuilder();
					sb.append("onPlayFromMediaId('").append(contextualMediaId).append("')");
				}
				resetPlayback(true /*willPlayNext*/);
			} else {
				if (logger.isDebugEnabled()) {
					StringBuilder sb = new StringBuilder();
					sb.append("onPlayFromMediaId('").append(contextualMediaId).append("')");
				}
			}

			// The queue and its title reach the session even when the queue is empty, and in that
			// case nothing is played.
			playingQueue = QueueUtils.queueForMediaId(contextualMediaId, musicProvider);
			mediaSession.a(playingQueue);
			String queueTitle = getString(R.string.queue_title, MetadataUtils.displayTitleFor(contextualMediaId));
			mediaSession.a(queueTitle);

			if (playingQueue == null || playingQueue.isEmpty()) {
				return;
			}

			// set the current index on queue from the media Id:
			currentIndexOnQueue = QueueUtils.indexOfMediaId(playingQueue, contextualMediaId);

			// A negative index means the id is not in the new queue; the queue stays replaced but
			// nothing plays.
			if (currentIndexOnQueue < 0) {
				if (logger.isErrorEnabled()) {
					StringBuilder sb = new StringBuilder();
					sb.append("contextualMediaId '")
							.append(contextualMediaId)
							.append("' could not be found on mPlayingQueue (size: ")
							.append(playingQueue.size())
							.append("). Ignoring.");
					logger.logError("onPlayFromMediaId()", sb.toString(), new Throwable());
				}
			} else {
				if (logger.isDebugEnabled()) {
					StringBuilder sb = new StringBuilder();
					sb.append("onPlayFromMediaId('").append(contextualMediaId).append("')");
				}
				// The caller's extras are passed along, so a UI list-click source keeps the player
				// on a failed track without a toast.
				handlePlayRequest2(null /* seekToMillis */, extras);
			}
		}

		// Pause.
		@Override
		public final void b() {
			if (serviceLogger.isDebugEnabled()) {
				StringBuilder sb = new StringBuilder();
				sb.append("called, current state: ")
						.append(mPlayback.getState());
				new Throwable();
			}
			// Takes the same path as the ACTION_CMD pause in onStartCommand, but without the
			// isPlaying check.
			pausePlayback();
		}

		// Stop.
		@Override
		public final void e() {
			if (serviceLogger.isDebugEnabled()) {
				StringBuilder sb = new StringBuilder();
				sb.append("called, current state: ")
						.append(mPlayback.getState());
				new Throwable();
			}
			// Full stop: STOPPED is published and the service stops itself.
			stopPlaybackService((String) null, (Integer) null);
		}

		// Skip to next.
		@Override
		public final void c() {
			// Example: with three items, index 2 moves to 3, which is invalid, so resetPlayback
			// does not stop the engine and stopPlaybackService publishes a 'Cannot skip' ERROR
			// with a toast.
			currentIndexOnQueue++;
			if (playingQueue != null) {
				playingQueue.size();
			}
			if (QueueUtils.isValidIndex(currentIndexOnQueue,
					playingQueue)) {
				resetPlayback(true /*willPlayNext*/);
				playAtPosition(null /* seekToMillis */);
			} else {
				resetPlayback(false /*willPlayNext*/);
				StringBuilder sb = new StringBuilder();
				sb.append("skipToNext: cannot skip to next. next Index=")
						.append(currentIndexOnQueue)
						.append(" queue length=")
						.append((playingQueue == null) ? "null" : (Object) Integer.valueOf(playingQueue.size()));

				Object[] logArgs = { tag, sb.toString() };
				stopPlaybackService("Cannot skip", R.string.error_cannot_skip);
			}
		}

		// Skip to previous.
		@Override
		public final void d() {
			// Example: index 0 becomes -1 and is clamped to 0, so the first item restarts; with a
			// null queue the index stays negative and the error path runs.
			currentIndexOnQueue--;
			if (playingQueue != null && currentIndexOnQueue < 0) {
				// Clamp to the first item of the queue.
				currentIndexOnQueue = 0;
			}
			if (QueueUtils.isValidIndex(currentIndexOnQueue,
					playingQueue)) {
				resetPlayback(true /*willPlayNext*/);
				playAtPosition(null /* seekToMillis */);
			} else {
				resetPlayback(false /*willPlayNext*/);
				StringBuilder sb = new StringBuilder();
				sb.append("skipToPrevious: cannot skip to previous. previous Index=")
						.append(currentIndexOnQueue)
						.append(" queue length=")
						.append((playingQueue == null) ? "null" : (Object) Integer.valueOf(playingQueue.size()));
				Object[] logArgs = { tag, sb.toString() };
				stopPlaybackService("Cannot skip", R.string.error_cannot_skip);
			}
		}

		private final void setFavouriteForQueueItems(String contextualMediaId,
				boolean isFavourite) {
			// Also update this object in tracks in the current play queue:
			if (playingQueue != null) {
				for (MediaSessionCompat.QueueItem item : playingQueue) {
					// Matched with plain equals on the raw id, without the normalization
					// isCurrentTrack uses; the flag is written into each matching item's
					// description extras in place.
					if (item.a().a().equals(contextualMediaId)) {
						item.a().g()
								.putBoolean(
										"MEDIADESCRIPTION_EXTRA_TRACK_IS_FAVOURITE",
										isFavourite);
					}
				}
			}
		}

		// Custom actions: favourite toggle and offline request.
		@Override
		public final void c(String action, final Bundle extras) {
			if (CUSTOM_ACTION_THUMBS_UP.equals(action)) {
				if (LanlaRixPlayerApplication.favouriteLog.isDebugEnabled()) {
					StringBuilder sb = new StringBuilder();
					sb.append("CUSTOM_ACTION_THUMBS_UP action. Thread: ")
							.append(Thread.currentThread().getName());
				}
				boolean isCurrentTrackFromPlayingQueue = false;
				final String currentMediaId;
				if (currentTrackMetadata != null) {
					currentMediaId = currentTrackMetadata
							.c(MediaMetadataCompat.METADATA_KEY_MEDIA_ID);
				} else currentMediaId = null;
				if (LanlaRixPlayerApplication.favouriteLog.isDebugEnabled()) {
				}
				String contextualMediaId;
				Boolean wasFavourite;
				// The target is the non-empty contextual id from extras, otherwise the current
				// track; a given id still counts as the current track when
				// MetadataUtils.parseTrackId gives equal non-null ids for both.
				if (extras != null) {
					contextualMediaId = extras.getString("CUSTOM_ACTION_BUNDLE_KEY_CONTEXTUAL_MEDIA_ID");
					if (contextualMediaId != null && contextualMediaId.length() > 0) {
						if (LanlaRixPlayerApplication.favouriteLog.isDebugEnabled()) {
						}
						if (extras.containsKey("CUSTOM_ACTION_BUNDLE_KEY_WAS_FAVOURITE")) {
							wasFavourite = extras.getBoolean("CUSTOM_ACTION_BUNDLE_KEY_WAS_FAVOURITE");
						} else {
							wasFavourite = null;
						}
					} else {
						wasFavourite = null;
					}
				} else {
					wasFavourite = null;
					contextualMediaId = null;
				}

				if (contextualMediaId == null) {
					if (currentMediaId != null) {
						contextualMediaId = currentMediaId;
						isCurrentTrackFromPlayingQueue = true;
					}
				} else {
					if (currentMediaId != null) {
						Integer trackIdFromExtra = MetadataUtils.parseTrackId(contextualMediaId);
						Integer mCurrentMetaDataTrackId = MetadataUtils.parseTrackId(currentMediaId);
						if (trackIdFromExtra != null && trackIdFromExtra.equals(mCurrentMetaDataTrackId)) {
							isCurrentTrackFromPlayingQueue = true;
						}
					}
				}
				if (LanlaRixPlayerApplication.favouriteLog.isDebugEnabled()) {
					StringBuilder sb = new StringBuilder();
					sb.append("isCurrentTrackFromPlayingQueue: ").append(isCurrentTrackFromPlayingQueue)
							.append(", thumbsUpForContextualMediaId: ").append(contextualMediaId)
							.append(", wasFavouriteFromExtra: ").append(wasFavourite);
				}

				if (contextualMediaId == null) {
					return;
				}

				final String mediaIdCopy = contextualMediaId;

				// The old state comes from CUSTOM_ACTION_BUNDLE_KEY_WAS_FAVOURITE, or else from
				// the current track's rating. A track that is neither flagged nor current, or that
				// has no rating, is reported and left unchanged.
				if (wasFavourite == null) {
					if (isCurrentTrackFromPlayingQueue) {
						Boolean currentTrackWasFavourite = isFavourite(currentTrackMetadata);
						if (currentTrackWasFavourite != null) {
							wasFavourite = currentTrackWasFavourite;
						} else {
							errorReporter.reportError("onCustomAction()", "Could not determine if passed track "
									+ "was already favourited", new Throwable());
							return;
						}
					} else {
						errorReporter.reportError("onCustomAction()", "Could not determine if passed track (which is not the current track)"
								+ " was already favourited", new Throwable());
						return;
					}
				}
				// Example: wasFavourite false gives true, which is written to the queue items, the
				// provider and, for the current track, the metadata.
				final boolean newIsFavourite = !wasFavourite.booleanValue();

				setFavouriteForQueueItems(mediaIdCopy, newIsFavourite);

				// The provider call runs on its own minimum-priority thread; the queue and
				// metadata updates here do not wait for it.
				Thread callAPIthreadActual = new Thread("onCustomActionThumbsUpCallAPIAndUpdateDB") {
					@Override
					public void run() {
						Thread.currentThread().setPriority(Thread.MIN_PRIORITY);
						musicProvider.setFavourite(mediaIdCopy, newIsFavourite);
					}
				};
				callAPIthreadActual.start();

				if (isCurrentTrackFromPlayingQueue) {
					if (LanlaRixPlayerApplication.favouriteLog.isDebugEnabled()) {
						StringBuilder sb = new StringBuilder();
						sb.append("current track's favourite status changed to ")
								.append(newIsFavourite).append(", updating metadata...");
					}
					MediaMetadataCompat newMetadata = MusicService.withFavourite(currentTrackMetadata, newIsFavourite);
					if (LanlaRixPlayerApplication.favouriteLog.isDebugEnabled()) {
						StringBuilder sb = new StringBuilder();
						sb.append("metadata updated, calling mSession.setMetadata()... updatedMetadata's rating: ")
								.append(newMetadata.e(MediaMetadataCompat.METADATA_KEY_RATING));
					}
					currentTrackMetadata = newMetadata;
					mediaSession.a(newMetadata);

					if (LanlaRixPlayerApplication.artLog.isDebugEnabled()) {
					}

					if (LanlaRixPlayerApplication.favouriteLog.isDebugEnabled()) {
					}
					// Republishing rebuilds the favourite custom action from the new rating, so
					// its icon switches between active and inactive.
					MusicService.this.updatePlaybackState2();

					if (LanlaRixPlayerApplication.favouriteLog.isDebugEnabled()) {
						StringBuilder sb = new StringBuilder();
						sb.append("mSession.setMetadata(rating: ")
								.append(newMetadata.e(MediaMetadataCompat.METADATA_KEY_RATING))
								.append(") returned, current track's favourite status changed, done.");
					}
				}
			} else if (CUSTOM_ACTION_OFFLINE.equals(action)) {
				if (extras != null) {
					final String contextualMediaId = extras
							.getString("CUSTOM_ACTION_BUNDLE_KEY_CONTEXTUAL_MEDIA_ID");
					if (contextualMediaId != null && contextualMediaId.length() > 0) {
						if (LanlaRixPlayerApplication.favouriteLog.isDebugEnabled()) {
						}

						// Bundle.getBoolean returns false when the key is missing, so such a
						// request asks to remove offline status.
						final boolean requestOffline = extras
								.getBoolean("CUSTOM_ACTION_BUNDLE_KEY_REQUEST_OFFLINE");

						// Run in a new thread, the request may take a long time.
						NamedThreadTask onCustomActionOffline = new NamedThreadTask(
								"onCustomActionOffline") {

							@Override
							public void runTask() {

								// This is not a high priority thread.
								Thread.currentThread().setPriority(
										Thread.MIN_PRIORITY);
								String name = extras
										.getString("CUSTOM_ACTION_BUNDLE_KEY_TITLE");
								// Only a rejected request to go offline looks up the reason; a
								// rejected removal shows nothing.
								boolean offlineRequestAccepted = musicProvider
										.setOfflineRequested(
												contextualMediaId, name,
												requestOffline);

								if (DownloadHelper.downloadLog
										.isDebugEnabled()) {
								}

								// There may be issues - e.g. currently on cellular and that is disallowed:
								if (requestOffline && !offlineRequestAccepted) {
									DownloadHelper.DisallowReason disallowDownloadReason = getLanlaRixApplication()
											.getDisallowDownloadReason();
									if (DownloadHelper.downloadLog
											.isDebugEnabled()) {
										StringBuilder sb = new StringBuilder();
										sb.append("getDisallowDownloadReason() returned: ")
												.append(disallowDownloadReason);
									}
									// -1 means no toast; unknown reasons and NOT_ENOUGH_FREE_SPACE
									// with no storage location both leave it at -1.
									int disallowDownloadString = -1;
									switch (disallowDownloadReason) {
									case CELLULAR_DOWNLOAD_DISALLOWED:
										disallowDownloadString = R.string.toast_downloading_paused_cellular_disabled;
										break;
									case SDCARD_NOT_MOUNTED:
										disallowDownloadString = R.string.toast_downloading_paused_sdcard_not_mounted;
										break;
									case NO_CONNECTION:
										disallowDownloadString = R.string.toast_downloading_paused_no_connection;
										break;
									case NOT_ENOUGH_FREE_SPACE:
										DownloadHelper.StorageLocation storageLocation = getLanlaRixApplication()
												.getDownloadHelper2()
												.getStorageLocation();
										if (storageLocation != null) {
											switch (storageLocation) {
											case SDCARD:
												disallowDownloadString = R.string.toast_downloading_paused_free_space_sdcard;
												break;
											case INTERNAL:
												disallowDownloadString = R.string.toast_downloading_paused_free_space_internal;
												break;
											}
										}
										break;
									default:
										disallowDownloadString = -1;
									}

									if (disallowDownloadString != -1) {
										getLanlaRixApplication()
												.showToast(
														disallowDownloadString);
									} else {
										if (DownloadHelper.downloadLog
												.isDebugEnabled()) {
										}
									}
								}
							}
						};

						onCustomActionOffline.start();
					}
					// An empty or missing media id returns without any message.
					return;
				} else {
					if (logger.isErrorEnabled()) {
						logger.logWarning("CUSTOM_ACTION_THUMBS_UP action received "
								+ "with no extras");
					}
				}
			} else {
				if (logger.isErrorEnabled()) {
					logger.logError("Unsupported action: " + action,
							new Throwable());
				}
			}
		}

		/**
		 * Plays the results of a search query.
		 * @param query
		 */
		@Override
		public final void b(final String query, final Bundle extras) {
			Object[] logArgs = { tag, "playFromSearch  query=", query, " extras=", extras };

			// CONNECTING is set on the engine directly rather than published through
			// applyPlaybackState.
			mPlayback.setState(PlaybackState.STATE_CONNECTING);

			musicProvider.loadChildren(null /*parentMediaId*/, query, new MusicProvider.LoadCallback() {

				@Override
				public void onLoaded(List<MediaBrowserCompat.MediaItem> items) {
					// The loaded items are not used; the queue comes from
					// QueueUtils.queueForSearch with the same query and extras.
					playingQueue = QueueUtils.queueForSearch(query, extras);
					Object[] queueLogArgs = { tag, "playFromSearch  playqueue.length=" + playingQueue.size() };
					mediaSession.a(playingQueue);

					if (playingQueue == null || playingQueue.isEmpty()) {
						// No results stops the service with an ERROR state and a toast showing
						// no_search_results.
						stopPlaybackService(getString(R.string.no_search_results), R.string.no_search_results);
						return;
					}

					// Results play from the first item.
					currentIndexOnQueue = 0;

					playAtPosition(null /* seekToMillis */);
				}
			});
		}
	}
}
