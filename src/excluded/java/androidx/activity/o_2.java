/*
 * Adapts a no-argument function object to the platform back-callback and invokes it each time back
 * is invoked.
 */
package androidx.activity;

import android.window.OnBackInvokedCallback;

public final class o_2 implements OnBackInvokedCallback {
    public final cj.a_2 a;

    public o_2(cj.a_2 onBackInvoked) {
        this.a = onBackInvoked;
    }

    @Override // android.window.OnBackInvokedCallback
    public final void onBackInvoked() {
        cj.a_2 callback = this.a;
        dj.m_2.f("$onBackInvoked", callback);
        callback.invoke();
    }
}
