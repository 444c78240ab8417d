/*
 * Runs the settings screen: the activity places a PreferenceFragment in its holder, and on each
 * resume it loads the storage status off the main thread and shows it in the SD-card toggle and
 * the offline-tracks summary. It loads that status again whenever media is mounted or unmounted.
 * Preference changes in the fragment call back into the activity: the SD-card toggle reloads
 * storage and may offer to move tracks, and the cellular toggle restarts outstanding downloads on
 * a new thread. Static helpers build a support email chooser, first looking up the artist's
 * support address when a clean name or id is known. Retained dialog fragments confirm a track
 * move, report files left on the SD card and confirm logout. settingsFragment is created in
 * onCreate, before onResume reads any preference through it.
 */
package com.lanlarix.android.player.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceCategory;
import android.preference.PreferenceFragment;
import android.preference.TwoStatePreference;
import android.text.format.Formatter;
import android.view.View;
import android.widget.Toast;

import com.lanlarix.android.player.LanlaRixPlayerApplication;
import com.lanlarix.android.player.motivationalskills.R;
import com.lanlarix.kit.database.model.Artist;

import java.util.HashMap;
import java.util.Map;
import java.util.logging.Level;

import unnamed.AnalyticsEvents.AnalyticsEvent;
import unnamed.BackgroundSchedulers;
import unnamed.BaseActivity;
import unnamed.BroadcastObservables;
import unnamed.DownloadHelper;
import unnamed.DownloadHelper.StorageStatus;
import unnamed.DownloadHelper.StorageType;
import unnamed.ListStream;
import unnamed.Logger;
import unnamed.MainThreadSchedulers;
import unnamed.MusicPlayerLauncher;
import unnamed.RxObserver;
import unnamed.StateObserver;
import unnamed.SupportActionBar;
import unnamed.SupportAlertDialog;
import unnamed.SupportDialogFragment;
import unnamed.SupportFragmentManager;
import unnamed.SyncHelper;
import unnamed.UrlBuilder;

public class SettingsActivity extends BaseActivity {
    /**
     * Logger for the static support-email helpers, which have no instance and so cannot use the
     * per-instance log.
     */
    private static final Logger staticLog = new Logger(Level.FINE, SettingsActivity.class.getSimpleName());
    /**
     * Read once when the class loads; listeners and plain background threads use it without
     * needing an activity reference.
     */
    private static LanlaRixPlayerApplication app = LanlaRixPlayerApplication.getInstance();

    private final Logger log = new Logger(this);

    /**
     * Assigned in onCreate; every summary update reaches its preferences through
     * getSettingsFragment, so it must be set before onResume or any storage callback runs.
     */
    private SettingsFragment settingsFragment = null;

    /**
     * Shared observer that loadOfflineDirs subscribes on every load; each StorageStatus it
     * receives redraws both the SD-card toggle summaries and the offline-tracks summary.
     */
    private StateObserver<StorageStatus> offlineDirsObserver = new StateObserver<StorageStatus>() {
        @Override
        public void onNext(StorageStatus status) {
            if (log.isDebugEnabled()) new StringBuilder("called, Thread: ").append(Thread.currentThread().getName());

            // Delivered on the main thread, because loadOfflineDirs observes on it, so touching
            // preference views here is allowed.
            updateOfflineUsage(status);
        }

        @Override
        public void onCompleted() {
        }

        @Override
        public void onError(Throwable error) {
            // Errors are only logged; the toggle keeps whatever state it had, for example disabled
            // with the "checking" text set in onResume.
            if (log.isErrorEnabled()) log.error("mPrefsOfflineDirsChangedObserver.onError()", "called", error);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Assigned before super.onCreate runs, so any use of these ids by the base class already
        // sees this screen's layout.
        rootViewId = R.id.layout_activity_settings;
        layoutResId = R.layout.activity_settings;

        super.onCreate(savedInstanceState);

        // replace swaps out any fragment already in the holder, for example one restored after
        // recreation, so the field always points at the fragment on screen.
        this.settingsFragment = new SettingsFragment();

        getFragmentManager()
                .beginTransaction()
                .replace(R.id.settings_preferences_fragment_holder, this.settingsFragment)
                .commit();

        // Looks up the current channel's artist on a computation thread and delivers it on the
        // main thread, because updateMarketingOptions removes or retitles preference views.
        Artist.getArtistByCleanNameRx(getPlayerApp(), getPlayerApp().getChannelUniqueName())
                .subscribeOn(BackgroundSchedulers.computation())
                .observeOn(MainThreadSchedulers.mainThread())
                .subscribe(
                        // onNext
                        artist -> settingsFragment.updateMarketingOptions(artist),

                        // onError
                        error -> {
                            // A failed lookup only logs, so the marketing entries stay as the
                            // fragment's onCreate left them.
                            if (log.isErrorEnabled())
                                log.error(
                                        "onCreate()",
                                        "error from Artist.getArtistByCleanNameRx()",
                                        error
                                );
                        }
                );
    }

    @Override
    protected void onStart() {
        super.onStart();

        getPlayerApp();
        LanlaRixPlayerApplication.notifyActivityStarted();
    }

    /**
     * Reads the status synchronously on the calling thread, with both flags false, and redraws the
     * summaries; moveTracks uses it once a move ends.
     */
    private void refreshOfflineDirs() {
        updateOfflineUsage(getPlayerApp().getOfflineStorageStatus(false, false));
    }

    /**
     * Order is free: the two updates touch different preferences and share only the status they
     * read.
     */
    private void updateOfflineUsage(StorageStatus status) {
        updateSdCardSummary(status);
        updateOfflineTracksSummary(status);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Until a fresh status arrives the toggle is disabled and both summaries show the
        // "checking" text, so the user cannot flip it based on stale storage data;
        // updateSdCardSummary enables it again.
        TwoStatePreference sharedPreference = getSettingsFragment().getSdCardPreference();
        if (sharedPreference != null) {
            sharedPreference.setEnabled(false);
            sharedPreference.setSummaryOn(R.string.pref_prefer_sd_card_summary_checking);
            sharedPreference.setSummaryOff(R.string.pref_prefer_sd_card_summary_checking);

        } else if (log.isErrorEnabled()) {
            // new Throwable() is passed only so the log records the stack at this point.
            log.error("onResume()", "could not find Preference item", new Throwable());
        }

        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_MEDIA_MOUNTED);
        filter.addAction(Intent.ACTION_MEDIA_UNMOUNTED);
        // Media mount and unmount broadcasts carry file: data, and a filter with no data scheme
        // matches only intents without data, so without this scheme no event would arrive.
        filter.addDataScheme("file");

        // Events are handled on the io scheduler, and compose(bindToLifecycle()) ties the
        // subscription to the activity lifecycle.
        BroadcastObservables
                .fromBroadcast(getApplicationContext(), filter)
                .observeOn(BackgroundSchedulers.io())
                .compose(bindToLifecycle())
                .subscribe(new StateObserver<Intent>() {
                    @Override
                    public void onCompleted() {
                        if (log.isDebugEnabled()) new StringBuilder("called., Thread: ").append(Thread.currentThread().getName());
                    }

                    @Override
                    public void onError(Throwable error) {
                        if (log.isErrorEnabled())
                            log.error(
                                    "mediaChangeObservable.onError()",
                                    "called",
                                    error
                            );
                    }

                    @Override
                    public void onNext(Intent intent) {
                        if (log.isDebugEnabled())
                            new StringBuilder("called, Thread: ").append(Thread.currentThread().getName())
                                    .append(", intent action: ").append(intent.getAction());

                        // Each mount or unmount reloads with resetDirs true, so the storage
                        // directories are built again instead of being reused from before the
                        // media change.
                        if (offlineDirsObserver != null) loadOfflineDirs(true, null);
                    }
                });

        // Initial load on every resume, with resetDirs false; its result replaces the "checking"
        // text set above.
        loadOfflineDirs(false, null);
    }

