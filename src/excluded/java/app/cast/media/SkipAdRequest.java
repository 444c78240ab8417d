/*
 * Queued cast request that sends a SKIP_AD message for the current media session and tracks the
 * reply by request id.
 */
package app.cast.media;

import org.json.JSONObject;

import castinternal.ChannelException;
import castinternal.ChannelLogger;
import castinternal.MediaChannel;
import castinternal.RequestCallback;

public final class SkipAdRequest extends CastRequestTask {
    public final CastRemoteClient client;

    public SkipAdRequest(CastRemoteClient client) {
        super(client, false);
        this.client = client;
    }

    @Override
    public final void send() throws ChannelException {
        CastRemoteClient client = this.client;
        skipAd(client.mediaChannel, getRequestCallback());
    }

    /**
     * A JSON error is logged with its message. Sending and tracking still follow, so the callback
     * is registered either way.
     */
    private static void skipAd(MediaChannel channel, RequestCallback callback) throws ChannelException {
        channel.getClass();
        JSONObject message = new JSONObject();
        // The same id goes into the message and to the tracker, which is how the reply is matched
        // to this callback.
        long requestId = channel.nextRequestId();
        try {
            message.put("requestId", requestId);
            message.put("type", "SKIP_AD");
            message.put("mediaSessionId", channel.getMediaSessionId());
        } catch (org.json.JSONException e) {
            ((ChannelLogger) channel.logger).log(String.format(java.util.Locale.ROOT, "Error creating SkipAd message: %s", e.getMessage()));
        }
        channel.sendMessage(requestId, message.toString());
        channel.skipAdRequestTracker.track(requestId, callback);
    }
}
