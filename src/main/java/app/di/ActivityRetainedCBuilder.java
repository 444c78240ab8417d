/*
 * Produces activity-retained components that share the app-wide component held here.
 */
package app.di;

import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;

public final class ActivityRetainedCBuilder implements ActivityRetainedComponentBuilder {
  public final AppComponent singleton;

  public ActivityRetainedCBuilder(AppComponent singleton) {
    this.singleton = singleton;
  }

  @Override
  public ActivityRetainedCBuilder savedStateHandleHolder(
      dagger.hilt.android.internal.managers.SavedStateHandleHolder holder) {
    // The holder is neither stored nor read, so build gives the same result whether or not this is
    // called.
    return this;
  }

  @Override
  public ActivityRetainedCImpl build() {
    return new ActivityRetainedCImpl(singleton);
  }
}
