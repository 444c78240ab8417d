/*
 * Message type that hands out its schema info, new instances, a builder and its default instance
 * by integer code in dynamicMethod. It registers that default instance when the class initializes.
 */
package cast.support;

import results.ResultUtils;
import states.StateVerifiers;

public final class PlaybackState extends GeneratedMessage implements ProtoMessageProvider {
    private long time;
    private int bits;
    private int flags;
    private int count;

    /**
     * This initializer runs before the static block that registers the instance.
     */
    private static final PlaybackState DEFAULT_INSTANCE = new PlaybackState();

    @Override
    public final Object dynamicMethod(GeneratedMessage method, int methodToInvoke) {
        // Codes are decremented: 1 gives the byte 1, 3 the MessageInfo, 4 a new PlaybackState, 5 a
        // PlaybackStateBuilder built with 2 and 6 the default instance. Other codes give null.
        switch (methodToInvoke - 1) {
            case 0:
                return (byte) 1;
            case 2:
                return new MessageInfo(
                        DEFAULT_INSTANCE,
                        "",
                        new Object[] {"", "", ResultUtils.PLAYBACK_VERIFIER, "", "", StateVerifiers.PLAYBACK_VERIFIER});
            case 3:
                return new PlaybackState();
            case 4:
                return new PlaybackStateBuilder(2);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }

    public static PlaybackState getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    static {
        GeneratedMessage.registerDefaultInstance(
                PlaybackState.class, DEFAULT_INSTANCE);
    }
}
