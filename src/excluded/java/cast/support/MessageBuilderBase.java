package cast.support;

/**
 * Base type for builders of {@code AbstractMessage}s.
 *
 * @param <MessageType> the type of the protocol message being built.
 * @param <BuilderType> the type of the builder implementation extending this class.
 */
public abstract class MessageBuilderBase<
        MessageType extends AbstractMessage<MessageType,
                BuilderType>,
        BuilderType extends MessageBuilderBase<MessageType,
                BuilderType>>
        implements Cloneable, ProtoMessageProvider {
}
