/*
 * Boots the player process and owns its long-lived services and session state. onCreate picks the
 * API base URL, reads the stored auth token, subscriptions and GUID from secure preferences,
 * builds the API client, and starts the image loader on a background thread. The database wrapper,
 * sync manager, image loader and encrypted download helper are built lazily, each behind a
 * ReentrantLock so that one thread builds while others wait. Sync results come back through
 * userObserver, which refreshes subscriptions and emits changed bundle ids, and through
 * syncUpdateObserver, which reloads the bundle access-type map used by the playback, subscription
 * and tab checks. Logout and the data-clear path tear this state down and send the user to the
 * login screen.
 */
package com.lanlarix.android.player;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.StatFs;
import android.provider.Settings;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaControllerCompat;
import android.support.v4.media.session.MediaSessionCompat;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.widget.Toast;

import com.crashlytics.android.Crashlytics;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lanlarix.android.player.config.model.Tab;
import com.lanlarix.android.player.config.model.Tabs;
import com.lanlarix.android.player.motivationalskills.R;
import com.lanlarix.android.player.ui.LoginSignupSyncActivity;
import com.lanlarix.kit.database.model.Artist;
import com.lanlarix.kit.database.model.ChannelBundle;
import com.lanlarix.kit.logging.AndroidLogcatLogWriter;
import com.lanlarix.kit.networking.AuthenticationRESTException;
import com.lanlarix.kit.networking.InternetUnavailableException;
import com.lanlarix.kit.networking.RESTException;

import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.lang.ref.WeakReference;
import java.lang.reflect.Type;
import java.net.ConnectException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.security.spec.InvalidKeySpecException;
import java.sql.SQLException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.locks.ReentrantLock;
import java.util.logging.Level;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.KeyGenerator;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.SecretKeySpec;

import okhttp3.Cache;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Response;

import rx.exceptions.OnErrorNotImplementedException;

import uk.co.chrisjenx.calligraphy.CalligraphyConfig;

import unnamed.Agreements;
import unnamed.AnalyticsEvents;
import unnamed.ApiClientManager;
import unnamed.ApiContext;
import unnamed.AppDatabaseOpenHelper;
import unnamed.ApplicationComponent;
import unnamed.ApplicationInjector;
import unnamed.ApplicationModule;
import unnamed.AccessType;
import unnamed.BackgroundSchedulers;
import unnamed.BaseActivity;
import unnamed.Billing;
import unnamed.BlockingCachingRunnable;
import unnamed.BroadcastStreams;
import unnamed.BundleSubscription;
import unnamed.Callback1;
import unnamed.CompactSet;
import unnamed.ComponentFactory;
import unnamed.CrashKit;
import unnamed.DatabaseProvider;
import unnamed.DatabaseSchema;
import unnamed.DownloadHelper;
import unnamed.ErrorReporter;
import unnamed.EventRelay;
import unnamed.EventStream;
import unnamed.GlobalErrorHandler;
import unnamed.HostActivity;
import unnamed.ImageFetcher;
import unnamed.ImageLoader;
import unnamed.InjectingApplication;
import unnamed.InternetAvailabilityChecker;
import unnamed.ItemExtras;
import unnamed.LocalBroadcaster;
import unnamed.LogConfig;
import unnamed.Logger;
import unnamed.MediaIdUtils;
import unnamed.OkHttpImageDownloader;
import unnamed.OrmLiteWrapper;
import unnamed.PreferencesHelper;
import unnamed.ProgressDialogFragment;
import unnamed.PublishStream;
import unnamed.PurchaseFlows;
import unnamed.ResultSingle;
import unnamed.ResultSubscriber;
import unnamed.SecurePreferences;
import unnamed.StateObserver;
import unnamed.StorageCompat;
import unnamed.StorageStateCompat;
import unnamed.StreamPlugins;
import unnamed.StreamSubscription;
import unnamed.StringTemplate;
import unnamed.SyncListener;
import unnamed.SyncManager;
import unnamed.ThemeIds;
import unnamed.UiSchedulers;
import unnamed.UiUtils;
import unnamed.User;
import unnamed.ValueHolder;
import unnamed.VoidAction;

/**
 * Application class of the player app.
 */
