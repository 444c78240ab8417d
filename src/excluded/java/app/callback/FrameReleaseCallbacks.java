/*
 * Packs many unrelated callbacks into one class that holds an untyped target and an integer kind,
 * and each interface method casts target to its own type. These callbacks cover media session
 * controllers, codec scoring, display refresh tracking, dropped-event recording from a database
 * cursor and a pair of transfer curves. invoke and c branch on kind to choose the listener method,
 * and every other method ignores kind. A given instance must be built with the target its caller's
 * interface expects.
 */
package app.callback;

import android.database.Cursor;
import android.view.Display;

import androidx.media3.session.c3_2;
import androidx.media3.session.e2_2;
import androidx.media3.session.e5_2;
import androidx.media3.session.r1_2;
import androidx.media3.session.t4_2;
import androidx.media3.session.u3_2;
import androidx.media3.session.u4_2;
import androidx.media3.session.y2_2;

import java.util.regex.Pattern;

import dj.NullChecks;
import u4.PlaybackSnapshot;
import u4.PlayerImpl;

public final class FrameReleaseCallbacks implements TransferFunction, p4.ListenerList.Event, c5.CodecSupport.Scorer,
        m5.FrameReleaseHelper.DisplayWatcher.Listener, r1_2.c_2, e2_2.a_2, c3_2.c_2, u3_2.g_2, t4_2.e_2,
        q9.Repository.Transform, na.Subscriber.Callback {

    public final int kind;
    public final Object target;

    public FrameReleaseCallbacks(Object obj, final int i) {
        this.kind = i;
        this.target = obj;
    }

    /**
     * The target is an inner r1_2.e_2, and the call uses its outer controller's c and u fields.
     */
    @Override
    public final void a(androidx.media3.session.k_2 session, int i) {
        r1_2 controller = ((r1_2.e_2) target).this$0;
        session.r0(controller.c, i, controller.u);
    }

    /**
     * Walks the cursor from its current position to the end, reading column 0 as an id and column
     * 1 as a string. Each row is recorded as dropped with reason MESSAGE_TOO_OLD. An empty cursor
     * records nothing, and the result is always null.
     */
    @Override
    public final Object apply(Object obj) {
        q9.Repository repository = (q9.Repository) target;
        Cursor cursor = (Cursor) obj;
        g9.PayloadEncoding encoding = q9.Repository.DEFAULT_ENCODING;
        repository.getClass();
        while (cursor.moveToNext()) {
            int i = cursor.getInt(0);
            String str = cursor.getString(1);
            repository.recordDropped(i, m9.DroppedEvent.Reason.MESSAGE_TOO_OLD, str);
        }
        return null;
    }

    /**
     * Returns 1 only when the codec's mime type equals the format's L or its alternative mime type
     * and the codec also supports the format. The support check runs only after a mime match;
     * everything else scores 0.
     */
    @Override
    public final int score(Object obj) {
        androidx.media3.common.h_2 format = (androidx.media3.common.h_2) target;
        c5.CodecDetails codec = (c5.CodecDetails) obj;
        Pattern pattern = c5.CodecSupport.CODEC_PATTERN;
        boolean supported = codec.mimeType.equals(format.L) || codec.mimeType.equals(c5.CodecSupport.alternativeMimeType(format));
        if (supported) {
            supported = codec.isFormatSupported(format, false);
        }
        return supported ? 1 : 0;
    }

    /**
     * Only kind 8 calls g() on the listener; every other kind just null-checks it.
     */
    @Override
    public final void c(y2_2.c_2 listener, int i) {
        switch (kind) {
            default: {
                listener.getClass();
                return;
            }
            case 8: {
                listener.g();
                return;
            }
        }
    }

    /**
     * vsyncDurationNs is 1e9 divided by the refresh rate, truncated to a long, and the offset is
     * derived from it in long arithmetic. At 60 Hz the duration is 16666666 ns and the offset is
     * 16666666*80/100 = 13333332 ns.
     */
    @Override
    public final void updateRefreshRate(Display display) {
        m5.FrameReleaseHelper videoFrameReleaseHelper = (m5.FrameReleaseHelper) target;
        videoFrameReleaseHelper.getClass();
        if (display != null) {
            // the offset is 80% of the vsync duration
            videoFrameReleaseHelper.vsyncOffsetNs = (videoFrameReleaseHelper.vsyncDurationNs = (long) (1E9d / display.getRefreshRate())) * 80 / 100;
        } else {
            p4.Logs.warn("VideoFrameReleaseHelper", "Unable to query display refresh rate");
            // Without a display, both fields get the same constant so that neither keeps a value
            // from an earlier display.
            videoFrameReleaseHelper.vsyncDurationNs = -9223372036854775807L;
            videoFrameReleaseHelper.vsyncOffsetNs = -9223372036854775807L;
        }
    }

    @Override
    public final void e(y2_2.d_2 request) {
        ((u3_2) target).b.p.z();
    }

    /**
     * Builds a collection from the single target media item through t_2.H, then hands it to
     * mediaSessionStub.h, as BillingCallbacks.f does with a ready-made list.
     */
    @Override
    public final Object f(c3_2 mediaSessionStub, y2_2.d_2 request, int i) {
        androidx.media3.common.k_2 mediaItem = (androidx.media3.common.k_2) target;
        int i2 = t4_2.H;
        return mediaSessionStub.h(request, com.google.common.collect.t_2.H(mediaItem));
    }

    /**
     * Applies the target state only while the controller is connected and its k collection is
     * empty. The stored state is replaced only if its C is strictly lower than the incoming one
     * and u4_2.a accepts the pair. For example, a stored C of 5 and incoming C of 7 may replace
     * it, but an incoming 5 never does.
     */
    @Override
    public final void g(r1_2 mediaControllerImpl) {
        e5_2 sessionPlaybackState = (e5_2) target;
        int i = e2_2.C;
        if (mediaControllerImpl.isConnected()) {
            if (mediaControllerImpl.k.isEmpty()) {
                e5_2 sessionPlaybackState2 = mediaControllerImpl.o.C;
                if (sessionPlaybackState2.C < sessionPlaybackState.C && u4_2.a(sessionPlaybackState, sessionPlaybackState2)) {
                    mediaControllerImpl.o = mediaControllerImpl.o.f(sessionPlaybackState);
                }
            }
        }
    }

    /**
     * This inverts a piecewise curve. The boundary threshold*linearScale is the value that the
     * line d*linearScale reaches at d = threshold. With powerOffset, offset and linearOffset at 0,
     * scale 1 and gamma 2, d = 0.36 returns 0.6, undoing BillingCallbacks.transfer.
     */
    @Override
    public final double transfer(double d) {
        Curve function = (Curve) target;
        NullChecks.checkNotNullParameter("$function", function);
        double scale = function.scale;
        double offset = function.offset;
        double linearScale = function.linearScale;
        double threshold = function.threshold;
        double powerOffset = function.powerOffset;
        double linearOffset = function.linearOffset;
        double gamma = function.gamma;
        return d >= threshold * linearScale ? (Math.pow(d - powerOffset, 1.0 / gamma) - offset) / scale : (d - linearOffset) / linearScale;
    }

    /**
     * The default branch is listed before cases 14 to 16, but in a Java switch it still catches
     * only the kinds not listed, such as 3. For those kinds the target must be an oa.Event.
     */
    @Override
    public final void invoke(Object obj) {
        switch (this.kind) {
            case 1: {
                PlaybackSnapshot snapshot = (PlaybackSnapshot) target;
                androidx.media3.common.p_2.c_2 listener = (androidx.media3.common.p_2.c_2) obj;
                int tagId = PlayerImpl.TAG_ID;
                listener.p(snapshot.playbackState);
                return;
            }
            case 2: {
                ((v4.AnalyticsCallback) obj).getClass();
                return;
            }
            case 5: {
                androidx.media3.common.l_2 mediaItem = (androidx.media3.common.l_2) target;
                ((androidx.media3.common.p_2.c_2) obj).t(mediaItem);
                return;
            }
            default: {
                oa.Event event = (oa.Event) target;
                ((u9.Session.Listener) obj).onEvent(event);
                return;
            }
            case 14: {
                f1.Snapshot snapshot = (f1.Snapshot) target;
                ((u9.Session.Listener) obj).onState(u9.Controller.toState(snapshot));
                return;
            }
            case 15: {
                u9.Status status = (u9.Status) target;
                u9.Session.Listener listener = (u9.Session.Listener) obj;
                int state = u9.Controller.DEFAULT_STATE;
                listener.onStatus(status);
                return;
            }
            case 16: {
                ka.Details details = (ka.Details) target;
                u9.Session.Listener listener = (u9.Session.Listener) obj;
                int state = u9.Controller.DEFAULT_STATE;
                listener.onDetails(details);
                return;
            }
        }
    }
}
