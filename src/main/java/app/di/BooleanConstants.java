package app.di;

/** Holder class to expose {@code Boolean} values as {@code final} constants. */
public final class BooleanConstants {
  /**
   * The same instance as Boolean.TRUE, so identity comparison holds.
   */
  public static final Boolean TRUE_VALUE = Boolean.TRUE;
}