public class LanlaRixPlayerApplication extends InjectingApplication
        implements ImageFetcher.Listener, AnalyticsEvents, DatabaseProvider, ApiContext,
        DownloadHelper.OfflineStorageDirsProvider, SyncListener {

    /**
     * Static, and written once in onCreate from the first entry of the chosen list.
     * createApiClientManager passes it to ApiClientManager, so onCreate must set it before that
     * call.
     */
    private static String baseUrl;
    /**
     * Holds whichever of wwwBaseUrls and restBaseUrls onCreate selected.
     */
    private static String[] baseUrls;
    /**
     * Set in the constructor rather than onCreate, so getInstance() returns this object as soon as
     * the platform constructs the application, even before onCreate has finished.
     */
    private static LanlaRixPlayerApplication instance;
    /**
     * When true, initPicasso tries the SD card first. In that case it uses the app's external
     * cache directory only if that directory already exists. When false, initPicasso creates the
     * external cache directory itself.
     */
    private static boolean sdCardEnabled = true;
    private static final Level fineLevel = Level.FINE;
    private static final Level infoLevel = Level.INFO;

    /**
     * Named trace loggers shared across the app, each gated at its call sites by isFineEnabled or
     * similar checks. The ones built with Level.FINE pass that level explicitly; the others use
     * the Logger default. onCreate sets Logger's global level to OFF before any of them are used
     * there.
     */
    public static final Logger debugLog = new Logger("debug");
    public static final Logger favouriteLog = new Logger("trace.favourite");
    public static final Logger updatedMetadataMaskLog = new Logger("trace.updatedMetadataMask");
    public static final Logger notificationLog = new Logger("trace.notification");
    public static final Logger notificationArtLog = new Logger("trace.notificationArt");
    public static final Logger artLog = new Logger("trace.art");
    public static final Logger coloursLog = new Logger("trace.colours");
    public static final Logger connectivityLog = new Logger("trace.connectivity");
    public static final Logger cryptLog = new Logger("trace.crypt");
    public static final Logger logoutLog = new Logger(Level.FINE, "trace.logout");
    public static final Logger syncManagerLog = new Logger(Level.FINE, "trace.syncManager");
    public static final Logger themeLog = new Logger(Level.FINE, "trace.theme");
    public static final Logger mediaBrowserLog = new Logger("trace.mediabrowser");
    public static final Logger analyticsLog = new Logger(Level.FINE, "trace.analytics");
    public static final Logger searchLog = new Logger("trace.search");
    public static final Logger httpCacheLog = new Logger("trace.httpcache");
    public static final Logger localBroadcastReceiverLog = new Logger(Level.FINE, "trace.localBroadcastReceiver");
    public static final Logger backLog = new Logger("trace.back");
    public static final Logger syncObservableLog = new Logger(Level.FINE, "trace.syncObservableLogger");
    public static final Logger subscriptionLog = new Logger(Level.FINE, "trace.subscription");
    public static final Logger padlockLog = new Logger(Level.FINE, "trace.padlock");

    /**
     * Scope constants; defaultScope and activityScope both point at ACTIVITY.
     */
    public static final ComponentScope defaultScope = ComponentScope.ACTIVITY;
    public static final ComponentScope activityScope = ComponentScope.ACTIVITY;
    public static final ComponentScope fragmentScope = ComponentScope.FRAGMENT;

    /**
     * Two single-entry base URL lists. onCreate picks restBaseUrls when the resource boolean bstar
     * is true and wwwBaseUrls otherwise.
     */
    private static final String[] wwwBaseUrls = new String[] {"https://www.media-app.example/api/"};
    private static final String[] restBaseUrls = new String[] {"https://rest-api.media-app.example/api/"};
    /**
     * Static, so it spans every instance. onCreate holds it for the whole initialisation block,
     * and getSyncManager and getApiClientManager inspect it to wait for or diagnose an unfinished
     * onCreate.
     */
    private static final ReentrantLock onCreateLock = new ReentrantLock();
    /**
     * Guards the one-time creation of the ImageLoader in getPicassoImageDownloader. picassoLock
     * separately guards the ImageFetcher set-up inside initPicasso.
     */
    private static final ReentrantLock imageLoaderLock = new ReentrantLock();

    private Logger logger;
    private ErrorReporter errorReporter;
    /**
     * Set through setMediaSessionToken. On logout, performLogout builds a MediaControllerCompat
     * from it on the UI thread and then drops it.
     */
    private MediaSessionCompat.Token mediaSessionToken;
    /**
     * onCreateStartTime, onCreateThread and apiClientManagerCreatedTime are used only to build the
     * diagnostic report in getApiClientManager.
     */
    private long onCreateStartTime;
    private String onCreateThread;
    private long apiClientManagerCreatedTime;
    /**
     * Time of the last successful sync, in epoch milliseconds. null means it has not been read yet
     * or nothing is stored, so the readers call readLastSyncDate to tell the two apart.
     */
    private Long lastSyncDate;
    /**
     * Subscription to media mount and unmount broadcasts. It is set to null when the stream
     * completes or errors, or after a failure while handling an event.
     */
    private StreamSubscription storageChangeSubscription;
    private OrmLiteWrapper ormLiteWrapper;
    private ApiClientManager apiClientManager;
    private String userAgent;
    private String signingSignature;
    private String guid;
    private String userId;
    /**
     * Channel ids from the last user record, or from the SUBSCRIBED_CHANNELS string set at
     * start-up. null means nothing is known; isUserSubscribedToChannel and
     * isUserSubscribedToArtist both check this list.
     */
    private List<Integer> userChannelSubscriptions;
    /**
     * Bundle subscriptions, persisted as JSON under SUBSCRIBED_BUNDLES. In a branded app,
     * userObserver filters them to this app's channel before storing.
     */
    private List<BundleSubscription> userBundleSubscriptions;
    /**
     * Three-state opt-in: null until the user has chosen or a stored choice is read.
     * updateFirebaseAnalyticsOptIn treats null the same as false.
     */
    private Boolean analyticsOptIn;
    private FirebaseAnalytics firebaseAnalytics;
    /**
     * onCreate expects this to be filled once super.onCreate() returns, and logs a severe message
     * if it is still null. It is passed to ApiClientManager and DownloadHelper.
     */
    public InternetAvailabilityChecker internetAvailabilityChecker;
    /**
     * Built at most once by createApplicationComponent, which applicationInjector() returns to the
     * injecting base class.
     */
    protected ApplicationComponent applicationComponent;
    private boolean initialised = false;
    /**
     * null means the token has not yet been read from preferences. hasAuthToken and
     * hasUnverifiedToken call readAuthToken to fill it on first use.
     */
    private AuthStatus authStatus = null;
    /**
     * Volatile because syncAll reads it before taking syncLock and from other threads. Logout and
     * the data-clear path set it to null, which syncAll and needsDataClear both treat as not
     * initialised.
     */
    private volatile InitState initAndSyncState = InitState.NON_INITIALIZED;
    // For the diagnostics report in getApiClientManager():
    private long classLoadedTime = System.currentTimeMillis();
    private SyncManager syncManager = null;
    private ImageLoader picassoImageDownloader = null;
    private DownloadHelper downloadHelper = null;
    /**
     * Caches the result of determineOfflineStorageDirectories. The storage broadcast listener
     * forces a refresh of it on every mount or unmount.
     */
    final OfflineDirsCache offlineDirsCache = new OfflineDirsCache();
    private boolean flag = false;
    private Integer reservedId = null;
    /**
     * The branded app's channel clean name, read from a string resource in onCreate. While it is
     * null, isPlatformApp() returns true and subscriptions are not filtered by channel.
     */
    private String channelUniqueName = null;
    /**
     * Channel id to clean name map loaded from the Artist table in onDatabaseOpened.
     * getChannelUniqueNamesById falls back to it when the sync manager has no map.
     */
    private Map<Integer, String> channelUniqueNamesByIdFromDatabase = null;
    private Boolean useAltBaseUrl = null;
    /**
     * Despite its name, this emits bundle ids. userObserver sends one value for each bundle whose
     * subscription appeared or disappeared between two user records.
     */
    private final PublishStream<Integer> userChannelSubscriptionChanged = PublishStream.create();
    /**
     * Emits true when a token is set, read or confirmed by a user record, and false when it is
     * cleared or when none is stored.
     */
    private final PublishStream<Boolean> authTokenChanged = PublishStream.create();
    /**
     * Set to true only after the ImageFetcher singleton has been installed. initPicasso checks it
     * both before and after taking picassoLock.
     */
    private boolean picassoInitialised = false;
    private final ReentrantLock picassoLock = new ReentrantLock();

    /**
     * Network interceptor that replaces each response's Cache-Control with public,
     * max-age=31536000. That is 365 × 86,400 seconds, so OkHttp's disk cache treats fetched images
     * as fresh for a year whatever the server sent.
     */
    private final Interceptor cacheControlInterceptor = new Interceptor() {
        @Override
        public Response intercept(Interceptor.Chain chain) throws IOException {
            // The request proceeds first, so the header is rewritten on the response on its way
            // back into the cache.
            final Response originalResponse = chain.proceed(chain.request());
            if (httpCacheLog.isFineEnabled()) { httpCacheLog.fine("response Cache-Control header: '" + originalResponse.header("Cache-Control") + "'"); }
            // force 1 year caching
            final Response response = originalResponse.newBuilder()
                    .header("Cache-Control", "public, max-age=31536000")
                    .build();
            if (httpCacheLog.isFineEnabled()) { httpCacheLog.fine("replaced Cache-Control header: '" + response.header("Cache-Control") + "'"); }
            return response;
        }
    };

    /**
     * Passed to SyncManager as its update channel. onCreate subscribes syncUpdateObserver to it,
     * so updates published here reach the application.
     */
    private final EventRelay<SyncManager.SyncUpdate> syncUpdates = EventRelay.create();

    // This observer is used to pipe sync events on to the application
    private final StateObserver<SyncManager.SyncUpdate> syncUpdateObserver = new StateObserver<SyncManager.SyncUpdate>() {
        @Override
        public void onNext(final SyncManager.SyncUpdate syncUpdate) {
            handleSyncUpdate(syncUpdate);
        }

        // Only FETCHED_BUNDLES triggers work: the bundle access-type map is rebuilt from the
        // database so later access checks see the newly fetched bundles. Every other update is
        // ignored.
        private void handleSyncUpdate(final SyncManager.SyncUpdate syncUpdate) {
            switch (syncUpdate) {
                case FETCHED_BUNDLES:
                    try {
                        if (logger.isFineEnabled()) { logger.fine("applicationSyncObserver.onNext(" + syncUpdate + ")"); }
                        // Uses the ormLiteWrapper field, which syncAll fills before it starts a
                        // sync. An SQLException is logged and the previous map is kept.
                        setBundleAccessTypesFromDb(ormLiteWrapper);
                        return;
                    } catch (SQLException e) {
                        if (logger.isSevereEnabled()) { logger.severe("applicationSyncObserver.onNext(" + syncUpdate + ")", "error from setBundleAccessTypesFromDb()", e); }
                        break;
                    }
                default:
                    break;
            }
        }

        // Completion and errors are ignored, so the relay ending has no effect on application
        // state.
        @Override
        public void onCompleted() { }

        @Override
        public void onError(Throwable t) { }
    };

    private final ReentrantLock syncLock = new ReentrantLock();

    /**
     * Passed to ApiClientManager and to SyncManager.syncAll. It receives each fetched user record,
     * or an error when the user call fails.
     */
    private final StateObserver<User> userObserver = new StateObserver<User>() {
        @Override
        public void onCompleted() { }

        @Override
        public void onError(Throwable e) {
            // If the user couldn't be synced because they lost their authtoken, log them out locally
            if (!(e instanceof AuthenticationRESTException)) {
                if (!(e instanceof RESTException)) {
                    return;
                }
                final RESTException restException = (RESTException) e;
                if (restException.statusCode.intValue() != 401 && restException.statusCode.intValue() != 403) {
                    return;
                }
            }
            // Assigns the field directly rather than calling setUserId, so the user id stored in
            // preferences is not rewritten here.
            userId = null;
            clearAuthToken();
            clearUserSubscriptions();
        }

        @Override
        public void onNext(final User user) {
            if (SyncManager.log.isFineEnabled()) { SyncManager.log.fine("called with user: " + user + " on Thread: " + Thread.currentThread().getName()); }

            // A null user, or a user without a uid, only produces a severe log entry; no state
            // changes.
            if (user != null) {
                final String userIdFromApi = user.uid;
                if (userIdFromApi != null) {
                    // A user record with a uid proves the stored token works, so a token read from
                    // preferences is promoted from UNVERIFIED_TOKEN to VERIFIED_TOKEN here.
                    authStatus = AuthStatus.VERIFIED_TOKEN;
                    // setUserId writes to preferences, so it is called only when the id actually
                    // differs from the current one.
                    if (!userIdFromApi.equals(userId)) {
                        if (SyncManager.log.isFineEnabled()) { SyncManager.log.fine("userId already '" + userId + "', userIdFromApi is different: '" + userIdFromApi + "', calling setUserId() with new one..."); }
                        setUserId(userIdFromApi);
                    }

                    authTokenChanged.onNext(true);

                    if (logger.isFineEnabled()) { BundleSubscription.log(userBundleSubscriptions, "LanlaRixPlayerApplication.userObserver.onNext(): previous", logger); }

                    // The previous channel list is kept only for the log condition below.
                    final List<Integer> previousUserChannelSubscriptions = userChannelSubscriptions;
                    userChannelSubscriptions = user.channelSubscriptions;
                    // Preferences hold channel ids as a string set, so each non-null id is
                    // converted to a string; null entries are dropped. readUserSubscriptions
                    // parses them back at start-up.
                    final Set<String> subscribedChannelIdStrings = new CompactSet<>();
                    if (user.channelSubscriptions != null) {
                        for (Integer channelId : user.channelSubscriptions) {
                            if (channelId != null) {
                                subscribedChannelIdStrings.add(channelId.toString());
                            }
                        }
                    }
                    if (logger.isFineEnabled()) { logger.fine("storing user's subscribed channels: " + subscribedChannelIdStrings); }
                    // commit() writes synchronously, so the set is on disk before the bundle
                    // comparison below.
                    getPrefs().editor().putStringSet("SUBSCRIBED_CHANNELS", subscribedChannelIdStrings).commit();

                    final List<BundleSubscription> previousUserBundleSubscriptions = userBundleSubscriptions;
                    // A branded app keeps only subscriptions for its own channel name; the
                    // platform app keeps all of them.
                    if (!isPlatformApp()) {
                        userBundleSubscriptions = BundleSubscription.filterByChannelUniqueName(user.bundleSubscriptions, getChannelUniqueName());
                    } else {
                        userBundleSubscriptions = user.bundleSubscriptions;
                    }
                    if (logger.isFineEnabled()) { BundleSubscription.log(userBundleSubscriptions, "LanlaRixPlayerApplication.userObserver.onNext(): new", logger); }

                    if (logger.isFineEnabled()) { logger.fine("LanlaRixPlayerApplication.userObserver.onNext(): previousUserBundleSubscriptions: " + previousUserBundleSubscriptions); }
                    if (previousUserChannelSubscriptions != null && previousUserBundleSubscriptions != null && logger.isFineEnabled()) {
                        logger.fine("LanlaRixPlayerApplication.userObserver.onNext(): previousUserBundleSubscriptions.size(): " + previousUserBundleSubscriptions.size());
                    }

                    // Collects the symmetric difference of the old and new bundle ids. For
                    // example, old [1, 2] and new [2, 3] give {1, 3}. Because this is a HashSet,
                    // each changed id is emitted once even if it appears in both loops.
                    final Set<Integer> changedBundleIds = new HashSet<>();
                    final List<Integer> oldUserBundleSubscriptionIds = BundleSubscription.extractBundleIds(previousUserBundleSubscriptions);
                    final List<Integer> userBundleSubscriptionIds = BundleSubscription.extractBundleIds(userBundleSubscriptions);
                    for (Integer oldBundleId : oldUserBundleSubscriptionIds) {
                        final int bundleId = oldBundleId;
                        if (!userBundleSubscriptionIds.contains(bundleId)) {
                            changedBundleIds.add(bundleId);
                            if (subscriptionLog.isFineEnabled()) { subscriptionLog.fine("bundleId " + bundleId + " unsubscribed."); }
                        }
                    }
                    for (Integer newBundleId : userBundleSubscriptionIds) {
                        final int bundleId = newBundleId;
                        if (!oldUserBundleSubscriptionIds.contains(bundleId)) {
                            changedBundleIds.add(bundleId);
                            if (subscriptionLog.isFineEnabled()) { subscriptionLog.fine("bundleId " + bundleId + " newly subscribed."); }
                        }
                    }

                    // Emits one value per changed bundle id, to subscribers of
                    // getUserChannelSubscriptionChanged().
                    if (changedBundleIds.size() > 0) {
                        if (subscriptionLog.isFineEnabled()) { subscriptionLog.fine("emitting to mUserChannelSubscriptionChangedObservable for each of " + changedBundleIds.size() + " changed subscriptions..."); }
                        for (Integer changedBundleId : changedBundleIds) {
                            final int bundleId = changedBundleId;
                            userChannelSubscriptionChanged.onNext(bundleId);
                        }
                    }

                    // Gson writes a null list as the text null. readUserSubscriptions then parses
                    // that back to a null list, because the text is not blank.
                    final String subscribedBundlesJson = new Gson().toJson(userBundleSubscriptions);
                    getPrefs().editor().putValue("SUBSCRIBED_BUNDLES", subscribedBundlesJson).commit();

                    // Update marketing agreements:
                    if (user.agreementsByChannelUniqueName != null) {
                        if (!isPlatformApp()) {
                            final Agreements.ChannelAgreements agreements = user.agreementsByChannelUniqueName.get(getChannelUniqueName());
                            if (agreements != null) {
                                if (agreements.lanlarixMarketingOptIn != null) {
                                    PreferencesHelper.setPlatformMarketingOptIn(LanlaRixPlayerApplication.this, agreements.lanlarixMarketingOptIn.booleanValue());
                                }
                                if (agreements.channelMarketingOptIn != null) {
                                    PreferencesHelper.setChannelMarketingOptIn(LanlaRixPlayerApplication.this, agreements.channelMarketingOptIn.booleanValue());
                                }
                            } else if (logger.isSevereEnabled()) {
                                logger.severe("LanlaRixPlayerApplication.userObserver.onNext()", "called with user with no agreementsByChannelUniqueName for channel '" + getChannelUniqueName() + "'", new Throwable());
                            }
                        } else if (logger.isSevereEnabled()) {
                            logger.severe("LanlaRixPlayerApplication.userObserver.onNext()", "agreementsByChannelUniqueName not handled for platform app", new Throwable());
                        }
                    } else if (logger.isSevereEnabled()) {
                        logger.severe("LanlaRixPlayerApplication.userObserver.onNext()", "called with user with no agreementsByChannelUniqueName", new Throwable());
                    }
                } else if (SyncManager.log.isSevereEnabled()) {
                    SyncManager.log.severe("LanlaRixPlayerApplication.userObserver.onNext()", "called with user with no id", new Throwable());
                }
            } else if (SyncManager.log.isSevereEnabled()) {
                SyncManager.log.severe("LanlaRixPlayerApplication.userObserver.onNext()", "called with null user.", new Throwable());
            }
        }
    };

    private final ReentrantLock ormLock = new ReentrantLock();
    private final ReentrantLock downloadHelperLock = new ReentrantLock();
    private boolean createDownloadHelperFailed = false;
    private ItemExtras globalChannelItemExtras = null;
    private ValueHolder<Map<String, AccessType>> bundleAccessTypesByUniqueNameLD = new ValueHolder<>();
    Integer lastSetThemeId = null;
    Integer manifestThemeId = null;
    private long staticInstanceCreatedTime;

    /**
     * The injecting base class takes its injector from here. It is the same lazily built component
     * that getApplicationComponent() returns.
     */
    @Override
    public ApplicationInjector applicationInjector() {
        return createApplicationComponent();
    }

    /**
     * The platform creates one application object per process. Recording it here makes the static
     * getInstance() usable by code running before onCreate.
     */
    public LanlaRixPlayerApplication() {
        instance = this;
        staticInstanceCreatedTime = System.currentTimeMillis();
    }

    public ApplicationComponent getApplicationComponent() {
        return applicationComponent;
    }

    @Override
    public void onCreate() {
        LogConfig.appTag = "PlayerApp";
        AndroidLogcatLogWriter.setAndroidTag("PlayerApp");
        // Turns all logging off before anything else in this method logs.
        Logger.setGlobalLevel(Level.parse("OFF"));

        final Logger timingLog = new Logger(infoLevel, getClass().getSimpleName() + ".timing");
        if (timingLog.isInfoEnabled()) { timingLog.log(Level.INFO, "Application.onCreate()", "called, calling super.onCreate()... pid: " + android.os.Process.myPid()); }
        if (MusicService.log.isInfoEnabled()) { MusicService.log.info("called, pid: " + android.os.Process.myPid() + ", "); }
        if (MusicService.log.isInfoEnabled()) { MusicService.log.info("calling super.onCreate()... pid: " + android.os.Process.myPid()); }

        // The base class's onCreate runs before any field that depends on injection is read.
        // internetAvailabilityChecker is checked further down.
        super.onCreate();

        // Chooses between the two base URL lists using a resource boolean. This must happen before
        // createApiClientManager reads baseUrl.
        useAltBaseUrl = getResources().getBoolean(R.bool.bstar);
        final String[] baseUrlsToUse;
        if (useAltBaseUrl) {
            baseUrlsToUse = restBaseUrls;
        } else {
            baseUrlsToUse = wwwBaseUrls;
        }
        baseUrls = baseUrlsToUse;
        baseUrl = baseUrlsToUse[0];

        // The branded clean name becomes channelUniqueName. If it stays null, isPlatformApp()
        // reports true everywhere else.
        final String cleanName = getString(R.string.branded_clean_name);
        if (cleanName != null) {
            channelUniqueName = cleanName;
        }

        // Only the thread that wins tryLock runs the initialisation. A second caller takes the
        // else branch, blocks on lock() until the first finishes, and then returns without
        // initialising again.
        if (onCreateLock.tryLock()) {
            try {
                onCreateStartTime = System.currentTimeMillis();
                onCreateThread = Thread.currentThread().getName();

                // Records the manifest theme and starts lastSetThemeId equal to it.
                // setThemeFromThemeCode can then skip setTheme when the saved choice maps to the
                // same style.
                manifestThemeId = getApplicationInfo().theme;
                lastSetThemeId = manifestThemeId;
                if (themeLog.isFineEnabled()) { themeLog.fine("manifestThemeId: " + ThemeIds.describe(manifestThemeId)); }

                boolean themeUserSwitchable = false;
                // A missing resource is swallowed, leaving the theme not user-switchable, so no
                // saved theme is applied.
                try {
                    themeUserSwitchable = getResources().getBoolean(R.bool.branded_theme_user_switchable);
                } catch (Throwable e) {
                }
                if (themeUserSwitchable) {
                    applySavedTheme();
                }

                Logger.reportingLevel = Level.SEVERE;
                logger = new Logger(fineLevel, this);
                errorReporter = new ErrorReporter(this, logger);

                // Crash reporting is started on a minimum-priority thread to keep it off the
                // start-up path.
                new Thread() {
                    @Override
                    public void run() {
                        Thread.currentThread().setPriority(Thread.MIN_PRIORITY);
                        CrashKit.with(LanlaRixPlayerApplication.this, new Crashlytics());
                    }
                }.start();

                CalligraphyConfig.initDefault(new CalligraphyConfig.Builder()
                        .setDefaultFontPath("fonts/MuseoSans_500.otf")
                        .setFontAttrId(R.attr.fontPath)
                        .build()
                );

                if (internetAvailabilityChecker == null && logger.isSevereEnabled()) {
                    logger.severe("getInternetAvailabilityChecker()", "applicationComponent.inject(this) called but internetAvailabilityChecker is still null", new Throwable());
                }

                // Reads the stored opt-in only if one exists. Otherwise analyticsOptIn stays null
                // and updateFirebaseAnalyticsOptIn leaves analytics off.
                if (PreferencesHelper.hasAnalyticsOptIn(this)) {
                    analyticsOptIn = PreferencesHelper.readAnalyticsOptIn(this);
                    if (logger.isFineEnabled()) { logger.fine("read PREFS_KEY_ANALYTICS_OPT_IN from prefs: " + analyticsOptIn); }
                }

                updateFirebaseAnalyticsOptIn();

                // The user id is read on a background thread, so getUserId() can return null until
                // that thread has finished.
                new Thread() {
                    @Override
                    public void run() {
                        Thread.currentThread().setPriority(Thread.MIN_PRIORITY);
                        userId = PreferencesHelper.readUserId(LanlaRixPlayerApplication.this);
                        if (SyncManager.log.isFineEnabled()) { SyncManager.log.fine("read userId from prefs: '" + userId + "'"); }
                    }
                }.start();

                syncUpdates.subscribe(syncUpdateObserver);

                // Built once here and passed to ApiClientManager. It includes the OS release and
                // the branded clean name.
                userAgent = "Android/1.8 3196 (Android " + Build.VERSION.RELEASE + ") Player " + getString(R.string.branded_clean_name);

                // Global handler for rx errors that had no onError handler
                StreamPlugins.getInstance().registerErrorHandler(new GlobalErrorHandler() {
                    @Override
                    public void handleError(Throwable throwable) {
                        // Captured before replacing it, so the one-shot handler below can restore
                        // it.
                        final Thread.UncaughtExceptionHandler originalExceptionHandler = Thread.currentThread().getUncaughtExceptionHandler();
                        // Acts only on an IllegalStateException whose cause is
                        // OnErrorNotImplementedException, meaning a subscriber had no error
                        // handler. It installs a handler on the current thread that logs the
                        // deepest of two causes and then puts the previous handler back. For
                        // example, with IllegalStateException, caused by
                        // OnErrorNotImplementedException, caused by IOException, the IOException
                        // is logged.
                        if (throwable instanceof IllegalStateException && throwable.getCause() instanceof OnErrorNotImplementedException) {
                            Thread.currentThread().setUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
                                @Override
                                public void uncaughtException(final Thread thread, Throwable throwable) {
                                    final Throwable cause = throwable.getCause();
                                    if (null != cause) {
                                        throwable = cause.getCause();
                                        if (null == throwable) {
                                            throwable = cause;
                                        }
                                    }

                                    if (logger.isSevereEnabled()) { logger.severe("Rx global uncaught error handler", "unhandled rx error on Thread: " + thread.getName(), throwable); }

                                    // Restore the previous handler
                                    thread.setUncaughtExceptionHandler(originalExceptionHandler);
                                }
                            });
                        }
                    }
                });

                try {
                    // Reads the first signing certificate as a character string, for use in the
                    // download key password in createDownloadHelper. More than one signature is
                    // reported but the first is still used. No signatures gives an empty string,
                    // which is also reported.
                    if (null != getPackageManager().getPackageInfo(getPackageName(), 0)) {
                        final Signature[] signatures = getPackageManager().getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES).signatures;
                        if (signatures.length > 0) {
                            if (signatures.length > 1) {
                                ErrorReporter.prepareReport();
                                errorReporter.report("Application.onCreate()", "getPackageInfo().signatures contains more than 1 (" + signatures.length + ") signatures");
                            }
                            signingSignature = signatures[0].toCharsString();
                        } else {
                            signingSignature = "";
                            ErrorReporter.prepareReport();
                            errorReporter.report("Application.onCreate()", "getPackageInfo().signatures is empty");
                        }
                    }
                } catch (PackageManager.NameNotFoundException e) {
                    errorReporter.report("Could not get package info", e);
                }

                // Loads the subscriptions persisted by userObserver, so access checks work before
                // the first sync.
                readUserSubscriptions();
                if (logger.isFineEnabled()) { logger.fine("read user subscriptions from prefs: " + userChannelSubscriptions); }

                // The GUID must exist before createApiClientManager, which passes it to the
                // client.
                readOrCreateGuid();

                // Needs logger, userAgent, guid, baseUrl and internetAvailabilityChecker, all set
                // above. It also reads the auth token through readAuthToken.
                createApiClientManager();

                // Builds the image cache and ImageLoader off the main thread. syncAll and
                // createSyncManager call the same getter and wait on imageLoaderLock if this
                // thread is still building.
                new Thread("initPicassoAndImageDownloader") {
                    @Override
                    public void run() {
                        Thread.currentThread().setPriority(Thread.MIN_PRIORITY);
                        getPicassoImageDownloader();
                    }
                }.start();

                // Registered last, so storage events are only handled once the other services
                // above are set up.
                registerStorageListener();
            } finally {
                onCreateLock.unlock();
            }
        } else {
            // Losing thread: lock() blocks until the initialising thread releases the lock, and
            // the lock is released straight away.
            onCreateLock.lock();
            onCreateLock.unlock(); // wait for other Thread (who already has it) to finish
        }
        if (timingLog.isInfoEnabled()) { timingLog.info("Application.onCreate()", "done."); }
    }

    /**
     * Does nothing unless the enable_firebase_analytics resource is true. Otherwise it creates the
     * FirebaseAnalytics instance only on an explicit opt-in, and drops it for false or null. The
     * logEvent overloads check for null and skip logging.
     */
    private void updateFirebaseAnalyticsOptIn() {
        if (!getResources().getBoolean(R.bool.enable_firebase_analytics)) {
            return;
        }

        if (Boolean.TRUE.equals(analyticsOptIn)) {
            if (null == firebaseAnalytics) {
                firebaseAnalytics = FirebaseAnalytics.getInstance(this);
            }
        } else {
            if (null != firebaseAnalytics) {
                if (analyticsLog.isInfoEnabled()) { analyticsLog.info("mFirebaseAnalytics was set but userOptedInToAnalytics is '" + analyticsOptIn + "', clearing mFirebaseAnalytics now."); }
                firebaseAnalytics = null;
            } else {
                if (analyticsLog.isInfoEnabled()) { analyticsLog.info("userOptedInToAnalytics is '" + analyticsOptIn + "', mFirebaseAnalytics was already not set."); }
            }
        }
    }

    /**
     * Creates the component once and reuses it on later calls.
     */
    private ApplicationComponent createApplicationComponent() {
        if (applicationComponent == null) {
            applicationComponent = (ApplicationComponent) ComponentFactory.builder()
                    .applicationModule(new ApplicationModule(this))
                    .create(this);
        }
        return applicationComponent;
    }

    /**
     * This resource string must match a ThemeChoice constant name, because setThemeFromThemeCode
     * passes it to valueOf as the fallback.
     */
    public String getDefaultThemeId() {
        return getString(R.string.branded_theme_default);
    }

    /**
     * Applies the theme code stored in preferences, if any. onCreate calls this only when the
     * theme is user-switchable.
     */
    private void applySavedTheme() {
        final String themeCode = PreferencesHelper.readThemeCode(this);
        if (null != themeCode) {
            setThemeFromThemeCode(themeCode);
        }
    }

    /** Returns true if an attempt to change the theme to themeCode is actually made. */
    private boolean setThemeFromThemeCode(final String themeCode) {
        // An unknown or null code falls back to the default theme. For example, a stored code of
        // BLUE is caught and replaced by valueOf(getDefaultThemeId()). If that default is not a
        // constant name either, valueOf throws out of this method.
        if (themeLog.isFineEnabled()) { themeLog.fine("called with '" + themeCode + "', lastSetThemeId: " + ThemeIds.describe(lastSetThemeId) + "."); }
        ThemeChoice themeChoice;
        try {
            themeChoice = ThemeChoice.valueOf(themeCode);
        } catch (final Throwable t) {
            themeChoice = ThemeChoice.valueOf(getDefaultThemeId());
            if (themeLog.isSevereEnabled()) { themeLog.severe("Application.setThemeFromThemeCode()", "error parsing themeCode '" + themeCode + "', using default: '" + themeChoice + "'"); }
        }

        final int styleResId = themeChoice.styleRes;

        // Returning false when the style is unchanged is what stops setThemeAndRecreate from
        // recreating the activity needlessly.
        if (null != lastSetThemeId && lastSetThemeId.intValue() == styleResId) {
            if (themeLog.isFineEnabled()) { themeLog.fine("setTheme() called with same themeId as lastSetThemeId " + ThemeIds.describe(lastSetThemeId) + ") doing nothing."); }
            return false;
        }
        if (themeLog.isFineEnabled()) { themeLog.fine("calling application.setTheme(" + ThemeIds.describe(Integer.valueOf(styleResId)) + ")..."); }
        // Goes through the overridden setTheme, which records styleResId in lastSetThemeId.
        setTheme(styleResId);
        return true;
    }

    /**
     * Loads or creates the AES key used for offline downloads, then builds the DownloadHelper. The
     * stored key is wrapped with a key derived by PBKDF2WithHmacSHA1 (2048 iterations, 256 bits)
     * from fixed text, ANDROID_ID, the signing signature from onCreate and the package name. If
     * any of these changes, the stored key can no longer be unwrapped and a new one is generated.
     */
    private void createDownloadHelper() {
        try {
            // Static key used to hide the real downloads encryption key in the preferences:
            final char[] hidingPassword = ("PASSPHRASE_PART_1" + Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID)
                    + "PASSPHRASE_PART_2" + getInstance().getSigningSignature() + "PASSPHRASE_PART_3" + getInstance().getPackageName()
                    + "PASSPHRASE_PART_4").toCharArray();
            final SecretKeyFactory secretKeyFactory = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA1");
            final byte[] salt = "SALT_PLACEHOLDER".getBytes("UTF-8");
            final SecretKey hidingKey = secretKeyFactory.generateSecret(new PBEKeySpec(hidingPassword, salt, 2048, 256));

            final SecurePreferences prefs = getPrefs();
            SecretKey downloadsEncryptionKey = null;
            // The wrapped key is stored Base64 without line breaks in secure preferences. A
            // missing or empty entry leaves the key null, so the block below generates a new one.
            final String downloadsEncryptionKeyHiddenStr = prefs.getString("h5WrDH6wkyha3EsxGe26FZ==", null);
            if (downloadsEncryptionKeyHiddenStr != null && downloadsEncryptionKeyHiddenStr.length() > 0) {
                final Cipher cipher = Cipher.getInstance("AES");
                cipher.init(Cipher.DECRYPT_MODE, hidingKey);
                final byte[] downloadsEncryptionKeyHiddenBytes = Base64.decode(downloadsEncryptionKeyHiddenStr, Base64.NO_WRAP);
                // An unwrap failure, such as bad padding from a different hiding key, removes the
                // entry and leaves the key null, so a fresh key replaces it below.
                try {
                    final byte[] downloadsEncryptionKeyBytes = cipher.doFinal(downloadsEncryptionKeyHiddenBytes);
                    downloadsEncryptionKey = new SecretKeySpec(downloadsEncryptionKeyBytes, "AES");
                } catch (Throwable e) {
                    // clear the broken encryption key:
                    getPrefs().editor().removeValue("h5WrDH6wkyha3EsxGe26FZ==").commit();
                }
            }

            final boolean isNewDownloadsEncryptionKey;
            // A new random 256-bit key is generated, wrapped with the hiding key and stored.
            // isNewDownloadsEncryptionKey tells DownloadHelper that the key did not come from
            // storage.
            if (downloadsEncryptionKey == null) {
                final KeyGenerator keyGenerator = KeyGenerator.getInstance("AES");
                keyGenerator.init(256, new SecureRandom());
                downloadsEncryptionKey = keyGenerator.generateKey();
                final Cipher cipher = Cipher.getInstance("AES");
                cipher.init(Cipher.ENCRYPT_MODE, hidingKey);
                final byte[] encryptedDownloadsEncryptionKeyBytes = cipher.doFinal(downloadsEncryptionKey.getEncoded());
                final String downloadsEncryptionKeyHiddenStrNew = new String(Base64.encode(encryptedDownloadsEncryptionKeyBytes, Base64.NO_WRAP), "UTF-8");
                getPrefs().editor().putValue("h5WrDH6wkyha3EsxGe26FZ==", downloadsEncryptionKeyHiddenStrNew).commit();
                isNewDownloadsEncryptionKey = true;
            } else {
                isNewDownloadsEncryptionKey = false;
            }

            // Gets the current syncManager and apiClientManager fields. syncAll calls
            // getDownloadHelper only after createSyncManager, so both are set on that path.
            downloadHelper = new DownloadHelper(syncManager, apiClientManager, this, downloadsEncryptionKey, isNewDownloadsEncryptionKey, this, internetAvailabilityChecker, getChannelUniqueName());
        } catch (InvalidKeyException e) {
            createDownloadHelperFailed = true;
            if (logger.isSevereEnabled()) { logger.severe("Could not initialise download helper", e); }
        } catch (NoSuchPaddingException e) {
            createDownloadHelperFailed = true;
            if (logger.isSevereEnabled()) { logger.severe("Could not initialise download helper", e); }
        } catch (NoSuchAlgorithmException e) {
            createDownloadHelperFailed = true;
            if (logger.isSevereEnabled()) { logger.severe("Could not initialise download helper", e); }
        } catch (UnsupportedEncodingException e) {
            createDownloadHelperFailed = true;
            if (logger.isSevereEnabled()) { logger.severe("Could not initialise download helper", e); }
        } catch (BadPaddingException e) {
            createDownloadHelperFailed = true;
            if (logger.isSevereEnabled()) { logger.severe("Could not initialise download helper", e); }
        } catch (IllegalBlockSizeException e) {
            createDownloadHelperFailed = true;
            if (logger.isSevereEnabled()) { logger.severe("Could not initialise download helper", e); }
        } catch (InvalidKeySpecException e) {
            createDownloadHelperFailed = true;
            if (logger.isSevereEnabled()) { logger.severe("Could not initialise download helper", e); }
        }
    }

    /**
     * The lookup is deferred until subscription and uses the cache unless it is empty. Usages are
     * computed only if calculateUsages is true.
     */
    public EventStream<DownloadHelper.OfflineStorageDirs> observeOfflineDirs(final boolean calculateUsages) {
        return EventStream.fromCallable(() -> offlineDirsCache.get(false, calculateUsages));
    }

    @Override
    public DownloadHelper.OfflineStorageDirs getOfflineStorageDirs(boolean forceClear, boolean calculateUsages) {
        return offlineDirsCache.get(forceClear, calculateUsages);
    }

    @Override
    public void clearOfflineStorageDirsCache() {
        offlineDirsCache.clear();
    }

    /**
     * Finds the internal files dir and at most one SD card dir, using the KitKat-and-later API or,
     * on older systems, environment variables. It optionally calculates usages. It is meant for
     * background threads; a main-thread call is logged as severe but still runs.
     */
    private DownloadHelper.OfflineStorageDirs determineOfflineStorageDirectories(final boolean calculateUsages) {
        if (DownloadHelper.log.isFineEnabled()) {
            // Indexes 3 and 4 of the stack trace name this method's callers through the cache;
            // they are used only in the log line.
            final StackTraceElement[] stackTrace = Thread.currentThread().getStackTrace();
            if (DownloadHelper.log.isFineEnabled()) { DownloadHelper.log.fine("running with calculateUsages: " + calculateUsages + " in Thread: " + Thread.currentThread().getName() + ", caller: " + stackTrace[3] + ", " + stackTrace[4]); }
        }

        if (UiUtils.isMainThread() && DownloadHelper.log.isSevereEnabled()) { DownloadHelper.log.severe("determineOfflineStorageDirectories() running with calculateUsages: " + calculateUsages + " in main thread!", new Throwable()); }

        final DownloadHelper.OfflineStorageDirs offlineStorageDirs = new DownloadHelper.OfflineStorageDirs();

        final File internalFilesDir = getFilesDir();
        if (DownloadHelper.log.isFineEnabled()) { DownloadHelper.log.fine(" added internalFilesDir: '" + internalFilesDir + "'..."); }
        offlineStorageDirs.setInternalDir(internalFilesDir.getAbsolutePath());

        if (DownloadHelper.log.isFineEnabled()) { DownloadHelper.log.fine("Environment.getExternalStorageDirectory(): '" + Environment.getExternalStorageDirectory() + "'..."); }
        if (DownloadHelper.log.isFineEnabled()) { DownloadHelper.log.fine("Environment.getExternalStorageState(): '" + Environment.getExternalStorageState() + "'..."); }

        Boolean isInserted = null;
        // KitKat and later: app-specific dirs come from getExternalFilesDirs. Entries that are
        // null, such as unmounted volumes, or that lack the package name are skipped; the latter
        // are logged as severe.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            File kitKatOnwardsSDDir = null;
            final File[] externalDirs = StorageCompat.getExternalFilesDirs(this);
            if (DownloadHelper.log.isFineEnabled()) { DownloadHelper.log.fine(" ContextCompat.getExternalFilesDirs() returned: '" + Arrays.toString(externalDirs) + "'"); }
            final String currentAppPackageName = getPackageName();
            // Use the first removable (SD card) external dir
            boolean isFirst = true;
            for (final File externalDir : externalDirs) {
                if (externalDir != null && externalDir.getAbsolutePath().contains(currentAppPackageName)) {
                    // From Lollipop on, each dir is checked for removability on its own. Before
                    // Lollipop only the global removability check exists, so it is applied to the
                    // first dir, and any later dir is assumed to be the SD card.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        if (!Environment.isExternalStorageRemovable(externalDir)) {
                            if (DownloadHelper.log.isFineEnabled()) { DownloadHelper.log.fine("  externalDir: '" + externalDir + "', storageState: " + StorageStateCompat.getStorageState(externalDir) + ", >=API21, isExternalStorageRemovable() returned false, not an SD card. isExternalStorageEmulated(): " + Environment.isExternalStorageEmulated(externalDir)); }
                            continue;
                        }
                        if (DownloadHelper.log.isFineEnabled()) { DownloadHelper.log.fine("  externalDir: '" + externalDir + "', >=API21, isExternalStorageRemovable() returned true, must be SD card!"); }
                        if (DownloadHelper.log.isFineEnabled()) { DownloadHelper.log.fine("  EnvironmentCompat.getStorageState('" + externalDir + "'): '" + StorageStateCompat.getStorageState(externalDir) + "'"); }
                        if (DownloadHelper.log.isFineEnabled()) { DownloadHelper.log.fine("  '" + externalDir + "'.exists(): " + externalDir.exists()); }
                    } else if (isFirst) {
                        // Example before Lollipop: the dirs are an emulated primary dir and a card
                        // dir. The first is not removable, so isFirst turns false and the loop
                        // continues. The second reaches the else branch and is chosen.
                        if (DownloadHelper.log.isFineEnabled()) { DownloadHelper.log.fine("  externalDir: '" + externalDir + "' is first external storage, Environment.isExternalStorageRemovable(): " + Environment.isExternalStorageRemovable()); }
                        if (!Environment.isExternalStorageRemovable()) {
                            if (DownloadHelper.log.isFineEnabled()) { DownloadHelper.log.fine("  externalDir: '" + externalDir + "', storageState: " + StorageStateCompat.getStorageState(externalDir) + ", <API21, the first external storage, isExternalStorageRemovable() returned false - not an SD card"); }
                            isFirst = false;
                            continue;
                        }
                        if (DownloadHelper.log.isFineEnabled()) { DownloadHelper.log.fine("  externalDir: '" + externalDir + "', storageState: " + StorageStateCompat.getStorageState(externalDir) + ", <API21, the first external storage, isExternalStorageRemovable() returned true, - must be SD card!"); }
                        if (DownloadHelper.log.isFineEnabled()) { DownloadHelper.log.fine("  EnvironmentCompat.getStorageState('" + externalDir + "'): '" + StorageStateCompat.getStorageState(externalDir) + "'"); }
                        if (DownloadHelper.log.isFineEnabled()) { DownloadHelper.log.fine("  '" + externalDir + "'.exists(): " + externalDir.exists()); }
                    } else {
                        if (DownloadHelper.log.isFineEnabled()) { DownloadHelper.log.fine("  externalDir: '" + externalDir + "', storageState: " + StorageStateCompat.getStorageState(externalDir) + ", <API21, not the first external storage, no SD cards found yet, assuming this is an SD card!"); }
                    }
                    kitKatOnwardsSDDir = externalDir;
                    break;
                }
                if (externalDir != null && DownloadHelper.log.isSevereEnabled()) {
                    DownloadHelper.log.severe("determineOfflineStorageDirectories()", "  externalDir returned from ContextCompat.getExternalFilesDirs() does not include package name '" + currentAppPackageName + "': '" + externalDir + "'", new Throwable());
                }
            }
            if (null != kitKatOnwardsSDDir) {
                if (DownloadHelper.log.isFineEnabled()) { DownloadHelper.log.fine("  EnvironmentCompat.getStorageState(kitKatOnwardsSDDir: '" + kitKatOnwardsSDDir + "'): '" + StorageStateCompat.getStorageState(kitKatOnwardsSDDir) + "'"); }
                // The SD card dir is recorded with a mounted flag taken from the volume's storage
                // state. Only the first qualifying dir is used because of the break above.
                final boolean mounted = Environment.MEDIA_MOUNTED.equals(StorageStateCompat.getStorageState(kitKatOnwardsSDDir));
                offlineStorageDirs.setSdCardDir(kitKatOnwardsSDDir.getAbsolutePath(), Boolean.valueOf(mounted));
            }
        } else {
            if (DownloadHelper.log.isFineEnabled()) { DownloadHelper.log.fine("pre-KitKat: ContextCompat.getExternalFilesDirs() (will only return one dir <API 19): '" + Arrays.toString(StorageCompat.getExternalFilesDirs(this)) + "'"); }
            if (DownloadHelper.log.isFineEnabled()) { DownloadHelper.log.fine("pre-KitKat: System.getenv(\"EXTERNAL_STORAGE\"): '" + System.getenv("EXTERNAL_STORAGE") + "'"); }
            if (DownloadHelper.log.isFineEnabled()) { DownloadHelper.log.fine("pre-KitKat: System.getenv(\"SECONDARY_STORAGE\"): '" + System.getenv("SECONDARY_STORAGE") + "'"); }
            if (DownloadHelper.log.isFineEnabled()) { DownloadHelper.log.fine("pre-KitKat: System.getenv(\"EMULATED_STORAGE_TARGET\"): '" + System.getenv("EMULATED_STORAGE_TARGET") + "'"); }
            if (DownloadHelper.log.isFineEnabled()) { DownloadHelper.log.fine("pre-KitKat: android.os.Environment.getExternalStorageState(): '" + Environment.getExternalStorageState() + "'"); }

            // Before KitKat, candidates are EXTERNAL_STORAGE followed by the entries of
            // SECONDARY_STORAGE split on File.pathSeparator. For example, /mnt/sdcard and
            // /mnt/ext_sd:/mnt/usb give [/mnt/sdcard, /mnt/ext_sd, /mnt/usb]. If both variables
            // are empty, there are no candidates.
            final String rawExternalStorage = System.getenv("EXTERNAL_STORAGE");
            final String rawSecondaryStoragesStr = System.getenv("SECONDARY_STORAGE");
            String[] storageDirs;
            if (rawSecondaryStoragesStr != null && !rawSecondaryStoragesStr.isEmpty()) {
                storageDirs = rawSecondaryStoragesStr.split(File.pathSeparator);
            } else {
                storageDirs = null;
            }
            if (storageDirs != null && storageDirs.length > 0) {
                if (rawExternalStorage != null && rawExternalStorage.length() > 0) {
                    final String[] allStorageDirs = new String[storageDirs.length + 1];
                    allStorageDirs[0] = rawExternalStorage;
                    System.arraycopy(storageDirs, 0, allStorageDirs, 1, storageDirs.length);
                    storageDirs = allStorageDirs;
                }
            } else if (rawExternalStorage != null && rawExternalStorage.length() > 0) {
                storageDirs = new String[]{rawExternalStorage};
            } else {
                storageDirs = null;
            }

            // Only the first storage dir that is not under EMULATED_STORAGE_TARGET is considered
            File externalSDCardDirOnPreKK = null;
            if (storageDirs != null) {
                final String rawEmulatedStorageTarget = System.getenv("EMULATED_STORAGE_TARGET");
                for (final String rawStorage : storageDirs) {
                    // Entries under EMULATED_STORAGE_TARGET are skipped. The first remaining entry
                    // ends the loop whether it exists or not, so in the example only /mnt/sdcard
                    // is tried.
                    if (rawEmulatedStorageTarget != null && rawStorage.indexOf(rawEmulatedStorageTarget) != -1) {
                        continue;
                    }
                    if (DownloadHelper.log.isFineEnabled()) { DownloadHelper.log.fine("'" + rawStorage + "'.exists(): " + new File(rawStorage).exists()); }
                    final File sdCardDir = new File(rawStorage);
                    if (DownloadHelper.log.isFineEnabled()) { DownloadHelper.log.fine("EnvironmentCompat.getStorageState('" + sdCardDir + "'): " + StorageStateCompat.getStorageState(sdCardDir)); }
                    if (sdCardDir.exists()) {
                        externalSDCardDirOnPreKK = sdCardDir;
                    }
                    break;
                }
            }

            if (externalSDCardDirOnPreKK != null) {
                try {
                    // DownloadHelper is told to release its SD card files before the volume is
                    // probed.
                    if (downloadHelper != null) {
                        downloadHelper.releaseSdCardFiles();
                    }
                    if (DownloadHelper.log.isFineEnabled()) { DownloadHelper.log.fine("EnvironmentCompat.getStorageState('" + externalSDCardDirOnPreKK + "'): " + StorageStateCompat.getStorageState(externalSDCardDirOnPreKK)); }
                    final StatFs statFs = new StatFs(externalSDCardDirOnPreKK.getAbsolutePath());
                    statFs.restat(externalSDCardDirOnPreKK.getAbsolutePath());
                    if (DownloadHelper.log.isFineEnabled()) { DownloadHelper.log.fine("statFs.getBlockCount('" + externalSDCardDirOnPreKK.getAbsolutePath() + "'): " + statFs.getBlockCount()); }
                    // getBlockCountLong exists only from JELLY_BEAN_MR2, so older releases use the
                    // int count. A count above zero means the card is inserted.
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2) {
                        isInserted = statFs.getBlockCount() > 0 ? Boolean.TRUE : Boolean.FALSE;
                    } else {
                        isInserted = statFs.getBlockCountLong() > 0L ? Boolean.TRUE : Boolean.FALSE;
                    }
                } catch (IllegalArgumentException e) {
                    // StatFs throwing IllegalArgumentException marks the card as not inserted. Any
                    // other failure leaves isInserted null, meaning unknown.
                    if (DownloadHelper.log.isSevereEnabled()) { DownloadHelper.log.severe("determineOfflineStorageDirectories()", "IllegalArgumentException checking StatFs for SD card: '" + externalSDCardDirOnPreKK + "'", e); }
                    isInserted = Boolean.FALSE;
                } catch (Throwable e) {
                    if (DownloadHelper.log.isSevereEnabled()) { DownloadHelper.log.severe("determineOfflineStorageDirectories()", "error checking StatFs for SD card: '" + externalSDCardDirOnPreKK + "'", e); }
                }

                // The standard app-specific files path on the card. The older Android/<package>
                // layout is migrated into it below when possible.
                File externalSDCardAppFilesDir = new File(externalSDCardDirOnPreKK, "Android/data/" + getPackageName() + "/files");
                final File incorrectExternalSDCardAppDir = new File(externalSDCardDirOnPreKK, "Android/" + getPackageName());
                if (incorrectExternalSDCardAppDir.exists()) {
                    // An older version used Android/<package>; move it to Android/data/<package> if possible
                    if (DownloadHelper.log.isFineEnabled()) { DownloadHelper.log.fine("found incorrect directory, seeing if it can be moved: '" + incorrectExternalSDCardAppDir + "'..."); }
                    // The parent of files, which is Android/data/<package>, is the rename target.
                    final File externalSDCardAppDir = externalSDCardAppFilesDir.getParentFile();
                    final File incorrectFilesDir = new File(incorrectExternalSDCardAppDir, "files");
                    try {
                        final File incorrectCacheDir = new File(incorrectExternalSDCardAppDir, "cache");
                        final File incorrectPicassoCacheDir = new File(incorrectCacheDir, "picasso-cache");
                        // Empty dirs in the old tree are removed bottom-up, so a tree that only
                        // held empty folders disappears and counts as resolved.
                        deleteIfEmptyDir(incorrectFilesDir);
                        deleteIfEmptyDir(incorrectPicassoCacheDir);
                        deleteIfEmptyDir(incorrectCacheDir);
                        deleteIfEmptyDir(incorrectExternalSDCardAppDir);
                        boolean incorrectDirResolved = false;
                        // If the old tree still has content, the new tree's empty dirs are
                        // removed. The old tree is renamed into place only if the new one then no
                        // longer exists. The result of renameTo is not checked.
                        if (incorrectExternalSDCardAppDir.exists()) {
                            final File cacheDir = new File(externalSDCardAppDir, "cache");
                            final File picassoCacheDir = new File(cacheDir, "picasso-cache");
                            deleteIfEmptyDir(externalSDCardAppFilesDir);
                            deleteIfEmptyDir(picassoCacheDir);
                            deleteIfEmptyDir(cacheDir);
                            deleteIfEmptyDir(externalSDCardAppDir);
                            if (!externalSDCardAppDir.exists()) {
                                if (DownloadHelper.log.isInfoEnabled()) { DownloadHelper.log.info("determineOfflineStorageDirectories(): API " + Build.VERSION.SDK_INT + " incorrect sdcard dir '" + incorrectFilesDir + "' exists, renaming to not yet existent '" + externalSDCardAppFilesDir + "'..."); }
                                incorrectExternalSDCardAppDir.renameTo(externalSDCardAppDir);
                                incorrectDirResolved = true;
                            }
                        } else {
                            incorrectDirResolved = true;
                        }
                        // If both trees hold content, the conflict is reported and the old files
                        // dir is kept in use, so existing downloads stay reachable.
                        if (!incorrectDirResolved) {
                            Logger.prepareReport();
                            DownloadHelper.log.report("determineOfflineStorageDirectories(): API " + Build.VERSION.SDK_INT
                                    + " using incorrect sdcard dir '" + incorrectExternalSDCardAppDir + "' whilst correct one exists: '"
                                    + externalSDCardAppDir + "'. incorrectExternalSDCardAppDir contents: '"
                                    + Arrays.toString(incorrectExternalSDCardAppDir.list()) + "', externalSDCardAppDir contents: '"
                                    + Arrays.toString(externalSDCardAppDir.list()) + "'", new Throwable());
                            externalSDCardAppFilesDir = incorrectFilesDir;
                        }
                    } catch (Throwable e) {
                        Logger.prepareReport();
                        DownloadHelper.log.report("determineOfflineStorageDirectories(): API " + Build.VERSION.SDK_INT
                                + ", error moving from incorrectExternalSDCardAppDir '" + incorrectExternalSDCardAppDir + "' to '" + externalSDCardAppDir
                                + "'", e);
                        externalSDCardAppFilesDir = incorrectFilesDir;
                    }
                }
                // A failure to create the dir is only logged; the path is recorded below either
                // way.
                try {
                    if (!externalSDCardAppFilesDir.exists()) {
                        externalSDCardAppFilesDir.mkdirs();
                    }
                } catch (Throwable e) {
                    if (DownloadHelper.log.isSevereEnabled()) { DownloadHelper.log.severe("determineOfflineStorageDirectories()", "could not check or create pre-kitkat external app storage dir '" + externalSDCardAppFilesDir + "', isInserted: " + offlineStorageDirs.getSdCardIsInserted(), e); }
                }
                offlineStorageDirs.setSdCardDir(externalSDCardAppFilesDir.getAbsolutePath(), isInserted);
                if (DownloadHelper.log.isFineEnabled()) { DownloadHelper.log.fine("found an SD card: '" + externalSDCardAppFilesDir + "', isInserted: " + offlineStorageDirs.getSdCardIsInserted()); }
            }
        }

        // Usage calculation runs only when requested; OfflineDirsCache records whether the cached
        // result includes usages.
        if (calculateUsages) {
            offlineStorageDirs.calculateUsages();
        }

        if (DownloadHelper.log.isFineEnabled()) { DownloadHelper.log.fine("returning: " + offlineStorageDirs); }
        return offlineStorageDirs;
    }

    /**
     * Deletes a dir only if it exists and lists no entries, and returns whether it was deleted.
     * The callers above ignore the return value.
     */
    private static boolean deleteIfEmptyDir(File dir) {
        boolean deleted;
        if (null != dir && dir.exists() && dir.list().length == 0) {
            if (DownloadHelper.log.isInfoEnabled()) { DownloadHelper.log.info("determineOfflineStorageDirectories(): API " + Build.VERSION.SDK_INT + " deleting empty dir: '" + dir + "'..."); }
            deleted = dir.delete();
        } else {
            deleted = false;
        }
        return deleted;
    }

    @Override
    protected void attachBaseContext(Context context) {
        super.attachBaseContext(context);
    }

    /**
     * Chooses the image disk cache location in the order SD card, app external cache, internal
     * cache. It then installs the ImageFetcher singleton, backed by an OkHttp client with the
     * Cache-Control rewrite, a Referer header and a cache of 524288000 bytes (500 × 1024 × 1024).
     * A thread that loses tryLock waits and returns without installing anything.
     */
    private void initPicasso() {
        if (!picassoInitialised) {
            if (picassoLock.tryLock()) {
                try {
                    if (!picassoInitialised) {
                        File picassoCacheDir = null;
                        File selectedCacheDir = null;
                        String cacheOnStorageType = null;
                        int lowSpaceMessageResId = 0;

                        // Try and use sd card first:
                        if (sdCardEnabled) {
                            try {
                                // Uses the cached storage dirs, with no forced refresh and no
                                // usage calculation.
                                final DownloadHelper.OfflineStorageDirs offlineStorageDirs = getOfflineStorageDirs(false, false);
                                if (!offlineStorageDirs.isSdCardAvailable()) {
                                    if (logger.isFineEnabled()) { logger.fine("sd card not available - getSdCardOfflineDir(): '" + offlineStorageDirs.getSdCardOfflineDir() + "', getSdCardIsInserted(): " + offlineStorageDirs.getSdCardIsInserted()); }
                                } else {
                                    final String sdCardCacheDirStr = offlineStorageDirs.getSdCardCacheDir();
                                    if (null != sdCardCacheDirStr) {
                                        final Long availableBytesOnExternalStorage = offlineStorageDirs.getSdCardFreeBytes();
                                        final File externalCacheDir = new File(sdCardCacheDirStr, "picasso-cache");
                                        if (!externalCacheDir.exists()) {
                                            // The SD cache dir is created only when more than
                                            // 20971520 bytes (20 × 1024 × 1024) are free. If the
                                            // free byte count is unknown (null), it is not
                                            // created.
                                            if (availableBytesOnExternalStorage != null && availableBytesOnExternalStorage > 20971520L) {
                                                if (logger.isFineEnabled()) { logger.fine("calling mkdirs on sdcard: " + externalCacheDir); }
                                                externalCacheDir.mkdirs();
                                            }
                                        } else {
                                            if (logger.isFineEnabled()) { logger.fine("externalCacheDir on sdcard '" + externalCacheDir + "' already exists (from offlineStorageDirs.getSdCardCacheDir())"); }
                                        }
                                        if (externalCacheDir.exists()) {
                                            final boolean internalUserStoragePicassoDirExists;
                                            final boolean movedFilesFromInternalUserStorageOk;
                                            final File internalUserStoragePicassoDir;
                                            final File[] cachedFiles;
                                            // Migration runs only when an old picasso-cache exists
                                            // under the external cache, is a different canonical
                                            // path from the SD dir, and holds at least one file.
                                            // Its file lengths are summed and the files are moved
                                            // only if the SD card has more free bytes. For
                                            // example, 3,000,000 bytes of images and 50,000,000
                                            // free bytes are moved.
                                            if (getExternalCacheDir() != null
                                                    && (internalUserStoragePicassoDir = new File(getExternalCacheDir(), "picasso-cache")).exists()
                                                    && !internalUserStoragePicassoDir.getCanonicalPath().equals(externalCacheDir.getCanonicalPath())
                                                    && (cachedFiles = internalUserStoragePicassoDir.listFiles()) != null && cachedFiles.length > 0) {
                                                long sizeOfExistingCacheBytes = 0L;
                                                for (File cachedFile : cachedFiles) {
                                                    sizeOfExistingCacheBytes += cachedFile.length();
                                                }
                                                if (availableBytesOnExternalStorage > sizeOfExistingCacheBytes) {
                                                    if (logger.isFineEnabled()) { logger.fine("moving " + cachedFiles.length + " files from internal user storage to sdcard picasso-cache dirs: '" + internalUserStoragePicassoDir + "' to '" + externalCacheDir + "'..."); }
                                                    for (File cachedFile : cachedFiles) {
                                                        DownloadHelper.moveFile(cachedFile, new File(externalCacheDir, cachedFile.getName()), null);
                                                    }
                                                    if (logger.isFineEnabled()) { logger.fine(cachedFiles.length + " files moved ok from internal user storage to sdcard picasso-cache dirs: '" + internalUserStoragePicassoDir + "' to '" + externalCacheDir + "'."); }
                                                    if (logger.isFineEnabled()) { logger.fine("deleting '" + internalUserStoragePicassoDir + "'..."); }
                                                    // delete() removes the directory only if it is now
                                                    // empty.
                                                    internalUserStoragePicassoDir.delete();
                                                    internalUserStoragePicassoDirExists = true;
                                                    movedFilesFromInternalUserStorageOk = true;
                                                } else {
                                                    if (logger.isWarningEnabled()) { logger.warning("not enough space on SD card to move picasso-cache from internal user-storage; free space: " + availableBytesOnExternalStorage + ", usage: " + sizeOfExistingCacheBytes); }
                                                    internalUserStoragePicassoDirExists = true;
                                                    movedFilesFromInternalUserStorageOk = false;
                                                }
                                            } else {
                                                internalUserStoragePicassoDirExists = false;
                                                movedFilesFromInternalUserStorageOk = false;
                                            }
                                            // The SD card is used only when there was nothing to
                                            // migrate or the move succeeded. If space was short,
                                            // the old location stays in use so its cached images
                                            // are not abandoned.
                                            if (!internalUserStoragePicassoDirExists || movedFilesFromInternalUserStorageOk) {
                                                if (logger.isFineEnabled()) { logger.fine("internalUserStoragePicassoDirExists: " + internalUserStoragePicassoDirExists + ", movedFilesFromInternalUserStorageOk: " + movedFilesFromInternalUserStorageOk + ", selecting sd card as picasso-cache dir."); }
                                                selectedCacheDir = externalCacheDir;
                                                cacheOnStorageType = "sdcard";
                                                lowSpaceMessageResId = R.string.cache_low_space_sd_card;
                                            }
                                        }
                                    }
                                }
                            } catch (Throwable e) {
                                if (logger.isSevereEnabled()) { logger.severe("initPicasso()", "could not create or move files to cache dir on SD card", e); }
                            }
                        }

                        // Example: with sdCardEnabled true and no SD card, an existing external
                        // picasso-cache is reused, but a missing one is not created. Selection
                        // then falls through to the internal cache dir.
                        if (selectedCacheDir == null && getExternalCacheDir() != null) {
                            // Then on to internal user storage:
                            final File externalCacheDir = new File(getExternalCacheDir(), "picasso-cache");
                            if (!externalCacheDir.exists()) {
                                if (!sdCardEnabled) {
                                    if (logger.isFineEnabled()) { logger.fine("calling mkdirs for externalCacheDir: " + externalCacheDir); }
                                    final boolean mkdirs = externalCacheDir.mkdirs();
                                    if (logger.isFineEnabled()) { logger.fine("mkdirs for externalCacheDir '" + externalCacheDir + "' returned " + mkdirs); }
                                }
                            } else {
                                if (logger.isFineEnabled()) { logger.fine("externalCacheDir '" + externalCacheDir + "' already exists (from context.getExternalCacheDir())"); }
                            }
                            if (externalCacheDir.exists()) {
                                cacheOnStorageType = "internal user storage";
                                lowSpaceMessageResId = R.string.user_storage_low_space;
                                selectedCacheDir = externalCacheDir;
                            }
                        }
                        // Last resort: the internal cache dir is always created if missing.
                        if (selectedCacheDir == null && getCacheDir() != null) {
                            // Then on to internal storage:
                            final File internalCacheDir = new File(getCacheDir(), "picasso-cache");
                            if (!internalCacheDir.exists()) {
                                if (logger.isFineEnabled()) { logger.fine("calling mkdirs for internalCacheDir: " + internalCacheDir); }
                                final boolean mkdirs = internalCacheDir.mkdirs();
                                if (logger.isFineEnabled()) { logger.fine("mkdirs for internalCacheDir '" + internalCacheDir + "' returned " + mkdirs); }
                            } else {
                                if (logger.isFineEnabled()) { logger.fine("internalCacheDir '" + internalCacheDir + "' already exists"); }
                            }
                            if (internalCacheDir.exists()) {
                                cacheOnStorageType = "internal";
                                lowSpaceMessageResId = R.string.internal_storage_low_space;
                                selectedCacheDir = internalCacheDir;
                            }
                        }
                        if (logger.isFineEnabled()) { logger.fine("selected picasso-cache dir: '" + selectedCacheDir + "', cacheOnStorageType: " + cacheOnStorageType + ", MAX_IMAGE_CACHE_SIZE_BYTES: 524288000"); }

                        // If the dir is missing, mkdirs is tried. Its result is not checked, so a
                        // failed mkdirs is caught by the exists() check further down.
                        if (selectedCacheDir != null && !selectedCacheDir.exists()) {
                            try {
                                selectedCacheDir.mkdirs();
                                picassoCacheDir = selectedCacheDir;
                            } catch (Throwable e) {
                                if (logger.isSevereEnabled()) { logger.severe("Cannot create cacheDir: " + selectedCacheDir, e); }
                            }
                        } else {
                            picassoCacheDir = selectedCacheDir;
                        }

                        final OkHttpClient.Builder builder = new OkHttpClient.Builder().addNetworkInterceptor(cacheControlInterceptor);
                        // Each image request carries a Referer built from the channel clean name,
                        // or the platform host when there is no channel name.
                        final String referer = isPlatformApp() ? "https://android.media-app.example" : "https://" + channelUniqueName + ".android.media-app.example";
                        builder.addNetworkInterceptor(new Interceptor() {
                            @Override
                            public Response intercept(Interceptor.Chain chain) throws IOException {
                                return chain.proceed(chain.request().newBuilder().addHeader("Referer", referer).build());
                            }
                        });

                        if (picassoCacheDir != null && picassoCacheDir.exists()) {
                            // Create .nomedia file so the images don't show up in galleries
                            final File noMedia = new File(picassoCacheDir, ".nomedia");
                            if (!noMedia.exists()) {
                                try {
                                    noMedia.createNewFile();
                                } catch (IOException e) {
                                    if (logger.isSevereEnabled()) { logger.severe("Cannot create file in cacheDir (which exists): " + noMedia, e); }
                                }
                            }

                            if (httpCacheLog.isInfoEnabled()) { httpCacheLog.info("Using as cache dir: " + picassoCacheDir); }

                            final long free = picassoCacheDir.getFreeSpace();

                            if (httpCacheLog.isInfoEnabled()) { httpCacheLog.info("Using " + cacheOnStorageType + " storage for picasso cache - " + free + " bytes free."); }

                            // A low-space toast is shown when under 20971520 bytes are free. The
                            // message matches whichever storage type was chosen.
                            if (free < 20971520L && lowSpaceMessageResId != 0) {
                                showToast(lowSpaceMessageResId);
                            }
                            builder.cache(new Cache(picassoCacheDir, 524288000L));
                        } else {
                            // Without a usable dir, the client is still built, just with no disk
                            // cache, and the user is told by toast.
                            if (logger.isSevereEnabled()) { logger.severe("cacheDir does not exist: " + picassoCacheDir, new Throwable()); }
                            showToast(R.string.no_cache_directory_available);
                        }

                        final OkHttpClient okHttpClient = builder.build();
                        final OkHttpImageDownloader okHttpDownloader = new OkHttpImageDownloader(okHttpClient);
                        final ImageFetcher.Builder imageFetcherBuilder = new ImageFetcher.Builder(this);
                        imageFetcherBuilder.downloader(okHttpDownloader);
                        // RGB_565 stores 2 bytes per pixel instead of ARGB_8888's 4, halving
                        // decoded bitmap memory at the cost of transparency.
                        imageFetcherBuilder.defaultBitmapConfig(Bitmap.Config.RGB_565);
                        // Load failures are routed to onImageLoadFailed below.
                        imageFetcherBuilder.listener(this);
                        ImageFetcher.setSingletonInstance(imageFetcherBuilder.build());
                        // Set last, so an exception before this point leaves it false and a later
                        // call runs the set-up again.
                        picassoInitialised = true;
                    }
                } finally {
                    picassoLock.unlock();
                }
                return;
            }
            // Losing thread: waits for the winner to finish, then returns without checking
            // picassoInitialised again.
            picassoLock.lock();
            picassoLock.unlock(); // wait for other Thread (who already has it) to finish
        }
    }

    /**
     * May be called from any thread; the toast itself is posted to the UI thread.
     */
    public void showToast(final int resId) {
        // must be run on UI Thread
        UiUtils.runOnUiThread(() -> Toast.makeText(LanlaRixPlayerApplication.this, resId, Toast.LENGTH_SHORT).show());
    }

    // This one must be run on a background thread
    public void syncAll(final boolean force, final StateObserver<SyncManager.SyncUpdate> syncUpdateObserver, final SyncManager.SyncUpdate syncUpdate) throws RESTException, InternetUnavailableException, SQLException, IOException {
        // Opens the database (turning any failure into SQLException) and returns early when
        // already initialised and not forced. It then makes sure the image loader exists and,
        // under syncLock, creates the sync manager if needed and runs a full sync.
        // initAndSyncState is set to INITIALIZED only when the sync manager reports success.
        if (logger.isFineEnabled()) { logger.fine("mCurrentInitAndSyncState: " + initAndSyncState + ", ormLiteWrapper: " + ormLiteWrapper + ", hasAuthtoken(): " + hasAuthToken() + ", Thread: " + Thread.currentThread().getName()); }

        if (ormLiteWrapper == null) {
            try {
                ormLiteWrapper = getOrmLiteWrapper();
            } catch (Throwable t) {
                ormLiteWrapper = null;
                errorReporter.report("Could not initialise the database", t);
                throw new SQLException("Could not initialise the database", t);
            }
        }

        if (ormLiteWrapper == null) {
            throw new SQLException("Could not initialise the database");
        }

        // A null state (after logout) or NON_INITIALIZED does not match INITIALIZED, so those
        // states proceed to sync.
        if (initAndSyncState == InitState.INITIALIZED && !force) {
            if (logger.isFineEnabled()) { logger.fine("returning because param runAgainIfComplete is " + force + " and mCurrentInitAndSyncState is " + initAndSyncState); }
            return;
        }

        // Ensures the image disk cache is initialised before syncing
        getPicassoImageDownloader();

        // A thread that loses tryLock waits for the running sync and returns without syncing, even
        // if it passed force as true.
        if (syncLock.tryLock()) {
            try {
                if (syncManager == null) {
                    createSyncManager();
                }

                // A sync manager that has already completed successfully and is not forced just
                // marks the state INITIALIZED, with no network work.
                if (syncManager.isSyncCompletedOK() && !force) {
                    initAndSyncState = InitState.INITIALIZED;
                } else {
                    initAndSyncState = InitState.INITIALIZING;

                    // The download helper must be created before syncing because it is passed into
                    // syncAll. It is null if creation failed.
                    if (null == downloadHelper) {
                        getDownloadHelper();
                    }
                    syncManager.syncAll(userObserver, downloadHelper, channelUniqueName, syncUpdateObserver, syncUpdate);

                    if (logger.isFineEnabled()) { logger.fine("syncManager.syncAll() returned. syncManager.isSyncCompletedOK(): " + syncManager.isSyncCompletedOK()); }
                    if (syncManager.isSyncCompletedOK()) {
                        initAndSyncState = InitState.INITIALIZED;
                    }

                    syncManager.onSyncFinished();
                }
            } finally {
                // Anything that left the state INITIALIZING, whether an unsuccessful sync or an
                // exception, is reset to NON_INITIALIZED so the next call retries.
                if (initAndSyncState == InitState.INITIALIZING) {
                    initAndSyncState = InitState.NON_INITIALIZED;
                }
                syncLock.unlock();
            }
            return;
        }
        syncLock.lock();
        syncLock.unlock(); // wait for other Thread (who already has it) to finish
    }

    private void createApiClientManager() {
        // readAuthToken also sets authStatus and emits on authTokenChanged. On the first call
        // apiClientManager is still null, so the token reaches the client through the constructor
        // instead.
        final String userAuthToken = readAuthToken();
        final File httpCacheDir = getHttpCacheDir();

        if (logger.isFineEnabled()) { logger.fine("constructing new APIClientManager... userAuthToken: " + (userAuthToken == null ? "null" : (Object) Integer.valueOf(userAuthToken.length()))); }
        apiClientManager = new ApiClientManager(internetAvailabilityChecker, baseUrl, userAuthToken, userAgent, userObserver, httpCacheDir, guid);
        apiClientManagerCreatedTime = System.currentTimeMillis();
        if (logger.isFineEnabled()) { logger.fine("constructed new APIClientManager. apiClientManager.hasAuthtoken(): " + apiClientManager.hasAuthToken()); }
    }

    /**
     * HTTP cache dir for the API client, under internal cache storage. It is created if missing; a
     * failed mkdirs is only logged.
     */
    private File getHttpCacheDir() {
        final File internalCacheDir = new File(getCacheDir(), "http-cache");
        if (!internalCacheDir.exists()) {
            if (logger.isFineEnabled()) { logger.fine("calling mkdirs for internalCacheDir: " + internalCacheDir); }
            final boolean mkdirs = internalCacheDir.mkdirs();
            if (logger.isFineEnabled()) { logger.fine("mkdirs for internalCacheDir '" + internalCacheDir + "' returned " + mkdirs); }
        } else {
            if (logger.isFineEnabled()) { logger.fine("internalCacheDir '" + internalCacheDir + "' already exists"); }
        }
        return internalCacheDir;
    }

    /**
     * A null client should not happen after onCreate. If it does, a report with the start-up
     * timestamps and onCreateLock's state is sent, and then the client is built on demand.
     * Timestamps never set show as the epoch, since they default to 0.
     */
    public ApiClientManager getApiClientManager() {
        if (apiClientManager == null) {
            ErrorReporter.prepareReport();
            final DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSSZ", Locale.UK);
            errorReporter.report("application.apiClientManager is null! staticInstance: '" + instance + "', classLoaded: '"
                    + df.format(new Date(classLoadedTime)) + "', staticInstanceCreated '" + df.format(new Date(staticInstanceCreatedTime))
                    + "', onCreateRun: '" + df.format(new Date(onCreateStartTime)) + "', onCreateRunOnThread: '" + onCreateThread
                    + "', apiClientManagerInstanceCreated: '" + df.format(new Date(apiClientManagerCreatedTime)) + "', current Thread: '"
                    + Thread.currentThread().getName() + "', onCreateLock.isLocked(): '" + onCreateLock.isLocked()
                    + "', onCreateLock.getHoldCount(): '" + onCreateLock.getHoldCount() + "', onCreateLock: '" + onCreateLock + "'",
                    new NullPointerException());
            createApiClientManager();
        }
        return apiClientManager;
    }

    /**
     * Needs an open database; it returns leaving syncManager null when the database cannot be
     * opened. It also makes sure the image loader and API client exist, then builds the
     * SyncManager with the syncUpdates relay so its updates reach syncUpdateObserver.
     */
    private void createSyncManager() {
        if (ormLiteWrapper == null) {
            try {
                // The return value is ignored because getOrmLiteWrapper assigns the field itself.
                getOrmLiteWrapper();
            } catch (SQLException e) {
                if (logger.isSevereEnabled()) { logger.severe("createSyncManager()", "getOrmLiteWrapper() threw SQLException, cannot create syncmanager with no db.", e); }
                return;
            }
        }

        if (ormLiteWrapper == null) {
            if (logger.isSevereEnabled()) { logger.severe("createSyncManager()", "getOrmLiteWrapper() returned null, cannot create syncmanager with no db.", new Throwable()); }
            return;
        }

        if (picassoImageDownloader == null) {
            getPicassoImageDownloader();
            if (picassoImageDownloader == null && logger.isSevereEnabled()) {
                logger.severe("createSyncManager()", "picassoImageDownloader was null and getPicassoImageDownloader() returned null.", new Throwable());
            }
        }

        if (apiClientManager == null) {
            createApiClientManager();
            if (apiClientManager == null && logger.isSevereEnabled()) {
                logger.severe("createSyncManager()", "apiClientManager was null and createAPIClientManager() returned null.", new Throwable());
            }
        }

        if (logger.isFineEnabled()) { logger.fine("creating new SyncManager... apiClientManager.hasAuthtoken(): " + apiClientManager.hasAuthToken()); }

        syncManager = new SyncManager(ormLiteWrapper, picassoImageDownloader, apiClientManager, this, this, getString(R.string.various_album_artist), syncUpdates);
        if (syncManagerLog.isFineEnabled()) { syncManagerLog.fine("this: " + this + ", created syncManager: " + syncManager); }
    }

    /**
     * Inits Picasso (and its disk cache) before creating the image downloader.
     */
    public ImageLoader getPicassoImageDownloader() {
        // Double-checked creation under imageLoaderLock. A waiting thread returns whatever the
        // field holds after the builder finishes.
        if (null == picassoImageDownloader) {
            if (imageLoaderLock.tryLock()) {
                try {
                    if (null == picassoImageDownloader) {
                        // initPicasso runs first so the ImageFetcher singleton with its disk cache
                        // exists before the ImageLoader is built.
                        initPicasso();
                        picassoImageDownloader = new ImageLoader(getApplicationContext());
                    }
                } finally {
                    imageLoaderLock.unlock();
                }
            } else {
                imageLoaderLock.lock();
                imageLoaderLock.unlock(); // wait for other Thread (who already has it) to finish
            }
        }
        return picassoImageDownloader;
    }

    @Override
    public void onConfigurationChanged(final Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // The ImageLoader is rebuilt after a configuration change. initPicasso does nothing on
        // that path because picassoInitialised is already true.
        picassoImageDownloader = null;
        getPicassoImageDownloader();
    }

    @Override
    public OrmLiteWrapper getOrmLiteWrapper() throws SQLException {
        // Opens the spdata database once under ormLock, and runs onDatabaseOpened only on the
        // thread that opened it. A waiting thread returns whatever the field holds afterwards,
        // which is null if the opening thread threw.
        if (ormLiteWrapper == null) {
            if (ormLock.tryLock()) {
                try {
                    if (ormLiteWrapper == null) {
                        final AppDatabaseOpenHelper androidOrmLiteSQLiteOpenHelper = new AppDatabaseOpenHelper(this, new DatabaseSchema());
                        ormLiteWrapper = androidOrmLiteSQLiteOpenHelper.getOrmLiteWrapper();
                        if (logger.isFineEnabled()) { logger.fine("androidOrmLiteSqliteOpenHelper.getDatabaseCreatedThisSession(): " + androidOrmLiteSQLiteOpenHelper.getDatabaseCreatedThisSession() + ", Thread: " + Thread.currentThread().getName()); }
                        onDatabaseOpened(ormLiteWrapper, androidOrmLiteSQLiteOpenHelper.getDatabaseCreatedThisSession().booleanValue());
                    }
                } finally {
                    ormLock.unlock();
                }
            } else {
                ormLock.lock();
                ormLock.unlock();
            }
        }
        return ormLiteWrapper;
    }

    /**
     * Runs only for a database that already existed, since a fresh one has no artists. It preloads
     * the channel id to clean name map, unless the sync manager already has one, and the bundle
     * access types, unless they are already set.
     */
    private void onDatabaseOpened(final OrmLiteWrapper ormLiteWrapper, final boolean databaseCreatedThisSession) {
        if (!databaseCreatedThisSession) {
            if (logger.isFineEnabled()) { logger.fine("syncManager: " + syncManager); }
            List<Artist> allArtistsForCleanNames;
            if (syncManager != null && syncManager.getChannelUniqueNamesById() != null) {
                allArtistsForCleanNames = null;
            } else {
                allArtistsForCleanNames = null;
                try {
                    allArtistsForCleanNames = Artist.getAll(ormLiteWrapper, Artist.class);
                    channelUniqueNamesByIdFromDatabase = new HashMap<>();
                    for (Artist artist : allArtistsForCleanNames) {
                        channelUniqueNamesByIdFromDatabase.put(artist.id, artist.cleanName);
                    }
                    if (logger.isFineEnabled()) { logger.fine("this: " + this + ", channelUniqueNamesByIdFromDatabase set, size: " + channelUniqueNamesByIdFromDatabase.size()); }
                } catch (Throwable t) {
                    if (logger.isSevereEnabled()) { logger.severe("onDatabaseOpened", "error getting all artists: ", t); }
                }
            }

            // Each setBundleAccessTypesForArtist call replaces the whole map. With artists 5 and
            // 7, only artist 7's bundles remain.
            if (bundleAccessTypesByUniqueNameLD.getValue() == null) {
                if (allArtistsForCleanNames == null) {
                    try {
                        allArtistsForCleanNames = Artist.getAll(ormLiteWrapper, Artist.class);
                    } catch (SQLException e) {
                        if (logger.isSevereEnabled()) { logger.severe("onDatabaseOpened", "error getting all artists: ", e); }
                    }
                }
                if (allArtistsForCleanNames != null) {
                    try {
                        for (Artist artist : allArtistsForCleanNames) {
                            setBundleAccessTypesForArtist(ormLiteWrapper, artist.id.intValue());
                        }
                    } catch (SQLException e) {
                        if (logger.isSevereEnabled()) { logger.severe("onDatabaseOpened", "error calling setBundleAccessTypesFromDb()", e); }
                    }
                }
            }
        }
    }

    public boolean getFlag() {
        return flag;
    }

    public void setFlag(boolean flag) {
        this.flag = flag;
    }

    /**
     * Marks the token verified, hands it to the client, emits true and then persists it. A null
     * client is skipped; createApiClientManager picks up the stored token later.
     */
    public void setAuthToken(final String authToken) {
        authStatus = AuthStatus.VERIFIED_TOKEN;
        if (apiClientManager != null) {
            apiClientManager.setAuthToken(authToken);
        }
        authTokenChanged.onNext(true);
        getPrefs().editor().putValue("AUTHTOKEN", authToken).commit();
    }

    /**
     * Removes the stored token first, then resets the status, clears the client's token and emits
     * false to listeners.
     */
    public void clearAuthToken() {
        getPrefs().editor().removeValue("AUTHTOKEN").commit();
        authStatus = AuthStatus.NO_TOKEN;
        if (apiClientManager != null) {
            apiClientManager.setAuthToken((String) null);
        }
        authTokenChanged.onNext(false);
    }

    /**
     * Removes both persisted subscription entries and the in-memory lists, so subscription checks
     * return false until the next user record.
     */
    private void clearUserSubscriptions() {
        getPrefs().editor().removeValue("SUBSCRIBED_CHANNELS").commit();
        getPrefs().editor().removeValue("SUBSCRIBED_BUNDLES").commit();
        userChannelSubscriptions = null;
        userBundleSubscriptions = null;
    }

    /**
     * Removes four settings from the default shared preferences, then resets user and account
     * settings through PreferencesHelper.
     */
    private void clearPreferences() {
        final SharedPreferences.Editor editor = PreferencesHelper.getSharedPreferences(this).edit();
        editor.remove("THEME");
        editor.remove("DOWNLOAD_OVER_CELLULAR");
        editor.remove("DOWNLOAD_TO_SD_CARD");
        editor.remove("WARN_BEFORE_STREAMING_VIDEO_OVER_CELLULAR");
        editor.commit();
        PreferencesHelper.resetUserSettings(this);
        PreferencesHelper.resetAccountSettings(this);
    }

    /**
     * Called when the user has requested a logout. If deleteDatabaseAndOfflineTracks is true, the local
     * database and all downloaded offline files are deleted as well.
     */
    public void logout(final boolean deleteDatabaseAndOfflineTracks, final String reason) {
        // Downloads are stopped first. If a sync manager exists, the logout runs only from its
        // callback once its sync actions have stopped. The reference is dropped at once, so
        // getSyncManager builds a new one.
        if (logoutLog.isFineEnabled()) { logoutLog.fine("called with deleteDatabaseAndOfflineTracks: " + deleteDatabaseAndOfflineTracks + " and reason: " + reason); }

        // May create a download helper just to stop it.
        final DownloadHelper downloadHelper = getDownloadHelper();
        if (null != downloadHelper) {
            downloadHelper.stopDownloads("logout() called with reason: " + reason);
        }

        if (null != syncManager) {
            final VoidAction logoutAfterSyncActionsStopped = new VoidAction() {
                @Override
                protected void perform() {
                    performLogout(deleteDatabaseAndOfflineTracks, reason);
                }
            };
            syncManager.stopSyncActions(logoutAfterSyncActionsStopped);
            syncManager = null;
            return;
        }
        performLogout(deleteDatabaseAndOfflineTracks, reason);
    }

    /**
     * Tears down the session in a fixed order: media controller, credentials and subscriptions,
     * sync date and settings, optional deletion of data, lazy state, and finally the login screen.
     */
    private void performLogout(final boolean deleteDatabaseAndOfflineTracks, final String reason) {
        if (null != mediaSessionToken) {
            // Copied to a local because the field is cleared before the posted runnable runs.
            final MediaSessionCompat.Token token = mediaSessionToken;
            UiUtils.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        new MediaControllerCompat(getApplicationContext(), token).a().c();
                    } catch (Throwable t) {
                    }
                }
            });
            mediaSessionToken = null;
        }

        clearAuthToken();
        setUserId(null);
        clearUserSubscriptions();
        clearLastSyncDate();
        clearPreferences();

        // Downloads and their key are deleted before the database file, and only when the caller
        // asked for it.
        if (deleteDatabaseAndOfflineTracks) {
            shutdownDownloadsAndDelete(reason);
            AppDatabaseOpenHelper.deleteDatabase(this, "spdata");
        }
        // Clearing the wrapper makes the next getOrmLiteWrapper reopen the database, which creates
        // a new one if it was deleted above.
        ormLiteWrapper = null;
        setFlag(false);
        // null counts as not initialised for both syncAll and needsDataClear.
        initAndSyncState = null;
        // Create a new DownloadHelper instance the next time one is required:
        downloadHelper = null;
        createDownloadHelperFailed = false;

        UiUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                final Intent intent = new Intent(getApplicationContext(), LoginSignupSyncActivity.class);
                // NEW_TASK is required to start an activity from the application context. Combined
                // with CLEAR_TASK it replaces the existing task. NO_HISTORY keeps the login screen
                // out of the back stack.
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY
                        | Intent.FLAG_ACTIVITY_NEW_TASK
                        | Intent.FLAG_ACTIVITY_CLEAR_TOP
                        | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                intent.putExtra("LAUNCH_MUSIC_PLAYER_ACTIVITY_ON_SUCCESS", true);
                startActivity(intent);
            }
        });
    }

    private void shutdownDownloadsAndDelete(final String reason) {
        // Stops and deletes offline tracks and then discards their key. The next
        // createDownloadHelper therefore generates a new one.
        final DownloadHelper downloadHelper = getDownloadHelper();
        if (null != downloadHelper) {
            downloadHelper.stopDownloads("shutdownDownloadsAndDeleteOfflineCachedTracks() called with reason: " + reason);
            downloadHelper.deleteOfflineTracks(reason);
        }
        // Get rid of the (now invalid) downloads encryption key:
        getPrefs().editor().removeValue("h5WrDH6wkyha3EsxGe26FZ==").commit();
    }

    /**
     * All token, subscription, GUID, sync-date and download-key entries live in this secure store.
     * clearPreferences instead works on the shared preferences from PreferencesHelper.
     */
    private SecurePreferences getPrefs() {
        return SecurePreferences.getInstance(this, "com.lanlarix.android.player");
    }

    private String readAuthToken() {
        final String authTokenFromPrefs = getPrefs().getString("AUTHTOKEN", null);
        // A non-empty stored token is marked unverified until a user record confirms it. For
        // example, an empty string gives NO_TOKEN and emits false.
        if (authTokenFromPrefs != null && authTokenFromPrefs.length() > 0) {
            authStatus = AuthStatus.UNVERIFIED_TOKEN;
        } else {
            authStatus = AuthStatus.NO_TOKEN;
        }

        if (apiClientManager != null) {
            apiClientManager.setAuthToken(authTokenFromPrefs);
        }
        authTokenChanged.onNext(authStatus != AuthStatus.NO_TOKEN);

        if (logger.isFineEnabled()) { logger.fine("read from prefs, set authStatus to: " + authStatus + ", returning authToken of " + (authTokenFromPrefs != null ? authTokenFromPrefs.length() + " chars" : "null")); }
        return authTokenFromPrefs;
    }

    /**
     * Rebuilds the subscription lists from preferences. Channel strings that are blank are skipped
     * and unparseable ones are logged. For example, {"12", "abc", ""} yields [12]. The order
     * follows the set's iteration order.
     */
    private void readUserSubscriptions() {
        final Set<String> subscribedChannelsSet = getPrefs().getStringSet("SUBSCRIBED_CHANNELS", null);
        if (logger.isFineEnabled()) { logger.fine("artistIds: '" + subscribedChannelsSet + "'"); }
        if (subscribedChannelsSet == null) {
            userChannelSubscriptions = null;
        } else {
            userChannelSubscriptions = new ArrayList<>();
            for (String channelIdString : subscribedChannelsSet) {
                if (!TextUtils.isEmpty(channelIdString)) {
                    try {
                        final Integer channelId = Integer.parseInt(channelIdString);
                        userChannelSubscriptions.add(channelId);
                    } catch (Throwable t) {
                        if (logger.isSevereEnabled()) { logger.severe("readUserSubscriptions()", "could not parse integer '" + channelIdString + "'", new Throwable()); }
                    }
                }
            }
        }

        final String subscribedBundlesJson = getPrefs().getString("SUBSCRIBED_BUNDLES", null);
        if (logger.isFineEnabled()) { logger.fine("subscribedBundlesJson: '" + subscribedBundlesJson + "'"); }
        if (subscribedBundlesJson != null && !subscribedBundlesJson.trim().isEmpty()) {
            // A TypeToken is needed so Gson builds BundleSubscription objects rather than generic
            // maps.
            final Type bundleSubscriptionListType = new TypeToken<ArrayList<BundleSubscription>>() {}.getType();
            userBundleSubscriptions = new Gson().fromJson(subscribedBundlesJson, bundleSubscriptionListType);
        } else {
            userBundleSubscriptions = null;
        }
        if (logger.isFineEnabled()) { logger.fine("done2, mUserSubscribedToABundleOnChannels: '" + userChannelSubscriptions + "'"); }
    }

    /**
     * The GUID is created once and persisted. None of the removals in this class touch it, so it
     * survives logout and the data-clear path.
     */
    private void readOrCreateGuid() {
        final String guidFromPrefs = getPrefs().getString("GUID", null);
        if (guidFromPrefs != null) {
            guid = guidFromPrefs;
            return;
        }
        guid = UUID.randomUUID().toString();
        getPrefs().editor().putValue("GUID", guid).commit();
    }

    public String getGuid() {
        return guid;
    }

    public EventStream<Integer> getUserChannelSubscriptionChanged() {
        return userChannelSubscriptionChanged;
    }

    public EventStream<Boolean> getAuthTokenChanged() {
        return authTokenChanged;
    }

    /**
     * The time is stored as a decimal string of epoch milliseconds, which readLastSyncDate parses
     * back.
     */
    private void storeLastSyncDate() {
        lastSyncDate = System.currentTimeMillis();
        final String lastSyncDateValueStr = String.valueOf(lastSyncDate);
        if (logger.isFineEnabled()) { logger.fine("updating stored date to '" + lastSyncDateValueStr + "' (" + System.currentTimeMillis() + ")"); }
        getPrefs().editor().putValue("LAST_SYNC_DATE", lastSyncDateValueStr).commit();
    }

    private void readLastSyncDate() {
        // Reset first so a missing or unparseable value leaves null. An unparseable value is also
        // reported.
        lastSyncDate = null;
        final String lastSyncDateStr = getPrefs().getString("LAST_SYNC_DATE", null);
        if (lastSyncDateStr != null && lastSyncDateStr.length() > 0) {
            try {
                lastSyncDate = Long.parseLong(lastSyncDateStr);
            } catch (Throwable t) {
                errorReporter.report("Unparseable last sync date '" + lastSyncDateStr + "'", t);
            }
        }
    }

    public boolean hasLastSyncDate() {
        if (null != lastSyncDate) {
            return true;
        }
        readLastSyncDate();
        return null != lastSyncDate;
    }

    /**
     * Called by onSyncCompleted to record the current time as the last sync.
     */
    private void touchLastSyncDate() {
        storeLastSyncDate();
    }

    private void clearLastSyncDate() {
        lastSyncDate = null;
        getPrefs().editor().removeValue("LAST_SYNC_DATE").commit();
    }

    /**
     * True when no sync date is stored or the last sync is older than 30 days. For example, with
     * now = 3,000,000,000,000 the threshold is 2,997,408,000,000, so a sync at 2,997,000,000,000
     * is expired.
     */
    public boolean isSyncExpired() {
        if (logger.isFineEnabled()) { logger.fine("lastSuccessfulSyncDate: " + lastSyncDate); }
        if (null == lastSyncDate) {
            readLastSyncDate();
        }
        if (null != lastSyncDate) {
            final long expireIfLastSyncBefore = expiryThreshold();
            if (lastSyncDate < expireIfLastSyncBefore) {
                if (logger.isFineEnabled()) { logger.fine("returning true - expired! - lastSuccessfulSyncDate: " + lastSyncDate.longValue() + ", expireIfLastSyncBefore: " + expireIfLastSyncBefore + ", now: " + System.currentTimeMillis()); }
                return true;
            }
            return false;
        }
        return true;
    }

    // 30 days ago
    private static long expiryThreshold() {
        // 2592000000 = 30 × 86,400,000 milliseconds.
        return System.currentTimeMillis() - 2592000000L;
    }

    public boolean isSyncExpiringSoon() {
        if (logger.isFineEnabled()) { logger.fine("lastSuccessfulSyncDate: " + lastSyncDate); }
        if (null == lastSyncDate) {
            readLastSyncDate();
        }
        if (null != lastSyncDate) {
            // 25 days ago
            final long expireIfBefore = System.currentTimeMillis() - 2160000000L;
            if (lastSyncDate < expireIfBefore) {
                if (logger.isFineEnabled()) { logger.fine("returning true - expiring soon! - lastSuccessfulSyncDate: " + lastSyncDate.longValue() + ", expireIfBefore: " + expireIfBefore + ", now: " + System.currentTimeMillis()); }
                return true;
            }
            return false;
        }
        return true;
    }

    /**
     * Reads preferences on first use. Both unverified and verified tokens count as present.
     */
    public boolean hasAuthToken() {
        if (authStatus == null) {
            readAuthToken();
        }
        return authStatus != null && authStatus != AuthStatus.NO_TOKEN;
    }

    private boolean hasUnverifiedToken() {
        if (authStatus == null) {
            readAuthToken();
        }
        return authStatus == AuthStatus.UNVERIFIED_TOKEN;
    }

    /**
     * Checks only whether the database file exists, without opening it.
     */
    public boolean hasDatabase() {
        return AppDatabaseOpenHelper.databaseExists(this, "spdata");
    }

    private boolean needsDataClear() {
        if (logoutLog.isInfoEnabled()) { logoutLog.info("mCurrentInitAndSyncState: " + initAndSyncState + ", ormLiteWrapper: " + ormLiteWrapper); }
        // A clear is considered only before any initialisation: the state is null or
        // NON_INITIALIZED and no database is open. It then happens only if the stored database's
        // version is below 21; an unknown (null) answer means no clear.
        if (initAndSyncState != null && initAndSyncState != InitState.NON_INITIALIZED || ormLiteWrapper != null) {
            return false;
        }
        final Boolean databaseVersionBelow = AppDatabaseOpenHelper.isDatabaseVersionBelow(getApplicationContext(), "spdata", 21);
        return Boolean.TRUE.equals(databaseVersionBelow);
    }

    /**
     * Clears the auth, subscriptions, downloads and database if the stored database is from before
     * the server-side IDs changed.
     */
    public void clearDataIfBattlestarUpgrade() {
        // Clears credentials, subscriptions, sync date, downloads and their key, then the
        // database. A failed database delete is reported but does not stop the rest. Settings
        // cleared by clearPreferences in logout are kept here.
        if (needsDataClear()) {
            clearAuthToken();
            setUserId(null);
            clearUserSubscriptions();
            clearLastSyncDate();
            shutdownDownloadsAndDelete("server-side IDs changing");
            if (!AppDatabaseOpenHelper.deleteDatabase(this, "spdata")) {
                Logger.prepareReport();
                logoutLog.report("clearDataIfBattlestarUpgrade(): failed to delete database", new Throwable());
            }
            setFlag(false);
            initAndSyncState = null;
        }
    }

    @Override
    public void onSyncCompleted(final User user, final SyncManager.SyncResult syncResult) {
        if (logger.isFineEnabled()) { logger.fine("called, user: " + user); }
        // Records the sync time that isSyncExpired and isSyncExpiringSoon compare against.
        touchLastSyncDate();
        final int size = syncResult.artistIds.size();
        String artistName = null;
        if (size == 1) {
            final Integer artistId = syncResult.artistIds.get(0);
            if (artistId != null && artistId.intValue() >= 0) {
                Artist artist;
                try {
                    artist = Artist.getArtistById(getOrmLiteWrapper(), artistId);
                } catch (SQLException e) {
                    logger.report("Could not lookup artist with id " + artistId);
                    artist = null;
                }
                if (artist != null) {
                    artistName = artist.name;
                }
            }
        }
        // Posted to the main looper, because a toast must be shown from a looper thread and this
        // callback can arrive from a sync thread.
        new Handler(Looper.getMainLooper()).post(new VoidAction() {
            @Override
            public void perform() {
                final String message = StringTemplate.from(getString(R.string.toast_sync_complete))
                        .put("app_name", getString(R.string.app_name))
                        .format().toString();
                Toast.makeText(LanlaRixPlayerApplication.this, message, Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Returns the injected checker and logs as severe when it is null.
     */
    public ApiClientManager.InternetAvailability getInternetAvailabilityChecker() {
        if (internetAvailabilityChecker == null && logger.isSevereEnabled()) { logger.severe("getInternetAvailabilityChecker()", "called when internetAvailabilityChecker is null", new Throwable()); }
        return internetAvailabilityChecker;
    }

    public static LanlaRixPlayerApplication getInstance() {
        return instance;
    }

    @Override
    public void onImageLoadFailed(Uri uri, Exception e) {
        // Connection failures are logged as severe only when the internet seems available;
        // otherwise they are warnings. Other failures are reported, except those whose message is
        // 404.
        if (e instanceof ConnectException && e.getMessage().startsWith("Failed to connect to")) {
            if (internetAvailabilityChecker.isInternetAvailable()) {
                if (logger.isSevereEnabled()) { logger.severe("Picasso.Listener.onImageLoadFailed()", "could not load uri: '" + uri + "': " + e.getMessage()); }
            } else if (logger.isWarningEnabled()) {
                logger.warning("could not load uri: '" + uri + "': " + e.getMessage());
            }
        } else if (!"404".equals(e.getMessage())) {
            ErrorReporter.prepareReport();
            errorReporter.report("Picasso.Listener.onImageLoadFailed()", "could not load uri: '" + uri + "': " + e.getMessage());
        }
    }

    public SyncManager getSyncManager() {
        if (syncManager == null) {
            // If onCreate is still holding its lock, this waits for it and reports that the
            // manager was null. It then creates the manager if still needed. The result is null
            // when the database cannot be opened.
            if (onCreateLock.isLocked()) {
                // Wait for onCreate() to complete
                onCreateLock.lock();
                onCreateLock.unlock();
                ErrorReporter.prepareReport();
                errorReporter.report("application.syncManager was null! onCreateLock was locked, waited for it to be unlocked, syncManager is now: " + syncManager);
            }
            if (syncManager == null) {
                createSyncManager();
            }
        }
        return syncManager;
    }

    public String getUserAgent() {
        return userAgent;
    }

    public String getSigningSignature() {
        return signingSignature;
    }

    @Override
    public void onAnalyticsEvent(final AnalyticsEvents.Event event) {
        logEvent(event);
    }

    /**
     * The param-less form passes a null map, so only content_type is attached.
     */
    public void logEvent(final AnalyticsEvents.Event event) {
        logEvent(event, (Map<String, String>) null);
    }

    public void logEvent(final AnalyticsEvents.Event event, final boolean value) {
        final Map<String, String> map = new HashMap<>();
        // Sends the boolean as the string true or false under the key value.
        map.put("value", String.valueOf(value));
        logEvent(event, map);
    }

    /**
     * item_id and item_name are added only when given. Nothing is sent unless analytics is active.
     */
    public void logEvent(final AnalyticsEvents.Event event, final Number number, final String name) {
        if (null != firebaseAnalytics) {
            final Map<String, String> paramsMap = new HashMap<>();
            if (null != number) {
                paramsMap.put("item_id", String.valueOf(number));
            }
            if (null != name) {
                paramsMap.put("item_name", name);
            }
            logEvent(event, paramsMap);
            return;
        }
        if (analyticsLog.isFineEnabled()) { analyticsLog.fine("mFirebaseAnalytics not set; not logging event '" + event.name() + "', itemName: '" + name + "'."); }
    }

    /**
     * Every param is added to the event bundle as a string. The event is logged under its enum
     * name, with the event's content type when it has one.
     */
    public void logEvent(final AnalyticsEvents.Event event, final Map<String, String> paramsMap) {
        if (null != firebaseAnalytics) {
            final Bundle eventBundle = new Bundle();
            final String contentType = event.contentType;
            if (null != contentType) {
                eventBundle.putString("content_type", contentType);
            }

            final StringBuilder paramStrBuilder = new StringBuilder();
            if (null != paramsMap) {
                for (final Map.Entry<String, String> paramEntry : paramsMap.entrySet()) {
                    eventBundle.putString(paramEntry.getKey(), paramEntry.getValue());
                    if (paramStrBuilder.length() != 0) {
                        paramStrBuilder.append(", ");
                    }
                    paramStrBuilder.append(paramEntry.getKey());
                    paramStrBuilder.append("=");
                    paramStrBuilder.append(paramEntry.getValue());
                }
            }

            if (analyticsLog.isFineEnabled()) { analyticsLog.fine("logging event '" + event.name() + "', " + paramStrBuilder); }

            firebaseAnalytics.logEvent(event.name(), eventBundle);
            return;
        }
        if (analyticsLog.isFineEnabled()) { analyticsLog.fine("mFirebaseAnalytics not set; not logging event '" + event.name() + "'."); }
    }

    /**
     * Updates the field and stores the value, including null on logout, in preferences.
     */
    public void setUserId(final String userId) {
        if (SyncManager.log.isFineEnabled()) { SyncManager.log.fine("called with new userId '" + userId + "'"); }
        this.userId = userId;
        if (SyncManager.log.isFineEnabled()) { SyncManager.log.fine("storing new userId in prefs: '" + this.userId + "'"); }
        PreferencesHelper.storeUserId(this, this.userId);
        if (SyncManager.log.isFineEnabled()) { SyncManager.log.fine("setting FirebaseAnalytics userId: '" + this.userId + "'"); }
    }

    public String getUserId() {
        return userId;
    }

    /**
     * Checks the same channel-id list as isUserSubscribedToArtist.
     */
    @Deprecated
    public boolean isUserSubscribedToChannel(final Integer channelId) {
        if (SyncManager.log.isFineEnabled()) { SyncManager.log.fine("checking if user is subscribed to '" + channelId + "', mUserSubscribedToABundleOnChannels: " + userChannelSubscriptions); }
        return userChannelSubscriptions != null && userChannelSubscriptions.contains(channelId);
    }

    public boolean isUserSubscribedToArtist(final Integer artistId) {
        if (SyncManager.log.isFineEnabled()) { SyncManager.log.fine("checking if user is subscribed to artistId '" + artistId + "', mUserSubscribedToABundleOnChannels: " + userChannelSubscriptions); }
        return userChannelSubscriptions != null && userChannelSubscriptions.contains(artistId);
    }

    /**
     * True when any of the user's subscriptions in that channel names one of the given bundles.
     * Null or empty names, or no subscriptions for the channel, give false.
     */
    public boolean isUserSubscribedToAnyBundle(final int channelId, final Collection<String> bundleUniqueNames) {
        if (SyncManager.log.isFineEnabled()) { SyncManager.log.fine("checking if user is subscribed to any of bundles '" + bundleUniqueNames + "' in channelId '" + channelId + "', mUserBundleSubscriptions: " + userBundleSubscriptions); }
        boolean subscribed = false;
        if (bundleUniqueNames != null && bundleUniqueNames.size() > 0) {
            final List<BundleSubscription> userSubsForChannel = BundleSubscription.Companion.filterByChannelId(userBundleSubscriptions, channelId);
            if (userSubsForChannel != null && userSubsForChannel.size() > 0) {
                final Iterator<BundleSubscription> iterator = userSubsForChannel.iterator();
                while (iterator.hasNext()) {
                    if (bundleUniqueNames.contains(iterator.next().getBundleUniqueName())) {
                        subscribed = true;
                        break;
                    }
                }
            }
        }
        return subscribed;
    }

    /**
     * null when subscriptions are unknown. Otherwise returns the bundle names for the given
     * channel, possibly empty.
     */
    public List<String> getUserSubscribedBundleNames(final String channelUniqueName) {
        if (userBundleSubscriptions == null) {
            return null;
        }
        final List<String> bundleNames = new ArrayList<>();
        for (BundleSubscription bundleSubscription : userBundleSubscriptions) {
            if (bundleSubscription.getChannelUniqueName().equals(channelUniqueName)) {
                bundleNames.add(bundleSubscription.getBundleUniqueName());
            }
        }
        return bundleNames;
    }

    public void setMediaSessionToken(MediaSessionCompat.Token sessionToken) {
        mediaSessionToken = sessionToken;
    }

    public DownloadHelper getDownloadHelper() {
        // After a failed creation it returns null at once and does not retry until performLogout
        // resets the flag. Otherwise the usual tryLock-or-wait pattern applies.
        if (downloadHelper == null) {
            if (createDownloadHelperFailed) {
                if (logger.isSevereEnabled()) { logger.severe("getDownloadHelper()", "downloadHelper is null and createDownloadHelperFailed is true", new Throwable()); }
                return null;
            }
            if (downloadHelperLock.tryLock()) {
                try {
                    createDownloadHelper();
                    if (downloadHelper == null && logger.isSevereEnabled()) {
                        logger.severe("getDownloadHelper()", "createDownloadHelper() returned null", new Throwable());
                    }
                } finally {
                    downloadHelperLock.unlock();
                }
            } else {
                downloadHelperLock.lock();
                downloadHelperLock.unlock(); // wait for other Thread (who already has it) to finish
            }
        }
        if (downloadHelper == null && logger.isSevereEnabled()) {
            logger.severe("getDownloadHelper()", "returning null downloadHelper. createDownloadHelperFailed: " + createDownloadHelperFailed, new Throwable());
        }
        return downloadHelper;
    }

    /**
     * Recreates the activity only when setThemeFromThemeCode reports an actual change.
     */
    public void setThemeAndRecreate(final Activity activity, final String themeCode) {
        if (themeLog.isFineEnabled()) { themeLog.fine("called, previous theme: " + ThemeIds.describe(lastSetThemeId) + ", newThemeCode: '" + themeCode + "', calling setThemeFromPrefs()..."); }
        if (setThemeFromThemeCode(themeCode)) {
            if (themeLog.isFineEnabled()) { themeLog.fine("setThemeFromPrefs() done, theme now: " + ThemeIds.describe(lastSetThemeId) + "."); }
            // Remove cached colour filters because they depend on the theme:
            ItemExtras.clearCache();
            activity.recreate();
        }
    }

    /**
     * Uses the activity's forced theme if given, else the application's last theme, and applies it
     * only if it differs from what the activity last recorded. For example, application DARK and
     * activity LIGHT cause setTheme(DARK) and return true.
     */
    public boolean applyThemeToActivity(final BaseActivity activity, final Integer forceThemeFromActivity) {
        final Integer setActivityThemeResourceId;
        if (forceThemeFromActivity != null) {
            setActivityThemeResourceId = forceThemeFromActivity;
        } else {
            setActivityThemeResourceId = lastSetThemeId;
        }
        final Integer activitysLastSetThemeId = activity.getLastSetThemeId();
        final boolean themeChanged;
        if (setActivityThemeResourceId != null && !setActivityThemeResourceId.equals(activitysLastSetThemeId)) {
            if (themeLog.isFineEnabled()) {
                themeLog.fine(getClass().getSimpleName() + ".applyThemeToActivity()", "setting activity " + activity.getClass().getSimpleName()
                        + "'s theme to id: " + ThemeIds.describe(setActivityThemeResourceId)
                        + " because forceThemeFromActivity is set ('" + ThemeIds.describe(forceThemeFromActivity)
                        + "') or activitysLastSetThemeId ('" + ThemeIds.describe(activitysLastSetThemeId)
                        + "') is different to Application's lastSetThemeId ('" + lastSetThemeId + "')");
            }
            activity.setTheme(setActivityThemeResourceId.intValue());
            themeChanged = true;
        } else {
            if (themeLog.isFineEnabled()) {
                themeLog.fine(getClass().getSimpleName() + ".applyThemeToActivity()", "not changing activity '" + activity.getClass().getSimpleName()
                        + "'s theme, forceThemeFromActivity: '" + forceThemeFromActivity
                        + "', setActivityThemeResourceId: '" + ThemeIds.describe(setActivityThemeResourceId)
                        + "', activitysLastSetThemeId: '" + ThemeIds.describe(activitysLastSetThemeId)
                        + "', application's lastSetThemeId: " + ThemeIds.describe(lastSetThemeId) + ".");
            }
            themeChanged = false;
        }
        return themeChanged;
    }

    @Override
    public Boolean getBooleanSetting() {
        return PreferencesHelper.readBooleanSetting(this);
    }

    public void downloadOutstandingTracks() {
        // Uses only existing instances; it never creates a sync manager or download helper.
        if (syncManager != null && downloadHelper != null) {
            syncManager.downloadOutstandingTracks(downloadHelper, null);
            return;
        }
        if (logger.isSevereEnabled()) { logger.severe("not calling downloadOutstandingTracks() because syncManager or downloadHelper is null.", new Throwable()); }
    }

    /**
     * null until a download helper exists.
     */
    public DownloadHelper.DownloadStatus getDownloadStatus() {
        if (downloadHelper != null) {
            return downloadHelper.getDownloadStatus();
        }
        return null;
    }

    /**
     * Storage broadcasts are matched only with the file data scheme, since mount actions carry a
     * file URI. Events are handled on the computation scheduler, so the storage probing in
     * determineOfflineStorageDirectories runs off the main thread.
     */
    private void registerStorageListener() {
        if (logger.isFineEnabled()) { logger.fine("registering rx receiver against ACTION_MEDIA_MOUNTED and ACTION_MEDIA_UNMOUNTED, Thread: " + Thread.currentThread().getName()); }
        final IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(Intent.ACTION_MEDIA_MOUNTED);
        intentFilter.addAction(Intent.ACTION_MEDIA_UNMOUNTED);
        intentFilter.addDataScheme("file");

        storageChangeSubscription = BroadcastStreams.fromIntentFilter(getApplicationContext(), intentFilter)
                .observeOn(BackgroundSchedulers.computation())
                .subscribe(new StateObserver<Object>() {
                    @Override
                    public void onCompleted() {
                        if (logger.isFineEnabled()) { logger.fine("called., Thread: " + Thread.currentThread().getName()); }
                        storageChangeSubscription = null;
                    }

                    @Override
                    public void onError(final Throwable t) {
                        if (logger.isSevereEnabled()) { logger.severe("registerStorageListener() observer.onError()", "called", t); }
                        storageChangeSubscription = null;
                    }

                    @Override
                    public void onNext(final Object object) {
                        try {
                            final Intent intent = (Intent) object;
                            if (logger.isFineEnabled()) { logger.fine("called, Thread: " + Thread.currentThread().getName() + ", intent action: " + intent.getAction()); }
                            // The download helper hears about a change both before and after the
                            // cached dirs are refreshed; the refresh is forced so new mounts are
                            // seen.
                            if (downloadHelper != null) {
                                downloadHelper.onStorageChanging();
                            }
                            // Refresh the cached offline storage dirs:
                            offlineDirsCache.get(true, false);
                            if (downloadHelper != null) {
                                downloadHelper.onStorageChanged();
                            }
                        } catch (final Throwable t) {
                            Logger.prepareReport();
                            logger.report("handling storage change caused exception! downloadHelper: '" + String.valueOf(downloadHelper)
                                    + "'. Unregistering storageChangeSubscription '" + String.valueOf(storageChangeSubscription) + "'", t);
                            // After any failure the listener unsubscribes, so later mount events
                            // are no longer handled in this process.
                            if (storageChangeSubscription != null) {
                                try {
                                    storageChangeSubscription.unsubscribe();
                                    storageChangeSubscription = null;
                                } catch (Throwable t2) {
                                }
                            }
                        }
                    }
                });
    }

    /**
     * true when no channel clean name was found in onCreate.
     */
    public boolean isPlatformApp() {
        return null == channelUniqueName;
    }

    public String getChannelUniqueName() {
        return channelUniqueName;
    }

    public ItemExtras getGlobalChannelItemExtras() {
        // Built once from the global channel colour for a branded app; the platform app gets null.
        if (!isPlatformApp()) {
            if (null == globalChannelItemExtras) {
                globalChannelItemExtras = ItemExtras.create(getResources().getColor(R.color.global_channel_colour), this);
            }
            return globalChannelItemExtras;
        }
        return null;
    }

    /**
     * Resolves to TRUE when subscribed to one of the bundles, FALSE when not, and null when the
     * user call failed. DONT answers from local data at once. Otherwise a progress dialog is shown
     * while the user record is refetched. A FALSE answer leads to validating existing store
     * purchases; a TRUE validation gives null, and otherwise the local answer is used.
     */
    private ResultSingle<Boolean> callUserCheckPurchasesAndCheckSubscribedToChannelBundle(final BaseActivity activity, final Integer channelId, final List<String> bundleUniqueNames, final VerifyTokenUx callUserWithUx) {
        if (logger.isFineEnabled()) { logger.fine("checkSubscribedToChannel(channelId: " + channelId + ")", "checking for channelId '" + channelId + "', callUserWithUX: " + callUserWithUx); }
        if (callUserWithUx == VerifyTokenUx.DONT) {
            final boolean alreadyKnowTheyAreSubscribed = isUserSubscribedToAnyBundle(channelId.intValue(), bundleUniqueNames);
            if (logger.isFineEnabled()) { logger.fine("callUserCheckPurchasesAndCheckSubscribedToChannelBundle(channelId: " + channelId + ")", "callUserWithUX is '" + callUserWithUx + "', alreadyKnowTheyAreSubscribed: " + alreadyKnowTheyAreSubscribed); }
            return ResultSingle.just(Boolean.valueOf(alreadyKnowTheyAreSubscribed));
        }
        if (activity == null) {
            if (logger.isSevereEnabled()) { logger.severe("callUserAndCheckSubscribedToChannelBundle(channelId: " + channelId + ")", "activity is null, cannot proceed.", new Throwable()); }
            return ResultSingle.error(new Throwable("callUserCheckPurchasesAndCheckSubscribedToChannelBundle() called with null activity"));
        }
        final UiUtils.ActivityRef activityRef = new UiUtils.ActivityRef<>(activity);
        // Refetches the user on the io scheduler. That call also feeds userObserver, which
        // refreshes the subscription lists.
        final ResultSingle callUserSingle = apiClientManager.callUser().subscribeOn(BackgroundSchedulers.io()).flatMap(user -> {
            return ResultSingle.just(user != null ? Boolean.TRUE : Boolean.FALSE);
        });
        // Evaluated now, when this method is called, so it reflects the subscriptions held before
        // the user call completes.
        final ResultSingle alreadySubscribedSingle = ResultSingle.just(Boolean.valueOf(isUserSubscribedToAnyBundle(channelId.intValue(), bundleUniqueNames)));
        final ProgressDialogFragment progressDialog = ProgressDialogFragment.Companion.show(activity.getFragmentManagerForDialogs());
        // The dialog is held through a weak reference so the chain does not keep the fragment
        // alive; doFinally dismisses it on success or error.
        final WeakReference reference = new WeakReference<>(progressDialog);
        final ResultSingle result = callUserSingle.doOnError((Callback1<Throwable>) e -> {
            if (logger.isSevereEnabled()) { logger.severe("callUserCheckPurchasesAndCheckSubscribedToChannelBundle(channelId: " + channelId + ")", "callUserSingle errored", e); }
        }).flatMap(userCalledOk -> {
            if (logger.isFineEnabled()) { logger.fine("callUserCheckPurchasesAndCheckSubscribedToChannelBundle(channelId: " + channelId + ")", "callUserSingle returned: " + userCalledOk); }
            if (!Boolean.TRUE.equals(userCalledOk)) {
                return ResultSingle.just(null);
            }
            return alreadySubscribedSingle;
        }).flatMap(hasSubscription -> {
            if (logger.isFineEnabled()) { logger.fine("callUserCheckPurchasesAndCheckSubscribedToChannelBundle(channelId: " + channelId + ")", "checkPurchasesSingle returned hasSubscription: " + hasSubscription); }
            if (hasSubscription == null) {
                return ResultSingle.just(null);
            }
            if (Boolean.TRUE.equals(hasSubscription)) {
                return ResultSingle.just(Boolean.valueOf(true));
            }
            return Billing.Companion.validateExistingPurchases(getApplicationContext(), activityRef, channelId.intValue()).flatMap(response -> {
                if (logger.isFineEnabled()) { logger.fine("callUserCheckPurchasesAndCheckSubscribedToChannelBundle(channelId: " + channelId + ")", "validateExistingPurchasesSingle returned response: " + response); }
                if (Boolean.TRUE.equals(response)) {
                    return ResultSingle.just(null);
                }
                return alreadySubscribedSingle;
            });
        }).doFinally(() -> dismissProgressDialog(reference));
        return result;
    }

    /**
     * Dismisses the dialog held by the weak reference, if it is still there.
     */
    public static void dismissProgressDialog(WeakReference reference) {
        ProgressDialogFragment.Companion.dismiss(reference);
    }

    public Boolean checkAudioTrackPlaybackAllowed(final View view, final MediaMetadataCompat mediaMetadata) {
        // Track id, title, artist id and bundle names come from the description extras when
        // present, else from the metadata keys. A missing artist id reads as 0, not null, because
        // getLong returns a primitive.
        final Integer trackId = MediaIdUtils.toInteger(mediaMetadata.getString("android.media.metadata.MEDIA_ID"));
        final String title = mediaMetadata.getString("android.media.metadata.TITLE");
        final Bundle mediaDescriptionExtras = mediaMetadata.getDescription().getExtras();
        if (logger.isFineEnabled()) { logger.fine("mediaDescriptionExtras: " + mediaDescriptionExtras); }
        ArrayList<String> trackOnBundleUniqueNames;
        Long artistId;
        if (mediaDescriptionExtras != null) {
            artistId = mediaDescriptionExtras.getLong("MEDIADESCRIPTION_EXTRA_ARTIST_ID");
            mediaDescriptionExtras.getString("MEDIADESCRIPTION_EXTRA_TRACK_ARTIST_COLOUR_STRING");
            trackOnBundleUniqueNames = mediaDescriptionExtras.getStringArrayList("MEDIADESCRIPTION_EXTRA_BUNDLE_NAMES");
        } else {
            artistId = mediaMetadata.getLong("MEDIADESCRIPTION_EXTRA_ARTIST_ID");
            mediaMetadata.getString("MEDIADESCRIPTION_EXTRA_TRACK_ARTIST_COLOUR_STRING");
            final String bundleNamesCsv = mediaMetadata.getString("METADATA_KEY_BUNDLE_NAMES_CSV");
            if (bundleNamesCsv != null && !bundleNamesCsv.isEmpty()) {
                // Comma-separated bundle names are split without trimming. For example,
                // gold,silver gives [gold, silver].
                trackOnBundleUniqueNames = new ArrayList<>(Arrays.asList(bundleNamesCsv.split(",")));
            } else {
                if (logger.isSevereEnabled()) {
                    logger.severe("checkAudioTrackPlaybackAllowed()",
                            "mediaMetadata.getDescription().getExtras() is null and mediaMetadata's METADATA_KEY_BUNDLE_NAMES_CSV is not set, cannot get track's bundles",
                            new Throwable());
                }
                trackOnBundleUniqueNames = null;
            }
        }
        if (artistId != null) {
            // true when some access type was granted. false means playback was refused, and any
            // login or subscription flow has already been started.
            return checkAudioPlaybackAllowed(view, artistId.intValue(), trackId.intValue(), title, trackOnBundleUniqueNames) != null;
        }
        if (logger.isSevereEnabled()) {
            logger.severe("handlePlayRequest().sourceSubscriber.onNext()",
                    "failed to get artistId (" + artistId + "), trackOnBundleUniqueNames (" + trackOnBundleUniqueNames + ") from mediaMetadata.", new Throwable());
        }
        return null;
    }

    /**
     * On refusal, logs the analytics event that fits: a free-tier attempt when the weakest bundle
     * is REGISTERED, otherwise a locked attempt split by whether a token is present.
     */
    public AccessType checkAudioPlaybackAllowed(final View view, final int channelId, final int trackId, final String title, final ArrayList<String> bundleUniqueNames) {
        final AccessType accessType = checkLoggedInAndSubscribedToChannelOnSelectingMedia(view, Integer.valueOf(channelId), bundleUniqueNames);
        if (accessType == null) {
            if (getWeakestBundleAccessType(bundleUniqueNames) == AccessType.REGISTERED) {
                logEvent(AnalyticsEvents.Event.free_tier_audio_attempt_logged_out, Integer.valueOf(trackId), title);
            } else if (hasAuthToken()) {
                logEvent(AnalyticsEvents.Event.locked_audio_attempt_logged_in, Integer.valueOf(trackId), title);
            } else {
                logEvent(AnalyticsEvents.Event.locked_audio_attempt_logged_out, Integer.valueOf(trackId), title);
            }
            return null;
        }
        return accessType;
    }

    /**
     * Same refusal handling as for audio. Granted plays at ANONYMOUS or REGISTERED level also log
     * the free-tier video played event.
     */
    public AccessType checkVideoPlaybackAllowed(final View view, final int channelId, final Number videoId, final String title, final Collection<String> bundleUniqueNames) {
        final AccessType accessType = checkLoggedInAndSubscribedToChannelOnSelectingMedia(view, Integer.valueOf(channelId), bundleUniqueNames);
        if (accessType == null) {
            if (getWeakestBundleAccessType(bundleUniqueNames) == AccessType.REGISTERED) {
                logEvent(AnalyticsEvents.Event.free_tier_video_attempt_logged_out, videoId, title);
            } else if (hasAuthToken()) {
                logEvent(AnalyticsEvents.Event.locked_video_attempt_logged_in, videoId, title);
            } else {
                logEvent(AnalyticsEvents.Event.locked_video_attempt_logged_out, videoId, title);
            }
            return null;
        }
        if (accessType == AccessType.ANONYMOUS || accessType == AccessType.REGISTERED) {
            getInstance().logEvent(AnalyticsEvents.Event.free_tier_video_played_not_subscribed, videoId, title);
        }
        return accessType;
    }

    private void setBundleAccessTypesFromDb(final OrmLiteWrapper ormLiteWrapper) throws SQLException {
        final List<Artist> allArtists;
        try {
            allArtists = Artist.getAll(ormLiteWrapper, Artist.class);
        } catch (SQLException e) {
            if (logger.isSevereEnabled()) { logger.severe("setBundleAccessTypesFromDb", "error getting all artists: ", e); }
            return;
        }
        // Several artists are not merged: each call below replaces the map, so only the last
        // artist's bundles remain.
        if (allArtists.size() != 1 && logger.isSevereEnabled()) {
            logger.severe("setBundleAccessTypesFromDb", "expected only 1 artist and found " + allArtists.size() + ", only last artist's bundles will be set", new Throwable());
        }
        try {
            for (Artist artist : allArtists) {
                setBundleAccessTypesForArtist(ormLiteWrapper, artist.id.intValue());
            }
        } catch (SQLException e) {
            if (logger.isSevereEnabled()) { logger.severe("setBundleAccessTypesFromDb", "error calling setBundleAccessTypesFromDb()", e); }
        }
    }

    private void setBundleAccessTypesForArtist(final OrmLiteWrapper ormLiteWrapper, final int artistId) throws SQLException {
        setBundleAccessTypes(ChannelBundle.getBundlesForArtist(ChannelBundle.getDao(ormLiteWrapper), Integer.valueOf(artistId)));
    }

    /**
     * Builds a new map and publishes it through the value holder. A duplicate unique name keeps
     * its last access type. An empty list publishes an empty map, which onDatabaseOpened does not
     * reload.
     */
    private void setBundleAccessTypes(final List<ChannelBundle> bundles) {
        final Map<String, AccessType> accessTypesByUniqueName = new HashMap<>();
        for (ChannelBundle bundle : bundles) {
            accessTypesByUniqueName.put(bundle.getUniqueName(), bundle.getAccessTypeCode());
        }
        bundleAccessTypesByUniqueNameLD.setValue(accessTypesByUniqueName);
    }

    /**
     * null when the access map has not been loaded. Otherwise returns the bundle names with
     * exactly that access type, possibly none, in HashMap order.
     */
    private ArrayList<String> getBundlesWithAccessType(final AccessType accessType) {
        final Map<String, AccessType> accessTypesByUniqueName = getBundleAccessTypesByUniqueName();
        if (accessTypesByUniqueName == null) {
            if (logger.isSevereEnabled()) { logger.severe("getBundlesWithAccessType()", "getBundleAccessTypesByUniqueName() returned null.", new Throwable()); }
            return null;
        }
        final ArrayList<String> bundleUniqueNames = new ArrayList<>();
        for (Map.Entry<String, AccessType> entry : accessTypesByUniqueName.entrySet()) {
            if (entry.getValue() == accessType) {
                bundleUniqueNames.add(entry.getKey());
            }
        }
        return bundleUniqueNames;
    }

    private Map<String, AccessType> getBundleAccessTypesByUniqueName() {
        if (bundleAccessTypesByUniqueNameLD == null) {
            if (logger.isSevereEnabled()) { logger.severe("getBundleAccessTypesByUniqueName()", "bundleAccessTypesByUniqueNameLD is null.", new Throwable()); }
            return null;
        }
        final Map<String, AccessType> accessTypesByUniqueName = bundleAccessTypesByUniqueNameLD.getValue();
        if (accessTypesByUniqueName == null && logger.isSevereEnabled()) {
            logger.severe("getBundleAccessTypesByUniqueName()", "bundleAccessTypesByUniqueNameLD.getValue() returned null.", new Throwable());
        }
        return accessTypesByUniqueName;
    }

    /**
     * Returns null both when the map is not loaded and when the name is unknown.
     */
    private AccessType getBundleAccessType(final String bundleUniqueName) {
        final Map<String, AccessType> accessTypesByUniqueName = getBundleAccessTypesByUniqueName();
        if (accessTypesByUniqueName == null) {
            if (logger.isSevereEnabled()) { logger.severe("getBundleAccessType()", "getBundleAccessTypesByUniqueName() returned null.", new Throwable()); }
            return null;
        }
        return accessTypesByUniqueName.get(bundleUniqueName);
    }

    /**
     * Empty content bundles give false. Without a token, content is accessible only if its weakest
     * bundle is ANONYMOUS or REGISTERED. With a token, any subscription to one of the content's
     * bundles in that channel allows access, and otherwise the same weakest-bundle rule applies.
     */
    public Boolean canUserAccessContent(final int channelId, final Collection<String> contentBundleUniqueNames) {
        if (contentBundleUniqueNames != null && !contentBundleUniqueNames.isEmpty()) {
            final AccessType contentWeakestAccessType = getWeakestBundleAccessType(contentBundleUniqueNames);
            if (logger.isFineEnabled()) { logger.fine("Called with contentBundleUniqueNames: '" + contentBundleUniqueNames + "', has AuthToken(): " + hasAuthToken() + ", contentWeakestAccessType: " + contentWeakestAccessType + ", userBundleSubscriptions: " + userBundleSubscriptions); }
            if (!hasAuthToken()) {
                return contentWeakestAccessType == AccessType.ANONYMOUS || contentWeakestAccessType == AccessType.REGISTERED;
            }
            final List<BundleSubscription> userSubsForChannel = BundleSubscription.filterByChannelId(userBundleSubscriptions, channelId);
            if (logger.isFineEnabled()) { logger.fine("userSubsForChannel: " + userSubsForChannel); }
            final List<BundleSubscription> userSubsForContent = BundleSubscription.filterByBundleUniqueNames(userSubsForChannel, contentBundleUniqueNames);
            if (logger.isFineEnabled() && userSubsForContent != null) { logger.fine("User is subscribed to " + userSubsForContent.size() + " bundles that the content is on"); }
            if (userSubsForContent != null && !userSubsForContent.isEmpty()) {
                return true;
            }
            return contentWeakestAccessType == AccessType.ANONYMOUS || contentWeakestAccessType == AccessType.REGISTERED;
        }
        return false;
    }

    /**
     * Empty content bundles give null. Without a token, only ANONYMOUS content is granted. With a
     * token, subscribed bundles give the strongest of their types. Otherwise the weakest type is
     * granted only if it is ANONYMOUS or REGISTERED. For example, if the weakest is REGISTERED, a
     * logged-out user gets null and a logged-in non-subscriber gets REGISTERED.
     */
    private AccessType getUserStrongestBundleAccessType(final int channelId, final Collection<String> contentBundleUniqueNames) {
        if (contentBundleUniqueNames != null && !contentBundleUniqueNames.isEmpty()) {
            final AccessType contentWeakestAccessType = getWeakestBundleAccessType(contentBundleUniqueNames);
            if (logger.isFineEnabled()) { logger.fine("called with contentBundleUniqueNames: '" + contentBundleUniqueNames + "', hasAuthtoken(): " + hasAuthToken() + ", contentWeakestAccessType: " + contentWeakestAccessType + ", mUserBundleSubscriptions: " + userBundleSubscriptions); }
            if (!hasAuthToken()) {
                if (contentWeakestAccessType == AccessType.ANONYMOUS) {
                    return contentWeakestAccessType;
                }
                return null;
            }
            final List<BundleSubscription> userSubsForChannel = BundleSubscription.filterByChannelId(userBundleSubscriptions, channelId);
            if (logger.isFineEnabled()) { logger.fine("userSubsForChannel: " + userSubsForChannel); }
            final List<BundleSubscription> userSubsForContent = BundleSubscription.filterByBundleUniqueNames(userSubsForChannel, contentBundleUniqueNames);
            if (logger.isFineEnabled()) { logger.fine("user is subscribed to " + userSubsForContent.size() + " bundles that the content is on"); }
            if (userSubsForContent != null && !userSubsForContent.isEmpty()) {
                final List<String> subscribedBundleUniqueNames = BundleSubscription.extractUniqueNames(userSubsForContent);
                if (subscribedBundleUniqueNames != null && !subscribedBundleUniqueNames.isEmpty()) {
                    final AccessType strongestAccessType = getStrongestBundleAccessType(subscribedBundleUniqueNames);
                    if (logger.isFineEnabled()) { logger.fine("user is subscribed to " + subscribedBundleUniqueNames.size() + " bundles that the content is on, strongest accessType across the bundles is: " + strongestAccessType); }
                    return strongestAccessType;
                }
                if (logger.isSevereEnabled()) {
                    logger.severe("getUserStrongestBundleAccessType()",
                            "BundleSubscription.extractUniqueNames() returned null/empty but userSubsForContent is size " + userSubsForContent.size(), new Throwable());
                }
                return null;
            }
            if (contentWeakestAccessType != AccessType.ANONYMOUS && contentWeakestAccessType != AccessType.REGISTERED) {
                return null;
            }
            if (logger.isFineEnabled()) { logger.fine("user is not subscribed to any bundles that the content is on but one of them is " + contentWeakestAccessType + ", returning that."); }
            return contentWeakestAccessType;
        }
        return null;
    }

    /**
     * Unknown bundles are kept as null entries in the list handed to AccessType.getStrongest,
     * unlike in the weakest lookup below.
     */
    private AccessType getStrongestBundleAccessType(final List<String> bundleUniqueNames) {
        if (bundleUniqueNames != null && !bundleUniqueNames.isEmpty()) {
            final List<AccessType> accessTypes = new ArrayList<>();
            for (String bundleUniqueName : bundleUniqueNames) {
                accessTypes.add(getBundleAccessType(bundleUniqueName));
            }
            return AccessType.getStrongest(accessTypes);
        }
        return null;
    }

    /**
     * Unknown bundles are logged and left out. If none are known, an empty list is handed to
     * AccessType.getWeakest.
     */
    private AccessType getWeakestBundleAccessType(final Collection<String> bundleUniqueNames) {
        if (bundleUniqueNames != null && !bundleUniqueNames.isEmpty()) {
            final List<AccessType> accessTypes = new ArrayList<>();
            for (String bundleUniqueName : bundleUniqueNames) {
                final AccessType accessType = getBundleAccessType(bundleUniqueName);
                if (accessType != null) {
                    accessTypes.add(accessType);
                    continue;
                }
                if (logger.isSevereEnabled()) { logger.severe("getWeakestBundleAccessType()", "getBundleAccessType(" + bundleUniqueName + ") returned null", new Throwable()); }
            }
            return AccessType.getWeakest(accessTypes);
        }
        return null;
    }

    /**
     * false when the access map is not loaded or holds no PAID bundle.
     */
    public boolean hasPaidBundles() {
        final ArrayList<String> paidBundles = getBundlesWithAccessType(AccessType.PAID);
        return paidBundles != null && paidBundles.size() > 0;
    }

    public AccessType checkLoggedInAndSubscribedToChannel(final View view, final Integer channelId) {
        // Checks the user against every PAID bundle known from the database.
        return checkLoggedInAndSubscribedToChannelOnSelectingMedia(view, channelId, getBundlesWithAccessType(AccessType.PAID));
    }

    private AccessType checkLoggedInAndSubscribedToChannelOnSelectingMedia(final View view, final Integer channelId, final Collection<String> contentOnBundleUniqueNames) {
        // Returns the granted access type, or null. On null with a view, it starts login on the
        // view's host activity. When the weakest bundle is PAID, login is followed by the bundles
        // list (then-code 2, carrying the channel id and bundle names). Otherwise login has no
        // follow-up. Without a view, no UI is started.
        if (contentOnBundleUniqueNames != null && !contentOnBundleUniqueNames.isEmpty()) {
            final AccessType strongestAccessType = getUserStrongestBundleAccessType(channelId.intValue(), contentOnBundleUniqueNames);
            if (strongestAccessType != null) {
                if (logger.isFineEnabled()) { logger.fine("getUserStrongestBundleAccessType() for contentOnBundleUniqueNames: '" + contentOnBundleUniqueNames + "' returned: '" + strongestAccessType + "', returning it..."); }
                return strongestAccessType;
            }
            if (logger.isFineEnabled()) { logger.fine("getUserStrongestBundleAccessType() returned null for contentOnBundleUniqueNames: '" + contentOnBundleUniqueNames + "', not allowing playback and launching subscription flow with " + contentOnBundleUniqueNames.size() + " bundle names..."); }
            if (view != null) {
                final HostActivity hostActivity = UiUtils.getHostActivity(view);
                final AccessType weakestAccessType = getWeakestBundleAccessType(contentOnBundleUniqueNames);
                if (weakestAccessType == AccessType.PAID) {
                    final Bundle thenExtras = new Bundle();
                    thenExtras.putInt("ACTIVITY_RESULT_THEN_SHOW_BUNDLES_LIST_EXTRA_CHANNEL_ID", channelId);
                    final ArrayList<String> bundleUniqueNames;
                    // A Bundle needs an ArrayList, so an existing one is reused and any other
                    // collection is copied.
                    if (contentOnBundleUniqueNames instanceof ArrayList) {
                        bundleUniqueNames = (ArrayList<String>) contentOnBundleUniqueNames;
                    } else {
                        bundleUniqueNames = new ArrayList<>();
                        bundleUniqueNames.addAll(contentOnBundleUniqueNames);
                    }
                    thenExtras.putStringArrayList("ACTIVITY_RESULT_THEN_SHOW_BUNDLES_LIST_EXTRA_BUNDLE_UNIQUE_NAMES", bundleUniqueNames);
                    checkLoggedInThen(hostActivity, VerifyTokenUx.DIALOG, Integer.valueOf(2), thenExtras);
                } else {
                    if (weakestAccessType != AccessType.REGISTERED && logger.isSevereEnabled()) {
                        logger.severe("checkLoggedInAndSubscribedToChannelOnSelectingMedia",
                                "called when strongestAccessType is null and weakestAccessType is '" + weakestAccessType
                                + "' - should not happen. Requesting login anyway.", new Throwable());
                    }
                    checkLoggedInThen(hostActivity, VerifyTokenUx.DIALOG, null, null);
                }
            }
            return null;
        }
        if (logger.isSevereEnabled()) {
            logger.severe("checkLoggedInAndSubscribedToChannelOnSelectingMedia",
                    "called with null/empty contentOnBundleUniqueNames, not allowing playback or starting login/subscribe flow.",
                    new Throwable());
        }
        return null;
    }

    public Boolean checkLoggedInThenSubscribeToPlan(final BaseActivity activity, final Integer channelId, final String bundleUniqueName, final String bundleName, final String productId, final VerifyTokenUx verifyTokenUx) {
        // Packs the plan details for then-code 1, which afterCheckLoggedIn routes to
        // onActivityResultThenSubscribeToPlan.
        final Bundle thenExtras = new Bundle();
        thenExtras.putInt("ACTIVITY_RESULT_THEN_SUBSCRIBE_TO_PLAN_EXTRA_CHANNEL_ID", channelId);
        thenExtras.putString("ACTIVITY_RESULT_THEN_SUBSCRIBE_TO_PLAN_EXTRA_BUNDLE_UNIQUE_NAME", bundleUniqueName);
        thenExtras.putString("ACTIVITY_RESULT_THEN_SUBSCRIBE_TO_PLAN_EXTRA_BUNDLE_NAME", bundleName);
        thenExtras.putString("ACTIVITY_RESULT_THEN_SUBSCRIBE_TO_PLAN_EXTRA_BUNDLE_PLAN_PRODUCT_ID", productId);
        return checkLoggedInThen(activity, verifyTokenUx, Integer.valueOf(1), thenExtras);
    }

    private Boolean checkLoggedInThen(final BaseActivity activity, final VerifyTokenUx verifyTokenUx, final Integer thenCode, final Bundle thenExtras) {
        // No token means login. An unverified token means login for INVISIBLE, DIALOG and
        // ACTIVITY, but not for DONT. A verified token never means login. For example, an
        // unverified token with DONT skips login, posts the follow-up and returns TRUE.
        final boolean launchLogin;
        if (hasAuthToken()) {
            if (hasUnverifiedToken()) {
                switch (verifyTokenUx) {
                    case INVISIBLE:
                        if (logger.isSevereEnabled()) { logger.severe("checkLoggedInThen()", "verifyTokenUX of INVISIBLE not implemented, checking with activity...", new Throwable()); }
                        launchLogin = true;
                        break;
                    case DIALOG:
                        if (logger.isSevereEnabled()) { logger.severe("checkLoggedInThen()", "verifyTokenUX of DIALOG not implemented, checking with activity...", new Throwable()); }
                        launchLogin = true;
                        break;
                    case ACTIVITY:
                        launchLogin = true;
                        break;
                    default:
                        launchLogin = false;
                        break;
                }
            } else {
                launchLogin = false;
            }
        } else {
            launchLogin = true;
        }

        if (launchLogin) {
            if (activity != null) {
                if (logger.isFineEnabled()) { logger.fine("launching LoginSignupSyncActivity with thenCode '" + thenCode + "'..."); }
                final Intent intent = new Intent(activity, LoginSignupSyncActivity.class);
                intent.putExtra("LOGIN_SYNC_EXTRA_LOGIN_REQUIRED", true);
                intent.putExtra("LOGIN_SYNC_EXTRA_JUST_SYNC_USER", true);
                // With a then-code, the login activity is started for a result with request code
                // 13, carrying the code and its extras. Without one it is started as a plain
                // activity.
                if (thenCode != null) {
                    intent.putExtra("ACTIVITY_EXTRA_ON_RESULT_THEN_CODE", thenCode);
                    if (thenExtras != null) {
                        intent.putExtra("ACTIVITY_EXTRA_ON_RESULT_THEN_EXTRAS", thenExtras);
                    }
                    activity.startActivityForResult(intent, 13);
                } else {
                    activity.startActivity(intent);
                }
            } else if (logger.isSevereEnabled()) {
                logger.severe("checkLoggedInThen()", "called with null activity, cannot launch subscription UI.", new Throwable());
            }
            return Boolean.FALSE;
        }

        // Already logged in: the follow-up is posted to the UI thread with resultCode -1, the
        // value of Activity.RESULT_OK, as if login had succeeded.
        if (thenCode != null) {
            if (logger.isFineEnabled()) { logger.fine("we either have a verified authtoken or verifyTokenUX is DONT, calling afterCheckLoggedIn with thenCode '" + thenCode + "'..."); }
            UiUtils.postOnUiThread(new Runnable() {
                @Override
                public void run() {
                    afterCheckLoggedIn(activity, -1, thenCode.intValue(), thenExtras);
                }
            });
        }
        if (hasAuthToken()) {
            return Boolean.TRUE;
        }
        return Boolean.FALSE;
    }

    /**
     * Routes then-code 1 to the plan purchase flow and 2 to the bundles list; any other code is
     * only logged.
     */
    public void afterCheckLoggedIn(final BaseActivity activity, final int resultCode, final int thenCode, final Bundle thenExtras) {
        switch (thenCode) {
            case 1:
                onActivityResultThenSubscribeToPlan(activity, resultCode, thenExtras);
                return;
            case 2:
                onActivityResultThenShowBundlesListActivity(activity, resultCode, thenExtras);
                return;
            default:
                if (logger.isSevereEnabled()) { logger.severe("afterCheckLoggedIn()", "called with unexpected thenCode '" + thenCode + "'."); }
                return;
        }
    }

    private void onActivityResultThenSubscribeToPlan(final BaseActivity activity, final int resultCode, final Bundle thenExtras) {
        if (logger.isFineEnabled()) { logger.fine("resultCode: " + resultCode + ", thenExtras: " + thenExtras); }
        // Acts only on RESULT_OK (-1). It rechecks the subscription with dialog UX. TRUE shows the
        // already-subscribed message and then broadcasts the finish action. FALSE starts the
        // product purchase. null does nothing.
        if (resultCode == -1) {
            if (thenExtras != null) {
                final int channelId = thenExtras.getInt("ACTIVITY_RESULT_THEN_SUBSCRIBE_TO_PLAN_EXTRA_CHANNEL_ID");
                final String bundleUniqueName = thenExtras.getString("ACTIVITY_RESULT_THEN_SUBSCRIBE_TO_PLAN_EXTRA_BUNDLE_UNIQUE_NAME");
                final String bundleName = thenExtras.getString("ACTIVITY_RESULT_THEN_SUBSCRIBE_TO_PLAN_EXTRA_BUNDLE_NAME");
                final String productId = thenExtras.getString("ACTIVITY_RESULT_THEN_SUBSCRIBE_TO_PLAN_EXTRA_BUNDLE_PLAN_PRODUCT_ID");
                final UiUtils.ActivityRef activityRef = new UiUtils.ActivityRef<>(activity);
                final List<String> bundleUniqueNames = new ArrayList<>();
                bundleUniqueNames.add(bundleUniqueName);
                if (logger.isFineEnabled()) { logger.fine("calling callUserCheckPurchasesAndCheckSubscribedToChannelBundle(productId: " + productId + ", bundleUniqueName: " + bundleUniqueName + ", channelId: " + channelId + ")..."); }
                callUserCheckPurchasesAndCheckSubscribedToChannelBundle(activity, Integer.valueOf(channelId), bundleUniqueNames, VerifyTokenUx.DIALOG)
                        .observeOn(UiSchedulers.mainThread())
                        .subscribe(new ResultSubscriber() {
                            @Override
                            public void onSuccess(Object result) {
                                onAlreadySubscribedResult((Boolean) result);
                            }

                            private void onAlreadySubscribedResult(final Boolean alreadySubscribed) {
                                if (logger.isFineEnabled()) { logger.fine("callUserCheckPurchasesAndCheckSubscribedToChannelBundle(bundle '" + bundleUniqueName + "') returned alreadySubscribed: " + alreadySubscribed); }
                                if (alreadySubscribed == null) {
                                    if (logger.isFineEnabled()) { logger.fine("callUserCheckPurchasesAndCheckSubscribedToChannelBundle('" + bundleUniqueName + "') returned null, some sort of problem, doing nothing."); }
                                } else if (Boolean.TRUE.equals(alreadySubscribed)) {
                                    if (logger.isFineEnabled()) { logger.fine("user is already subscribed to bundle '" + bundleUniqueName + "'!"); }
                                    Billing.Dialogs.Companion.showMessage(activityRef,
                                            R.string.dialog_subscription_already_subscribed,
                                            Integer.valueOf(R.string.dialog_subscription_already_subscribed_ok))
                                            .doFinally(this::finishPurchaseActivity)
                                            .subscribe();
                                } else {
                                    if (logger.isFineEnabled()) { logger.fine("after checking existing purchases and calling /user again, user is not already subscribed to bundle '" + bundleUniqueName + "'. Calling requestProductPurchase(closeProgressDialog: false)..."); }
                                    PurchaseFlows.requestProductPurchase(activityRef, productId, bundleUniqueName, bundleName, channelId, true, new ResultSubscriber() {
                                        @Override
                                        public void onSuccess(Object result) {
                                            onPurchaseResult((Boolean) result);
                                        }

                                        private void onPurchaseResult(final Boolean purchaseResult) {
                                            if (logger.isFineEnabled()) { logger.fine("requestProductPurchase() returned with result: " + purchaseResult); }
                                        }

                                        @Override
                                        public void onError(Throwable e) {
                                            if (logger.isSevereEnabled()) {
                                                logger.severe("onActivityResultThenSubscribeToPlan().callUserCheckPurchasesAndCheckSubscribedToChannelBundle().onSuccess().requestProductPurchase().onError()",
                                                        "requestProductPurchase() threw error: " + e, e);
                                            }
                                        }
                                    });
                                }
                            }

                            public void finishPurchaseActivity() {
                                // Sent through LocalBroadcaster, so only receivers in this app get
                                // the finish request.
                                LocalBroadcaster.getInstance(getApplicationContext()).sendBroadcast(new Intent("INTENT_ACTION_IAP_FINISH_ACTIVITY"));
                            }

                            @Override
                            public void onError(Throwable e) {
                                if (logger.isSevereEnabled()) {
                                    logger.severe("onActivityResultThenSubscribeToPlan().callUserCheckPurchasesAndCheckSubscribedToChannelBundle().onSuccess().requestProductPurchase().onError()",
                                            "requestProductPurchase() threw error: " + e, e);
                                }
                            }
                        });
                return;
            }
            if (logger.isSevereEnabled()) { logger.severe("onActivityResultThenSubscribeToPlan()", "resultCode is OK but thenExtras is null", new Throwable()); }
        }
    }

    private void onActivityResultThenShowBundlesListActivity(final BaseActivity activity, final int resultCode, final Bundle thenExtras) {
        if (logger.isFineEnabled()) { logger.fine("resultCode: " + resultCode + ", thenExtras: " + thenExtras); }
        // Acts only on RESULT_OK (-1). It rechecks the subscription with dialog UX and shows the
        // bundles list only when the answer is FALSE.
        if (resultCode == -1) {
            if (thenExtras != null) {
                final int channelId = thenExtras.getInt("ACTIVITY_RESULT_THEN_SHOW_BUNDLES_LIST_EXTRA_CHANNEL_ID");
                final ArrayList<String> bundleUniqueNames = thenExtras.getStringArrayList("ACTIVITY_RESULT_THEN_SHOW_BUNDLES_LIST_EXTRA_BUNDLE_UNIQUE_NAMES");
                new UiUtils.ActivityRef<>(activity);
                if (logger.isFineEnabled()) { logger.fine("calling callUserCheckPurchasesAndCheckSubscribedToChannelBundle(channelId: " + channelId + ", bundleUniqueNames: " + bundleUniqueNames + ", channelId: " + channelId + ")..."); }
                callUserCheckPurchasesAndCheckSubscribedToChannelBundle(activity, Integer.valueOf(channelId), bundleUniqueNames, VerifyTokenUx.DIALOG)
                        .observeOn(UiSchedulers.mainThread())
                        .subscribe(new ResultSubscriber() {
                            @Override
                            public void onSuccess(Object result) {
                                onAlreadySubscribedResult((Boolean) result);
                            }

                            private void onAlreadySubscribedResult(final Boolean alreadySubscribed) {
                                if (logger.isFineEnabled()) { logger.fine("callUserCheckPurchasesAndCheckSubscribedToChannelBundle(bundle '" + bundleUniqueNames + "') returned alreadySubscribed: " + alreadySubscribed); }
                                if (alreadySubscribed == null) {
                                    if (logger.isFineEnabled()) { logger.fine("callUserCheckPurchasesAndCheckSubscribedToChannelBundle('" + bundleUniqueNames + "') returned null, some sort of problem, doing nothing."); }
                                } else if (Boolean.TRUE.equals(alreadySubscribed)) {
                                    if (logger.isFineEnabled()) { logger.fine("user is already subscribed to bundle '" + bundleUniqueNames + "'!"); }
                                } else {
                                    PurchaseFlows.showBundlesList(activity, bundleUniqueNames, channelId);
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                if (logger.isSevereEnabled()) {
                                    logger.severe("onActivityResultThenShowBundlesListActivity().callUserCheckPurchasesAndCheckSubscribedToChannelBundle().onSuccess().requestProductPurchase().onError()",
                                            "requestProductPurchase() threw error: " + e, e);
                                }
                            }
                        });
                return;
            }
            if (logger.isSevereEnabled()) { logger.severe("onActivityResultThenShowBundlesListActivity()", "resultCode is OK but thenExtras is null", new Throwable()); }
        }
    }

    @Override
    public void setTheme(int resid) {
        // Recorded before delegating, so setThemeFromThemeCode and applyThemeToActivity compare
        // against the most recent theme.
        lastSetThemeId = resid;
        if (themeLog.isFineEnabled()) { themeLog.fine("application's lastSetThemeId set to: " + ThemeIds.describe(Integer.valueOf(resid)) + "."); }
        super.setTheme(resid);
    }

    @Override
    public Resources.Theme getTheme() {
        final Resources.Theme theme = super.getTheme();
        if (themeLog.isFineEnabled()) { themeLog.fine("returning theme: " + theme); }
        return theme;
    }

    public Integer getLastSetThemeId() {
        return lastSetThemeId;
    }

    public Integer getManifestThemeId() {
        return manifestThemeId;
    }

    /**
     * JSON tab configuration taken from a string resource; getTabsForCurrentState parses it on
     * every call.
     */
    private String getBrandedTabsJson() {
        return getString(R.string.branded_tabs);
    }

    public List<Tab> getTabsForCurrentState(final int channelId) {
        // Picks SUBSCRIBED tabs when logged in and subscribed to the channel, else REGISTERED when
        // logged in, else ANONYMOUS, falling back whenever a list is null. For example, a
        // logged-in user whose SUBSCRIBED list is null gets REGISTERED. Invalid JSON throws to the
        // caller.
        final String tabsJson = getBrandedTabsJson();
        List<Tab> tabsForCurrentState = null;
        if (tabsJson != null && !tabsJson.isEmpty()) {
            final Tabs tabs;
            try {
                tabs = new Gson().fromJson(tabsJson, Tabs.class);
            } catch (RuntimeException e) {
                throw e;
            }
            if (logger.isFineEnabled()) { logger.fine("tabs: " + tabs); }
            if (tabs != null) {
                if (hasAuthToken()) {
                    if (isUserSubscribedToChannel(Integer.valueOf(channelId))) {
                        tabsForCurrentState = tabs.getSUBSCRIBED();
                    }
                    if (tabsForCurrentState == null) {
                        tabsForCurrentState = tabs.getREGISTERED();
                    }
                }
                if (tabsForCurrentState == null) {
                    tabsForCurrentState = tabs.getANONYMOUS();
                }
                if (logger.isFineEnabled()) { logger.fine("userLoggedIn: " + hasAuthToken() + ", userSubscribedToChannel: " + isUserSubscribedToChannel(Integer.valueOf(channelId)) + ", tabsForCurrentState: " + tabsForCurrentState); }
                return tabsForCurrentState;
            }
            return null;
        }
        return null;
    }

    /**
     * Prefers the sync manager's map and falls back to the one loaded from the database. It
     * returns null, logged as severe, when neither exists.
     */
    private Map<Integer, String> getChannelUniqueNamesById() {
        if (logger.isFineEnabled()) { logger.fine("getChannelUniqueNamesById(): this: " + this + ", syncManager: " + syncManager); }
        if (syncManager != null && syncManager.getChannelUniqueNamesById() != null) {
            return syncManager.getChannelUniqueNamesById();
        }
        if (channelUniqueNamesByIdFromDatabase == null && logger.isSevereEnabled()) {
            logger.severe("getChannelUniqueNamesById(): this: " + this + ", syncManager is null (" + syncManager
                    + ") or has channelUniqueNamesById of null (" + (syncManager == null ? "" : (Object) syncManager.getChannelUniqueNamesById())
                    + "), and channelUniqueNamesByIdFromDatabase is null (" + channelUniqueNamesByIdFromDatabase + ").", new Throwable());
        }
        return channelUniqueNamesByIdFromDatabase;
    }

    public String getChannelUniqueNameById(final int channelId) {
        final Map<Integer, String> channelUniqueNamesById = getChannelUniqueNamesById();
        if (channelUniqueNamesById != null) {
            return channelUniqueNamesById.get(channelId);
        }
        return null;
    }

    public Boolean getAnalyticsOptIn() {
        return analyticsOptIn;
    }

    /**
     * Applies the choice at once, optionally persists it, and then creates or drops
     * FirebaseAnalytics to match.
     */
    public void setAnalyticsOptIn(final boolean optedInToAnalytics, final boolean saveOptInSelectionToPreferences) {
        analyticsOptIn = optedInToAnalytics;
        if (saveOptInSelectionToPreferences) {
            PreferencesHelper.storeAnalyticsOptIn(this, optedInToAnalytics);
        }
        updateFirebaseAnalyticsOptIn();
    }

    public static boolean isTestBuild() {
        return false;
    }

    public static void clearState() {
    }

    /**
     * Controls how checkLoggedInThen handles an unverified token. DONT also makes
     * callUserCheckPurchasesAndCheckSubscribedToChannelBundle answer from local data only.
     */
    public enum VerifyTokenUx {
        DONT,
        INVISIBLE,
        DIALOG,
        ACTIVITY
    }

    /**
     * Caches the storage dirs on top of BlockingCachingRunnable. It tracks whether the cached
     * value includes usages, so that a request needing usages recomputes when the cached value
     * lacks them.
     */
    final class OfflineDirsCache extends BlockingCachingRunnable {
        private boolean cachedResultIncludesUsages = false;

        public OfflineDirsCache() {
            super();
        }

        /**
         * Values cached through the base class go through the private overload, which marks them
         * as not including usages.
         */
        @Override
        protected void cacheResult(final Object object) {
            cacheResult((DownloadHelper.OfflineStorageDirs) object);
        }

        @Override
        public Object runImpl() {
            return getCachedResult();
        }

        private void cacheResult(final DownloadHelper.OfflineStorageDirs offlineStorageDirs) {
            super.cacheResult(offlineStorageDirs);
            cachedResultIncludesUsages = false;
        }

        /**
         * Only a non-null value computed with usages is marked as including them.
         */
        private void cacheResultAndFlag(final DownloadHelper.OfflineStorageDirs offlineStorageDirs) {
            super.cacheResult(offlineStorageDirs);
            if (offlineStorageDirs != null) {
                cachedResultIncludesUsages = true;
                return;
            }
            cachedResultIncludesUsages = false;
        }

        public DownloadHelper.OfflineStorageDirs get(final boolean forceClear, final boolean calculateUsages) {
            if (cacheLogger != null && cacheLogger.isFineEnabled()) {
                cacheLogger.fine("OfflineDirsBlockingSynchronousCachingRunnable.get(forceClear: " + forceClear + ", calculateUsages: " + calculateUsages + ")", "called. Thread: " + Thread.currentThread().getName());
            }
            if (UiUtils.isMainThread() && cacheLogger != null && cacheLogger.isSevereEnabled()) {
                cacheLogger.severe("OfflineDirsBlockingSynchronousCachingRunnable.get(forceClear: " + forceClear + ", calculateUsages: " + calculateUsages + ")", "called in main Thread, cachedResultIncludesUsages: " + cachedResultIncludesUsages, new Throwable());
            }
            // With usages requested, a cached value that already has them and is not forced is
            // served through the base get. Otherwise the dirs are recomputed with usages under the
            // base class's lock, and a RuntimeException clears the cache before being rethrown.
            // Without usages, the call simply goes to the base get.
            if (calculateUsages) {
                if (cachedResultIncludesUsages && hasCachedResult() && !forceClear) {
                    if (cacheLogger != null && cacheLogger.isFineEnabled()) {
                        cacheLogger.fine("OfflineDirsBlockingSynchronousCachingRunnable.get(forceClear: " + forceClear + ", calculateUsages: " + calculateUsages + ")", "calculateUsages is true, cachedResultIncludesUsages is true, calling get(forceClear: " + forceClear + ")...");
                    }
                    final DownloadHelper.OfflineStorageDirs value = (DownloadHelper.OfflineStorageDirs) get(forceClear);
                    if (cacheLogger != null && cacheLogger.isFineEnabled()) {
                        cacheLogger.fine("OfflineDirsBlockingSynchronousCachingRunnable.get(forceClear: " + forceClear + ", calculateUsages: " + calculateUsages + ")", "returning: " + value);
                    }
                    return value;
                }
                if (cacheLogger != null && cacheLogger.isFineEnabled()) {
                    cacheLogger.fine("OfflineDirsBlockingSynchronousCachingRunnable.get(forceClear: " + forceClear + ", calculateUsages: " + calculateUsages + ")", "calculateUsages is true, cachedResultIncludesUsages is false, grabbing lock " + lock);
                }
                lock.checkState();
                if (cacheLogger != null && cacheLogger.isFineEnabled()) {
                    cacheLogger.fine("OfflineDirsBlockingSynchronousCachingRunnable.get(forceClear: " + forceClear + ", calculateUsages: " + calculateUsages + ")", "grabbing lock " + lock + "...");
                }
                lock.lock();
                if (cacheLogger != null && cacheLogger.isFineEnabled()) {
                    cacheLogger.fine("OfflineDirsBlockingSynchronousCachingRunnable.get(forceClear: " + forceClear + ", calculateUsages: " + calculateUsages + ")", "grabbed lock " + lock + "...");
                }
                lock.checkState();
                final DownloadHelper.OfflineStorageDirs value;
                try {
                    value = runImpl(true);
                    cacheResultAndFlag(value);
                    if (cacheLogger != null && cacheLogger.isFineEnabled()) {
                        cacheLogger.fine("OfflineDirsBlockingSynchronousCachingRunnable.get(forceClear: " + forceClear + ", calculateUsages: " + calculateUsages + ")", "returning: " + value);
                    }
                } catch (RuntimeException runtimeException) {
                    clear();
                    throw runtimeException;
                } finally {
                    if (cacheLogger != null && cacheLogger.isFineEnabled()) {
                        cacheLogger.fine("OfflineDirsBlockingSynchronousCachingRunnable.get(forceClear: " + forceClear + ", calculateUsages: " + calculateUsages + ")", "releasing lock " + lock + "...");
                    }
                    lock.unlock();
                    if (cacheLogger != null && cacheLogger.isFineEnabled()) {
                        cacheLogger.fine("OfflineDirsBlockingSynchronousCachingRunnable.get(forceClear: " + forceClear + ", calculateUsages: " + calculateUsages + ")", "released lock " + lock + "...");
                    }
                    lock.checkState();
                }
                return value;
            }
            if (cacheLogger != null && cacheLogger.isFineEnabled()) {
                cacheLogger.fine("OfflineDirsBlockingSynchronousCachingRunnable.get(forceClear: " + forceClear + ", calculateUsages: " + calculateUsages + ")", "calling get(forceClear: " + forceClear + ")...");
            }
            final DownloadHelper.OfflineStorageDirs value = (DownloadHelper.OfflineStorageDirs) get(forceClear);
            if (cacheLogger != null && cacheLogger.isFineEnabled()) {
                cacheLogger.fine("OfflineDirsBlockingSynchronousCachingRunnable.get(forceClear: " + forceClear + ", calculateUsages: " + calculateUsages + ")", "returning: " + value + " (calculateUsages false, just called get())");
            }
            return value;
        }

        @Override
        public void clear() {
            super.clear();
            cachedResultIncludesUsages = false;
        }

        private DownloadHelper.OfflineStorageDirs getCachedResult() {
            return runImpl(cachedResultIncludesUsages);
        }

        /**
         * Calls the outer instance's determineOfflineStorageDirectories and records whether usages
         * were included.
         */
        private DownloadHelper.OfflineStorageDirs runImpl(final boolean calculateUsages) {
            if (DownloadHelper.log.isFineEnabled()) { DownloadHelper.log.fine("OfflineDirsBlockingSynchronousCachingRunnable.runImpl(calculateUsages: " + calculateUsages + ")"); }
            final DownloadHelper.OfflineStorageDirs offlineStorageDirs = LanlaRixPlayerApplication.this.determineOfflineStorageDirectories(calculateUsages);
            cachedResultIncludesUsages = calculateUsages;
            if (DownloadHelper.log.isFineEnabled()) { DownloadHelper.log.fine("OfflineDirsBlockingSynchronousCachingRunnable.runImpl(calculateUsages: " + calculateUsages + ")", "returning: " + offlineStorageDirs); }
            return offlineStorageDirs;
        }
    }

    /**
     * Constant names are the theme codes stored in preferences and passed to valueOf; each maps to
     * a style resource.
     */
    enum ThemeChoice {
        DARK(R.style.LanlaRixTheme_Dark),
        LIGHT(R.style.LanlaRixTheme_Light_DarkActionBar);

        final int styleRes;

        ThemeChoice(int styleRes) {
            this.styleRes = styleRes;
        }
    }

    /**
     * UNVERIFIED_TOKEN means a token was read from preferences but not yet confirmed.
     * VERIFIED_TOKEN follows setAuthToken or a user record with a uid.
     */
    public enum AuthStatus {
        NO_TOKEN,
        UNVERIFIED_TOKEN,
        VERIFIED_TOKEN
    }

    /**
     * Progress of syncAll. null, set after logout or a data clear, is handled like
     * NON_INITIALIZED.
     */
    enum InitState {
        NON_INITIALIZED,
        INITIALIZING,
        INITIALIZED
    }

    public enum ComponentScope {
        APPLICATION,
        ACTIVITY_RETAIN_ON_CONFIGURATION_CHANGE,
        ACTIVITY,
        FRAGMENT_RETAIN_ON_CONFIGURATION_CHANGE,
        FRAGMENT
    }
}
