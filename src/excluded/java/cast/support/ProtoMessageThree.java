/*
 * Lite message holding a bit field and three ints. It registers its default instance at class load
 * and serves the runtime through h, which maps a selector to a flag, message info, a new instance,
 * a ProtoSupplier builder or the default instance.
 */
package cast.support;

/**
 * Generated lite message type.
 */
public final class ProtoMessageThree
        extends b7_2
        implements ProtoMessageOrBuilder {

  private static final ProtoMessageThree DEFAULT_INSTANCE = new ProtoMessageThree();
  private int bitField0;
  private int field1;
  private int field2;
  private int field3;

  static {
    b7_2.d(ProtoMessageThree.class, DEFAULT_INSTANCE);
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
            androidx.appcompat.app.u_2.D,
            "",
          };
          // A new RawMessageInfo and objects array are created on each call rather than cached.
          return new RawMessageInfo(
                  ProtoMessageThree.DEFAULT_INSTANCE,
                  "",
                  objects);
      }
      case 3: {
        return new ProtoMessageThree();
      }
      case 4: {
        return new ProtoSupplier(3);
      }
      case 5: {
        return DEFAULT_INSTANCE;
      }
      default: {
        // Selector 2 and any value outside 1 to 6 land here.
        return null;
      }
    }
  }

  public static ProtoMessageThree getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

}
