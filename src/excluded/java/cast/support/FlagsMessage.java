/*
 * Message type whose schema info, instances and builders are served by integer code through
 * dynamicMethod. Its shared default instance is registered with GeneratedMessage at class
 * initialization.
 */
package cast.support;

import base.SharedVerifiers;
import fields.FieldInfoHolder;

public final class FlagsMessage extends GeneratedMessage implements ProtoMessageProvider {
    private int bits;
    private int level;
    private boolean enabled;
    private int count;
    private int mode;
    private boolean active;
    private int index;

    /**
     * This initializer runs before the static block below, which registers the instance.
     */
    private static final FlagsMessage DEFAULT_INSTANCE = new FlagsMessage();

    @Override
    public final Object dynamicMethod(GeneratedMessage method, int methodToInvoke) {
        // Each code is decremented first: 1 gives the byte 1, 3 the MessageInfo, 4 a fresh
        // FlagsMessage, 5 a FlagsBuilder built with 3 and 6 the default instance. Anything else
        // yields null.
        switch (methodToInvoke - 1) {
            case 0:
                return (byte) 1;
            case 2:
                return new MessageInfo(
                        DEFAULT_INSTANCE,
                        "",
                        new Object[] {"", "", "", SharedVerifiers.FLAGS_VERIFIER, "", "", "", FieldInfoHolder.FLAGS_VERIFIER, ""});
            case 3:
                return new FlagsMessage();
            case 4:
                return new FlagsBuilder(3);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }

    public static FlagsMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    static {
        GeneratedMessage.registerDefaultInstance(
                FlagsMessage.class, DEFAULT_INSTANCE);
    }
}
