/*
 * Activity-retained component that hands out one lazily created ActivityRetainedLifecycle and
 * creates activity component builders carrying the app-wide component and itself.
 */
package app.di;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory;
import dagger.internal.DoubleCheck;
import javax.inject.Provider;

public final class ActivityRetainedCImpl extends ActivityRetainedCBase {

  public final ActivityRetainedCImpl self = this;

  public final AppComponent singleton;

  public Provider lifecycleProvider;

  public ActivityRetainedCImpl(AppComponent singleton) {
    this.singleton = singleton;
    
    // DoubleCheck caches the first lifecycle RetainedProvider returns, so every later
    // getActivityRetainedLifecycle call gets that same object.
    lifecycleProvider = DoubleCheck.provider(new RetainedProvider<>());
  }

  @Override
  public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
    return (ActivityRetainedLifecycle) lifecycleProvider.get();
  }

  @Override
  public ViewModelDependencies activityComponentBuilder() {
    // Returns a new builder on every call.
    return new ViewModelDependencies(singleton, self);
  }

  public static final class RetainedProvider<T> implements Provider<T> {
    @Override
    public T get() {
      return (T) ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory.provideActivityRetainedLifecycle();
    }
  }

  
}
