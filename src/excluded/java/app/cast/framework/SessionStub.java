/*
 * Abstract local-side base for SessionRemote, constructed with a null descriptor and exposing a
 * flags constant of 0.
 */
package app.cast.framework;

import cast.support.BinderStub;

public abstract class SessionStub
extends BinderStub
implements SessionRemote {
    public static final int flags;

    protected SessionStub() {
        super(null);
    }

    static {
        flags = 0;
    }
}
