package app.cast.framework;

import cast.support.BinderStub;

public abstract class ReconnectionServiceStub
extends BinderStub
implements ReconnectionServiceRemote {
    public static final int flags;

    protected ReconnectionServiceStub() {
        super(null);
    }

    static {
        flags = 0;
    }
}
