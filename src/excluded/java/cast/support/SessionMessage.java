/*
 * Message type holding session, device, playback and settings data, edited through static setters
 * that store a value and mark it present. Scalar and string setters set a bit in bitFlags, and
 * message-field setters set one in presentFlags. Repeated fields start as a shared empty
 * collection that is copied before the first add. dynamicMethod serves schema info, instances and
 * builders by integer code. mergeFrom builds a SessionMessageBuilder and merges another message
 * into its instance through the registered MessageSchema.
 */
package cast.support;

import codes.CodeVerifiers;
import descriptors.DescriptorHolder;
import errors.ErrorMapper;
import fields.FieldInfoHolder;
import kinds.KindVerifiers;
import modes.ModeVerifiers;
import types.TypeVerifiers;
import values.ValueVerifiers;

public final class SessionMessage extends GeneratedMessage implements ProtoMessageProvider {
    /**
     * This is declared first, so the default instance exists before the static block registers it.
     * Constructing it runs every instance field initializer below.
     */
    private static final SessionMessage DEFAULT_INSTANCE = new SessionMessage();
    private DeviceInfo deviceInfo;
    private int eventType;
    private int errorCode;
    private SessionInfo sessionInfo;
    private int sessionState;
    private ArgsInfo args;
    private SessionInfo previousSessionInfo;
    private int deviceCount;
    private int routeCount;
    private int retryCount;
    private int reasonCode;
    private int statusCode;
    private int capabilities;
    private StreamInfo streamInfo;
    private CastSettings settings;
    private CookieInfo cookie;
    private ClockInfo clock;
    private MessageHeader header;
    private PlaybackState playbackState;
    private int playerState;
    private BundleMessage bundle;
    private boolean muted;
    private boolean active;
    private int volumeLevel;
    private EndpointInfo endpoint;
    private StateInfo stateInfo;
    private RulesMessage rules;
    private QueueInfo queue;
    private OptionsMessage options;
    private EventMessage event;
    private LimitsMessage limits;
    private int repeatMode;
    private int idleReason;
    private int connectionState;
    private SenderInfo sender;
    private int bitFlags;
    private int presentFlags;
    private long elapsedTime;
    private long timestamp;
    private int sequenceNumber;
    private IdentInfo identInfo;
    private PlayerInfo player;
    private DescriptorMessage descriptor;
    private ExtraMessage extra;
    private EndpointSettings endpointSettings;
    private ExtraSettings extraSettings;
    private ExtraInfo extraInfo;
    private TrackInfo trackInfo;
    private MetadataInfo metadata;
    private ConfigMessage config;
    private ReceiverInfo receiver;
    /**
     * Starts at 2. dynamicMethod code 1 returns it, and its default branch overwrites it with 1 or
     * 0.
     */
    private byte memoizedIsInitialized = 2;
    private String sessionId = "";
    private String applicationId = "";
    private String title = "";
    private String name = "";
    private ProtoList intValues = ProtoListFactory.EMPTY;
    /**
     * Each collection field from records through attributes starts as this same
     * EmptyProtoList.EMPTY object, because each initializer copies an earlier field's reference.
     * addItem therefore copies before adding instead of changing the shared list.
     */
    private ProtoCollection records = EmptyProtoList.EMPTY;
    private ProtoCollection zzz = this.records;
    private ProtoCollection events = this.zzz;
    private ProtoCollection queueEntries = this.events;
    private ProtoCollection streamEntries = this.queueEntries;
    private ProtoCollection items = this.streamEntries;
    private ProtoCollection devices = this.streamEntries;
    private ProtoCollection attributes = this.devices;

    public static SessionMessageBuilder mergeFrom(SessionMessage sessionMessage) {
        SessionMessageBuilder builder = (SessionMessageBuilder) DEFAULT_INSTANCE.newBuilderInstance();
        // A message equal to the builder's default instance is not merged, and the builder is
        // returned as created.
        if (!builder.defaultInstance.equals(sessionMessage)) {
            // Replaces a shared instance with a copy before changing it.
            if (!builder.instance.isMutable()) {
                // Code 4 lands in case 3 of dynamicMethod, which for a SessionMessage default
                // instance returns a new SessionMessage. The previous instance's contents are
                // merged into it before it replaces builder.instance.
                GeneratedMessage copy = (GeneratedMessage) builder.defaultInstance.dynamicMethod(null, 4);
                GeneratedMessage previous = builder.instance;
                MessageSchemaRegistry.INSTANCE.getSchema(copy.getClass()).mergeFrom(copy, previous);
                builder.instance = copy;
            }
            // builder.instance is read again here so the merge goes into the copy when one was
            // just made.
            GeneratedMessage instance = builder.instance;
            MessageSchema schema = MessageSchemaRegistry.INSTANCE.getSchema(instance.getClass());
            GeneratedMessage otherInstance = sessionMessage;
            schema.mergeFrom(instance, otherInstance);
        }
        return builder;
    }

