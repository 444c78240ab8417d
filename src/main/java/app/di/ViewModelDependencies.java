/*
 * Builder for activity components. The Activity passed to activity() is discarded, so each build()
 * returns a new ActivityCImpl sharing the same app-wide and activity-retained components.
 */
package app.di;

import android.app.Activity;

import dagger.hilt.android.internal.builders.ActivityComponentBuilder;

/**
 * Holds the singleton and activity-retained components an activity component is built from.
 */
public final class ViewModelDependencies implements ActivityComponentBuilder {
  public final AppComponent singleton;

  public final ActivityRetainedCImpl activityRetained;

  public ViewModelDependencies(
      AppComponent singleton,
      ActivityRetainedCImpl activityRetained) {
    this.singleton = singleton;
    this.activityRetained = activityRetained;
  }

  @Override
  public ViewModelDependencies activity(Activity activity) {
    // Returns itself so calls chain, and the activity is not kept.
    return this;
  }

  @Override
  public ActivityCImpl build() {
    return new ActivityCImpl(singleton, activityRetained);
  }
}
