/*
 * Hosts the music browser screen. On a fresh start it shows a root media browser fragment when the
 * application reports platform mode; otherwise it looks up a channel by the application's channel
 * name and shows a channel fragment. Item selection, the navigate methods and showMediaBrowser
 * build or reuse fragments through createMediaBrowserFragmentInMode or createChannelFragment2.
 * Those builders report readiness through onFragmentReadyForViewing2, which adds the first
 * fragment with setMainFragment2 or replaces the current one on the back stack with
 * switchMainFragment2. The mediaId field tracks the shown fragment and survives instance state,
 * fragmentLoading stops onStart from starting a second load, and the header and status-bar colours
 * follow the shown fragment's primary colour.
 */
package com.lanlarix.android.player.ui;

import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.app.SearchManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.media.MediaBrowserCompat;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.lanlarix.android.player.LanlaRixPlayerApplication;
import com.lanlarix.android.player.motivationalskills.R;
import com.lanlarix.kit.database.model.Artist;

import java.lang.ref.WeakReference;
import java.util.Locale;
import java.util.Map;
import java.util.logging.Level;

import unnamed.ActionBarControls;
import unnamed.BaseActivity;
import unnamed.ChannelFragment;
import unnamed.FragmentStackManager;
import unnamed.FragmentStackTransaction;
import unnamed.GridListSwitchableBrowserFragment;
import unnamed.ItemExtras;
import unnamed.LogTags;
import unnamed.Logger;
import unnamed.MainBrowserFragment;
import unnamed.MainContentFragment;
import unnamed.MediaBrowserFragment;
import unnamed.MediaIdBuilder;
import unnamed.MediaIds;
import unnamed.MusicPlayerLauncher;
import unnamed.PlayerActivity;
import unnamed.PlayerHelper;
import unnamed.PlayerState;
import unnamed.ReceiverRegistry;
import unnamed.RxObserver;
import unnamed.RxSubscriber;
import unnamed.ThemeIds;
import unnamed.UiSchedulers;
import unnamed.WorkerSchedulers;

/**
 * Implements MainContentFragment.Listener so that every builder in this class can pass the
 * activity itself as the party told when a fragment is ready, which routes all readiness back into
 * onFragmentReadyForViewing2.
 */
