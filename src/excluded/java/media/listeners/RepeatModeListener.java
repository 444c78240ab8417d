/*
 * Carries one repeat-mode value and passes it either to a player listener through invoke() or to a
 * session request through accept(), so one object serves both callback styles.
 */
package media.listeners;

import events.Consumer;

public final class RepeatModeListener implements Consumer, events.Listeners.Action {
    public final int repeatMode;

    public RepeatModeListener(int repeatMode) {
        this.repeatMode = repeatMode;
    }

    @Override
    public final void invoke(Object listener) {
        int i = this.repeatMode;
        ((androidx.media3.common.p_2.c_2) listener).onRepeatModeChanged(i);
    }

    @Override
    public final void accept(Object sessionCb) {
        int i = this.repeatMode;
        ((Session.SessionRequest) sessionCb).applyRepeatMode(i);
    }
}
