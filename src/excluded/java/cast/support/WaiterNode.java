package cast.support;

public final class WaiterNode {
  public static final WaiterNode SENTINEL = new WaiterNode(0);

  public volatile WaiterNode nextWaiter; // next node on queue
  public volatile Thread waiterThread;

  /**
   * Creates a node that records the current thread.
   */
  public WaiterNode() {
    WaiterQueue.ACCESSOR.lazySetThread(this, Thread.currentThread());
  }

  /**
   * Creates a node without recording a thread.
   */
  public WaiterNode(int ignored) {}
}
