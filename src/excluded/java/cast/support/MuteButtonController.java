/*
 * Keeps a mute button in step with the current cast session: disabled until a session is connected
 * and the inherited a is valid, and selected when the device reports mute. d registers a
 * MuteCallback on the session's d list and refreshes, while b refreshes on demand. c and e disable
 * the button, and e also unregisters the callback and clears a. Session lookups go through the
 * shared CastContext, so they see whatever session is current at call time.
 */
package cast.support;

import android.app.Activity;
import android.content.Context;
import android.widget.ImageView;

import com.google.android.gms.cast.framework.R;
import gb.Preconditions;
import app.cast.internal.DeviceInfo;
import app.cast.framework.CastContext;
import app.cast.framework.CastSession;
import xa.UIController;

/**
 * A UI Controller to manage the mute/unmute button
 */
public final class MuteButtonController extends UIController {
    public final ImageView muteButton;
    public final Context context;
    public final String muteLabel;
    public final String unmuteLabel;
    /**
     * Created lazily on the first d call and then kept, so the same instance that was added can be
     * removed in e.
     */
    public MuteCallback muteCallback;

    public MuteButtonController(ImageView muteButton, Activity activity) {

        super();
        this.muteButton = muteButton;
        Context appContext = activity.getApplicationContext();
        this.context = appContext;
        this.muteLabel = appContext.getString(R.string.cast_mute);
        this.unmuteLabel = context.getString(R.string.cast_unmute);
        muteButton.setEnabled(false);
        this.muteCallback = null;

    }

    @Override
    public final void b() {

        this.updateMuteState();

    }

    @Override
    public final void c() {

        this.muteButton.setEnabled(false);

    }

    @Override
    public final void d(CastSession castSession) {

        if (this.muteCallback == null) {
            this.muteCallback = new MuteCallback(this);
        }
        MuteCallback callback = this.muteCallback;
        Preconditions.checkMainThread("Must be called from the main thread.");
        if (callback != null) {
            castSession.d.add(callback);
        }
        super.d(castSession);
        this.updateMuteState();

    }

    @Override
    public final void e() {

        this.muteButton.setEnabled(false);
        // Looks up the session current now, which may not be the one passed to d; removal only
        // happens once a callback exists.
        CastContext shared = CastContext.getSharedInstance(this.context);
        CastSession session = shared.getSessionManager().getCurrentCastSession();
        if (session != null) {
            if (this.muteCallback != null) {
                Preconditions.checkMainThread("Must be called from the main thread.");
                session.d.remove(this.muteCallback);
            }
        }
        this.a = null;

    }

    public final void updateMuteState() {

        CastContext shared = CastContext.getSharedInstance(this.context);
        CastSession session = shared.getSessionManager().getCurrentCastSession();
        if (session != null && session.isConnected()) {
            if (this.a != null && this.a.isValid()) {
                this.muteButton.setEnabled(true);
            } else {
                this.muteButton.setEnabled(false);
            }
            // Defaults to unmuted when device info is missing or invalid, e.g. a connected session
            // whose i field is null leaves the button unselected.
            boolean muted = false;
            Preconditions.checkMainThread("Must be called from the main thread.");
            DeviceInfo deviceInfo = session.i;
            if (deviceInfo != null && deviceInfo.isValid()) {
                Preconditions.j("Not connected to device", deviceInfo.isValid());
                muted = deviceInfo.muted;
            }
            this.muteButton.setSelected(muted);
            // When muted, the description offers unmute, so screen readers announce the action a
            // tap takes rather than the state.
            this.muteButton.setContentDescription(muted ? this.unmuteLabel : this.muteLabel);
        } else {
            this.muteButton.setEnabled(false);
        }

    }
}