    /**
     * Builds one lifecycle-bound stream that is read on io and delivered on the main thread, then
     * subscribes to it up to twice: the optional callback takes only the first status, and the
     * shared offlineDirsObserver takes every status.
     */
    private void loadOfflineDirs(final boolean resetDirs, StateObserver<StorageStatus> callbackObserver) {
        ListStream offlineDirsStream = app
                .getOfflineDirsObservable(resetDirs)
                .subscribeOn(BackgroundSchedulers.io())
                .observeOn(MainThreadSchedulers.mainThread())
                .compose(bindToLifecycle());

        // first() lets the callback act once per call. For example, onSdCardPreferenceChanged
        // shows at most one move dialog per toggle while the summaries keep updating.
        if (callbackObserver != null) offlineDirsStream.first().subscribe(callbackObserver);

        offlineDirsStream.subscribe(offlineDirsObserver);
    }

    /**
     * Picks summary texts and free-space figures for the SD-card toggle. With a card present the
     * toggle is enabled, its "on" text shows the SD free space and its "off" text shows the
     * internal free space. With no card, both texts show internal free space, and the text depends
     * on whether a slot exists (getSdCardDir non-null) and on the toggle's state. An unchecked
     * toggle with no slot is removed from the screen.
     */
    private final void updateSdCardSummary(StorageStatus status) {
        TwoStatePreference sharedPreference = getSettingsFragment().getSdCardPreference();
        if (sharedPreference != null) {
            int summaryOnIdRes;
            long summaryOnSdUsage;
            int summaryOffIdRes;
            long summaryOffSdUsage;

            if (status.isSdCardAvailable()) {
                sharedPreference.setEnabled(true);

                summaryOnIdRes = R.string.pref_prefer_sd_card_summary_on_sd_present;
                summaryOnSdUsage = status.getSdCardFreeSpace();
                summaryOffIdRes = R.string.pref_prefer_sd_card_summary_off_sd_present;
                summaryOffSdUsage = status.getInternalFreeSpace();
            } else {
                // With no card the toggle stays enabled only while checked, so a user who prefers
                // a missing card can still switch back to internal storage but cannot newly choose
                // the card.
                if (sharedPreference.isChecked()) sharedPreference.setEnabled(true);
                else sharedPreference.setEnabled(false);

                // Without a card there is no SD free space to report, so both summaries fall back
                // to the internal figure.
                summaryOnSdUsage = summaryOffSdUsage = status.getInternalFreeSpace();

                // A null SD-card directory means no slot at all, as opposed to an empty slot,
                // which takes the no_card_in_slot branch.
                if (status.getSdCardDir() == null) {
                    if (!sharedPreference.isChecked()) {
                        // Once removed, getSdCardPreference returns null, so later calls skip all
                        // of this; the early return avoids formatting texts for a preference that
                        // is gone.
                        getSettingsFragment().removeSdCardPreference();
                        return;
                    } else {
                        summaryOnIdRes = R.string.pref_prefer_sd_card_summary_on_no_slot;
                        summaryOffIdRes = R.string.pref_prefer_sd_card_summary_off_no_slot;
                    }
                } else {
                    summaryOnIdRes = R.string.pref_prefer_sd_card_summary_on_no_card_in_slot;
                    summaryOffIdRes = R.string.pref_prefer_sd_card_summary_off_no_card_in_slot;
                }
            }

            // The "free" placeholder in the resource template is filled with a human-readable size
            // from Formatter, which follows the device locale.
            String summaryOnStr = UrlBuilder
                    .from(getString(summaryOnIdRes))
                    .put("free", Formatter.formatFileSize(this, summaryOnSdUsage))
                    .format()
                    .toString();

            String summaryOffStr = UrlBuilder
                    .from(getString(summaryOffIdRes))
                    .put("free", Formatter.formatFileSize(this, summaryOffSdUsage))
                    .format()
                    .toString();

            sharedPreference.setSummaryOn(summaryOnStr);
            sharedPreference.setSummaryOff(summaryOffStr);
        }
    }

