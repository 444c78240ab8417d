/*
 * Builds a GET_STATUS media message for a cast client, sends it on the client's media channel and
 * registers the task's callback so the reply can be matched to it by request id.
 */
package app.cast.media;

import com.google.android.gms.cast.MediaStatus;

import org.json.JSONObject;

import castinternal.MediaChannel;
import castinternal.RequestCallback;

public final class GetStatusRequest extends CastRequestTask {
    public final CastRemoteClient client;

    public GetStatusRequest(CastRemoteClient client) {
        super(client, false);
        this.client = client;
    }

    @Override
    public final void send() {
        CastRemoteClient client = this.client;
        getStatus(client.mediaChannel, getRequestCallback());
    }

    /**
     * One request id is used both in the message and for tracking, which is how the reply finds
     * this callback. mediaSessionId is added only when the channel already holds a cached status;
     * a null channel fails at getClass with NullPointerException.
     */
    private static void getStatus(MediaChannel channel, RequestCallback callback) {
        channel.getClass();
        JSONObject message = new JSONObject();
        long requestId = channel.nextRequestId();
        try {
            message.put("requestId", requestId);
            message.put("type", "GET_STATUS");
            MediaStatus mediaStatus = channel.mediaStatus;
            if (mediaStatus != null) {
                message.put("mediaSessionId", mediaStatus.B);
            }
        } catch (org.json.JSONException e) {
        }
        channel.sendMessage(requestId, message.toString());
        channel.statusRequestTracker.track(requestId, callback);
    }
}
