/*
 * Serializes a message into a byte array of exactly its reported size and wraps it as a
 * ByteArraySequence. toByteString gets the size, looks up the schema for the message's runtime
 * class in MessageSchemaRegistry, and has that schema write through a CodedOutputWriter into an
 * ArrayCodedOutput over the array.
 */
package cast.support;

import java.io.IOException;
import java.util.logging.Logger;

public abstract class AbstractMessage<
        MessageType extends AbstractMessage<MessageType, BuilderType>,
        BuilderType extends MessageBuilderBase<MessageType, BuilderType>>
        implements MessageLite {
    public int memoizedHash = 0;
    
    @Override
    public final ByteArraySequence toByteString() {
      try {
        // The cast throws ClassCastException for any subclass that is not also a GeneratedMessage.
        GeneratedMessage message = (GeneratedMessage) this;
        final int size = message.getSerializedSize();
        // Loads the byte string and output classes before writing.
        ByteArraySequence empty = ByteSequence.EMPTY;
        final byte[] result = new byte[size];
        Logger logger = CodedOutput.LOGGER;
        final ArrayCodedOutput output = new ArrayCodedOutput(result, size);
        MessageSchema schema = MessageSchemaRegistry.INSTANCE.getSchema(message.getClass());
        CodedOutputWriter writer = output.writer;
        schema.writeTo(message, writer == null ? new CodedOutputWriter(output) : writer);
        // The output position must end exactly at size, so a schema that writes fewer bytes fails
        // here instead of returning a partly filled array.
        if (size - output.position != 0) {
          throw new IllegalStateException("Did not write as much data as expected.");
        }
        return new ByteArraySequence(result);
      } catch (final IOException e) {
        Class c = getClass();
        throw new RuntimeException(
            android.support.v4.media.f_2.f("Serializing ", c.getName(),
                " to a ByteString threw an IOException (should never happen)."), e);
      }
    }
    
    public int getSerializedSize(MessageSchema schema) {
      throw null;
    }
}
