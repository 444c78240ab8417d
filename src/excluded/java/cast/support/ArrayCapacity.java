package cast.support;

import android.view.View;

import xc.ViewHost;

public class ArrayCapacity {

  public Object target;
  public boolean frozen = false;
  public int size = 0;

  public ArrayCapacity(ViewHost vh) {

    target = (View) vh;

  }

  /**
   * Returns an increased capacity for dynamic arrays.
   *
   * <p>The current capacity grows by half plus one; if that is still below the desired
   * capacity, the next power of two at or above it is used. An overflowed result becomes
   * {@link Integer#MAX_VALUE}.
   */
  public static int newCapacity(int currentCapacity, int desiredCapacity) {

    if (desiredCapacity < 0) {
      throw new AssertionError("cannot store more than MAX_VALUE elements");
    }

    int ret = currentCapacity + (currentCapacity >> 1) + 1;

    if (ret < desiredCapacity) {
      int topBit = Integer.highestOneBit(desiredCapacity - 1);
      ret = topBit + topBit;
    }

    return (ret < 0) ? Integer.MAX_VALUE : ret;

  }
}
