/*
 * Walks a ByteString front to back, one byte per nextByte call, stopping at the size read once
 * when the iterator is built.
 */
package cast.support;

import java.util.NoSuchElementException;

/** An iterator over the bytes of a {@link ByteString}. */
public final class ByteIterator extends AbstractByteIterator {
  public ByteIterator(ByteString bytes) {
    super(1);
    this.source = bytes;
    limit = source.size();
  }

  public final ByteString source;
  public int position = 0;
  public final int limit;

  @Override
  public boolean hasNext() {
    return position < limit;
  }

  @Override
  public byte nextByte() {
    if (position >= limit) {
      throw new NoSuchElementException();
    }
    // Reads through internalByteAt, relying on the check above for bounds.
    return source.internalByteAt(position++);
  }
}
