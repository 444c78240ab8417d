/*
 * Base for providers that create a CastSession from a session id for one application id and report
 * whether they are enabled.
 */
package app.cast.framework;

import android.content.Context;

import app.common.checks.Checks;

public abstract class SessionProvider {
    public final Context context;
    public final String applicationId;
    public final ProviderCallbacks callbacks;

    /**
     * A null context or an empty application id is rejected. The application context is stored
     * instead of the given one, so the provider does not keep an activity alive.
     */
    public SessionProvider(Context context, String applicationId) {
        callbacks = new ProviderCallbacks(this);
        Checks.checkNotNull(context);
        this.context = context.getApplicationContext();
        Checks.checkNotEmpty(applicationId);
        this.applicationId = applicationId;
    }

    public abstract CastSession createSession(String sessionId);

    public abstract boolean isEnabled();
}
