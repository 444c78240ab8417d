/*
 * Sends a session id to the cast service as transaction 12 and, when a message callback was
 * supplied, again as transaction 11, then completes the caller's task with null.
 */
package app.cast.internal;

import android.os.Parcel;

import app.cast.media.CastRemoteClient;

import api.ApiDefinition;
import binder.BinderProxy;
import castservice.CastServiceClient;
import castservice.CastServiceProxy;
import client.BaseServiceClient;
import client.Conditions;
import remote.ServiceCall;
import tasks.TaskSource;

public final class StringOpCallback implements ServiceCall {
    public Object device;
    public String sessionId;
    /**
     * Stored from a CastRemoteClient but cast to CastApi.MessageCallback in execute, so the object
     * passed must implement that type.
     */
    public Object callback;

    public StringOpCallback(CastConnection device, String sessionId, CastRemoteClient callback) {
        this.device = device;
        this.sessionId = sessionId;
        this.callback = callback;
    }

    @Override
    public final void execute(ApiDefinition.Client client, Object callback) {
        // The callback parameter here is the TaskSource, not the field of the same name.
        TaskSource taskSource = (TaskSource) callback;
        CastConnection connection = (CastConnection) this.device;
        String sessionId = this.sessionId;
        CastApi.MessageCallback messageCallback = (CastApi.MessageCallback) this.callback;
        // A connectionState of 1 rejects the call before either transaction is sent.
        Conditions.checkState("Not active connection", connection.connectionState != 1);
        BaseServiceClient session = (CastServiceClient) client;
        BinderProxy firstProxy = (CastServiceProxy) session.getService();
        Parcel data = firstProxy.obtainData();
        data.writeString(sessionId);
        firstProxy.transact(data, 12);
        if (messageCallback != null) {
            BinderProxy secondProxy = (CastServiceProxy) session.getService();
            Parcel secondData = secondProxy.obtainData();
            secondData.writeString(sessionId);
            secondProxy.transact(secondData, 11);
        }
        taskSource.setResult(null);
    }
}
