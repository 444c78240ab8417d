/*
 * Routes each new launch either straight to the music player or through LoginSignupSyncActivity,
 * based on state read from the application object. If the application says to skip the check, the
 * player opens at once. Otherwise onCreate gathers persisted facts (database presence and version,
 * last successful sync, offline expiry, analytics choice, auth token) and sends the user to the
 * login/signup/sync screen if any check fails. When every check passes, it starts a low-priority
 * sync on a new thread and opens the player without waiting. Every branch finishes this activity,
 * so it never stays on the back stack.
 */
package com.lanlarix.android.player.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.lanlarix.android.player.LanlaRixPlayerApplication;
import com.lanlarix.kit.networking.AuthenticationRESTException;
import com.lanlarix.kit.networking.InternetUnavailableException;
import com.lanlarix.kit.networking.RESTException;

import java.io.IOException;
import java.sql.SQLException;
import java.util.logging.Level;

import unnamed.DatabaseVersions;
import unnamed.Logger;
import unnamed.MusicPlayerLauncher;
import unnamed.VoidAction;

/*
 * Decides on launch whether the player can be opened directly or the login/signup/sync flow has to run first.
 */
public final class LaunchCheckActivity extends Activity {

    private static final Logger classLogger = new Logger(Level.FINE, LaunchCheckActivity.class);
    private final Logger logger = new Logger(Level.FINE, this);

    @Override
    public final void onCreate(final Bundle savedInstanceState) {

        if (this.logger.isTraceLoggable()) this.logger.log(Level.INFO, "onCreate()",
                                                           "called, calling super.onCreate()...");

        super.onCreate(savedInstanceState);
        final LanlaRixPlayerApplication app = MusicPlayerLauncher.getApplication(this);

        if (app.shouldSkipLaunchCheck()) {
            // launch the player directly
            MusicPlayerLauncher.launch(this);
            // Finishing right after starting the next screen keeps this routing activity off the
            // back stack, so Back does not return here.
            this.finish();

        } else {
            final boolean dbAlreadyExists = app.isDbAlreadyExists();
            // checkVersion returns a nullable Boolean for the "spdata" database at version 23. The
            // later test treats both TRUE and null as needing an upgrade, so only an explicit
            // FALSE lets the player open directly.
            final Boolean dbNeedsUpgrade = DatabaseVersions.checkVersion(getApplicationContext(),
                                                                         "spdata",
                                                                         23);
            final boolean lastSuccessfulSyncDateSet = app.isLastSuccessfulSyncDateSet();
            // Offline expiry and a missing auth token only count for a platform app; other apps
            // skip these two checks.
            final boolean offlineAccessExpired = app.isOfflineAccessExpired();
            // A null value means the user has not picked an analytics option yet, and that alone
            // forces the login/signup/sync flow.
            final Boolean analyticsOptIn = app.getAnalyticsOptIn();
            if (this.logger.isLoggable()) {
                new StringBuilder("new process started, checking persisted data: isPlatformApp: ")
                        .append(app.isPlatformApp()).append(", dbAlreadyExists: ").append(dbAlreadyExists)
                        .append(", dbNeedsUpgrade: ").append(dbNeedsUpgrade)
                        .append(", lastSuccessfulSyncDateSet: ").append(lastSuccessfulSyncDateSet)
                        .append(", offlineAccessExpired: ").append(offlineAccessExpired)
                        .append(", userOptedInToAnalytics: ").append(analyticsOptIn);
            }
            // Login, signup or sync is needed when any of the persisted preconditions is missing.
            if ((app.isPlatformApp() && !app.hasAuthToken()) ||
                !dbAlreadyExists ||
                (!Boolean.FALSE.equals(dbNeedsUpgrade)) ||
                !app.isLastSuccessfulSyncDateSet() ||
                (app.isPlatformApp() && offlineAccessExpired) ||
                (analyticsOptIn == null)) {

                if (this.logger.isLoggable()) {
                    new StringBuilder("not authenticated (hasAuthtoken(): ").append(app.hasAuthToken())
                            .append(") or no DB isDBAlreadyExists(): (").append(dbAlreadyExists)
                            .append(") or db needs a version upgrade (").append(dbNeedsUpgrade)
                            .append(") or sync never completed successfully or data not synced within 30 days (isOfflineAccessExpired(): ")
                            .append(offlineAccessExpired).append("), or user not chosen an analytics option (").append(analyticsOptIn)
                            .append("): going to LoginSignupSyncActivity... getPackageName(): ")
                            .append(getPackageName());
                }

                // The platform-app flag becomes loginRequired, so only platform apps get the
                // login-required extra on the intent.
                launchLoginSignupSync(app.isPlatformApp());
                this.finish();

            } else {
                // POST conditions: has a DB, all persisted preconditions are met.

                // trigger the syncing in the background
                startBackgroundSync(app);

                // immediately start the Player activity.
                MusicPlayerLauncher.launch(this);
                this.finish();
            }
        }

        if (this.logger.isTraceLoggable()) this.logger.trace("onCreate()", "done.");
    }

    /**
     * Starts the {@link LanlaRixPlayerApplication#sync} operation in a new background thread.
     */
    private static void startBackgroundSync(final LanlaRixPlayerApplication app) {
        // The sync runs on a new thread that is neither kept nor joined. The player launches
        // straight away and nothing here waits for the result.
        new Thread(new VoidAction() {

            /**
             * Create a new logger to distinguish log entries belonging to the background sync.
             */
            private final Logger logger = new Logger(Level.FINE, "backgroundSyncFromLaunchCheckActivity");

            @Override
            public void execute() {
                // With no connection the thread ends at once without syncing.
                if (app.getConnectivityState().isConnected()) {
                    try {
                        // Naming the thread makes this sync easy to pick out in logs and thread
                        // dumps. Minimum priority lets it yield to foreground work.
                        Thread.currentThread().setName("backgroundSyncFromLaunchCheckActivity");
                        Thread.currentThread().setPriority(Thread.MIN_PRIORITY);
                        // Every exception caught below ends the sync quietly, except an
                        // authentication failure.
                        app.sync(false, null, null);

                    } catch (final InternetUnavailableException e) {
                        // no connection, nothing to sync
                    } catch (final AuthenticationRESTException e) {
                        // An authentication failure is the one case acted on. The log is flushed,
                        // the error is recorded, and the user is logged out with a reason string
                        // naming this source.
                        Logger.flush();
                        this.logger.error("syncAsync(): backgroundSyncOnStartup failed auth", e);
                        app.logout(false, "auth fail during sync from launchcheckactivity");
                    } catch (final RESTException | SQLException | IOException e) {
                        // ignored for the background sync
                    }
                }
            }
        }).start();

    }

    /**
     * Starts the login/signup/sync activity, requesting a login when {@code loginRequired} is set.
     */
    private void launchLoginSignupSync(final boolean loginRequired) {
        // The intent always asks the next screen to open the music player on success. The
        // login-required extra is added only when loginRequired is true.
        final Intent signupIntent = new Intent(this, LoginSignupSyncActivity.class);
        if (loginRequired) {
            signupIntent.putExtra("LOGIN_SYNC_EXTRA_LOGIN_REQUIRED", true);
        }
        signupIntent.putExtra("LAUNCH_MUSIC_PLAYER_ACTIVITY_ON_SUCCESS", true);
        if (this.logger.isLoggable()) {
            new StringBuilder("launching LoginSignupSyncActivity with loginRequired: ").append(loginRequired).append("...");
        }

        this.startActivity(signupIntent);
    }
}
