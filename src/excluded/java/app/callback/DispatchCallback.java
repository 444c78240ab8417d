/*
 * Routes calls from many callback interfaces to one target object captured at construction, with
 * the int kind choosing the behavior in methods that serve several roles (apply_2, f and invoke).
 * Most methods cast target to the type their role expects, so the creator must pair kind and
 * target correctly or a ClassCastException follows. The behaviors include grouping cursor rows
 * into a map, running SQL text on a database, wiring up cast listeners once a cast context
 * arrives, a piecewise transfer curve, listener notifications, and turning a library result into a
 * future that may wait for a bitmap.
 */
package app.callback;

import android.database.Cursor;
import android.graphics.Bitmap;
import android.os.RemoteException;
import android.util.Log;

import androidx.lifecycle.l0_2;
import androidx.media3.session.MediaControllerImplLegacy;
import androidx.media3.session.MediaLibraryService;
import androidx.media3.session.c3_2;
import androidx.media3.session.l2_2;
import androidx.media3.session.o2_2;
import androidx.media3.session.r1_2;
import androidx.media3.session.t4_2;
import androidx.media3.session.u4_2;
import androidx.media3.session.y2_2;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.google.android.exoplayer2.metadata.Metadata;
import com.lanlarix.whitelabel.WhiteLabelActivity;

import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.readium.r2.navigator.cbz.R2CbzActivity;
import org.readium.r2.shared.publication.Locator;

import p4.g0_2;

import u4.c1_2;
import u4.e0_2;
import u4.i0_2;

public final class DispatchCallback implements DoubleTransform, p4.p_2.a_2, i0_2.e_2, p4.p_2.b_2, qd.c_2, c3_2.c_2, t4_2.e_2, r9.b_2.a_2, q9.o_2.c_2, q9.o_2.a_2, na.f_2.b_2, na.f_2.a_2, kc.f_2, l0_2 {
    /**
     * The receiver for every role; its runtime type must match what the called method and kind
     * expect, because the casts are unchecked.
     */
    public final Object target;
    /**
     * Only apply_2, f and invoke branch on this value; any value without its own case falls into
     * that method's default branch.
     */
    public final int kind;