    /**
     * Chooses one of four templates by which usages are positive: both positive gives "both", only
     * SD gives "sd_only", only internal gives "internal_only", and neither gives "none". A null
     * usage counts as not positive. For example, sdUsage 0 and internalUsage 5,000,000 select
     * internal_only.
     */
    private void updateOfflineTracksSummary(StorageStatus status) {
        Long sdUsage = status.getSdCardUsage(false);
        Long internalUsage = status.getInternalUsage(false);

        int summaryIdRes;

        if (sdUsage != null && sdUsage > 0) {
            summaryIdRes = internalUsage != null && internalUsage > 0 ?
                    R.string.pref_manage_offline_tracks_summary_both :
                    R.string.pref_manage_offline_tracks_summary_sd_only;

        } else
            summaryIdRes = internalUsage != null && internalUsage > 0 ?
                    R.string.pref_manage_offline_tracks_summary_internal_only :
                    R.string.pref_manage_offline_tracks_summary_none;

        UrlBuilder summaryBuilder = UrlBuilder.from(this, summaryIdRes);
        // Only a null usage is left out of the builder; a usage of zero is still formatted and
        // put.
        if (internalUsage != null)
            summaryBuilder.put("internal_usage", Formatter.formatFileSize(this, internalUsage));

        if (sdUsage != null)
            summaryBuilder.put("sd_usage", Formatter.formatFileSize(this, sdUsage));

        String summary = summaryBuilder.format().toString();

        getSettingsFragment().getManageOfflinePreference().setSummary(summary);
    }

    private final SettingsFragment getSettingsFragment() {
        return this.settingsFragment;
    }

    /**
     * Shows the up affordance in the action bar and makes the home button clickable.
     */
    @Override
    protected final void onSetupOptions(SupportActionBar actionBar) {
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setHomeButtonEnabled(true);
    }

    /**
     * The logout event is tracked before the application logs out; the true flag and the reason
     * string are passed to logout unchanged.
     */
    private static final void logout() {
        LanlaRixPlayerApplication application = LanlaRixPlayerApplication.getInstance();
        LanlaRixPlayerApplication.getInstance().trackEvent(AnalyticsEvent.logout);

        application.logout(true, "user logged out from settings or IAP 409 dialog");
    }

    /**
     * With a known channel clean name the artist is looked up so its support address can be used;
     * without one the email goes out with a null address, and buildAndSendSupportEmail derives the
     * address from resources.
     */
    public final void contactSupport() {
        String cleanName = LanlaRixPlayerApplication.getInstance().getChannelUniqueName();
        if (cleanName != null)
            sendSupportEmailForCleanName(this, cleanName, getString(R.string.support_email_subject));
        else
            buildAndSendSupportEmail(this, null, getString(R.string.support_email_subject), null, null);
    }

    /**
     * Async lookup: success uses the artist's address and failure falls back to the derived
     * address; neither passes a prefix or suffix.
     */
    private static void sendSupportEmailForCleanName(Activity caller, String cleanName, String subject) {
        Artist.getArtistByCleanNameRx(LanlaRixPlayerApplication.getInstance(), cleanName)
                .subscribeOn(BackgroundSchedulers.computation())
                .observeOn(MainThreadSchedulers.mainThread())
                .subscribe(
                        artist -> sendSupportEmailForArtist(caller, subject, null, null, artist),
                        error -> sendSupportEmailOnError(caller, subject, null, null, error)
                );
    }

    /**
     * If artist.supportEmailAddress is null, buildAndSendSupportEmail falls back to the derived
     * address in the same way as on error.
     */
    public static final void sendSupportEmailForArtist(Activity caller, String supportEmailSubject, CharSequence prefixThis, CharSequence suffixThis, Artist artist) {
        buildAndSendSupportEmail(caller, artist.supportEmailAddress, supportEmailSubject, prefixThis, suffixThis);
    }

    /**
     * Logs the lookup error, then still opens the email chooser, using the derived address.
     */
    public static final void sendSupportEmailOnError(Activity caller, String supportEmailSubject, CharSequence prefixThis, CharSequence suffixThis, Throwable error) {
        if (staticLog.isErrorEnabled())
            staticLog.error("sendSupportEmailForArtistCleanName()", "error from Artist.getArtistByCleanNameRx()", error);

        buildAndSendSupportEmail(caller, null, supportEmailSubject, prefixThis, suffixThis);
    }

    /**
     * Same flow as the clean-name lookup but keyed by id and keeping the caller's prefix and
     * suffix; a null id skips the lookup and sends to the derived address straight away.
     */
    public static void sendSupportEmailForArtistId(Activity caller, Integer artistId, String supportEmailSubject, CharSequence prefixThis, CharSequence suffixThis) {
        if (artistId != null) {
            Artist.getArtistByIdRx(LanlaRixPlayerApplication.getInstance(), artistId)
                    .subscribeOn(BackgroundSchedulers.computation())
                    .observeOn(MainThreadSchedulers.mainThread())
                    .subscribe(
                            artist -> buildAndSendSupportEmail(caller, artist.supportEmailAddress, supportEmailSubject, prefixThis, suffixThis),
                            error -> {
                                if (staticLog.isErrorEnabled())
                                    staticLog.error("sendSupportEmailForArtistCleanName()", "error from Artist.getArtistByCleanNameRx()", error);

                                buildAndSendSupportEmail(caller, null, supportEmailSubject, prefixThis, suffixThis);
                            }
                    );
        } else
            buildAndSendSupportEmail(caller, null, supportEmailSubject, prefixThis, suffixThis);
    }

