/*
 * Implements the queue accessor with sun.misc.Unsafe. The static block obtains an Unsafe and
 * resolves field offsets on WaiterQueue and WaiterNode once, and the instance methods use them.
 * The three cas methods delegate to UnsafeCas with those offsets, the two exchange methods loop on
 * them to swap a value in and return the one replaced, and the lazySet methods write node fields
 * directly.
 */
package cast.support;

import java.security.AccessController;
import java.security.PrivilegedActionException;
import java.security.PrivilegedExceptionAction;

/**
 * Accesses fields and unsafe.
 */
public final class UnsafeQueueAccessor extends QueueAccessor {
  public static final sun.misc.Unsafe UNSAFE;
  public static final long NEXT_OFFSET;
  public static final long HEAD_OFFSET;
  public static final long TAIL_OFFSET;
  public static final long THREAD_OFFSET;
  public static final long WAITER_NEXT_OFFSET;

  static {
    sun.misc.Unsafe unsafe = null;
    try {
      // getUnsafe throws SecurityException for callers outside the boot class path, so the
      // fallback scans Unsafe's own fields for an instance.
      unsafe = sun.misc.Unsafe.getUnsafe();
    } catch (SecurityException tryReflectionInstead) {
      try {
        unsafe = AccessController.doPrivileged(
            new PrivilegedExceptionAction<sun.misc.Unsafe>() {
              @Override
              public sun.misc.Unsafe run() throws Exception {
                Class<sun.misc.Unsafe> k = sun.misc.Unsafe.class;
                for (java.lang.reflect.Field f : k.getDeclaredFields()) {
                  f.setAccessible(true);
                  // get(null) reads static fields; the first value that is an Unsafe is taken.
                  Object x = f.get(null);
                  if (k.isInstance(x)) {
                    return k.cast(x);
                  }
                }
                throw new NoSuchFieldError("the Unsafe");
              }
            });
      } catch (PrivilegedActionException e) {
        // Any failure here aborts class initialization, leaving the accessor unusable.
        throw new RuntimeException("Could not initialize intrinsics", e.getCause());
      }
    }
    // the unsafe instance
    UNSAFE = unsafe;

    // Offsets of the fields updated atomically below.
    try {
      Class<?> wk = WaiterQueue.class;
      Class<?> nk = WaiterNode.class;
      NEXT_OFFSET = unsafe.objectFieldOffset
          (wk.getDeclaredField(""));
      HEAD_OFFSET = unsafe.objectFieldOffset
          (wk.getDeclaredField(""));
      TAIL_OFFSET = unsafe.objectFieldOffset
          (wk.getDeclaredField(""));
      THREAD_OFFSET = unsafe.objectFieldOffset
          (nk.getDeclaredField(""));
      WAITER_NEXT_OFFSET = unsafe.objectFieldOffset
          (nk.getDeclaredField(""));

    } catch (NoSuchFieldException e) {
      throw new RuntimeException(e);
    } catch (RuntimeException ex) {
      throw ex;
    }
  }

  @Override
  public final QueueHead exchangeHead(WaiterQueue obj, QueueHead newHead) {
    QueueHead head;
    do {
      head = obj.head;
      if (newHead == head) {
        return head;
      }
    } while (!casHead(obj, head, newHead));
    return head;
  }

  @Override
  public final WaiterNode exchangeTail(WaiterQueue obj) {
    WaiterNode next;
    WaiterNode sentinel = WaiterNode.SENTINEL;
    do {
      next = obj.tail;
      if (sentinel == next) {
        return next;
      }
    } while (!casTail(obj, next, sentinel));
    return next;
  }

  @Override
  public final void lazySetNext(WaiterNode obj, WaiterNode next) {

    // Plain Unsafe store at the node's next offset with no CAS, so it neither checks nor waits on
    // the current value.
    UNSAFE.putObject(
        obj, UnsafeQueueAccessor.WAITER_NEXT_OFFSET, next);
  }

  @Override
  public final void lazySetThread(WaiterNode obj, Thread nextThread) {

    UNSAFE.putObject(obj, UnsafeQueueAccessor.THREAD_OFFSET, nextThread);
  }


  @Override
  public final boolean casHead(WaiterQueue obj, QueueHead expect, QueueHead update) {
    return UnsafeCas.compareAndSwap(UNSAFE, obj, HEAD_OFFSET, expect, update);
  }


  @Override
  public final boolean casTail(WaiterQueue obj, Object expect, Object update) {
    return UnsafeCas.compareAndSwap(UNSAFE, obj, TAIL_OFFSET, expect, update);
  }


  @Override
  public final boolean casNext(WaiterQueue obj, WaiterNode expect, WaiterNode update) {
    return UnsafeCas.compareAndSwap(UNSAFE, obj, NEXT_OFFSET, expect, update);
  }
}
