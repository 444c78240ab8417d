/*
 * Asks the cast service to set mute. execute writes the requested flag with the connection's
 * current volume and mute state into one Parcel, sends it as transaction 8, and completes the
 * caller's task with null.
 */
package app.cast.internal;

import android.os.Parcel;

import api.ApiDefinition;
import binder.BinderProxy;
import binder.ParcelHelper;
import castservice.CastServiceClient;
import castservice.CastServiceProxy;
import client.BaseServiceClient;
import remote.ServiceCall;
import tasks.TaskSource;

public final class DeviceMuteCallback implements ServiceCall {
    public final CastConnection device;
    public final boolean muted;

    public DeviceMuteCallback(CastConnection device, boolean muted) {
        this.device = device;
        this.muted = muted;
    }

    @Override
    public final void execute(ApiDefinition.Client client, Object callback) {
        CastConnection connection = this.device;
        boolean mute = this.muted;
        BaseServiceClient session = (CastServiceClient) client;
        TaskSource taskSource = (TaskSource) callback;
        BinderProxy proxy = (CastServiceProxy) session.getService();
        double volume = connection.volume;
        boolean currentlyMuted = connection.muted;
        Parcel data = proxy.obtainData();
        int flag = ParcelHelper.flag;
        // Parcel data carries no field names, so the receiver of transaction 8 must read the int,
        // double and int in this same order.
        data.writeInt(mute ? 1 : 0);
        data.writeDouble(volume);
        data.writeInt(currentlyMuted ? 1 : 0);
        proxy.transact(data, 8);
        // The task is completed right after sending; nothing here waits for the device to confirm.
        taskSource.setResult(null);
    }
}
