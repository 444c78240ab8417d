/*
 * Holds one Unsafe for subclasses and declares typed reads and writes of booleans, floats, doubles
 * and bytes at an object plus offset.
 */
package cast.support;

import sun.misc.Unsafe;

/**
 * Base for memory access through {@link Unsafe}.
 */
public abstract class UnsafeMemoryAccessor {
  public final Unsafe unsafe;

  public UnsafeMemoryAccessor(Unsafe unsafe) {
    this.unsafe = unsafe;
  }


  /**
   * Getters take the offset first and the object second, the reverse of the put methods' order.
   */
  public abstract boolean getBoolean(long address, Object obj);

  public abstract void putBoolean(Object target, long offset, boolean value);

  public abstract float getFloat(long address, Object obj);

  public abstract void putFloat(Object target, long offset, float value);

  public abstract double getDouble(long address, Object obj);

  public abstract void putDouble(Object target, long offset, double value);

  public abstract void putByte(Object target, long offset, byte value);
}
