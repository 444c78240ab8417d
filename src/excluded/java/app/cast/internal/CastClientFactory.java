/*
 * Creates the client object for the cast API. The generic options are cast to CastApi.Options,
 * which fails for any other Options type, and are checked for null. Their device, extras and
 * config then go, with both connection listeners, to a new CastServiceClient.
 */
package app.cast.internal;

import android.content.Context;
import android.os.Looper;

import api.ApiConnection;
import api.ApiDefinition;
import castservice.CastServiceClient;
import client.ClientConfig;
import client.Conditions;

public final class CastClientFactory extends ApiDefinition.ClientBuilder {
    @Override
    public final ApiDefinition.Client buildClient(Context context, Looper looper, ClientConfig config, ApiDefinition.Options options, ApiConnection.ConnectedListener connectedListener, ApiConnection.FailedListener failedListener) {
        CastApi.Options castOptions = (CastApi.Options) options;
        Conditions.checkNotNull(castOptions, "Setting the API options is required.");
        return new CastServiceClient(context, looper, config, castOptions.device, 0, castOptions.extras, castOptions.config, connectedListener, failedListener);
    }
}
