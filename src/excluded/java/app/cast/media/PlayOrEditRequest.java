/*
 * Queued cast request that, depending on mode, either replaces the session's active tracks or
 * resumes playback. Both branches take a fresh request id and build a JSON message holding that
 * id, the type and the current media session id. Each then sends the message on the client's media
 * channel and registers the task callback with the matching tracker, so the reply is routed back.
 */
package app.cast.media;

import org.json.JSONArray;
import org.json.JSONObject;

import castinternal.ChannelException;
import castinternal.MediaChannel;
import castinternal.RequestCallback;

/**
 * Sends either an edit-tracks request (mode 0, payload is the track ids) or a
 * play request (payload is optional custom data).
 */
public final class PlayOrEditRequest extends CastRequestTask {
    /**
     * A mode of 0 selects EDIT_TRACKS_INFO. Any other value selects PLAY.
     */
    public final int mode;
    public final CastRemoteClient client;
    /**
     * The type depends on mode: a long[] for mode 0 and a JSONObject or null otherwise. Passing
     * the wrong type fails with ClassCastException in send.
     */
    public final Object payload;

    public PlayOrEditRequest(CastRemoteClient client, Object payload, int mode) {
        super(client, false);

        this.mode = mode;
        this.client = client;
        this.payload = payload;
    }

    @Override
    public final void send() throws ChannelException {
        switch(mode) {
            case 0: {
                CastRemoteClient client = this.client;
                MediaChannel channel = client.mediaChannel;
                RequestCallback callback = this.getRequestCallback();
                long[] trackIds = (long[])this.payload;
                channel.getClass();
                // A null array is rejected before a request id is taken. An empty array is allowed
                // and sends activeTrackIds as [].
                if (trackIds == null) {
                    throw new IllegalArgumentException("trackIds cannot be null");
                }
                JSONObject message = new JSONObject();
                long requestId = channel.nextRequestId();
                try {
                    message.put("requestId", requestId);
                    message.put("type", "EDIT_TRACKS_INFO");
                    message.put("mediaSessionId", channel.getMediaSessionId());
                    JSONArray array = new JSONArray();
                    // Ids are copied in order, so {3, 7} becomes [3,7].
                    for (int j = 0; j < trackIds.length; ++j) {
                        array.put(j, trackIds[j]);
                    }
                    message.put("activeTrackIds", array);
                } catch (org.json.JSONException e) {
                }
                channel.sendMessage(requestId, message.toString());
                channel.editTracksRequestTracker.track(requestId, callback);
                break;
            }
            default: {
                CastRemoteClient client = this.client;
                MediaChannel channel = client.mediaChannel;
                RequestCallback callback = this.getRequestCallback();
                JSONObject customData = (JSONObject)this.payload;
                channel.getClass();
                JSONObject message = new JSONObject();
                long requestId = channel.nextRequestId();
                try {
                    message.put("requestId", requestId);
                    message.put("type", "PLAY");
                    message.put("mediaSessionId", channel.getMediaSessionId());
                    // customData is left out when it is null rather than sent as a JSON null.
                    if (customData != null) {
                        message.put("customData", customData);
                    }
                } catch (org.json.JSONException e) {
                    
                }
                channel.sendMessage(requestId, message.toString());
                channel.playRequestTracker.track(requestId, callback);
                break;
            }
        }
    }
}
