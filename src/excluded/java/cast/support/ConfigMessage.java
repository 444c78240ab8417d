/*
 * Message type whose schema info, instances and builders are served by integer code through
 * dynamicMethod. Its single default instance is registered with GeneratedMessage when the class is
 * initialized.
 */
package cast.support;

import base.SharedVerifiers;
import results.ResultUtils;

public final class ConfigMessage extends GeneratedMessage implements ProtoMessageProvider {
    private int bits;
    private int flags;
    private int level;
    private int mode;
    private int count;
    private int index;

    private ConfigInfo config;

    /**
     * This initializer runs before the static block below, so the instance exists when it is
     * registered.
     */
    private static final ConfigMessage DEFAULT_INSTANCE = new ConfigMessage();

    @Override
    public final Object dynamicMethod(GeneratedMessage method, int methodToInvoke) {
        // Codes are decremented first: 1 returns the byte 1, 3 the MessageInfo, 4 a new
        // ConfigMessage, 5 a new ProtoBuilder and 6 the default instance. Code 2 and any other
        // value return null.
        switch (methodToInvoke - 1) {
            case 0:
                return (byte) 1;
            case 2:
                return new MessageInfo(
                        DEFAULT_INSTANCE,
                        "",
                        new Object[] {"", "", "", SharedVerifiers.CONFIG_VERIFIER, "", "", "", "", ResultUtils.CONFIG_VERIFIER});
            case 3:
                return new ConfigMessage();
            case 4:
                return new ProtoBuilder();
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }

    public static ConfigMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    static {
        GeneratedMessage.registerDefaultInstance(
                ConfigMessage.class, DEFAULT_INSTANCE);
    }
}
