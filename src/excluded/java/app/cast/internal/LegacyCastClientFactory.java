/*
 * Works like CastClientFactory but builds a LegacyCastServiceClient, passing the options' listener
 * where that factory passes config. Options must be a non-null CastApi.Options; a null value stops
 * at checkNotNull before any client is made.
 */
package app.cast.internal;

import android.content.Context;
import android.os.Looper;

import api.ApiConnection;
import api.ApiDefinition;
import castservice.LegacyCastServiceClient;
import client.ClientConfig;
import client.Conditions;

public final class LegacyCastClientFactory extends ApiDefinition.ClientBuilder {
    @Override
    public final ApiDefinition.Client buildClient(Context context, Looper looper, ClientConfig config, ApiDefinition.Options options, ApiConnection.ConnectedListener connectedListener, ApiConnection.FailedListener failedListener) {
        CastApi.Options castOptions = (CastApi.Options) options;
        Conditions.checkNotNull(castOptions, "Setting the API options is required.");
        return new LegacyCastServiceClient(context, looper, config, castOptions.device, 0, castOptions.listener, castOptions.extras, connectedListener, failedListener);
    }
}
