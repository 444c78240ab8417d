/*
 * Base listener whose three callbacks do nothing by default, so a subclass overrides only the ones
 * it needs.
 */
package app.cast.framework;

public abstract class SessionStatusListener {
    public void onStatusChanged(int i, int i1) {
    }

    public void onRouteChanged(int i) {
    }

    public void onCountChanged(int i) {
    }
}
