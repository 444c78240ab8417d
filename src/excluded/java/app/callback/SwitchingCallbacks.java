/*
 * Gathers more single-purpose callbacks behind one target-plus-kind holder. These callbacks cover
 * media session commands, surface handoff, startup scheduling, opening a database transaction and
 * a clamped transfer function. The methods a, f and invoke pick their behaviour by kind; the
 * others assume a fixed target type. Each method casts target blindly, so the kind and target
 * chosen at construction must match the caller's interface.
 */
package app.callback;

import android.database.sqlite.SQLiteDatabase;
import android.view.Surface;

import androidx.media3.session.MediaControllerImplLegacy;
import androidx.media3.session.c3_2;
import androidx.media3.session.d4_2;
import androidx.media3.session.r1_2;
import androidx.media3.session.t4_2;
import androidx.media3.session.u3_2;
import androidx.media3.session.y2_2;
import androidx.media3.session.z4_2;

import java.util.List;

import dj.NullChecks;
import u4.PlaybackSnapshot;
import u4.PlayerImpl;

public final class SwitchingCallbacks implements TransferFunction, m3.Callback, p4.ListenerList.Event, r1_2.c_2,
        c3_2.c_2, u3_2.g_2, p4.ValueConsumer, t4_2.e_2, r9.Observer.Callback, q9.Repository.Producer,
        na.Subscriber.Callback, lm.Handler.Callback {

    public final int kind;
    public final Object target;

    public SwitchingCallbacks(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Kind 6 treats target as the controller itself and calls Y1. Every other kind expects an
     * inner r1_2.e_2 and passes its outer controller's c and u fields to r0.
     */
    @Override
    public final void a(androidx.media3.session.k_2 session, int i) {
        switch (kind) {
            default: {
                r1_2 controller = ((r1_2.e_2) target).this$0;
                session.r0(controller.c, i, controller.u);
                break;
            }
            case 6: {
                r1_2 controller = (r1_2) target;
                session.Y1(controller.c, i);
                break;
            }
        }
    }

    /**
     * The consumed client receives the target Surface through its G method.
     */
    @Override
    public final void accept(Object obj) {
        Surface surface = (Surface) target;
        z4_2 client = (z4_2) obj;
        int i = t4_2.H;
        client.G(surface);
    }

    @Override
    public final void c(y2_2.c_2 listener, int i) {
        androidx.media3.common.f_2 state = ((c3_2) target).o.Q;
        listener.l();
    }

    @Override
    public final void e(y2_2.d_2 request) {
        ((u3_2) target).b.p.prepare();
    }

    /**
     * Schedules every active send context with the value 1 and returns null. If there are no
     * active contexts, nothing is scheduled.
     */
    @Override
    public final Object execute() {
        p9.StartupScheduler source = (p9.StartupScheduler) target;
        for (j9.SendContext context : source.eventStore.activeContexts()) {
            source.workScheduler.schedule(context, 1);
        }
        return null;
    }

    /**
     * Kind 13 wraps the single target media item for mediaSessionStub.h. Other kinds expect a
     * nested t4_2.e_2 callback as target and delegate to t4_2.V along with a d4_2 built from the
     * request and the int.
     */
    @Override
    public final Object f(c3_2 mediaSessionStub, y2_2.d_2 request, int i) {
        switch (kind) {
            default: {
                t4_2.e_2 callback = (t4_2.e_2) target;
                d4_2 requestWrapper = new d4_2(request, i);
                return t4_2.V(mediaSessionStub, request, i, callback, requestWrapper);
            }
            case 13: {
                androidx.media3.common.k_2 mediaItem = (androidx.media3.common.k_2) target;
                int i2 = t4_2.H;
                return mediaSessionStub.h(request, com.google.common.collect.t_2.H(mediaItem));
            }
        }
    }

    /**
     * The transaction is left open when this returns null, so whoever runs this producer must end
     * it on the same database.
     */
    @Override
    public final Object produce() {
        SQLiteDatabase db = (SQLiteDatabase) target;
        g9.PayloadEncoding encoding = q9.Repository.DEFAULT_ENCODING;
        db.beginTransaction();
        return null;
    }

    /**
     * d is passed through qb.Interpolations.clamp with the target's lower and upper bounds before
     * the inner function sees it.
     */
    @Override
    public final double transfer(double d) {
        ExponentialScale function = (ExponentialScale) target;
        NullChecks.checkNotNullParameter("this$0", function);
        return function.inner.transfer(qb.Interpolations.clamp(d, function.lower, function.upper));
    }

    @Override
    public final void invoke(Object obj) {
        switch (kind) {
            default: {
                ((v9.EventObserver) obj).getClass();
                return;
            }
            case 2: {
                PlaybackSnapshot snapshot = (PlaybackSnapshot) target;
                androidx.media3.common.p_2.c_2 listener = (androidx.media3.common.p_2.c_2) obj;
                int tagId = PlayerImpl.TAG_ID;
                listener.J(snapshot.suppressionReason);
                return;
            }
            case 3: {
                androidx.media3.common.l_2 mediaItem = (androidx.media3.common.l_2) target;
                androidx.media3.common.p_2.c_2 listener = (androidx.media3.common.p_2.c_2) obj;
                int tagId = PlayerImpl.TAG_ID;
                listener.d0(mediaItem);
                return;
            }
            case 4: {
                List list = (List) target;
                ((androidx.media3.common.p_2.c_2) obj).z(list);
                return;
            }
            case 5: {
                ((v4.AnalyticsCallback) obj).getClass();
                return;
            }
            case 7: {
                androidx.media3.common.o_2 metadata = (androidx.media3.common.o_2) target;
                ((androidx.media3.common.p_2.c_2) obj).X(metadata);
                return;
            }
            case 9: {
                MediaControllerImplLegacy.c_2 wrapper = (MediaControllerImplLegacy.c_2) target;
                ((androidx.media3.common.p_2.c_2) obj).p0(wrapper.c);
                return;
            }
            // The snapshot is only null-checked, and the listener always receives null for its
            // pending value.
            case 17: {
                f1.Snapshot snapshot = (f1.Snapshot) target;
                u9.Session.Listener listener = (u9.Session.Listener) obj;
                int state = u9.Controller.DEFAULT_STATE;
                snapshot.getClass();
                listener.onPending(null);
                return;
            }
        }
    }
}
