package cast.support;

/**
 * A {@link ByteString} that wraps around a {@code byte[]}.
 */
public final class ByteArrayBytes extends LiteralByteString {
  public final int size;

  /**
   * Creates a byte string backed by the given array, without copying.
   *
   * @param bytes array to wrap
   */
  public ByteArrayBytes(byte[] bytes) {
    super(bytes);
    ByteString.B(bytes.length);
    this.size = bytes.length;
  }

  @Override
  public final byte byteAt(int index) {

    // Negative if index is below zero or not below size.
    int untrustedIndex = index + 1;
    if ((index | (size - untrustedIndex)) < 0) {
      if (index < 0) {
        throw new ArrayIndexOutOfBoundsException(
            android.support.v4.media.a_2.b("Index < 0: ", index));
      }
      throw new ArrayIndexOutOfBoundsException(
          android.support.v4.media.e_2.b("Index > length: ", index, ", ", size));
    }

    return bytes[index];
  }

  @Override
  public final byte internalByteAt(int index) {
    return bytes[index];
  }

  @Override
  public final int size() {
    return size;
  }


  @Override
  public final void D() {}
}