    public DispatchCallback(final Object target, final int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void a(final Object value) {
        final R2CbzActivity activity = (R2CbzActivity) target;
        final Locator locator = (Locator) value;
        final int activityState = R2CbzActivity.d0;
        // Only validates the receiver; the locator itself is not used.
        dj.m_2.f("this$0", activity);
    }

    @Override
    public final Object apply_2(final Object arg) {
        // Kind 12 runs SQL; every other kind treats target as a map and the argument as a cursor.
        // In that case column 0 becomes a long key and columns 1 and 2 build one entry for that
        // key, and null is always returned.
        switch (kind) {
            default:
                final Map map = (Map) target;
                final Cursor cursor = (Cursor) arg;
                final g9.b_2 storeConstant = q9.o_2.F;
                while (cursor.moveToNext()) {
                    final long id = cursor.getLong(0);
                    final Set set = (Set) map.get(id);
                    Object entries;
                    // The first row for an id creates its set and later rows add to it, so rows
                    // (5,x,y) and (5,z,w) leave key 5 holding a set with both entries.
                    if ((entries = set) == null) {
                        entries = new HashSet();
                        map.put(id, entries);
                    }
                    ((Set<q9.o_2.b_2>) entries).add(new q9.o_2.b_2(cursor.getString(1), cursor.getString(2)));
                }
                // The cursor is read to its end here but is not closed by this method.
                return null;
            // Here target is the SQL text, and it runs on the database passed as the argument.
            case 12:
                ((SupportSQLiteDatabase) arg).execSQL((String) target);
                return null;
        }
    }

    /**
     * Runs once the cast context is available. It creates the session listener, logs the current
     * cast state, registers the cast-state listener, registers the session listener for ua.g_2
     * sessions, and only then stores the context on the activity.
     */
    @Override
    public final void b(final Object result) {
        final WhiteLabelActivity whiteLabelActivity = (WhiteLabelActivity) target;
        final ua.b_2 context = (ua.b_2) result;
        final int initState = WhiteLabelActivity.initState;
        dj.m_2.f("this$0", whiteLabelActivity);
        dj.m_2.e("context", context);
        whiteLabelActivity.sessionManagerListener = whiteLabelActivity.new CastSessionListener(context, new jh.i_2(whiteLabelActivity));
        final int intValue = ((Number) whiteLabelActivity.castState.getValue()).intValue();
        String stateLabel = null;
        Label_0169: {
            // Cast states map as 1 no devices, 2 not connected, 3 connecting and 4 connected; any
            // other value, such as 0 or 5, logs Unknown.
            if (intValue == 1) {
                stateLabel = "Cast State: No Devices Available";
            }
            else {
                if (intValue == 2) {
                    stateLabel = "Cast State: Not Connected";
                    break Label_0169;
                }
                if (intValue == 3) {
                    stateLabel = "Cast State: Connecting";
                    break Label_0169;
                }
                if (intValue != 4) {
                    stateLabel = "Cast State: Unknown";
                }
                else {
                    stateLabel = "Cast State: Connected";
                }
            }
        }
        Log.e("CASTX", "CASTX init cast context success " + stateLabel + " and sessionManagerListener");
        final CastStateCallback sessionStatusListener = whiteLabelActivity.sessionStatusListener;
        gb.g_2.d("Must be called from the main thread.");
        gb.g_2.h(sessionStatusListener);
        final ua.h_2 castSessionManager = context.c;
        castSessionManager.getClass();
        // A RemoteException from registering the cast-state listener is only logged, so
        // session-listener registration and the storing of the context still go ahead.
        try {
            if (false) {
                throw (RemoteException) null;
            }
            castSessionManager.a.M1(new ua.l0_2(sessionStatusListener));
        }
        catch (final RemoteException ex) {
            ua.h_2.c.a(ex, "Unable to call %s on %s.", new Object[] { "addCastStateListener", ua.x_2.class.getSimpleName() });
        }
        final ua.h_2 sessionManager = context.b();
        final WhiteLabelActivity.CastSessionListener sessionManagerListener = whiteLabelActivity.sessionManagerListener;
        // Field was assigned at the start of this method, so this branch only fires if something
        // cleared it in between.
        if (sessionManagerListener == null) {
            dj.m_2.l("sessionManagerListener");
            throw null;
        }
        sessionManager.a(sessionManagerListener, ua.g_2.class);
        whiteLabelActivity.castContext = context;
    }

    @Override
    public final void c(final y2_2.c_2 controllerCallback, final int sequence) {
        controllerCallback.getClass();
    }

    @Override
    public final void d(final Object listenerObject, final na.c_2 flags) {
        // Wraps the flags in a new u9.p_2.b_2 and hands it to the listener's r method, with null
        // as the first argument.
        final u9.f_2 player = (u9.f_2) target;
        final u9.p_2.c_2 listener = (u9.p_2.c_2) listenerObject;
        player.getClass();
        listener.r(null, new u9.p_2.b_2(flags));
    }

    @Override
    public final Object f(final c3_2 session, final y2_2.d_2 controller, final int sequence) {
        // Kind 10 treats target as library parameters and passes them to r, and kind 9 treats
        // target as a list and passes it to h. Every other kind hands target to t4_2.V as the
        // task, along with a u4.w_2 built from this sequence and controller.
        switch (kind) {
            default: {
                t4_2.e_2 task = (t4_2.e_2) target;
                return t4_2.V((o2_2) session, controller, sequence, task, new u4.w_2(sequence, controller, 3));
            }
            case 10: {
                MediaLibraryService.a_2 params = (MediaLibraryService.a_2) target;
                final int stubState = t4_2.H;
                return ((o2_2) session).r(controller, params);
            }
            case 9: {
                List list = (List) target;
                final int stubState = t4_2.H;
                return session.h(controller, list);
            }
        }
    }

    @Override
    public final double evaluate(final double x) {
        final TransferCurve curve = (TransferCurve) target;
        dj.m_2.f("$function", curve);
        // The curve is power-law above the threshold e and linear below it. For example, with a=2,
        // b=1, c=0, f=0, d=0.5, g=0 and e=1, x=2 gives (2)^2=4 and x=0.5 gives 0.25.
        if (x >= curve.e) {
            return Math.pow(curve.b * x + curve.c, curve.a) + curve.f;
        }
        return curve.d * x + curve.g;
    }

    @Override
    public final void invoke(final Object listener) {
        // Each kind reads a different piece of target and calls a different listener method. Kinds
        // 3 and the default only null-check the listener and notify nothing.
        switch (kind) {
            case 17: {
                final f1.c_2 source = (f1.c_2) target;
                final u9.p_2.c_2 playerListener = (u9.p_2.c_2) listener;
                final int playerState = u9.f_2.e;
                source.getClass();
                source.getClass();
                playerListener.B(0, false);
                return;
            }
            case 18: {
                final Metadata metadata = (Metadata) target;
                ((u9.p_2.c_2) listener).s(metadata);
                return;
            }
            case 1: {
                final c1_2 playbackInfo = (c1_2) target;
                final androidx.media3.common.p_2.c_2 playerListener = (androidx.media3.common.p_2.c_2) listener;
                final int playerState = e0_2.l0;
                playerListener.j0(playbackInfo.f);
                return;
            }
            case 4: {
                final r1_2 controllerImpl = (r1_2) target;
                ((androidx.media3.common.p_2.c_2) listener).p0(controllerImpl.t);
                return;
            }
            case 6: {
                final MediaControllerImplLegacy.c_2 controllerState = (MediaControllerImplLegacy.c_2) target;
                ((androidx.media3.common.p_2.c_2) listener).q(controllerState.a.O);
                return;
            }
            case 3: {
                ((v4.b_2) listener).getClass();
                return;
            }
            default: {
                ((v9.a_2) listener).getClass();
                return;
            }
        }
    }

    @Override
    public final void j(final Object listener, final androidx.media3.common.g_2 flags) {
        // O0 runs on the controller before the listener gets the flags wrapped in a new b_2.
        final MediaControllerImplLegacy mediaControllerImplLegacy = (MediaControllerImplLegacy) target;
        final androidx.media3.common.p_2.c_2 playerListener = (androidx.media3.common.p_2.c_2) listener;
        mediaControllerImplLegacy.O0();
        playerListener.M(new androidx.media3.common.p_2.b_2(flags));
    }

    @Override
    public final qd.m_2 apply(final Object value) {
        final l2_2 stub = (l2_2) target;
        final androidx.media3.session.m_2 result = (androidx.media3.session.m_2) value;
        final int stubState = l2_2.N;
        stub.getClass();
        // A null result fails this check before any future is created.
        p4.a_2.e(result, "LibraryResult must not be null");
        final qd.q_2 future = new qd.q_2<>();
        // A nonzero s code or a missing C value completes the returned future with null at once,
        // so callers see no item rather than an exception.
        if (result.s != 0) {
            future.k(null);
            return future;
        }
        if (result.C == null) {
            future.k(null);
            return future;
        }
        final androidx.media3.common.k_2 item = (androidx.media3.common.k_2) result.C;
        // With no J value on the item's D there is nothing to load, so the future completes at
        // once with the converted item.
        if (item.D.J == null) {
            future.k(u4_2.c(item, null));
            return future;
        }
        // Otherwise the bitmap is loaded asynchronously. One listener is attached to each future,
        // both on the same qd.d_2 executor, and the bitmap future's listener receives the item so
        // it can complete the outer future once the bitmap is ready.
        final qd.m_2<Bitmap> bitmapFuture = stub.M.l.b(item.D.J);
        future.E(new z3.b_2(future, bitmapFuture, 4), qd.d_2.INSTANCE);
        bitmapFuture.E(new g0_2(bitmapFuture, future, item), qd.d_2.INSTANCE);
        return future;
    }

    @Override
    public final Object execute() {
        // Delegates directly to the target's d method and returns its result unchanged.
        return ((q9.c_2) target).d();
    }

    @Override
    public final Object g() {
        // Opens or returns the target helper's writable database.
        return ((q9.v_2) target).getWritableDatabase();
    }
}
