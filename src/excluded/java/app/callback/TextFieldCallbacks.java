/*
 * Combines a media library result transform, session command stubs, cleanup work, a listener
 * dispatcher and a text-field accessibility hook under one target-plus-kind holder. The central
 * path is apply, which takes a library result and returns a future. That future completes after
 * artwork bitmaps for every item have been decoded, or at once for empty or failed results. Only
 * invoke branches on kind; the other methods cast target to one fixed type.
 */
package app.callback;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.TextView;

import androidx.media3.common.Metadata;
import androidx.media3.session.c3_2;
import androidx.media3.session.k2_2;
import androidx.media3.session.l2_2;
import androidx.media3.session.r1_2;
import androidx.media3.session.t4_2;
import androidx.media3.session.y2_2;

import com.google.android.material.internal.CheckableImageButton;

import dj.NullChecks;
import j3.ViewAnimator;
import j3.ViewHelper;

import java.util.ArrayList;
import java.util.WeakHashMap;
import java.util.concurrent.atomic.AtomicInteger;

import qd.InlineExecutor;
import qd.PendingResult;
import qd.SettableResult;
import u4.PlayerImpl;
import u4.SwitchingRunnable;

public final class TextFieldCallbacks implements TransferFunction, p4.ListenerList.Event, r1_2.c_2, qd.AsyncTransform,
        c3_2.c_2, t4_2.e_2, r9.Observer.Callback, na.Subscriber.Callback, k3.TouchExplorationListener {

    public final int kind;
    public final Object target;

    public TextFieldCallbacks(Object obj, final int i) {
        this.kind = i;
        this.target = obj;
    }

    /**
     * Unlike the similar callbacks elsewhere, this one passes null as r0's third argument instead
     * of the controller's u field.
     */
    @Override
    public final void a(androidx.media3.session.k_2 session, int i) {
        r1_2 controller = ((r1_2.e_2) target).this$0;
        session.r0(controller.c, i, null);
    }

    /**
     * A result code of 0 with a non-null value is the only path that decodes artwork. Any other
     * code, or a null value, completes the future with null at once.
     */
    @Override
    public final PendingResult apply(Object obj) {
        l2_2 libraryResultHolder = (l2_2) target;
        androidx.media3.session.m_2 result = (androidx.media3.session.m_2) obj;
        final int i = l2_2.N;
        libraryResultHolder.getClass();
        InlineExecutor directExecutor = InlineExecutor.INSTANCE;
        p4.Checks.checkNotNull(result, "LibraryResult must not be null");
        SettableResult settableFuture = new SettableResult<>();
        if (result.s == 0) {
            Object value = result.C;
            if (value != null) {
                final com.google.common.collect.t_2 list = (com.google.common.collect.t_2) value;
                // An empty list completes immediately with an empty ArrayList and starts no
                // decoding.
                if (list.isEmpty()) {
                    settableFuture.set(new ArrayList<>());
                    return settableFuture;
                }
                ArrayList bitmapFutures = new ArrayList<>();
                // This listener is attached to the result future before any decoding starts, and
                // it shares the same bitmapFutures list.
                settableFuture.addListener(new SwitchingRunnable(settableFuture, bitmapFutures, 4), directExecutor);
                AtomicInteger atomicInteger = new AtomicInteger(0);
                k2_2 onBitmapDone = new k2_2(libraryResultHolder, atomicInteger, list, bitmapFutures, settableFuture);
                // Exactly one entry is added per item, so each slot in bitmapFutures lines up with
                // the item at the same index.
                for (int i2 = 0; i2 < list.size(); i2++) {
                    byte[] artworkData = ((androidx.media3.common.k_2) list.get(i2)).D.J;
                    // Items without artwork bytes store null and run onBitmapDone synchronously.
                    // Items with bytes run it when their decode completes.
                    if (artworkData == null) {
                        bitmapFutures.add(null);
                        onBitmapDone.run();
                    } else {
                        PendingResult<Bitmap> bitmapFuture = libraryResultHolder.M.l.b(artworkData);
                        bitmapFutures.add(bitmapFuture);
                        bitmapFuture.addListener(onBitmapDone, directExecutor);
                    }
                }
                return settableFuture;
            }
        }
        settableFuture.set(null);
        return settableFuture;
    }

    @Override
    public final void c(y2_2.c_2 listener, int i) {
        listener.getClass();
    }

    @Override
    public final Object execute() {
        p9.CleanupTask task = (p9.CleanupTask) target;
        task.store.cleanUp();
        return null;
    }

    /**
     * The request and the int are ignored: the stub's d field is only null-checked before
     * returning y2_2.a_2.h().
     */
    @Override
    public final Object f(c3_2 mediaSessionStub, y2_2.d_2 request, int i) {
        int i2 = t4_2.H;
        mediaSessionStub.d.getClass();
        return y2_2.a_2.h();
    }

    /**
     * This is the same inverse as FrameReleaseCallbacks.transfer but without its two extra
     * offsets. With offset 0, scale 1 and gamma 2, d = 0.36 returns 0.6, and below
     * threshold*linearScale the result is d / linearScale.
     */
    @Override
    public final double transfer(double d) {
        Curve function = (Curve) target;
        NullChecks.checkNotNullParameter("$function", function);
        double scale = function.scale;
        double offset = function.offset;
        double linearScale = function.linearScale;
        double threshold = function.threshold;
        double gamma = function.gamma;
        return d >= threshold * linearScale ? (Math.pow(d, 1.0 / gamma) - offset) / scale : d / linearScale;
    }

    @Override
    public final void invoke(Object obj) {
        switch (this.kind) {
            case 1: {
                PlayerImpl player = (PlayerImpl) target;
                ((androidx.media3.common.p_2.c_2) obj).p0(player.parameters);
                return;
            }
            case 2: {
                Metadata metadata = (Metadata) target;
                ((androidx.media3.common.p_2.c_2) obj).w(metadata);
                return;
            }
            // Every kind other than 1 and 2 expects a u9.Controller target and sends the listener
            // a null cleared value.
            default: {
                u9.Controller controller = (u9.Controller) target;
                u9.Session.Listener listener = (u9.Session.Listener) obj;
                controller.getClass();
                listener.onCleared(null);
                return;
            }
        }
    }

    /**
     * The button changes only when an edit text exists and its input type is 0. It is then set to
     * mode 2 while touch exploration is on and 1 while it is off. A missing edit text or a
     * non-zero input type leaves the button untouched.
     */
    @Override
    public final void onTouchExplorationStateChanged(boolean z) {
        com.google.android.material.textfield.k_2 delegate = (com.google.android.material.textfield.k_2) target;
        TextView editText = delegate.h;
        if (editText != null) {
            boolean z2 = editText.getInputType() != 0;
            if (!z2) {
                CheckableImageButton checkableImageButton = delegate.d;
                int mode = z ? 2 : 1;
                WeakHashMap<View, ViewAnimator> weakHashMap = ViewHelper.animators;
                ViewHelper.Compat.setImportantForAccessibility(checkableImageButton, mode);
            }
        }
    }
}
