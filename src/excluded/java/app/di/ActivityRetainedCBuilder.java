package app.di;

/**
 * Holds only the singleton component; no other state is kept.
 */
public final class ActivityRetainedCBuilder {
  public final AppComponent singleton;

  public ActivityRetainedCBuilder(AppComponent singleton) {
    this.singleton = singleton;
  }
}
