/*
 * Abstract local-side base for CastSessionRemote, constructed with a null descriptor and exposing
 * a flags constant of 0.
 */
package app.cast.framework;

import cast.support.BinderStub;

public abstract class CastSessionStub
extends BinderStub
implements CastSessionRemote {
    public static final int flags;

    protected CastSessionStub() {
        super(null);
    }

    static {
        flags = 0;
    }
}