public final class MusicPlayerActivity extends PlayerActivity
    implements MainContentFragment.Listener {

    /**
     * Static because createMediaBrowserFragment2 and createMediaBrowserFragmentInMode are static
     * and cannot reach the per-instance logger.
     */
    private static final Logger classLogger = new Logger(
            Level.FINE, MusicPlayerActivity.class.getSimpleName());
    private static final String logTag = LogTags.tagFor(MusicPlayerActivity.class);

    private final Logger logger;
    private final PlayerHelper playerHelper;

    /**
     * Bundle key under which onSaveInstanceState stores mediaId; restoreFromIntent reads the same
     * literal string back, so the two must stay identical.
     */
    private static final String ACTIVITY_STATE_SAVED_MEDIA_ID = "com.lanlarix.android.player.MEDIA_ID";

    /**
     * Id of the fragment currently in the main container. It starts at the root id and is
     * rewritten by setMainFragment2, by switchMainFragment2 after a successful commit, by
     * onFragmentReadyForViewing2, by restoreFromIntent from saved state and by onBackPressed when
     * it returns to root.
     */
    private String mediaId = "__ROOT__";
    /**
     * Extras of a voice-search intent, held until onReadyForInput can hand the query to the
     * playback controls. It is then cleared so the search plays only once.
     */
    private Bundle pendingSearchExtras;
    /**
     * True while a fragment load has started but has not yet reached onFragmentReadyForViewing2.
     * onStart checks it so that it does not start a second load, and onStop clears it.
     */
    private boolean fragmentLoading = false;

    /**
     * The logger is built first because the PlayerHelper constructor receives it along with this
     * activity.
     */
    public MusicPlayerActivity() {
        super();
        this.logger = new Logger("MusicPlayerActivity(" + getClass().getSimpleName() + ")");
        this.playerHelper = new PlayerHelper(this, logger);
    }

    /**
     * Receiver tracked so unregisterBroadcastReceiver can remove it; null means there is nothing
     * to unregister.
     */
    private BroadcastReceiver broadcastReceiver = null;

    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        if ( this.logger.isInfoEnabled() ) {
            this.logger.log( Level.INFO, "onCreate()", "onCreate() called, calling super.onCreate()..." );
        }
        // Layout and root view ids are assigned before super.onCreate, so they are already set
        // when the base class's onCreate runs; findViewById below uses the same mRootViewId.
        mContentLayoutId = R.layout.activity_player;
        mRootViewId = R.id.layout_activity_player;
        if ( baseLogger.isDebugEnabled() ) {
            new StringBuilder("MusicPlayerActivity creating. STATUS_BAR_TRANSLUCENT: ").append(STATUS_BAR_TRANSLUCENT);
        }
        super.onCreate(savedInstanceState);

        final View view = findViewById(mRootViewId);


        // The existing flags are OR-ed with flags that lay the content out as if the status and
        // navigation bars were hidden, so the content extends underneath them while the layout
        // stays stable when the bars change.
        view.setSystemUiVisibility(
                view.getSystemUiVisibility()
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION );

        // Decides the start-up path: a pending voice search, restoring mediaId from saved state,
        // or creating a first fragment.
        restoreFromIntent(savedInstanceState, getIntent());

        // The full-screen player is launched only on a fresh create; on recreation, for example
        // after rotation, savedInstanceState is non-null and the request is not repeated.
        if ( null == savedInstanceState ) {
            startFullScreenIfRequested(getIntent());
        }

        this.getNavigationHelper().setNavigationEnabled(true);

        if ( logger.isInfoEnabled() ) logger.info( "onCreate()", "done.");
    }

    @Override
    protected final void onStart() {
        // FLAG_TRANSLUCENT_STATUS exists only from KitKat, hence the version check. The flag is
        // set or cleared before super.onStart so the window is configured before the base class
        // starts.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            if ( STATUS_BAR_TRANSLUCENT ) {
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            } else {
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            }
        }
        super.onStart();

        // When the container already holds a fragment, for example one restored by the fragment
        // manager after recreation, only the header colour is reapplied from that fragment's
        // primary colour. When the container is empty, a new first fragment is loaded.
        final Fragment mainFragment = getChildFragments().findFragment(R.id.main_fragment_container);
        if ( this.logger.isDebugEnabled() ) {
            new StringBuilder("mainFragment: ").append(mainFragment);
        }


        if ( null != mainFragment ) {
            if (mainFragment instanceof MainContentFragment) {
                final MainContentFragment mainContentFragment = (MainContentFragment)mainFragment;
                final String channelColour = mainContentFragment.getPrimaryColour();
                if ( this.logger.isDebugEnabled() ) {
                    new StringBuilder("mainFragment: ").append(mainFragment).append(", channelColour: ").append(channelColour);
                }
                if ( null != channelColour ) {
                    // Colours are loaded by the fragment's colour string. A null result leaves the
                    // header as it is.
                    final ItemExtras artistColours = ItemExtras.load(channelColour, getApplicationContext());
                    if ( this.logger.isDebugEnabled() ) {
                        new StringBuilder("mainFragment: ").append(mainFragment).append(", channelColour: ").append(channelColour).append(", artistColours: ").append(artistColours);
                    }
                    if ( null != artistColours ) {
                        if ( this.logger.isDebugEnabled() ) {
                            new StringBuilder("mainFragment: ").append(mainFragment).append(", channelColour: ").append(channelColour).append(", artistColours: ").append(artistColours).append(" - calling setHeaderColours(artistColours.primary: ").append(artistColours.primaryColour).append(")...");
                        }
                        this.setHeaderColours(artistColours.primaryColour);
                    }
                }
            }
        } else {
            if ( fragmentLoading ) { // if we're already waiting for a fragment to load, don't try to load it again
                if ( this.logger.isDebugEnabled() ) {
                    return;
                }
            } else {


                // The warning covers the case of an empty container with a non-root mediaId, such
                // as one restored from saved state. Without artist data the previous channel
                // cannot be rebuilt, so the default fragment is shown instead.
                if (!MediaIds.isRootId(getMediaId()) && logger.isWarnEnabled()) {

                    this.logger.warn(
                            "onStart()",
                            "getSupportFragmentManager().findFragmentById(R.id.main_fragment_container) returned null and mediaId is not root ('" + getMediaId() + "')." +
                                    " Don't have the info to construct a ChannelFragment so showing My Passes list.",
                            new Throwable());
                }

                // this code is duplicated in restoreFromIntent
                if (LanlaRixPlayerApplication.getInstance().isPlatformApp()) {

                    // A null existing fragment is passed, so no fragment is reused here;
                    // restoreFromIntent instead passes getMainBrowserFragment(), which lets a
                    // matching fragment be reused.
                    final MediaBrowserFragment fragment =
                            createMediaBrowserFragment2(
                                    getApplicationContext(),
                                    null,
                                    "__ROOT__",
                                    null,
                                    null,
                                    this,
                                    true); // callInitOrFragmentReadyForViewing
                    // isLoading true means init did not report the fragment ready yet; setting the
                    // flag keeps a later onStart from creating another one meanwhile.
                    if ( fragment.isLoading() ) {
                        this.fragmentLoading = true;
                    }


                } else { // channel fragment browser

                    final String restrictToChannelCleanName = LanlaRixPlayerApplication.getInstance().getChannelUniqueName();
                    // loadChannelFragmentByCleanName sets fragmentLoading itself before its
                    // asynchronous lookup.
                    loadChannelFragmentByCleanName(restrictToChannelCleanName);
                }


            }
        }
    }

    @Override
    public final void onResume() {
        // Beyond calling super, the method only computes the current header colour for debug
        // logging.
        super.onResume();

        if (LanlaRixPlayerApplication.coloursLog.isDebugEnabled()) {
            final Integer currentColour = getHeaderCurrentColour2();
            if (currentColour != null) {
                new StringBuilder( "getHeaderCurrentColour() returned: ").append( MusicPlayerLauncher.formatColour(currentColour) );
            }
        }

    }

    @Override
    protected final void onSaveInstanceState(final Bundle outState) {

        if ( this.logger.isVerboseEnabled() ) {
            new StringBuilder("called, isChangingConfigurations(): ").append( this.isChangingConfigurations() ).append(", current orientation: ").append( this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE ? "landscape" : "portrait").append( ", VideoExoPlayerFragment.RETAIN_FRAGMENT_DURING_ORIENTATION_CHANGE: ").append(true);
        }


        // A null mediaId, possible after restoring from a bundle that lacked the key, is not
        // written. A later restore then reads the key back as null.
        if (mediaId != null) {
            outState.putString(ACTIVITY_STATE_SAVED_MEDIA_ID, mediaId);
        }

        super.onSaveInstanceState(outState);
    }

    @Override
    public final void onPause() {
        if ( this.logger.isVerboseEnabled() ) {
            new StringBuilder("changing configurations, current orientation: ").append( this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE ? "landscape" : "portrait").append(", requested: ").append( this.getRequestedOrientation() ).append(" .");
        }
        super.onPause();
        if ( this.logger.isVerboseEnabled() ) {
            new StringBuilder("changing configurations, current orientation: ").append( this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE ? "landscape" : "portrait").append(".");
        }
    }

    @Override
    protected final void onStop() {
        if ( this.logger.isVerboseEnabled() ) {
            new StringBuilder("changing configurations, current orientation: ").append( this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE ? "landscape" : "portrait").append(".");
        }

        // The receiver is unregistered before super.onStop.
        unregisterBroadcastReceiver();

        super.onStop();

        // fragmentLoading is reset after stopping so a load that never reached
        // onFragmentReadyForViewing2 does not block the next onStart from starting a fresh one.
        fragmentLoading = false;

        if ( this.logger.isVerboseEnabled() ) {
            new StringBuilder("changing configurations, current orientation: ").append( this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE ? "landscape" : "portrait").append(".");
        }

    }

    /**
     * Playable items are played directly by media id, although they are expected to be handled
     * elsewhere, hence the warning. Browsable items open a channel: with extras, the artist is
     * parsed from the JSON extra and the fragment is built at once with the item's own media id.
     * Without extras, the artist is fetched asynchronously by the id extracted from the media id.
     * Items that are neither playable nor browsable are ignored.
     */
    @Override
    public final void onMediaItemSelected(final MediaBrowserCompat.MediaItem item) {
        if ( this.logger.isDebugEnabled() ) {
            new StringBuilder("item mediaId: ").append(item.getMediaId()).append(", item.isPlayable(): ").append( item.isPlayable() ).append(", item.isBrowsable(): ").append(item.isBrowsable() );
        }
        if (item.isPlayable()) {
            if ( this.logger.isWarnEnabled() ) {
                this.logger.warn("onBrowsableMediaItemSelected()", "how was a playable mediaId selected in a list, should have been intercepted by TrackViewHelper. item mediaId: " + item.getMediaId() + ", item.isPlayable(): " + item.isPlayable() + ", item.isBrowsable(): " + item.isBrowsable(), new Throwable() );
            }
            getPlaybackController().getControls().playFromMediaId(item.getMediaId(), null);
        } else if (item.isBrowsable()) {
            final Bundle extras = item.getDescription().getExtras();

            if ( null != extras ) {
                // Parses the artist from the JSON string stored under
                // MEDIADESCRIPTION_EXTRA_ARTIST_JSON in the item's description extras.
                final Artist artist = Artist.createFromJSON(extras.getString("MEDIADESCRIPTION_EXTRA_ARTIST_JSON"));

                if ( this.logger.isVerboseEnabled() ) {
                    new StringBuilder("item '").append(ThemeIds.titleOf(item)).append("' mediaId: '").append(item.getMediaId()).append("' contains 'MEDIADESCRIPTION_EXTRA_ARTIST_JSON' of: ").append(extras.getString("MEDIADESCRIPTION_EXTRA_ARTIST_JSON")).append(". artist.name: '").append(artist.name).append("', artist.themeColorHEXCode: ").append(artist.themeColorHEXCode);
                }

                // The item's media id becomes toMediaId, so an existing ChannelFragment is reused
                // only if its channel media id equals it.
                createChannelFragment2(item.getMediaId(), artist, MusicPlayerActivity.this);
            } else {
                // Only the numeric artist id is taken from the media id; the full Artist record
                // comes from the lookup in loadChannelFragmentById.
                loadChannelFragmentById(MediaIds.extractArtistId(item.getMediaId()));
            }
        } else {
            Object[] args1 = {
                    "Ignoring MediaItem that is neither browsable nor playable: mediaId=",
                    item.getMediaId()};
        }
    }

    public final String getMediaId() {
        return this.mediaId;
    }

    /**
     * Sets the tracked id without touching any fragment; the next save or comparison in
     * onFragmentReadyForViewing2 uses the new value.
     */
    public final void setMediaId(final String mediaId) {
        this.mediaId = mediaId;
    }

    @Override
    public final void setToolbarTitle(final CharSequence title) {
        if ( this.logger.isDebugEnabled() ) {
            new StringBuilder("Setting toolbar title to: '").append(title).append("'");
        }
        // A null title falls back to the app_name string resource rather than clearing the title.
        if (title == null) {
            setTitle(getString(R.string.app_name));
        } else {
            setTitle(title);
        }
    }

    /**
     * A back stack size of zero counts as the root screen, which hides back, home and title. Any
     * deeper level shows all three. A null action bar is left alone.
     */
    @Override
    protected final void configureActionBar(final ActionBarControls actionBar) {

        if ( null != actionBar ) {
            final boolean isRoot = (getBackStackManager().getBackStackSize() == 0);

            if ( this.logger.isDebugEnabled() ) {
                new StringBuilder("getSupportActionBar(): ").append(actionBar).append(", isRoot: ").append(isRoot);
            }
            if ( ! isRoot ) {
                actionBar.setBackVisible(true);
                actionBar.setHomeVisible(true);
                actionBar.setTitleVisible(true);
            } else {
                actionBar.setBackVisible(false);
                actionBar.setHomeVisible(false);
                actionBar.setTitleVisible(false);
            }
        }

    }

    @Override
    protected final void onNewIntent(final Intent intent) {
        // Intents delivered to an existing instance pass a null saved state, so restoreFromIntent
        // treats them as a fresh start (voice search or a new first fragment); the full-screen
        // request is checked on every new intent.
        if ( baseLogger.isDebugEnabled() ) {
            new Throwable();
        }
        Object[] logArgs = {"onNewIntent, intent=" + intent};
        restoreFromIntent(null, intent);
        startFullScreenIfRequested(intent);
    }


    /**
     * Start the {@link FullScreenPlayerActivity} if the start-fullscreen extra is
     * set to true in the given {@link Intent}.
     *
     * @param intent Intent that may have the start-fullscreen extra.
     */
    private void startFullScreenIfRequested(final Intent intent) {
        // A null intent or a missing or false extra does nothing. With CLEAR_TOP and SINGLE_TOP,
        // an existing full-screen activity in the task is brought forward and given the intent
        // instead of a second copy being stacked; the media description bundle is forwarded
        // unchanged.
        if ( intent != null ) {
            if (intent.getBooleanExtra("com.lanlarix.android.player.EXTRA_START_FULLSCREEN", false)) {
                final Intent fullScreenIntent = new Intent(this, FullScreenPlayerActivity.class)
                        .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                                | Intent.FLAG_ACTIVITY_SINGLE_TOP)
                        .putExtra("com.lanlarix.android.player.EXTRA_CURRENT_MEDIA_DESCRIPTION_BUNDLE",
                                (Bundle) intent.getParcelableExtra("com.lanlarix.android.player.EXTRA_CURRENT_MEDIA_DESCRIPTION_BUNDLE"));
                startActivity(fullScreenIntent);
            }
        }
    }

    /**
     * Precedence is voice search, then saved state, then fresh creation, so a search intent wins
     * even when saved state exists. The intent must be non-null because getAction is called on it
     * without a check; onCreate passes getIntent() and onNewIntent passes the delivered intent.
     */
    private void restoreFromIntent(final Bundle savedInstanceState, final Intent intent) {


            if (intent.getAction() != null &&
                    intent.getAction().equals(MediaStore.INTENT_ACTION_MEDIA_PLAY_FROM_SEARCH)) {
            // the user is searching with  voice so we have a query.
            this.pendingSearchExtras = intent.getExtras();
            if ( this.logger.isDebugEnabled() ) {
                new StringBuilder("Starting from voice search query=").append( this.pendingSearchExtras.getString(SearchManager.QUERY));
            }
        } else if (savedInstanceState != null) {
            // if there is a saved state, restore the saved media ID
            this.mediaId = savedInstanceState.getString("com.lanlarix.android.player.MEDIA_ID");
            if (!MediaIds.isRootId(this.mediaId)) {
                if ( this.logger.isVerboseEnabled() ) {
                    new StringBuilder("activity initialised from params, saved state contained non-root mediaId '").append(this.mediaId).append("' but no artistName or artistPrimaryColour are available");
                    new Throwable();
                }
            }

            if ( this.logger.isDebugEnabled() ) {
                new StringBuilder("savedInstanceState provided, contained ACTIVITY_STATE_SAVED_MEDIA_ID: '").append(this.mediaId).append("', not setting main fragment.");
            }
        } else {

            // In platform mode the root browser is built, reusing the current main browser
            // fragment if its media id already matches.
            if (LanlaRixPlayerApplication.getInstance().isPlatformApp()) {
                // this code is duplicated in onStart
                final MediaBrowserFragment fragment =
                        MusicPlayerActivity.createMediaBrowserFragment2(
                                getApplicationContext(),
                                getMainBrowserFragment(),
                                "__ROOT__",
                                null,
                                null,
                                this,
                                true); // callInitOrFragmentReadyForViewing

                if ( fragment.isLoading() ) {
                    fragmentLoading = true;
                }

            } else { // channel fragment browser

                // In channel mode the app's single channel name drives an asynchronous artist
                // lookup that ends in showChannelFragment.
                final String restrictToChannelCleanName = LanlaRixPlayerApplication.getInstance().getChannelUniqueName();

                if ( this.logger.isDebugEnabled() ) {
                    new StringBuilder("no savedInstanceState provided, creating browser fragment at restrictToChannelCleanName '").append(restrictToChannelCleanName).append("'...");
                }

                loadChannelFragmentByCleanName(restrictToChannelCleanName);

            }

        }
    }


    /**
     * Public entry point that passes a null view mode, so a new GridListSwitchableBrowserFragment
     * created through it starts in GRID mode.
     */
    public static MediaBrowserFragment createMediaBrowserFragment2(
            final Context context,
            final MediaBrowserFragment existingMainBrowserFragment,
            final String contextualMediaId,
            final String restrictToChannelCleanName,
            final Artist artist, // avoid this param unless strictly necessary - use artistId and fetch object
            final MainContentFragment.Listener listener,
            final boolean callInitOrFragmentReadyForViewing) {
        return createMediaBrowserFragmentInMode(
                context,
                existingMainBrowserFragment,
                contextualMediaId,
                restrictToChannelCleanName,
                artist,
                listener,
                callInitOrFragmentReadyForViewing,
                null);
    }

    /**
     * Either reuses existingMainBrowserFragment when its media id matches, or creates, configures
     * and inits a new fragment of the class chosen for the media id. It may return null when no
     * class maps to the id or instantiation fails, so callers that read the result must allow for
     * null.
     */
    private static MediaBrowserFragment createMediaBrowserFragmentInMode(
            final Context context,
            final MediaBrowserFragment existingMainBrowserFragment,
            final String contextualMediaId,
            final String restrictToChannelCleanName,
            final Artist artist, // avoid this param unless strictly necessary - use artistId and fetch object
            final MainContentFragment.Listener listener,
            final boolean callInitOrFragmentReadyForViewing,
            final GridListSwitchableBrowserFragment.ViewMode listViewMode) {
        MediaBrowserFragment mainCandidateFragment = existingMainBrowserFragment;

        // Root id outside platform mode is only logged; building continues normally.
        if ( MediaIds.isRootId(contextualMediaId) && ! LanlaRixPlayerApplication.getInstance().isPlatformApp() ) {
            if ( classLogger.isWarnEnabled() ) {
                classLogger.warn("createMediaBrowserFragment()", "called with root media id when isPlatformApp is: "+LanlaRixPlayerApplication.getInstance().isPlatformApp(), new Throwable() );
            }
        }

        // A null artist id is only logged; setArtistId is called below only when it is non-null.
        final Integer toArtistId = MediaIds.extractArtistId(contextualMediaId);
        if ( null == toArtistId ) {
            if ( classLogger.isWarnEnabled() ) {
                classLogger.warn("createMediaBrowserFragment()", "extractArtistIdFromContextualMediaID('" + contextualMediaId +"') returned null", new Throwable() );
            }
        }

        // a contextual id holding only an artist context is turned into that artist's audio media id
        final Map<String,String> mediaContexts = MediaIds.parseContextualId(contextualMediaId);
        // The rewrite happens only when the parsed map has exactly one entry and its key is
        // __ARTIST__; a map with two entries, or a single __PLAYLIST__ key, keeps
        // contextualMediaId as the target id.
        String toMediaId = contextualMediaId;

        if ( mediaContexts.size() == 1 && "__ARTIST__".equals( mediaContexts.keySet().iterator().next() ) ) {
            toMediaId = MediaIdBuilder.buildArtistId(contextualMediaId, toArtistId, artist, MediaIdBuilder.MediaType.AUDIO);
        }

        if ( classLogger.isDebugEnabled() ) {
            new StringBuilder("existingFragment: ").append(existingMainBrowserFragment);
        }
        // Reuse happens when an existing fragment is present and toMediaId is null or equal to its
        // media id, so a null target reuses any existing fragment. A reused fragment is not
        // re-inited; the listener is told it is ready only when callInitOrFragmentReadyForViewing
        // is true.
        if ( ( null != mainCandidateFragment ) && ( null == toMediaId || TextUtils.equals(mainCandidateFragment.getMediaId(), toMediaId ) ) ) {

            if ( classLogger.isDebugEnabled() ) {
                new StringBuilder("existingFragment was set and had the same mediaId as param toMediaId: ")
                        .append(toMediaId)
                        .append(", callInitOrFragmentReadyForViewing: ")
                        .append(callInitOrFragmentReadyForViewing)
                        .append(", fragment : ")
                        .append(mainCandidateFragment);
            }

            if ( callInitOrFragmentReadyForViewing ) {
                listener.onFragmentReadyForViewing2(mainCandidateFragment);
            }

        } else {
            if ( null != mainCandidateFragment && baseLogger.isDebugEnabled() ) {
                new Throwable();
            }

            // A null target can reach this point only when no existing fragment was given, and it
            // then falls back to the root id.
            if ( null == toMediaId ) {
                toMediaId = "__ROOT__";
            }

            // A null class means the id maps to no fragment type; the method returns null and
            // builds nothing.
            final Class fragmentClass = MainBrowserFragment.classFor(toMediaId);
            if ( null == fragmentClass ) {
                if ( classLogger.isWarnEnabled() ) {
                    classLogger.warn("createMediaBrowserFragment()", "determineFragmentClass(toMediaId: '"+toMediaId+"') returned null.", new Throwable() );
                }
                return null;
            }

            try {
                // Reflective creation needs a public no-argument constructor; any failure,
                // including a class that is not a MediaBrowserFragment, is logged and yields null.
                mainCandidateFragment = (MediaBrowserFragment) fragmentClass.newInstance();
                if ( classLogger.isDebugEnabled() ) {
                    new StringBuilder("created newFragment for contextualMediaId '").append(toMediaId).append("': ").append(mainCandidateFragment);
                }
            } catch ( final Throwable ex ) {
                if ( classLogger.isWarnEnabled() ) {
                    classLogger.warn("createMediaBrowserFragment()", "could not instantiate instance of '" + fragmentClass + "'", ex );
                }
                return null;
            }

            // Id fields are set before the optional artist data. setArtist runs even with a null
            // artist, while the name and theme colour are applied only when present.
            mainCandidateFragment.setMediaId(toMediaId);
            MediaBrowserFragment.log("MusicPlayerActivity.createMediaBrowserFragment()", "toArtistId: "+toArtistId);
            if ( null != toArtistId ) {
                mainCandidateFragment.setArtistId(toArtistId);
            }
            MediaBrowserFragment.log("MusicPlayerActivity.createMediaBrowserFragment()", "fragment instance created");
            MediaBrowserFragment.log("MusicPlayerActivity.createMediaBrowserFragment()", "setting arguments...");
            if ( null != artist ) {
                mainCandidateFragment.setArtistName(artist.name);
            }
            if (null != restrictToChannelCleanName) {
                mainCandidateFragment.setRestrictToChannelCleanName(restrictToChannelCleanName);
            }

            mainCandidateFragment.setArtist(artist);

            if ( null != artist && null != artist.themeColorHEXCode ) {
                // applyHeaderColour runs after setThemeColour so it uses the artist's colour;
                // without a hex code neither call is made.
                mainCandidateFragment.setThemeColour(artist.themeColorHEXCode, context);
                mainCandidateFragment.applyHeaderColour();
            }

            // Only grid/list switchable fragments take a view mode; a null mode from
            // createMediaBrowserFragment2 becomes GRID.
            if ( mainCandidateFragment instanceof GridListSwitchableBrowserFragment ) {
                GridListSwitchableBrowserFragment.ViewMode viewModeForNewFragment = listViewMode;
                if ( null == viewModeForNewFragment ) {
                    viewModeForNewFragment = GridListSwitchableBrowserFragment.ViewMode.GRID;
                }

                if ( classLogger.isDebugEnabled() ) {
                    new StringBuilder("fragment is a GridListSwitchableBrowserFragment, setting it to '").append(viewModeForNewFragment).append("' mode...: ").append(mainCandidateFragment);
                }
                ((GridListSwitchableBrowserFragment) mainCandidateFragment).setViewMode(viewModeForNewFragment);
            } else {
                if ( classLogger.isDebugEnabled() ) {
                    new StringBuilder("fragment is not a GridListSwitchableBrowserFragment: ").append(mainCandidateFragment);
                }
            }

            if ( callInitOrFragmentReadyForViewing ) {
                MediaBrowserFragment.log("MusicPlayerActivity.createMediaBrowserFragment()", "calling newFragment.init() on newFragment: "+mainCandidateFragment);
                // init receives the listener. A true result notifies the listener at once; a false
                // result makes no notification here, and the returned fragment's isLoading is what
                // callers such as onStart check.
                final boolean readyToViewNow = mainCandidateFragment.init(context, listener, null, null);
                MediaBrowserFragment.log("MusicPlayerActivity.createMediaBrowserFragment()", "init() returned readyToViewNow: "+readyToViewNow);
                if ( readyToViewNow ) {
                    if ( classLogger.isDebugEnabled() ) {
                        new StringBuilder("inited new MediaBrowserFragment, init() returned readyToViewNow true, calling listener.onFragmentReadyForViewing(").append(mainCandidateFragment).append(")");
                    }
                    listener.onFragmentReadyForViewing2(mainCandidateFragment);
                }
            } else {
                MediaBrowserFragment.log("MusicPlayerActivity.createMediaBrowserFragment()", "callInitOrFragmentReadyForViewing is false, not calling newFragment.init()");
            }
        }

        return mainCandidateFragment;
    }

    /**
     * Marks a load in flight before the lookup starts. Unlike loadChannelFragmentByCleanName, no
     * subscribeOn or observeOn is applied here, so the callbacks run on whatever thread
     * getArtistByIdRx delivers on.
     */
    private void loadChannelFragmentById(final Integer artistId) {

        this.fragmentLoading = true;

        Artist.getArtistByIdRx(LanlaRixPlayerApplication.getInstance(), artistId)
                    .subscribe(new RxObserver() {
                    @Override
                    public final void onNext(final Object o) {
                        // Each emitted value is cast to Artist; a null artist is only logged, a
                        // non-null one opens its channel.
                        handleArtist((Artist)o);
                    }

                    @Override
                    public final void onCompleted() {

                    }

                    @Override
                    public final void onError(final Throwable throwable) {
                        // Errors are only logged; fragmentLoading stays true until onStop or a
                        // later readiness call resets it.
                        if ( logger.isWarnEnabled() ) {
                            logger.warn( "createChannelFragment().onError()", "could not create channelFragment for artistId '"+String.valueOf(artistId)+"'", throwable );
                        }
                    }

                    private void handleArtist(final Artist artist) {
                        if (null != artist) {

                            showChannelFragment(artist);

                        } else {
                            if ( logger.isWarnEnabled() ) {
                                logger.warn("createChannelFragment()",
                                        "user " + LanlaRixPlayerApplication.getInstance().getUserId()+" does not have artistId '" + String.valueOf(artistId)+"' in database, cannot create channel fragment.",
                                        new Throwable() );
                            }
                        }
                    }
                });

    }

    /**
     * The lookup runs on the background worker scheduler and results are observed on the main
     * thread, which showChannelFragment needs because it creates fragments and finds views.
     */
    private void loadChannelFragmentByCleanName(final String cleanName) {

        this.fragmentLoading = true;

        Artist.getArtistByCleanNameRx(LanlaRixPlayerApplication.getInstance(), cleanName)
                .subscribeOn(WorkerSchedulers.background())
                .observeOn(UiSchedulers.mainThread())
                .subscribe(new RxSubscriber() {
                    @Override
                    public final void onNext(final Object o) {
                        // Same handling as in loadChannelFragmentById: a non-null artist opens its
                        // channel, a null one is logged with the user id.
                        handleArtist((Artist)o);
                    }

                    @Override
                    public final void onError(final Throwable throwable) {
                        if ( logger.isWarnEnabled() ) {
                            logger.warn( "createChannelFragment().onError()", "could not create channelFragment for artistCleanName '" + cleanName + "'", throwable );
                        }
                    }

                    private void handleArtist(final Artist artist) {
                        if (null != artist) {

                            showChannelFragment(artist);

                        } else {
                            if ( logger.isWarnEnabled() ) {
                                logger.warn("createChannelFragment()",
                                        "user " + LanlaRixPlayerApplication.getInstance().getUserId()+" does not have artistCleanName '" + cleanName+"' in database, cannot create channel fragment.",
                                        new Throwable() );
                            }
                        }
                    }
                });

    }

    private void showChannelFragment(final Artist artist) {

        // Builds an artist-context id from the numeric id as text, for example artist.id 42 gives
        // buildContextualId("__ARTIST__", "42"), and builds the channel with this activity as
        // listener.
        final String contextualMediaId = MediaIds.buildContextualId("__ARTIST__", String.valueOf(artist.id));

        createChannelFragment2(
                contextualMediaId,
                artist,
                MusicPlayerActivity.this);
    }

    /**
     * The artist must be non-null because its fields are read in the first log call. An existing
     * ChannelFragment is reused when its channel media id, not its plain media id, equals
     * toMediaId, or when toMediaId is null. A null toMediaId with nothing to reuse returns null.
     */
    private ChannelFragment createChannelFragment2(
            final String toMediaId,
            final Artist artist,
            final MainContentFragment.Listener listener) {

        ChannelFragment.log("MusicPlayerActivity.createChannelFragment()", "called, artist.name: '"+artist.name+"', artist.themeColorHEXCode: "+artist.themeColorHEXCode);

        if (this.logger.isDebugEnabled()) {
            new StringBuilder("called with artist.name: '").append(artist.name).append("', artist.themeColorHEXCode: ").append(artist.themeColorHEXCode).append(", hasVideos: ").append(artist.hasVideos).append(", hasVideoCollections: ").append(artist.hasVideoCollections);
            new Throwable();
        }
        String previousMediaId = mediaId;

        if ( this.logger.isDebugEnabled() ) {
            new StringBuilder("previousMediaId: '").append(previousMediaId).append("', toMediaId: '").append(toMediaId).append("'");
        }

        ChannelFragment newFragment = getChannelFragment();

        if ( this.logger.isDebugEnabled() ) {
            new StringBuilder("existing channel fragment: ").append(newFragment);
        }

        if ( ( null != newFragment ) && ( null == toMediaId || TextUtils.equals(newFragment.getChannelMediaId(), toMediaId ) ) ) {

            if ( this.logger.isDebugEnabled() ) {
                new StringBuilder( "existingFragment was set and had the same mediaId as param toMediaId: ").append(toMediaId).append(", fragment : ").append(newFragment);
            }

            // A reused fragment is reported ready at once without being re-inited.
            listener.onFragmentReadyForViewing2(newFragment);

        } else {
            if ( null != newFragment ) {
                if ( baseLogger.isDebugEnabled() ) {
                    new StringBuilder( "fragment was already set but has ta different toMediaId, param: ").append(toMediaId).append(", fragment: ").append(newFragment.getChannelMediaId());
                    new Throwable();
                }
            }

            if ( null == toMediaId ) {
                if ( baseLogger.isWarnEnabled() ) {
                    baseLogger.warn("createChannelFragment()", "called with null toMediaId", new Throwable());
                }
                return null;
            }

            // A new fragment is given the target id and, below, boolean arguments derived from the
            // artist.
            newFragment = new ChannelFragment();

            ChannelFragment.log("MusicPlayerActivity.createChannelFragment()", "new ChannelFragment() instance created");
            newFragment.setMediaId(toMediaId);

            final Integer toArtistId = MediaIds.extractArtistId(toMediaId);
            ChannelFragment.log("MusicPlayerActivity.createChannelFragment()", "setting arguments... toArtistId: "+toArtistId+", artist: "+artist);
            if ( null != toArtistId ) {
                newFragment.setArtistId(toArtistId);
            }
            // Primitive flags such as hasStreamEnabled, isVIP and isBuzz are written only when
            // true, so false writes nothing. Boxed flags are written with their value whenever
            // non-null, and the category and collection flags are written only when their parent
            // flag is non-null.
            if (artist.hasStreamEnabled) {
                newFragment.putBoolean("has_stream", true);
            }

            if ( null != artist.hasVideos ) {
                newFragment.putBoolean("has_video", artist.hasVideos);

                if ( null != artist.hasVideoCategories ) {
                    if ( this.logger.isDebugEnabled() ) {
                        new StringBuilder("setting ARG_HAS_VIDEO_CATEGORIES to artist.hasVideoCategories: ").append(artist.hasVideoCategories);
                    }
                    newFragment.putBoolean("has_video_categories", artist.hasVideoCategories);
                }
                if ( null != artist.hasVideoCollections ) {
                    if ( this.logger.isDebugEnabled() ) {
                        new StringBuilder("setting ARG_HAS_VIDEO_COLLECTIONS to artist.hasVideoCollections: ").append(artist.hasVideoCollections);
                    }
                    newFragment.putBoolean("has_video_collections", artist.hasVideoCollections);
                }
            }

            if ( null != artist.hasArticle ) {
                newFragment.putBoolean("hasArticle", artist.hasArticle);

                if ( null != artist.hasArticleCategories ) {
                    if ( this.logger.isDebugEnabled() ) {
                        new StringBuilder("setting ARG_HAS_ARTICLE_CATEGORIES to artist.hasArticleCategories: ").append(artist.hasArticleCategories);
                    }
                    newFragment.putBoolean("hasArticleCategories", artist.hasArticleCategories);
                }
                if ( null != artist.hasArticleCollections ) {
                    if ( this.logger.isDebugEnabled() ) {
                        new StringBuilder("setting ARG_HAS_ARTICLE_COLLECTIONS to artist.hasArticleCollections: ").append(artist.hasArticleCollections);
                    }
                    newFragment.putBoolean("hasArticleCollections", artist.hasArticleCollections);
                }
            }
            if (artist.isVIP) {
                newFragment.putBoolean("has_vip", true);
            }
            if (artist.isBuzz) {
                newFragment.putBoolean("has_buzz", true);
            }
            // Boolean.TRUE.equals treats a null hasPurchaseableBundles the same as false, so no
            // argument is written.
            if ( Boolean.TRUE.equals(artist.hasPurchaseableBundles) ) {
                newFragment.putBoolean("has_purcaseable_bundles", true);
            }

            newFragment.setArtist(artist);

            if (this.logger.isDebugEnabled()) {
                new StringBuilder("called with artist.name: '").append(artist.name).append("', artist.themeColorHEXCode: ").append(artist.themeColorHEXCode);
            }
            if ( null != artist.name ) {
                newFragment.setChannelName(artist.name);
            }
            if ( null != artist.themeColorHEXCode ) {
                // The theme colour is applied with this activity as context, unlike the media
                // browser builder which uses the supplied context.
                newFragment.setThemeColour(artist.themeColorHEXCode, this);
            }

            ChannelFragment.log("MusicPlayerActivity.createChannelFragment()", "calling newFragment.init() on new channel fragment: " + newFragment);
            // init receives the application context, this activity in two roles, and the main
            // container view. A true result reports readiness straight to this activity, not to
            // the listener argument; a false result marks a load in flight.
            final boolean readyToViewNow = newFragment.init(getApplicationContext(), this, this, (ViewGroup) findViewById(R.id.main_fragment_container));

            ChannelFragment.log("MusicPlayerActivity.createChannelFragment()", "channelFragment.init() returned: " + readyToViewNow);
            if (readyToViewNow) {
                if (this.logger.isDebugEnabled()) {
                    new StringBuilder("inited new fragment, calling  listener.onFragmentReadyForViewing(")
                            .append(newFragment).append(")");
                }
                onFragmentReadyForViewing2(newFragment);
            } else {
                this.fragmentLoading = true;
            }

        }

        return newFragment;
    }


    /**
     * With colour animation on, switchMainFragment2 chooses between an instant and an animated
     * change only by the previous media id.
     */
    private static final boolean ANIMATE_COLOUR_CHANGES     = true;
    /**
     * Duration of the status-bar colour animation used by animateStatusAndActionBarColourChange2.
     */
    private static final long COLOUR_ANIMATION_DURATION_MS  = 500L;

    /**
     * Adds the first fragment to the empty container without a back stack entry. It does nothing
     * once the activity is finishing or destroyed; isDestroyed exists only from API 17, hence the
     * version check. It also does nothing after state is saved, because a commit then would throw
     * IllegalStateException.
     */
    private final void setMainFragment2(final MainContentFragment newMainFragment) {

        if ( isFinishing() ) {
            return;
        }

        if ( Build.VERSION.SDK_INT >= 17 ) {
            if ( isDestroyed() ) {
                return;
            }
        }

        final FragmentStackManager fragmentManager = MainContentFragment.fragmentManagerOf( this );

        if ( ! fragmentManager.isStateSaved() ) {

            final FragmentStackTransaction fragmentTransaction = fragmentManager.beginTransaction();

            fragmentTransaction.add(R.id.main_fragment_container, newMainFragment, newMainFragment.getMainContentTag() );
            // mediaId is updated while the transaction is built, before commit.
            this.mediaId = newMainFragment.getMediaId();

            final String artistPrimaryColour = newMainFragment.getPrimaryColour();

            if ( this.logger.isDebugEnabled() ) {
                new StringBuilder("artistPrimaryColour: '").append( artistPrimaryColour ).append("', newMainFragment.isHeaderColourSet(): ").append( newMainFragment.isHeaderColourSet() );
            }
            // The activity sets the header colour only when the fragment has not set one itself.
            // Color.parseColor accepts forms such as "#RRGGBB" or "#AARRGGBB" and throws
            // IllegalArgumentException for text it cannot parse.
            if ( ! newMainFragment.isHeaderColourSet() && null != artistPrimaryColour ) {
                final int artistColour = Color.parseColor(artistPrimaryColour);

                if ( this.logger.isDebugEnabled() ) {
                    new StringBuilder("calling setHeaderColours(").append(artistColour).append(")...");
                }

                setHeaderColours(artistColour);
                newMainFragment.applyHeaderColour();

            }

            // A fragment with a primary colour gets the channel header; one without gets the
            // default header.
            if ( null != artistPrimaryColour ) {
                showChannelHeader();
            } else {
                showDefaultHeader();
            }

            fragmentTransaction.commit();
        }
    }

    /**
     * Replaces the current main fragment and adds the change to the back stack, so back returns to
     * the previous fragment. Any visible error bar is hidden first.
     */
    public final void switchMainFragment2(final MainContentFragment targetFragmentToSwitchTo) {
        MainContentFragment.log("MusicPlayerActivity.switchMainFragment()", "called, allowAnimate: "+ANIMATE_COLOUR_CHANGES);

        if ( this.logger.isDebugEnabled() ) {
            new StringBuilder("called for target fragment '").append(targetFragmentToSwitchTo).append("'...");
        }
        if ( baseLogger.isDebugEnabled() ) {
            new StringBuilder("called for target fragment '").append(targetFragmentToSwitchTo).append("'...");
        }

        if (errorBar != null) {
            MainContentFragment.log( "MusicPlayerActivity.switchMainFragment()", "hiding error bar..." );
            errorBar.setVisibility(View.GONE);
        }

        MainContentFragment.log( "MusicPlayerActivity.switchMainFragment()", "called... getting arguments..." );
        final String previousMediaId = mediaId;
        final String targetMediaId = targetFragmentToSwitchTo.getMediaId();
        final String targetArtistPrimaryColour = targetFragmentToSwitchTo.getPrimaryColour();

        MainContentFragment.log( "MusicPlayerActivity.switchMainFragment()", "beginning fragment transaction..." );
        final FragmentStackManager backStackManager = getBackStackManager();
        final FragmentStackTransaction fragmentTransaction = backStackManager.beginTransaction();

        // Slide animations must be set on the transaction before replace so they apply to this
        // change.
        applySlideAnimations(fragmentTransaction);

        // Replace whatever is in the fragment_container view with this fragment,
        // and add the transaction to the back stack so the user can navigate back
        MainContentFragment.log( "MusicPlayerActivity.switchMainFragment()", "fragment('"+targetFragmentToSwitchTo+"').getMainContentTag(): "+targetFragmentToSwitchTo.getMainContentTag() );
        fragmentTransaction.replace(R.id.main_fragment_container, targetFragmentToSwitchTo, targetFragmentToSwitchTo.getMainContentTag());
        if ( baseLogger.isDebugEnabled() ) {
            new StringBuilder("about to add new mainfragment '").append(targetFragmentToSwitchTo).append(" with mediaId '").append(targetMediaId).append("' to backstack, prev size: ").append(backStackManager.getBackStackSize());
        }

        fragmentTransaction.addToBackStack(null);
        if ( baseLogger.isDebugEnabled() ) {
            new StringBuilder("added '").append(targetMediaId).append("' to backstack but not committed, size: ").append( backStackManager.getBackStackSize() );
        }

        // Example: the header shows 0xFF2196F3 and the target colour is "#FF5722". The colours
        // differ, so parts of the action bar are hidden. Coming from a non-root id the colour is
        // set immediately; coming from root or a null id, the status bar is animated over 500 ms.
        // Equal colours change nothing. Without a target colour the default header is shown.
        if ( null != targetArtistPrimaryColour ) {

            final int targetColour = Color.parseColor(targetArtistPrimaryColour);

            final Integer currentColour = getHeaderCurrentColour2();

            if ( null != currentColour ) {
                if ( targetColour != currentColour ) {
                    updateActionBarVisibility(Boolean.FALSE, Boolean.FALSE);

                    if ( ANIMATE_COLOUR_CHANGES && null != previousMediaId && ! previousMediaId.equals( "__ROOT__" ) ) {

                        if ( logger.isDebugEnabled() ) {
                            new StringBuilder("previousMediaId: ").append(previousMediaId).append(", calling setHeaderColours(").append( MusicPlayerLauncher.formatColour(targetColour) ).append(")...");
                        }
                        setHeaderColours(targetColour);

                    } else {
                        if ( logger.isDebugEnabled() ) {
                            new StringBuilder("moving from My Passes, calling animateStatusAndActionBarColourChange(").append( MusicPlayerLauncher.formatColour( targetColour ) ).append( ")..." );
                        }
                        animateStatusAndActionBarColourChange2( targetColour );
                    }


                }
            }

            // The target fragment applies its header colour whether or not the activity changed
            // the colour.
            targetFragmentToSwitchTo.applyHeaderColour();

        } else {

            showDefaultHeader();

        }

        try {
            if ( baseLogger.isDebugEnabled() ) {
                new Throwable();
            }

            MainContentFragment.log( "MusicPlayerActivity.switchFragment()", "committing fragment transaction..." );
            // prepareCommit is called immediately before the commit.
            MainContentFragment.prepareCommit();

            fragmentTransaction.commit();
            MainContentFragment.log( "MusicPlayerActivity.switchFragment()", "transaction.commit() returned." );
            if ( baseLogger.isDebugEnabled() ) {
                new StringBuilder("committed fragment, backstack size now: ").append(backStackManager.getBackStackSize());
            }

            // mediaId changes only after commit returns. If the commit throws, the error is logged
            // and swallowed, and mediaId keeps the previous id.
            this.mediaId = targetMediaId;

        } catch ( final Throwable ex ) {

            if ( baseLogger.isWarnEnabled() ) {
                baseLogger.warn( "switchMainFragment()", "could not commit fragment switch", ex );
            }
        }
    }


    /**
     * In right-to-left locales the slides are mirrored. getLayoutDirectionFromLocale requires API
     * 17, hence the version check. For left-to-right, a new fragment enters from the right and the
     * old one leaves to the left, and popping reverses both. The same transaction is returned for
     * chaining.
     */
    public static FragmentStackTransaction applySlideAnimations(final FragmentStackTransaction fragmentTransaction) {
        if ( Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1
                && TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL ) {
            fragmentTransaction.setAnimations(
                    R.anim.slide_in_from_left, // enter
                    R.anim.slide_out_to_right, // exit
                    R.anim.slide_in_from_right, // popEnter
                    R.anim.slide_out_to_left // popExit
            );
        } else {
            fragmentTransaction.setAnimations(
                    R.anim.slide_in_from_right, // enter
                    R.anim.slide_out_to_left, // exit
                    R.anim.slide_in_from_left, // popEnter
                    R.anim.slide_out_to_right // popExit
            );
        }
        return fragmentTransaction;
    }


    /**
     * Tries sources in order: a non-null, non-zero action bar background; then the root view's
     * background read as a ColorDrawable; then the toolbar or theme colour; otherwise 0. Zero
     * counts as no colour, so a fully transparent action bar (0x00000000) falls through to the
     * next source.
     */
    private Integer getHeaderCurrentColour2() {
        final Integer actionBarColour = getActionBarBackgroundColour();

        if ( LanlaRixPlayerApplication.coloursLog.isDebugEnabled() ) {
            new StringBuilder( "getActionBarBackgroundColour() returned ").append( actionBarColour );
        }

        if ( null != actionBarColour && 0 != actionBarColour ) {
            return actionBarColour;
        }

        final Integer rootViewId = getRootViewId();
        View rootView = null;
        if ( null != rootViewId ) {
            rootView = findViewById(getRootViewId());

            if ( null != rootView ) {
                final Drawable backgroundDrawable = rootView.getBackground();
                if ( LanlaRixPlayerApplication.coloursLog.isDebugEnabled() ) {
                    new StringBuilder("rootView backgroundDrawable: ").append(backgroundDrawable);
                }
                if ( null != backgroundDrawable ) {
                    // The root view's background is cast to ColorDrawable, so this path assumes a
                    // plain colour background.
                    return ( (ColorDrawable) backgroundDrawable ).getColor();
                }
            } else {
                if ( LanlaRixPlayerApplication.coloursLog.isDebugEnabled() ) {
                    new StringBuilder("getRootViewId(").append(rootViewId).append(") returned null");
                }
            }
        } else {
            if ( LanlaRixPlayerApplication.coloursLog.isDebugEnabled() ) {
            }
        }

        // fall back to the toolbar theme or context theme
        final Integer backgroundColour = MusicPlayerLauncher.getToolbarBackgroundColour(this);

        if ( LanlaRixPlayerApplication.coloursLog.isDebugEnabled() ) {
            new StringBuilder("either activity has no toolbar or the toolbar is transparent (getActionBarBackgroundColour() returned: " ).append( actionBarColour ).append(") and there is no root view (rootView: '").append(rootView).append("') or the root view has no background. getToolbarBackgroundColourFromToolbarThemeOrContextTheme() returned: ").append( backgroundColour ).append( " (" ).append( MusicPlayerLauncher.formatColour(backgroundColour) ).append(")");
        }

        // When no colour can be found the method returns 0 rather than null.
        if (null == backgroundColour) {
            if ( LanlaRixPlayerApplication.coloursLog.isDebugEnabled() ) {
            }
            return 0;
        } else {
            return backgroundColour;
        }
    }

    /**
     * Animates the status bar from the current header colour to toColour. ofArgb exists only from
     * Lollipop, so older versions use ArgbEvaluator; both interpolate each channel separately. A
     * null start colour sets the status bar colour immediately instead.
     */
    private void animateStatusAndActionBarColourChange2(final int toColour) {

        if ( classLogger.isDebugEnabled() ) {
            new StringBuilder()
                    .append("startColour: ")
                    .append( (Object) null )
                    .append(", toColour: ")
                    .append(toColour);

            new Throwable();
        }

        final Integer startColour = getHeaderCurrentColour2();

        if ( null != startColour ) {
            final ValueAnimator animator;
            if ( Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP ) {
                animator = ValueAnimator.ofArgb( startColour, toColour );
            } else {
                animator = ValueAnimator.ofObject( new ArgbEvaluator(), startColour, toColour );
            }
            // The update listener holds the activity weakly, so a running 500 ms animation does
            // not keep a destroyed activity alive; once the reference is cleared, updates are
            // skipped.
            final WeakReference<MusicPlayerActivity> activityRef = new WeakReference<>(this);
            animator.addUpdateListener( new ValueAnimator.AnimatorUpdateListener() {
                        @Override
                        public final void onAnimationUpdate(final ValueAnimator updatedAnimator) {
                            final MusicPlayerActivity activity = activityRef.get();
                            if ( null != activity ) {
                                BaseActivity.setStatusBarColour(activity, ( (Integer) updatedAnimator.getAnimatedValue() ).intValue() );
                            }
                        }
                    } );

            animator.setDuration( COLOUR_ANIMATION_DURATION_MS ).start();

        } else {
            if ( classLogger.isDebugEnabled() ) {
                new StringBuilder("not animating colour because startColour is ").append( startColour );
            }
            setStatusBarColour(this, toColour );
        }
    }

    /**
     * The current main fragment handles back first. If it consumes the press, nothing else
     * happens. Otherwise the default back behaviour pops the back stack or finishes, and the error
     * bar is hidden. With no main content fragment, only the default behaviour runs.
     */
    @Override
    public final void onBackPressed() {
        final MainContentFragment mainContentFragment = getMainContentFragment2();

        if ( null == mainContentFragment ) {
            if ( this.logger.isWarnEnabled() ) {
                this.logger.warn( "onBackPressed()", "getMainContentFragment() returned null", new Throwable() );
            }
            super.onBackPressed();
            return;
        }

        if ( LanlaRixPlayerApplication.backLog.isDebugEnabled() ) {
            new StringBuilder( "back pressed, mainContentFragment is: ").append(mainContentFragment.getClass().getSimpleName()).append(", calling .onBackPressed()...");
        }

        final boolean backPressHandledByMainFragment = mainContentFragment.handleBackPress();

        if ( LanlaRixPlayerApplication.backLog.isDebugEnabled() ) {
            new StringBuilder().append(mainContentFragment.getClass().getSimpleName()).append(".onBackPressed() returned: ").append(backPressHandledByMainFragment);
        }

        if ( backPressHandledByMainFragment ) {

        } else {

            super.onBackPressed();
            if (errorBar != null) {
                errorBar.setVisibility(View.GONE);
            }
            // mainContentFragment was taken before super.onBackPressed, so this tests the fragment
            // that was just left. Leaving a channel with restricted navigation restores the
            // default header, animates the status bar back to the toolbar colour and resets
            // mediaId to root.
            if ( mainContentFragment instanceof ChannelFragment ) {

                if ( this.logger.isDebugEnabled() ) {
                    new StringBuilder("mCurrentMediaId: ").append(this.mediaId);
                }

                if ( getNavigationHelper().isNavigationRestricted() ) {
                    // popped from a channel fragment, restore the default header
                    showDefaultHeader();

                    final Integer currentColour = MusicPlayerLauncher.getToolbarBackgroundColour(this);
                    if ( null != currentColour ) {


                        animateStatusAndActionBarColourChange2(currentColour);

                    } else {
                        if ( this.logger.isWarnEnabled() ) {
                            this.logger.warn( "onBackPressed()", "getToolbarBackgroundColourFromToolbarThemeOrContextTheme() returned null, can't animate colour back" );
                        }
                    }

                    this.mediaId = "__ROOT__";
                }
            }


        }
    }

    /**
     * Builds or reuses a media browser for the id with the given list view mode, with init and
     * notification enabled. artistName is passed in the restrict-to-channel position, and the
     * returned fragment is not used.
     */
    public final void showMediaBrowser(
            final String contextualMediaId,
            final String artistName,
            final Artist artist,
            final GridListSwitchableBrowserFragment.ViewMode listViewMode) {

        createMediaBrowserFragmentInMode(
                getApplicationContext(),
                getMainBrowserFragment(),
                contextualMediaId,
                artistName,
                artist,
                MusicPlayerActivity.this,
                true, // callInitOrFragmentReadyForViewing:
                listViewMode);

    }

    /**
     * Wraps the playlist id in a __PLAYLIST__ contextual id; showing the result is left to the
     * readiness callback.
     */
    private void navigateToPlaylist(final String playlistId, final String restrictToChannelCleanName) {

        final String contextualMediaId = MediaIds.buildContextualId("__PLAYLIST__", playlistId);

        createMediaBrowserFragment2(
                getApplicationContext(),
                getMainBrowserFragment(),
                contextualMediaId,
                restrictToChannelCleanName,
                null,
                MusicPlayerActivity.this,
                true); // callInitOrFragmentReadyForViewing:
    }
    /**
     * Its public void method taking a View fits an android:onClick layout handler. It opens the
     * favourites playlist and passes the favourites title string as the restrict-to-channel
     * argument.
     */
    public final void navigateToFavourites(View view) {
        navigateToPlaylist("favourites", getString(R.string.favourites_title));
    }

    public final void navigateToFreeTracks(final View view) {

        // The free-tracks context carries a null id; the cast to String selects the String
        // overload of buildContextualId.
        final String contextualMediaId = MediaIds.buildContextualId(
                "__FREE_TRACKS__",
                (String) null);

        createMediaBrowserFragment2(
                getApplicationContext(),
                getMainBrowserFragment(),
                contextualMediaId,
                getString(R.string.free_tracks_title),
                null,
                MusicPlayerActivity.this,
                true); // callInitOrFragmentReadyForViewing:
    }

    /**
     * Returns whatever MainBrowserFragment.findIn finds for this activity; callers check it for
     * null.
     */
    private MainBrowserFragment getMainBrowserFragment() {
        return MainBrowserFragment.findIn(this);
    }

    private ChannelFragment getChannelFragment() {
        return ChannelFragment.findIn(this);
    }

    @Override
    protected final void onReadyForInput() {
        super.onReadyForInput();

        // The query from SearchManager.QUERY is played with the full extras, and the field is
        // cleared so a later call does not play the search again.
        if (pendingSearchExtras != null) {
            final String query = pendingSearchExtras.getString(SearchManager.QUERY);
            getPlaybackController().getControls().playFromSearch(query, pendingSearchExtras);
            pendingSearchExtras = null;
        }

        final MainContentFragment mainContentFragment = getMainContentFragment2();

        // The readiness signal is forwarded to the main fragment only when the container holds a
        // MainContentFragment.
        if (mainContentFragment != null) {
            mainContentFragment.onReadyForInput();
        }
    }

    private MainContentFragment getMainContentFragment2() {
        final Fragment fragment = getChildFragments().findFragment(R.id.main_fragment_container);
        // Returns null both for an empty container and for a fragment of another type.
        return ( fragment instanceof MainContentFragment ? MainContentFragment.class.cast(fragment) : null );
    }

    @Override
    protected final void applyActionBarState( final boolean back, final boolean home ) {
        // The base class applies the new back and home state first; the main browser fragment, if
        // present, is then told the action bar changed.
        super.applyActionBarState( back, home );
        final MainBrowserFragment mainBrowserFragment = getMainBrowserFragment();
        if ( null != mainBrowserFragment ) {
            mainBrowserFragment.onActionBarChanged();
        }
    }

    @Override
    protected final void onPlayerStateChanged(
            final PlayerState policy,
            final boolean fullScreenActivityRunning) {

        // The base class handles the state change first; the main browser fragment, if present, is
        // then notified.
        super.onPlayerStateChanged(policy, fullScreenActivityRunning);
        final MainBrowserFragment mainBrowserFragment = getMainBrowserFragment();

        if ( stateLog.isDebugEnabled() ) {
            new StringBuilder("called, mainBrowserFragment: ").append(mainBrowserFragment);
        }

        if ( null != mainBrowserFragment ) {
            mainBrowserFragment.onPlayerChanged();
        }
    }


    /**
     * Opens the subscribe URL from a string resource in any app that handles ACTION_VIEW. If none
     * does, startActivity throws ActivityNotFoundException, which is not caught here.
     */
    public final void openLinkSubscribe(final View view) {
        final Uri uri = Uri.parse(getString(R.string.url_subscribe));
        startActivity(new Intent(Intent.ACTION_VIEW, uri));
    }

    /**
     * Same as openLinkSubscribe, but with the discover URL resource.
     */
    public final void openLinkDiscover(final View view) {
        final Uri uri = Uri.parse(getString(R.string.url_discover));
        startActivity(new Intent(Intent.ACTION_VIEW, uri));
    }

    /**
     * Readiness point for every builder. The fragment's view is prepared and shown, and loading is
     * cleared. An empty container receives the fragment through setMainFragment2 unless it is
     * already added, in which case only its id is adopted. Example: with the root fragment shown,
     * a ready channel fragment is switched in, while a second call with the same id, or any root
     * id, is ignored.
     */
    @Override
    public final void onFragmentReadyForViewing2(final MainContentFragment fragment) {

        final String newMediaId = fragment.getMediaId();

        if ( this.logger.isDebugEnabled() ) {
            new StringBuilder("called with fragment '").append(fragment).append("', newMediaId: ").append( newMediaId ).append(", fragment.isAdded(): ").append(fragment.isAdded());
        }
        MainContentFragment.log( "MusicPlayerActivity.onFragmentReadyForViewing()", "called with fragment '"+fragment+"', newMediaId: "+ newMediaId +", fragment.isAdded(): "+fragment.isAdded() );

        fragment.prepareView();

        fragment.showView();

        this.fragmentLoading = false;

        if ( null == getChildFragments().findFragment(R.id.main_fragment_container) ) {
            if ( this.logger.isDebugEnabled() ) {
                new StringBuilder("main_fragment_container currently has no fragment, fragment.isAdded(): ").append( fragment.isAdded() );
            }
            if ( ! fragment.isAdded() ) {
                if ( this.logger.isDebugEnabled() ) {
                    new StringBuilder("calling setMainFragment('").append( fragment ).append("')...");
                }

                setMainFragment2(fragment);

            } else {
                if (this.logger.isWarnEnabled() ) {
                    this.logger.warn( "onFragmentReadyForViewing()", " fragment.isAdded() returned true but main_fragment_container has no fragment: " + fragment, new Throwable() );
                }
                this.mediaId = newMediaId;
            }
        } else  {

            // newMediaId must be non-null here, because equals is called on it.
            if ( newMediaId.equals( "__ROOT__" )
                    || newMediaId.equals( this.mediaId ) ) {

                if ( this.logger.isVerboseEnabled() ) {
                    new StringBuilder("called again for current fragment - mCurrentMediaId '").append( MusicPlayerActivity.this.mediaId ).append("', newMediaId: '").append( newMediaId ).append("', fragment: ").append( fragment );
                    new Throwable();
                }

            } else {

                MainContentFragment.log( "MusicPlayerActivity.onFragmentReadyForViewing()", "not root mediaId and a different id to current, calling switchFragment()..." );
                if ( this.logger.isDebugEnabled() ) {
                    new StringBuilder("calling switchMainFragment('").append(fragment).append("')...");
                }

                switchMainFragment2(fragment);
            }
        }

    }

    @Override
    protected final int getErrorViewTopMargin2() {
        // Delegates to the main fragment's own margin; 0 when the container holds no
        // MainContentFragment.
        final MainContentFragment mainContentFragment = getMainContentFragment2();
        if ( null != mainContentFragment ) {
            final int topMargin = getMainContentFragment2().getErrorViewTopMargin();
            if ( errorViewLog.isDebugEnabled() ) {
                new StringBuilder().append(this.getClass().getSimpleName()).append(".getErrorViewTopMargin()");
                new StringBuilder("mainContentFragment '").append( mainContentFragment ).append("'.getErrorViewTopMargin() returned: ").append( topMargin );
            }
            return topMargin;
        }
        return 0;
    }

    @Override
    protected final Boolean shouldShowErrorBar() {
        // The error bar is hidden only when navigation is restricted and the root id is shown; in
        // every other case it is shown.
        Boolean show = true;
        if ( getNavigationHelper().isNavigationRestricted() ) {
            if ( MediaIds.isRootId(mediaId) ) {
                show = false;
            }
        }
        return show;
    }

    private void unregisterBroadcastReceiver() {
        final ReceiverRegistry localBroadcastManager = ReceiverRegistry.forContext( getApplicationContext() );
        // A null receiver means nothing is registered. Clearing the field afterwards makes a
        // second call, as on a later onStop, a no-op.
        if ( null != broadcastReceiver ) {

            if ( LanlaRixPlayerApplication.localBroadcastReceiverLog.isDebugEnabled() ) {
                new StringBuilder("BroadcastReceiver unregistered: ").append(broadcastReceiver);
            }
            localBroadcastManager.unregister(broadcastReceiver);
            broadcastReceiver = null;
        } else {
            if ( LanlaRixPlayerApplication.localBroadcastReceiverLog.isDebugEnabled() ) {
            }
        }
    }

}
