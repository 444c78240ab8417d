package cast.support;

/**
 * A central place for referencing the initialized proto libraries.
 */
public final class ProtoInitializer {

  public static final int initialized;

  static {
    int temp = 0;
    // Instantiates the full-runtime schema when that class is available.
    try {
      InstanceSchema schema = (InstanceSchema) Class.forName(
          "com.google.protobuf.NewInstanceSchemaFull")
          .getDeclaredConstructor()
          .newInstance();
    } catch (Exception e) {
    }
    new InstanceSchema();
    initialized = temp;
  }
}
