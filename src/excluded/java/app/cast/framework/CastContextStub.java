/*
 * Abstract local-side base for CastContextRemote, constructed with a null descriptor and exposing
 * a flags constant of 0.
 */
package app.cast.framework;

import cast.support.BinderStub;

public abstract class CastContextStub
extends BinderStub
implements CastContextRemote {
    public static final int flags;

    protected CastContextStub() {
        super(null);
    }

    static {
        flags = 0;
    }
}
