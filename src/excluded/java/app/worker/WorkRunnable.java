/*
 * Performs one deferred action chosen by kind, casting the two captured objects to the types that
 * case expects. The actions include notifying a DRM listener, storing and publishing a value on a
 * session owner, scheduling delayed profile-installer work on the main looper, preparing a session
 * reference, completing a browser result from a future, removing a controller, connecting a compat
 * media controller, showing the soft keyboard, and handing an event to a map entry's key. A kind
 * without its own case falls to the map-entry dispatch.
 */
package app.worker;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;
import android.support.v4.media.MediaBrowserCompat;
import android.support.v4.media.session.MediaControllerCompat;
import android.support.v4.media.session.MediaSessionCompat;
import android.view.inputmethod.InputMethodManager;

import androidx.media.MediaBrowserServiceCompat;
import androidx.media3.session.MediaControllerImplLegacy;
import androidx.media3.session.l2_2;
import androidx.media3.session.o2_2;
import androidx.media3.session.t4_2;
import androidx.media3.session.y2_2;
import androidx.profileinstaller.ProfileInstallerInitializer;

import java.util.Collections;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;

import u4.a1_2;

public final class WorkRunnable implements Runnable {
    /**
     * Meaning depends on kind; each case casts it without checking.
     */
    public final Object first;
    public final Object second;
    public final int kind;

    public WorkRunnable(final Object first, final Object second, final int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 10: {
                final com.google.android.exoplayer2.drm.d_2.a_2 eventDispatcher = (com.google.android.exoplayer2.drm.d_2.a_2) first;
                final com.google.android.exoplayer2.drm.d_2 listener = (com.google.android.exoplayer2.drm.d_2) second;
                // The listener receives the dispatcher's window index and a null second argument.
                final int windowIndex = eventDispatcher.a;
                eventDispatcher.getClass();
                listener.a(windowIndex, null);
                return;
            }
            case 3: {
                final androidx.media3.session.v_2 owner = (androidx.media3.session.v_2) first;
                final androidx.media3.session.o_2 value = (androidx.media3.session.o_2) second;
                // The value is stored even when null. k only runs for a non-null value while J is
                // set, but E always runs.
                owner.I = value;
                if (value != null && owner.J) {
                    owner.k(value);
                }
                owner.E(new a1_2(owner, value, 3), new androidx.media3.session.u_2(owner, 0));
                return;
            }
            case 8: {
                final ProfileInstallerInitializer profileInstallerInitializer = (ProfileInstallerInitializer) first;
                final Context context = (Context) second;
                profileInstallerInitializer.getClass();
                // From API 28 the handler comes from the b_2 helper; earlier versions use a plain
                // main-looper handler.
                final Handler mainHandler = Build.VERSION.SDK_INT >= 28
                        ? ProfileInstallerInitializer.b_2.a(Looper.getMainLooper())
                        : new Handler(Looper.getMainLooper());
                // Random jitter added to the fixed delay before the deferred work runs
                final int jitter = new Random().nextInt(Math.max(1000, 1));
                final androidx.activity.k_2 runnable = new androidx.activity.k_2(context, 10);
                // Because nextInt's bound is exclusive, jitter lies in 0 to 999, so the work
                // starts 5000 to 5999 ms after this runs.
                mainHandler.postDelayed(runnable, jitter + 5000);
                return;
            }
            case 9: {
                ((w6.n_2) first).getClass();
                Collections.emptyList();
                throw null;
            }
            case 1: {
                final z4.c_2.d_2 sessionReference = (z4.c_2.d_2) first;
                final androidx.media3.common.h_2 format = (androidx.media3.common.h_2) second;
                final z4.c_2 manager = sessionReference.this$0;
                // Nothing happens while p is zero or when C is already set on the reference.
                // Otherwise the reference is acquired on the manager's looper t and added to n.
                if (manager.p != 0) {
                    if (!sessionReference.C) {
                        final Looper looper = manager.t;
                        looper.getClass();
                        sessionReference.B = manager.e(looper, sessionReference.s, format, false);
                        sessionReference.this$0.n.add(sessionReference);
                    }
                }
                return;
            }
            case 5: {
                final Future future = (qd.m_2) first;
                final MediaBrowserServiceCompat.i_2 result = (MediaBrowserServiceCompat.i_2) second;
                final int stubState = l2_2.N;
                try {
                    // get blocks until the future settles. Interruption, failure or cancellation
                    // are logged and answered with null, so the result still receives a reply.
                    result.f((MediaBrowserCompat.MediaItem) future.get());
                }
                catch (final InterruptedException | ExecutionException | CancellationException ex) {
                    p4.q_2.g("MLSLegacyStub", "Library operation failed", ex);
                    result.f(null);
                }
                return;
            }
            case 6: {
                final o2_2 session = (o2_2) first;
                final qd.m_2 resultFuture = (qd.m_2) second;
                final int sessionState = o2_2.B;
                session.getClass();
                // p is only called when u yields a non-null result.
                final androidx.media3.session.m_2 current = (androidx.media3.session.m_2) o2_2.u(resultFuture);
                if (current != null) {
                    session.p(current);
                }
                return;
            }
            case 7: {
                final t4_2 stub = (t4_2) first;
                final IInterface controllerCallback = (androidx.media3.session.j_2) second;
                final androidx.media3.session.d_2<IBinder> controllers = stub.D;
                // Controllers are looked up by the callback's binder. A callback that is already
                // gone yields null and is ignored.
                final y2_2.d_2 controller = controllers.e(controllerCallback.asBinder());
                if (controller != null) {
                    controllers.k(controller);
                }
                return;
            }
            case 4: {
                final MediaControllerImplLegacy mediaControllerImplLegacy = (MediaControllerImplLegacy) first;
                final MediaSessionCompat.Token token = (MediaSessionCompat.Token) second;
                final MediaControllerCompat compat = new MediaControllerCompat(mediaControllerImplLegacy.a, token);
                (mediaControllerImplLegacy.g = compat).registerCallback(mediaControllerImplLegacy.e, mediaControllerImplLegacy.O0().e);
                return;
            }
            case 0: {
                final InputMethodManager imm = (InputMethodManager) first;
                final SwitchingCallbacks switchCB = (SwitchingCallbacks) second;
                dj.m_2.f("$imm", imm);
                dj.m_2.f("this$0", switchCB);
                // Requests the soft keyboard for the captured view with no extra flags.
                imm.showSoftInput(switchCB.view, 0);
                return;
            }
            default: {
                final Map.Entry entry = (Map.Entry) first;
                final ne.a_2 event = (ne.a_2) second;
                ((ne.b_2) entry.getKey()).a(event);
                return;
            }
        }
    }
}
