/*
 * Adapts one object to several unrelated callback interfaces: each instance holds an untyped
 * target plus an integer kind, and every interface method casts target to the single type it
 * expects. An instance only works through the method that matches the target it was built with;
 * calling another method throws ClassCastException. The invoke method alone also branches on kind
 * to choose which listener call to make.
 */
package app.callback;

import androidx.media3.session.c3_2;
import androidx.media3.session.t4_2;
import androidx.media3.session.y2_2;

import java.util.List;

import billing.GoogleBillings;
import cj.BinaryCallback;
import dj.NullChecks;
import ri.Lists;
import u4.PlayerImpl;

public final class BillingCallbacks implements TransferFunction, p4.ListenerList.FlushEvent, p4.ListenerList.Event,
        t4_2.e_2, r9.Observer.Callback, na.Subscriber.Callback {

    public final int kind;
    public final Object target;

    public BillingCallbacks(Object obj, final int i) {
        this.kind = i;
        this.target = obj;
    }

    /**
     * Reports the purchase outcome to the target's resultCallback, if one is set. A non-zero
     * response code, a null list or an empty list all report FALSE with Lists.EMPTY. Only a code
     * of 0 with at least one purchase reports TRUE with the list itself.
     */
    public final void onPurchasesUpdated(com.android.billingclient.api.h_2 billingResult, List list) {
        GoogleBillings billings = (GoogleBillings) target;
        NullChecks.checkNotNullParameter("this$0", billings);
        NullChecks.checkNotNullParameter("billingResult", billingResult);
        if (!(billingResult.a == 0)) {
            BinaryCallback callback = billings.resultCallback;
            if (callback != null) {
                callback.invoke(Boolean.FALSE, Lists.EMPTY);
                return;
            }
            return;
        }
        // z stays true when the list is null or empty, so both cases take the same failure branch.
        boolean z = true;
        if (list != null && !list.isEmpty()) {
            z = false;
        }
        if (z) {
            BinaryCallback callback = billings.resultCallback;
            if (callback != null) {
                callback.invoke(Boolean.FALSE, Lists.EMPTY);
                return;
            }
            return;
        }
        BinaryCallback callback = billings.resultCallback;
        if (callback != null) {
            Boolean bool = Boolean.TRUE;
            NullChecks.checkNotNullExpressionValue("purchases", list);
            callback.invoke(bool, list);
        }
    }

    /**
     * The target must be the immutable list handed to mediaSessionStub.h; the int argument is not
     * used.
     */
    @Override
    public final Object f(c3_2 mediaSessionStub, y2_2.d_2 request, int i) {
        com.google.common.collect.t_2 immutableList = (com.google.common.collect.t_2) target;
        int i2 = t4_2.H;
        return mediaSessionStub.h(request, immutableList);
    }

    /**
     * Piecewise curve: at or above threshold it returns (scale*d + offset)^gamma, below it a
     * straight line d*linearScale. With scale 1, offset 0, gamma 2 and threshold 0.5, d = 0.6
     * gives 0.36; with linearScale 0.1, d = 0.2 gives 0.02.
     */
    @Override
    public final double transfer(double d) {
        Curve function = (Curve) target;
        NullChecks.checkNotNullParameter("$function", function);
        double scale = function.scale;
        return d >= function.threshold ? Math.pow((scale * d) + function.offset, function.gamma) : d * function.linearScale;
    }

    @Override
    public final void invoke(Object obj) {
        switch (this.kind) {
            case 2: {
                ((androidx.media3.common.p_2.c_2) obj).r((o4.TextCues) target);
                return;
            }
            case 6: {
                u9.Controller.Request request = (u9.Controller.Request) target;
                u9.Session.Listener listener = (u9.Session.Listener) obj;
                request.getClass();
                throw null;
            }
            // Every kind except 2 and 6 only dereferences the listener, so nothing is delivered,
            // and a null listener throws NullPointerException.
            default: {
                ((v9.EventObserver) obj).getClass();
                return;
            }
        }
    }

    /**
     * The flags are wrapped in a new p_2.b_2 before they reach the listener's M method.
     */
    @Override
    public final void onFlush(Object obj, androidx.media3.common.g_2 flags) {
        PlayerImpl player = (PlayerImpl) target;
        androidx.media3.common.p_2.c_2 listener = (androidx.media3.common.p_2.c_2) obj;
        androidx.media3.common.p_2 wrappingPlayer = player.wrappingPlayer;
        listener.M(new androidx.media3.common.p_2.b_2(flags));
    }

    @Override
    public final Object execute() {
        return ((q9.Source) target).load();
    }
}
