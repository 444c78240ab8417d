/*
 * Receives cast-state binder calls and forwards state changes to a WhiteLabelActivity held by the
 * host callbacks. Code 1 replies with the host wrapped as a strong interface. Code 2 reads an int
 * state and launches a CastStateUpdater in the activity's lifecycle scope. Code 3 replies with a
 * fixed int, and any other code returns false. The host's owner must be a WhiteLabelActivity, or
 * code 2 fails on the cast.
 */
package app.cast.framework;

import android.os.Parcel;

import app.callback.SwitchingCallbacks;
import app.coroutines.CoroutineLauncher;
import app.dynamic.WrappedObject;
import app.lifecycle.LifecycleScopes;
import app.util.NullChecks;
import app.whitelabel.CastStateUpdater;

import com.lanlarix.whitelabel.WhiteLabelActivity;

import cast.support.BinderStub;
import cast.support.ParcelHelper;

public final class CastStateListenerStub
extends BinderStub {
    public final SwitchingCallbacks host;

    public CastStateListenerStub(SwitchingCallbacks host) {
        super("com.google.android.gms.cast.framework.ICastStateListener");
        this.host = host;
    }

    @Override
    public final boolean dispatchTransaction(int n, Parcel parcel, Parcel parcel2) {
        if (n != 1) {
            if (n != 2) {
                if (n != 3) {
                    return false;
                }
                parcel2.writeNoException();
                parcel2.writeInt(12451000);
            } else {
                // n is reused for the new cast state read from the request, since the dispatch
                // code is no longer needed.
                n = parcel.readInt();
                ParcelHelper.enforceNoDataAvail(parcel);
                WhiteLabelActivity activity = (WhiteLabelActivity) this.host.owner;
                int flag = WhiteLabelActivity.companionFlag;
                NullChecks.checkParameter("this$0", activity);
                // The new state is passed to a CastStateUpdater launched in the activity's
                // lifecycle scope, so the binder call never changes the activity directly.
                CoroutineLauncher.launch(LifecycleScopes.scopeOf(activity), null, 0, new CastStateUpdater(activity, n, null), 3);
                parcel2.writeNoException();
            }
        } else {
            SwitchingCallbacks switchingCallbacks = this.host;
            // The reply hands the caller a binder handle to the host callbacks, not to this stub.
            WrappedObject wrapped = new WrappedObject<>(switchingCallbacks);
            parcel2.writeNoException();
            ParcelHelper.writeStrongInterface(parcel2, wrapped);
        }
        return true;
    }
}
