/*
 * A ServiceCall whose three Object fields take different meanings depending on the constructor.
 * Made from a connection plus application and session ids, execute sends transaction 14 and parks
 * the caller's task on the connection, failing any task already parked there. Made from two
 * encoder maps and a fallback encoder, encode writes a value through the encoder registered for
 * its class.
 */
package app.cast.internal;

import android.os.Parcel;

import com.google.android.gms.common.api.Status;

import java.io.ByteArrayOutputStream;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import api.ApiDefinition;
import api.ResolvableStatusException;
import api.StatusException;
import binder.BinderProxy;
import binder.ParcelHelper;
import castservice.CastServiceClient;
import castservice.CastServiceProxy;
import checks.ArgChecks;
import client.BaseServiceClient;
import client.Conditions;
import encoders.BaseEncoder;
import encoders.EncoderException;
import encoders.TypeEncoder;
import encoding.FallbackEncoder;
import encoding.StreamEncoderContext;
import remote.ServiceCall;
import tasks.TaskSource;
import types.Classifier;

public final class MessageSender implements ServiceCall {
    /**
     * Holds the connection, the first encoder map or the classifier, depending on the constructor.
     * The methods cast it without checking, so calling one on an instance made for another throws
     * ClassCastException.
     */
    public final Object state;
    public final Object payload;
    public final Object extra;

    public MessageSender(Classifier classifier, List arguments, MessageSender next) {
        ArgChecks.checkParameter("classifierDescriptor", classifier);
        ArgChecks.checkParameter("arguments", arguments);
        this.state = classifier;
        this.payload = arguments;
        this.extra = next;
    }

    public MessageSender(HashMap encoders, HashMap decoders, FallbackEncoder fallbackEncoder) {
        state = encoders;
        payload = decoders;
        extra = fallbackEncoder;
    }

    public MessageSender(CastConnection device, String applicationId, String sessionId) {
        this.state = device;
        this.payload = applicationId;
        this.extra = sessionId;
    }

    @Override
    public final void execute(ApiDefinition.Client client, Object callback) {
        TaskSource taskSource = (TaskSource) callback;
        CastConnection connection = (CastConnection) state;
        String applicationId = (String) payload;
        String sessionId = (String) extra;
        // Fails before anything is written when the connection reports it is not connected.
        Conditions.checkState("Not connected to device", connection.isConnected());
        BaseServiceClient session = (CastServiceClient) client;
        BinderProxy proxy = (CastServiceProxy) session.getService();
        Parcel data = proxy.obtainData();
        data.writeString(applicationId);
        data.writeString(sessionId);
        ParcelHelper.writeParcelableOrNull(data, null);
        proxy.transact(data, 14);
        // The new task is not completed here; it waits in pendingTask. Under the lock, an earlier
        // parked task is first failed with status 2477, so at most one task waits per connection.
        synchronized (connection.lock) {
            if (connection.pendingTask != null) {
                synchronized (connection.lock) {
                    TaskSource previousTask = connection.pendingTask;
                    if (previousTask != null) {
                        Status status = new Status(2477, null);
                        previousTask.setException(status.D != null ? new ResolvableStatusException(status) : new StatusException(status));
                    }
                    connection.pendingTask = null;
                }
            }
            connection.pendingTask = taskSource;
        }
    }

    public final void encode(Object value, ByteArrayOutputStream out) {
        Map customEncoderOverrides = (Map) this.state;
        Map valueEncoders = (Map) this.payload;
        StreamEncoderContext context = new StreamEncoderContext(out, customEncoderOverrides, valueEncoders, (TypeEncoder) this.extra);
        // A null value writes nothing and throws nothing.
        if (value == null) {
            return;
        }
        // Lookup is by exact runtime class, so a subclass needs its own entry, e.g. an ArrayList
        // value does not match an encoder registered for List.
        BaseEncoder encoder = (TypeEncoder) customEncoderOverrides.get(value.getClass());
        if (encoder == null) {
            String typeName = String.valueOf(value.getClass());
            // 15 is the length of the prefix text, so the builder is sized for the prefix plus the
            // class name.
            StringBuilder sb2 = new StringBuilder(typeName.length() + 15);
            throw new EncoderException(android.support.v4.media.b_2.c(sb2, "No encoder for ", typeName));
        }
        encoder.encode(value, context);
    }
}
