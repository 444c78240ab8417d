/*
 * Handles incoming app-visibility binder transactions by code: 1 replies with a wrapper around the
 * tracker, 2 and 3 send foreground and background events to every callback in the tracker's
 * listener set, 4 replies with a fixed int, and any other code returns false. The handlers for
 * codes 1 to 3 cast this to AppVisibilityTracker, so the stub only works when that tracker
 * subclasses it; otherwise those codes throw ClassCastException.
 */
package app.cast.framework;

import android.os.Parcel;

import java.util.Iterator;
import java.util.Set;

import app.dynamic.WrappedObject;

import cast.support.AppVisibilityCallback;
import cast.support.AppVisibilityTracker;
import cast.support.BinderStub;
import cast.support.ParcelHelper;

public abstract class AppVisibilityListenerStub
extends BinderStub {
    public AppVisibilityListenerStub() {
        super("com.google.android.gms.cast.framework.IAppVisibilityListener");
    }

    @Override
    public final boolean dispatchTransaction(int n, Parcel parcel, Parcel parcel2) {
        if (n != 1) {
            if (n != 2) {
                if (n != 3) {
                    if (n != 4) {
                        return false;
                    }
                    parcel2.writeNoException();
                    parcel2.writeInt(12451000);
                } else {
                    AppVisibilityTracker tracker = (AppVisibilityTracker) this;
                    // This loop walks the tracker's listener set directly, unlike
                    // ForwardingSessionListener, which iterates a copy.
                    Iterator<AppVisibilityCallback> iterator = ((Set<AppVisibilityCallback>) tracker.listeners).iterator();
                    while (iterator.hasNext()) {
                        iterator.next().onAppEnteredBackground();
                    }
                    parcel2.writeNoException();
                }
            } else {
                AppVisibilityTracker tracker = (AppVisibilityTracker) this;
                Iterator<AppVisibilityCallback> iterator = ((Set<AppVisibilityCallback>) tracker.listeners).iterator();
                while (iterator.hasNext()) {
                    iterator.next().onAppEnteredForeground();
                }
                parcel2.writeNoException();
            }
        } else {
            AppVisibilityTracker tracker = (AppVisibilityTracker) this;
            // The reply carries the tracker itself, wrapped and written as a strong binder
            // interface, so the remote side receives a handle to this object.
            WrappedObject wrapped = new WrappedObject<>(tracker);
            parcel2.writeNoException();
            ParcelHelper.writeStrongInterface(parcel2, wrapped);
        }
        return true;
    }
}
