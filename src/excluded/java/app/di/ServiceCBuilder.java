package app.di;

/**
 * Holds only the singleton component; no other state is kept.
 */
public final class ServiceCBuilder {
  public final AppComponent singleton;

  public ServiceCBuilder(AppComponent singleton) {
    this.singleton = singleton;
  }
}
