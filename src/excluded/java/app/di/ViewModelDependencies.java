package app.di;

/**
 * Holds the singleton and activity-retained components an activity component is built from.
 */
public final class ViewModelDependencies {
  public final AppComponent singleton;

  public final ActivityRetainedCImpl activityRetained;

  /**
   * Built by ActivityRetainedCImpl.activityComponentBuilder, which passes its own instance as
   * activityRetained.
   */
  public ViewModelDependencies(
      AppComponent singleton,
      ActivityRetainedCImpl activityRetained) {
    this.singleton = singleton;
    this.activityRetained = activityRetained;
  }
}
