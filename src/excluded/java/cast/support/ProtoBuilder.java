/*
 * A builder over one GeneratedMessage default instance. The no-argument constructor chooses
 * ConfigMessage, and the int constructor chooses by type code.
 */
package cast.support;

public final class ProtoBuilder extends ProtoBuilderBase implements ProtoMessageProvider {
    public ProtoBuilder() {
        super(ConfigMessage.getDefaultInstance());
    }

    public ProtoBuilder(int type) {
        super(defaultInstanceFor(type));
    }

    // Picks the message type this builder works on.
    private static GeneratedMessage defaultInstanceFor(int type) {
        // Codes 2 to 6 pick specific entry types, and 0, 1 and every other value fall to
        // DeviceEntry, so new ProtoBuilder(1) works on a different type than new ProtoBuilder().
        switch (type) {
            case 2:
                return ExtraMessage.getDefaultInstance();
            case 3:
                return RouteEntry.getDefaultInstance();
            case 4:
                return VolumeEntry.getDefaultInstance();
            case 5:
                return TrackEntry.getDefaultInstance();
            case 6:
                return SenderEntry.getDefaultInstance();
            default:
                return DeviceEntry.getDefaultInstance();
        }
    }
}