    /**
     * Fills the body template with the package name and a fixed build label, the device brand,
     * device and model, and the Android release. It then wraps the body in the optional prefix and
     * suffix, picks the recipient, and starts a chooser for a mailto SENDTO intent. The
     * contact_support event is tracked as soon as the chooser starts, whether or not a mail is
     * sent.
     */
    private static void buildAndSendSupportEmail(Activity caller, String supportEmailAddress, String supportEmailSubject, CharSequence prefixThis, CharSequence suffixThis) {
        UrlBuilder bodyBuilder = UrlBuilder
                .from(caller.getString(R.string.support_email_body))
                .put("app_version", LanlaRixPlayerApplication.getInstance().getPackageName() + " 1.8 (3196)")
                .put("device", Build.BRAND + " " + Build.DEVICE + " " + Build.MODEL)
                .put("android_version", android.os.Build.VERSION.RELEASE);

        CharSequence supportEmailBody = bodyBuilder.format();
        // The suffix is appended to the already formatted template, so placeholders inside
        // prefixThis or suffixThis are never replaced.
        if (suffixThis != null) supportEmailBody = supportEmailBody.toString() + suffixThis.toString();

        String to = supportEmailAddress;
        if (to == null) {
            String brandedCleanName = caller.getString(R.string.branded_clean_name);

            // An empty branded name falls back to "support" as the first part of the derived
            // address; the suffix resource supplies the rest.
            if (brandedCleanName == null || brandedCleanName.isEmpty())
                brandedCleanName = "support";

            to = brandedCleanName + caller.getString(R.string.support_email_to_address_suffix);
        }

        String chooserTitle = caller.getString(R.string.support_email_chooser_title);

        // The prefix is added after the suffix, so the final body reads prefix, then formatted
        // template, then suffix; for example "A" + body + "Z".
        if (prefixThis != null) supportEmailBody = prefixThis.toString() + supportEmailBody;

        // ACTION_SENDTO with a mailto: URI is matched only by apps that handle that scheme; the
        // subject and body go in as extras.
        Intent emailIntent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + to));
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, supportEmailSubject);
        emailIntent.putExtra(Intent.EXTRA_TEXT, supportEmailBody);

        caller.startActivity(Intent.createChooser(emailIntent, chooserTitle));

        LanlaRixPlayerApplication.getInstance().trackEvent(AnalyticsEvent.contact_support);
    }

    /**
     * Opens the licenses screen on top of settings; nothing is passed to it.
     */
    private final void openOpenSourceLicenses() {
        Intent intent = new Intent(this, OpenSourceLicensesActivity.class);
        startActivity(intent);
    }

    /**
     * Reacts to the SD-card toggle by reloading storage with resetDirs true and handling only the
     * first status in the callback. The callback is delivered later on the main thread, after the
     * change listener has returned true and the platform has stored the new checked state, so
     * isChecked below reads the new value.
     */
    private void onSdCardPreferenceChanged() {
        if (log.isDebugEnabled()) new StringBuilder("called, Thread: ").append(Thread.currentThread().getName());

        loadOfflineDirs(true, new StateObserver<StorageStatus>() {

            @Override
            public void onNext(StorageStatus status) {
                handleOfflineDirs(status);
            }

            @Override
            public void onError(Throwable error) {
                if (log.isErrorEnabled())
                    log.error("onPreferenceChanged offlineDirsObservable.onError()", "called", error);
            }

            @Override
            public void onCompleted() {
                if (log.isDebugEnabled()) new StringBuilder("called, Thread: ").append(Thread.currentThread().getName());
            }

            private void handleOfflineDirs(StorageStatus status) {
                if (log.isDebugEnabled()) new StringBuilder("called, Thread: ").append(Thread.currentThread().getName());

                TwoStatePreference sharedPreference = getSettingsFragment().getSdCardPreference();

                // Same rule as updateSdCardSummary: once the toggle is unchecked and no card is
                // present, it is disabled so the user cannot re-select a missing card.
                if (!sharedPreference.isChecked() && sharedPreference.isEnabled() && !status.isSdCardAvailable())
                    sharedPreference.setEnabled(false);

                StorageType newPreferredType;
                StorageType oldPreferredType;

                // The checked state selects the storage the user now prefers; the other one is
                // treated as the old location whose tracks may need moving.
                if (sharedPreference.isChecked()) {
                    newPreferredType = StorageType.SDCARD;
                    oldPreferredType = StorageType.INTERNAL;

                } else {
                    newPreferredType = StorageType.INTERNAL;
                    oldPreferredType = StorageType.SDCARD;
                }

                boolean useSdCard = false;
                DownloadHelper downloadHelper = LanlaRixPlayerApplication.getInstance().getDownloadHelper2();
                // With a card present, tracks on the old storage are counted, a positive count
                // opens the move dialog, and outstanding downloads are then started whether or not
                // the dialog appeared. For example, switching to SD with 12 tracks on internal
                // shows a dialog for 12 tracks. With no card, switching to internal shows the
                // files-left dialog instead.
                if (status.isSdCardAvailable()) {
                    // SD card present: offer to move the tracks left on the old storage
                    Integer oldStorageTracks = status.getTrackCount(oldPreferredType);
                    if (log.isDebugEnabled())
                        new StringBuilder("tracksOnOldStorage (").append(oldPreferredType).append("): ").append(oldStorageTracks);

                    if (oldStorageTracks != null && oldStorageTracks > 0) {
                        showMoveTracksDialog(downloadHelper, oldStorageTracks, oldPreferredType, newPreferredType);

                    }

                    useSdCard = true;
                } else if (newPreferredType == StorageType.INTERNAL) {
                    FilesLeftOnSdCardDialog.showFilesLeftDialog(getActiveFragmentManager(), downloadHelper);

                } else if (log.isErrorEnabled()) log.error(
                        "onPreferenceChanged offlineDirsObservable.onNext()",
                        "newPreferredType is '" + newPreferredType + "' but SD card is not available",
                        new Throwable()
                );

                // downloadOutstandingTracks runs on its own plain thread, off the main thread,
                // with a tag naming where the call came from.
                if (useSdCard) {
                    new Thread() {
                        @Override
                        public void run() {
                            app.getDownloadHelper2().downloadOutstandingTracks("onPreferenceChangedUseSdCard");
                        }
                    }.start();
                }
            }
        });
    }

    /**
     * Records the new cellular choice for analytics, then restarts outstanding downloads on a
     * plain thread. A null download helper skips the restart without error.
     */
    private void setDownloadOverCellular(boolean allowDownloadOverCellular) {
        if (log.isDebugEnabled())
            new StringBuilder("called, allowDownloadOverCellular: ").append(allowDownloadOverCellular)
                    .append(", calling downloadOutstandingTracks()...");

        app.trackEvent(AnalyticsEvent.download_over_cellular, allowDownloadOverCellular);

        new Thread() {
            @Override
            public void run() {
                DownloadHelper downloadHelper = app.getDownloadHelper2();
                if (downloadHelper != null)
                    downloadHelper.downloadOutstandingTracks("onPreferenceChangedDownloadOverCellular");
            }
        }.start();
    }

    /**
     * Values go into the dialog's public fields, not into a Bundle. The dialog keeps them across
     * configuration changes only because onCreateDialog calls setRetainInstance(true). A null
     * helper is only logged, and the dialog is still shown.
     */
    private void showMoveTracksDialog(DownloadHelper downloadHelper, int trackCount, StorageType oldPrefType, StorageType newPrefType) {
        MoveTracksDialog dialog = new MoveTracksDialog();
        dialog.trackCount = trackCount;
        dialog.downloadHelper = downloadHelper;
        dialog.sourceType = oldPrefType;
        dialog.destType = newPrefType;

        if (downloadHelper == null && log.isErrorEnabled())
            log.error("showDialogMoveTracksOption()", "called with null downloadHelper.", new Throwable());

        dialog.show(getCompatFragmentManager(), "moveFilesDialogFragment");
    }

    /**
     * downloadHelper.moveTracks builds the move from source to preferred storage, and
     * ManageOfflineTracksActivity.startMoveTracks runs it with the observer below. Both completion
     * and error call refreshOfflineDirs so the summaries show where the tracks now are. Any
     * Throwable thrown while starting, including from a null helper, is caught and only logged.
     */
    private final void moveTracks(int trackCountTemp, StorageType sourceTypeTemp, StorageType preferredTypeTemp, DownloadHelper downloadHelper) {
        try {
            ManageOfflineTracksActivity.startMoveTracks(
                    this,
                    trackCountTemp,
                    preferredTypeTemp,
                    downloadHelper.moveTracks(
                            sourceTypeTemp,
                            preferredTypeTemp,
                            null,
                            getPlayerApp()
                    ),
                    new RxObserver<Object>() {
                        @Override
                        public void onCompleted() {
                            refreshOfflineDirs();
                        }

                        // An error is handled exactly like completion, so the summaries are
                        // refreshed whether the move finished or failed.
                        @Override
                        public void onError(Throwable error) {
                            onCompleted();
                        }

                        @Override
                        public void onNext(Object o) {
                            // do not need
                        }
                    }
            );

        } catch (Throwable error) {
            if (log.isErrorEnabled()) log.error("onClickMove()", "failed to move tracks", error);
        }
    }

    /**
     * Shared base for the dialogs on this screen; the override keeps a retained dialog on screen
     * when its view is torn down and rebuilt.
     */
    public static abstract class BaseDialogFragment extends SupportDialogFragment {
        @Override
        public void onDestroyView() {
            Dialog dialog = getDialog();
            // keeps a retained dialog from being dismissed when its view is destroyed
            if (dialog != null && getRetainInstance()) dialog.setDismissMessage(null);
            super.onDestroyView();
        }
    }

    public static final class FilesLeftOnSdCardDialog extends BaseDialogFragment {
        private DownloadHelper downloadHelper;

        /**
         * Creates the dialog, hands it the helper through its field, and shows it under a fixed
         * tag on the given manager.
         */
        public final static void showFilesLeftDialog(final SupportFragmentManager fragmentManager, DownloadHelper downloadHelper) {
            SettingsActivity.FilesLeftOnSdCardDialog dialog = new SettingsActivity.FilesLeftOnSdCardDialog();
            dialog.downloadHelper = downloadHelper;

            dialog.show(fragmentManager, "filesLeftOnSDCardDialog");
        }

        @Override
        public final android.app.Dialog onCreateDialog(Bundle savedInstanceState) {
            // Retaining the instance keeps downloadHelper, which is set only through the field,
            // across configuration changes.
            setRetainInstance(true);

            // The message is chosen from the storage state when the dialog is built. With a card
            // present it reports that tracks were not moved and OK does nothing more. With no card
            // it reports the card is not inserted, and OK removes the SD-card tracks on a plain
            // background thread.
            StorageStatus status = downloadHelper.getStorageStatus(false, false);
            boolean tracksMoved = status.isSdCardAvailable();

            SupportAlertDialog.Builder builder = new SupportAlertDialog.Builder(getActivity());
            if (tracksMoved)
                builder.setMessage(getString(R.string.pref_prefer_sd_card_disabled_tracks_not_moved));
            else
                builder.setMessage(getString(R.string.pref_prefer_sd_card_disabled_not_inserted));

            builder.setPositiveButton(
                    android.R.string.ok,
                    new android.content.DialogInterface.OnClickListener() {
                        public void onClick(android.content.DialogInterface dialog, final int whichButton) {
                            if (!tracksMoved) {
                                new Thread() {
                                    @Override
                                    public void run() {
                                        app.removeSdCardTracks();
                                    }
                                }.start();
                            }
                        }
                    }
            );

            return builder.create();
        }
    }

    /**
     * Every public field must be set before show(), because onCreateDialog reads them all and
     * dereferences downloadHelper.
     */
    public static final class MoveTracksDialog extends BaseDialogFragment {
        public DownloadHelper downloadHelper;
        public int trackCount;
        public StorageType sourceType;
        public StorageType destType;

        @Override
        public final android.app.Dialog onCreateDialog(Bundle savedInstanceState) {
            setRetainInstance(true);

            SupportAlertDialog.Builder builder = new SupportAlertDialog.Builder(getActivity());

            builder.setPositiveButton(
                    android.R.string.ok,
                    new android.content.DialogInterface.OnClickListener() {
                        // OK casts the host to SettingsActivity, so this dialog works only when
                        // shown from that activity; it passes the stored fields to moveTracks.
                        public void onClick(android.content.DialogInterface dialog, final int whichButton) {
                            ((SettingsActivity) getActivity()).moveTracks(
                                    trackCount,
                                    sourceType,
                                    destType,
                                    downloadHelper
                            );
                        }
                    }
            ).setNegativeButton(
                    R.string.not_now,
                    new android.content.DialogInterface.OnClickListener() {
                        // "Not now" needs a follow-up only when the tracks stay on the SD card,
                        // that is, when the user switched to internal storage; tracks left on
                        // internal storage trigger nothing.
                        public void onClick(android.content.DialogInterface dialog, final int whichButton) {
                            if (sourceType == StorageType.SDCARD)
                                FilesLeftOnSdCardDialog.showFilesLeftDialog(getFragmentManager(), downloadHelper);
                        }
                    }
            );

            // The message compares the destination's free space with the source's usage, read with
            // the second flag true. For example, 12 tracks using 300 MB on internal storage
            // against 2 GB free on the SD card fill the five template placeholders with those
            // figures and names.
            StorageStatus status = downloadHelper.getStorageStatus(false, true);
            long spaceLeftBytes = status.getFreeSpace(destType);
            String usageLeft = Formatter.formatFileSize(getActivity().getApplicationContext(), spaceLeftBytes);
            String destStorageTypeName = MusicPlayerLauncher.getStorageTypeName(getActivity().getApplicationContext(), destType);
            // getQuantityString chooses the plural form by trackCount, so 1 and 12 can produce
            // different words.
            String tracksPluralised = getResources().getQuantityString(R.plurals.tracks, trackCount);
            long spaceRequiredBytes = status.getUsage(sourceType);
            String usageRequired = Formatter.formatFileSize(getActivity().getApplicationContext(), spaceRequiredBytes);

            builder.setMessage(
                    UrlBuilder.from(getString(R.string.settings_move_tracks_content))
                            .put("tracks_move_pluralised", tracksPluralised)
                            .put("num_tracks_move", trackCount)
                            .put("space_usage_move", usageRequired)
                            .put("dest_storage_type", destStorageTypeName)
                            .put("dest_storage_space_free", usageLeft)
                            .format()
                            .toString()
            );

            return builder.create();
        }
    }

    /**
     * OK runs the static logout, which tracks the event and logs the application out. Cancel does
     * nothing beyond the dismissal the alert dialog performs itself.
     */
    public static final class LogoutConfirmDialog extends SettingsActivity.BaseDialogFragment {
        @Override
        public final android.app.Dialog onCreateDialog(Bundle savedInstanceState) {
            SupportAlertDialog.Builder builder = new SupportAlertDialog.Builder(getActivity());
            builder.setMessage(R.string.dialog_logout_confirm_message)
                    .setPositiveButton(android.R.string.ok,
                            new android.content.DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(android.content.DialogInterface dialog, int which) {
                                    logout();
                                }
                            }
                    )
                    .setNegativeButton(android.R.string.cancel,
                            new android.content.DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(android.content.DialogInterface dialog, int which) {
                                    // do nothing
                                }
                            }
                    );
            return builder.create();
        }
    }

    /**
     * Loads the preference XML into a named SharedPreferences file and wires each entry to the
     * activity or the application. It removes entries that do not apply, such as the theme entry
     * when theming is not switchable and the marketing entries when there is no auth token.
     */
    public static final class SettingsFragment extends PreferenceFragment {
        private final Logger log = new Logger(Level.FINE, this);

        /**
         * Returns true so the platform stores the new value; the activity's handling reads the
         * stored state once storage is reloaded.
         */
        private final Preference.OnPreferenceChangeListener sdCardChangeListener = new Preference.OnPreferenceChangeListener() {
            @Override
            public final boolean onPreferenceChange(Preference preference, Object newValue) {
                SettingsActivity activity = getSettingsActivity();
                boolean preferSdCard = (Boolean) newValue;
                activity.onSdCardPreferenceChanged();

                return true;
            }
        };

        /**
         * Returning true accepts the change; the activity tracks the new value and restarts
         * downloads.
         */
        private final Preference.OnPreferenceChangeListener downloadOverCellularListener = new Preference.OnPreferenceChangeListener() {
            @Override
            public final boolean onPreferenceChange(Preference preference, Object newValue) {
                if (log.isDebugEnabled()) new StringBuilder("called with: '").append(newValue).append("'");

                SettingsActivity activity = getSettingsActivity();

                activity.setDownloadOverCellular((boolean) newValue);

                return true;
            }
        };

        /**
         * Applies the chosen theme name to the hosting activity and tracks it in lower case, for
         * example "dark" for "DARK".
         */
        private final Preference.OnPreferenceChangeListener themeListener = new Preference.OnPreferenceChangeListener() {
            @Override
            public final boolean onPreferenceChange(Preference preference, Object o) {
                if (log.isDebugEnabled()) new StringBuilder("called, o: ").append(o);

                String newType = (String) o;
                LanlaRixPlayerApplication.getInstance().applyTheme((SettingsActivity) getActivity(), newType);

                Map<String, String> trackProperties = new HashMap<>();
                trackProperties.put("theme", newType.toLowerCase());

                app.trackEvent(AnalyticsEvent.theme_changed, trackProperties);
                return true;
            }
        };

        @Override
        public final void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);

            final LanlaRixPlayerApplication application = LanlaRixPlayerApplication.getInstance();

            // Must come before addPreferencesFromResource, so the inflated preferences read and
            // write this named file instead of the default one.
            getPreferenceManager().setSharedPreferencesName("com.lanlarix.android.player");
            addPreferencesFromResource(R.xml.preferences);

            // Both keys are expected in the XML, since the listeners are attached without null
            // checks; the activity later finds the SD-card entry by the same key.
            getDownloadOverCellularPref().setOnPreferenceChangeListener(downloadOverCellularListener);
            getSdCardPreference().setOnPreferenceChangeListener(sdCardChangeListener);

            Preference themePref = findPreference("THEME");

            // If the boolean resource is missing, getBoolean throws; the catch leaves false, and
            // the theme entry is then removed.
            boolean themeUserSwitchable = false;
            try {
                themeUserSwitchable = getResources().getBoolean(R.bool.branded_theme_user_switchable);
            } catch (Throwable error) {
                // nothing
            }

            if (themeUserSwitchable) {
                themePref.setOnPreferenceChangeListener(themeListener);
                themePref.setDefaultValue(LanlaRixPlayerApplication.getInstance().getThemeName());
            } else {
                getPreferenceScreen().removePreference(themePref);
            }

            Preference contactSupportPref = findPreference("PREF_BTN_CONTACT_SUPPORT");
            if (contactSupportPref != null)
                contactSupportPref.setOnPreferenceClickListener(
                        new Preference.OnPreferenceClickListener() {
                            @Override
                            public final boolean onPreferenceClick(Preference preference) {
                                getSettingsActivity().contactSupport();
                                return true;
                            }
                        }
                );

            Preference logoutSupportPref = findPreference("PREF_BTN_LOGOUT");
            if (logoutSupportPref != null) {
                // Without an auth token the entry becomes a sign-in button that closes settings
                // and opens the login screen with a login-required extra. With a token it asks the
                // activity to confirm logout and shows the account summary beneath it.
                if (!LanlaRixPlayerApplication.getInstance().hasAuthToken()) {
                    logoutSupportPref.setTitle(R.string.pref_button_logout_not_logged_in);
                    logoutSupportPref.setOnPreferenceClickListener(
                            new Preference.OnPreferenceClickListener() {
                                @Override
                                public final boolean onPreferenceClick(Preference preference) {
                                    // finish() only schedules closing, so the activity can still
                                    // be used as the Context for the intent and the startActivity
                                    // call that follow.
                                    getSettingsActivity().finish();
                                    Intent intent = new Intent(getSettingsActivity(), LoginSignupSyncActivity.class);
                                    intent.putExtra("LOGIN_SYNC_EXTRA_LOGIN_REQUIRED", true);
                                    startActivity(intent);
                                    return true;
                                }
                            }
                    );
                } else {
                    logoutSupportPref.setOnPreferenceClickListener(
                            new Preference.OnPreferenceClickListener() {
                                @Override
                                public final boolean onPreferenceClick(Preference preference) {
                                    getSettingsActivity().confirmLogout();
                                    return true;
                                }
                            }
                    );

                    logoutSupportPref.setSummary(SyncHelper.getAccountSummary(getActivity()));
                }
            }

            // Without an auth token both marketing entries are removed. With one, each change is
            // sent to the API only while connected. Otherwise a toast is shown and false is
            // returned, which makes the platform keep the checkbox's previous value.
            PreferenceCategory optInCategory = (PreferenceCategory) findPreference("PREF_CATEGORY_OPT_IN");

            Preference lanlarixMarketingPreference = findPreference("PREF_LANLARIX_MARKETING");
            if (application.hasAuthToken() == false) {
                optInCategory.removePreference(lanlarixMarketingPreference);
            } else {
                lanlarixMarketingPreference.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
                    @Override
                    public boolean onPreferenceChange(Preference preference, Object newValue) {
                        if (application.getConnectivity().isConnected()) {
                            application.getApiClientManager().setLanlaRixMarketingOptIn(application.getChannelUniqueName(), (Boolean) newValue);
                            return true;
                        } else {
                            Toast.makeText(application, R.string.pref_message_no_internet, Toast.LENGTH_LONG).show();
                            return false;
                        }
                    }
                });
            }

            Preference channelMarketingPreference = findPreference("PREF_CHANNEL_MARKETING");
            if (application.hasAuthToken() == false) {
                optInCategory.removePreference(channelMarketingPreference);
            } else {
                channelMarketingPreference.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
                    @Override
                    public boolean onPreferenceChange(Preference preference, Object newValue) {
                        if (application.getConnectivity().isConnected()) {
                            application.getApiClientManager().setChannelMarketingOptIn(application.getChannelUniqueName(), (Boolean) newValue);
                            return true;
                        } else {
                            Toast.makeText(application, R.string.pref_message_no_internet, Toast.LENGTH_LONG).show();
                            return false;
                        }
                    }
                });
            }

            // Passes the new opt-in value to the application with a false second flag; returning
            // true lets the checkbox store it.
            Preference analyticsOptInPref = findPreference("ANALYTICS_OPT_IN");
            analyticsOptInPref.setOnPreferenceChangeListener(
                    new Preference.OnPreferenceChangeListener() {
                        @Override
                        public final boolean onPreferenceChange(Preference preference, Object newValue) {
                            if (log.isDebugEnabled()) new StringBuilder("called with: '").append(newValue).append("'");

                            LanlaRixPlayerApplication.getInstance().setAnalyticsOptIn((boolean) newValue, false);

                            return true;
                        }
                    }
            );

            Preference appVersionPref = findPreference("PREF_APP_VERSION");
            // Version and build entries show fixed text and are skipped if absent from the XML.
            if (appVersionPref != null) appVersionPref.setSummary(String.valueOf("1.8"));

            Preference appBuildPref = findPreference("PREF_APP_BUILD");
            if (appBuildPref != null) appBuildPref.setSummary("3196");

            Preference licensesPref = findPreference("PREF_BTN_LICENSES");
            if (licensesPref != null) {
                licensesPref.setOnPreferenceClickListener(
                        new Preference.OnPreferenceClickListener() {
                            @Override
                            public final boolean onPreferenceClick(Preference preference) {
                                getSettingsActivity().openOpenSourceLicenses();
                                return true;
                            }
                        }
                );
            }

            // Opens the offline-track manager; its summary text is set separately by the
            // activity's updateOfflineTracksSummary.
            Preference manageOfflineTracksPref = findPreference("PREF_BTN_MANAGE_OFFLINE");
            if (manageOfflineTracksPref != null) {
                manageOfflineTracksPref.setOnPreferenceClickListener(
                        new Preference.OnPreferenceClickListener() {
                            @Override
                            public final boolean onPreferenceClick(Preference preference) {

                                Intent intent = new Intent(getSettingsActivity(), ManageOfflineTracksActivity.class);

                                getSettingsActivity().startActivity(intent);

                                return true;
                            }
                        }
                );
            }
        }

        /**
         * Runs after the artist lookup in the activity's onCreate. An entry stays only if the
         * artist's matching flag is exactly TRUE; null counts as false. A kept channel entry is
         * retitled with the artist's name. The null checks matter because onCreate may already
         * have removed both entries when there is no auth token.
         */
        public final void updateMarketingOptions(Artist artist) {
            PreferenceCategory optInCategory = (PreferenceCategory) findPreference("PREF_CATEGORY_OPT_IN");

            Preference lanlarixMarketingPref = findPreference("PREF_LANLARIX_MARKETING");
            if (!Boolean.TRUE.equals(artist.showLanlaRixMarketingOption)) {
                if (lanlarixMarketingPref != null) {
                    optInCategory.removePreference(lanlarixMarketingPref);
                }
            }

            Preference channelMarketingPref = findPreference("PREF_CHANNEL_MARKETING");
            if (channelMarketingPref != null) {
                if (!Boolean.TRUE.equals(artist.showChannelMarketingOption)) {
                    optInCategory.removePreference(channelMarketingPref);
                } else {
                    channelMarketingPref.setTitle(
                            UrlBuilder.from(getString(R.string.pref_checkbox_channel_marketing))
                                    .put("channel_name", artist.name)
                                    .format()
                                    .toString()
                    );
                }
            }
        }

        @Override
        public final void onActivityCreated(Bundle savedInstanceState) {
            super.onActivityCreated(savedInstanceState);

            // Runs here because the fragment's view exists by now; zero padding lets the
            // preference list reach the edges of its holder.
            View list = getView().findViewById(android.R.id.list);
            if (list != null) list.setPadding(0, 0, 0, 0);
        }

        /**
         * Cast to the hosting activity; the listeners above depend on this fragment being hosted
         * only by SettingsActivity.
         */
        private final SettingsActivity getSettingsActivity() {
            return (SettingsActivity) super.getActivity();
        }

        private TwoStatePreference getDownloadOverCellularPref() {
            return (TwoStatePreference) findPreference("DOWNLOAD_OVER_CELLULAR");
        }

        /**
         * Returns null once removeSdCardPreference has run, which is why onResume and
         * updateSdCardSummary check for null.
         */
        public final TwoStatePreference getSdCardPreference() {
            return (TwoStatePreference) findPreference("DOWNLOAD_TO_SD_CARD");
        }

        public final Preference getManageOfflinePreference() {
            return findPreference("PREF_BTN_MANAGE_OFFLINE");
        }

        /**
         * Null-guarded, so calling it again after the entry is gone does nothing.
         */
        public final void removeSdCardPreference() {
            Preference removePref = findPreference("DOWNLOAD_TO_SD_CARD");
            if (removePref != null) getPreferenceScreen().removePreference(removePref);
        }
    }
}
