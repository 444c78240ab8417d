package cast.support;

/**
 * A sequence of bytes.
 */
public abstract class ProtoBaseMessage extends ByteString {}