    public static void setSessionId(SessionMessage sessionMessage, String value) {
        // Bit 2048 (1 << 11) of bitFlags marks sessionId as set.
        sessionMessage.bitFlags |= 2048;
        sessionMessage.sessionId = value;
    }

    public static void setSettings(SessionMessage sessionMessage, CastSettings value) {
        sessionMessage.settings = value;
        // Message fields record presence in presentFlags, here bit 1.
        sessionMessage.presentFlags |= 1;
    }

    public static void addItem(SessionMessage sessionMessage, ItemInfo item) {
        ProtoCollection items = sessionMessage.items;
        // An unmodifiable collection is replaced by a mutable copy before the add. Its capacity is
        // 10 when empty, otherwise twice the size, so 4 items get room for 8.
        if (!items.isModifiable()) {
            int size = items.size();
            sessionMessage.items = items.mutableCopy(size == 0 ? 10 : size + size);
        }
        sessionMessage.items.add(item);
    }

    public static void setEndpoint(SessionMessage sessionMessage, EndpointInfo value) {
        sessionMessage.endpoint = value;
        sessionMessage.presentFlags |= 1024;
    }

    public static void setQueue(SessionMessage sessionMessage, QueueInfo value) {
        sessionMessage.queue = value;
        sessionMessage.presentFlags |= 8192;
    }

    public static void setApplicationId(SessionMessage sessionMessage, String value) {
        // getClass() throws NullPointerException for a null value before any flag or field
        // changes, so a failed call leaves the message unchanged.
        value.getClass();
        sessionMessage.bitFlags |= 16384;
        sessionMessage.applicationId = value;
    }

    public static void setTitle(SessionMessage sessionMessage, String value) {
        value.getClass();
        // 0x8000 is bit 15 of bitFlags.
        sessionMessage.bitFlags |= 0x8000;
        sessionMessage.title = value;
    }

    @Override
    public final Object dynamicMethod(GeneratedMessage method, int methodToInvoke) {
        // Codes are decremented: 1 returns memoizedIsInitialized, 3 the MessageInfo, 4 a new
        // SessionMessage, 5 a new SessionMessageBuilder and 6 the default instance.
        switch (methodToInvoke - 1) {
            case 0:
                return memoizedIsInitialized;
            case 2:
                Object[] objects = {"", "", "", "", "", FieldInfoHolder.SESSION_VERIFIER, "", "", "", "", "", "", "",
                        "", "", "", "", "", "", "", "", "", RecordEntry.class, "zzz", EventEntry.class, "",
                        QueueEntry.class, "", StreamEntry.class, "", ErrorMapper.SESSION_VERIFIER, "", "", SessionInfo.class, "", "", ValueVerifiers.SESSION_VERIFIER,
                        "", "", "", "", "", "", "", "", DescriptorHolder.PRIMARY_SESSION_VERIFIER, "", "", "", "", "",
                        ItemInfo.class, "", CodeVerifiers.SESSION_VERIFIER, "", "", DeviceEntry.class, "", KindVerifiers.SESSION_VERIFIER, "", "", "",
                        androidx.activity.r_2.G, "", "", "", "", "", "", "", "", DescriptorHolder.SECONDARY_SESSION_VERIFIER,
                        "", TypeVerifiers.SESSION_VERIFIER, "", ModeVerifiers.SESSION_VERIFIER, "", AttributeEntry.class, "", "", "", ""};
                return new MessageInfo(
                        DEFAULT_INSTANCE,
                        "",
                        objects);
            case 3:
                return new SessionMessage();
            case 4:
                return new SessionMessageBuilder(0);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                // Every other code lands here, including 2, 0 and anything from 7 up. A non-null
                // method stores 1 and a null one stores 0, then null is returned, so
                // dynamicMethod(null, 7) sets the flag to 0.
                this.memoizedIsInitialized = method != null ? (byte) 1 : 0;
                return null;
        }
    }

    public final CastSettings getSettings() {
        // Falls back to CastSettings.getDefaultInstance() while settings is null.
        return this.settings == null ? CastSettings.getDefaultInstance() : this.settings;
    }

    public static void setName(SessionMessage sessionMessage, String value) {
        sessionMessage.bitFlags |= 131072;
        sessionMessage.name = value;
    }

    public static SessionMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static void setCapabilities(SessionMessage sessionMessage, int value) {
        // 0x40000000 is bit 30, the highest non-sign bit of bitFlags.
        sessionMessage.bitFlags |= 0x40000000;
        sessionMessage.capabilities = value;
    }

    public static void setTimestamp(SessionMessage sessionMessage, long value) {
        sessionMessage.bitFlags |= 2;
        sessionMessage.timestamp = value;
    }

    static {
        GeneratedMessage.registerDefaultInstance(
                SessionMessage.class, DEFAULT_INSTANCE);
    }

    public static SessionMessageBuilder newBuilder() {
        // This is the same builder creation as the first step of mergeFrom, with nothing merged.
        return (SessionMessageBuilder) DEFAULT_INSTANCE.newBuilderInstance();
    }
}
