/*
 * Lite message with an Object, a long and an int field alongside its bit field. Its h method
 * answers the runtime's requests, building new instances and a Builder on demand and returning the
 * default instance registered in the static block.
 */
package cast.support;

/**
 * Generated lite message type.
 */
public final class ProtoMessageTwo
        extends b7_2
        implements ProtoMessageOrBuilder {

  private static final ProtoMessageTwo DEFAULT_INSTANCE = new ProtoMessageTwo();
  private int bitField0;
  private Object field1;
  private long field2;
  /**
   * The explicit zero matches the default an int field would have anyway.
   */
  private int field3 = 0;

  static {
    b7_2.d(ProtoMessageTwo.class, DEFAULT_INSTANCE);
  }

  // method - 1: 0 initialized flag, 2 message info, 3 new instance, 4 builder, 5 default instance
  @Override
  public final Object h(b7_2 message, int method) {
    switch (method - 1) {
      case 0: {
        return (byte) 1;
      }
      case 2: {
          Object[] objects = new Object[] {
            "",
            "",
            "",
            "",
          };
          return new RawMessageInfo(
                  ProtoMessageTwo.DEFAULT_INSTANCE,
                  "",
                  objects);
      }
      case 3: {
        return new ProtoMessageTwo();
      }
      case 4: {
        return new Builder(1);
      }
      case 5: {
        return DEFAULT_INSTANCE;
      }
      default: {
        // Every selector besides 1, 3, 4, 5 and 6 returns null, including 2.
        return null;
      }
    }
  }

  public static ProtoMessageTwo getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

}
