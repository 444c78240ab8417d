/*
 * Lite message with three int fields. Its h method answers the runtime's requests for its flag,
 * message info, fresh instances, a builder and the shared default instance, and the static block
 * registers that default instance when the class loads.
 */
package cast.support;

import ae.ErrorMapper;
import dp.ProtoFieldTypes;

/**
 * Generated lite message type.
 */
public final class ProtoMessageOne
        extends b7_2
        implements ProtoMessageOrBuilder {

  private static final ProtoMessageOne DEFAULT_INSTANCE = new ProtoMessageOne();
  private int bitField0;
  private int field1;
  private int field2;

  static {
    b7_2.d(ProtoMessageOne.class, DEFAULT_INSTANCE);
  }

  // method - 1: 0 initialized flag, 2 message info, 3 new instance, 4 builder, 5 default instance
  @Override
  public final Object h(b7_2 message, int method) {
    // The selector is shifted down by one, so method 1 hits case 0; method 2 and unknown values
    // fall through to null.
    switch (method - 1) {
      case 0: {
        return (byte) 1;
      }
      case 2: {
          Object[] objects = new Object[] {
            "",
            "",
            ProtoFieldTypes.C,
            "",
            ErrorMapper.E,
          };
          return new RawMessageInfo(
                  ProtoMessageOne.DEFAULT_INSTANCE, "", objects);
      }
      case 3: {
        return new ProtoMessageOne();
      }
      case 4: {
        return new ProtoBuilder(0);
      }
      case 5: {
        return DEFAULT_INSTANCE;
      }
      default: {
        return null;
      }
    }
  }

  public static ProtoMessageOne getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

}
