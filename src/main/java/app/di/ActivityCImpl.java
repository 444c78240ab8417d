/*
 * Activity-level component built from the app-wide component and an activity-retained component.
 * injectActivity fills an AppActivity's fields from app-wide providers.
 * getHiltInternalFactoryFactory pairs the fixed set of view model class names with a
 * SubcomponentFactory that builds view model components. Each call to it or to
 * getViewModelComponentBuilder creates a new SubcomponentFactory over the same two parent
 * components.
 */
package app.di;

import android.app.Application;

import app.auth.StreamRepositoryHolder;
import app.auth.StreamUriRepositoryHolder;

import com.google.common.collect.ImmutableSet;
import com.lanlarix.base.AppActivity;

import dagger.hilt.android.internal.Contexts;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.InternalFactoryFactory;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.internal.Preconditions;

public final class ActivityCImpl extends ViewModelCBase {

  public final AppComponent singleton;

  public final ActivityRetainedCImpl activityRetained;

  public ActivityCImpl(AppComponent singleton, ActivityRetainedCImpl activityRetained) {
    this.singleton = singleton;
    this.activityRetained = activityRetained;
  }

  @Override
  public InternalFactoryFactory getHiltInternalFactoryFactory() {
    // Fails at once if the stored context yields no Application.
    Application application = Contexts.getApplication(singleton.applicationModule.context);
    Preconditions.checkNotNullFromProvides(application);
    ImmutableSet keys = getViewModelKeys();
    SubcomponentFactory builder = new SubcomponentFactory(singleton, activityRetained);
    return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(keys, builder);
  }

  @Override
  public ImmutableSet getViewModelKeys() {
    // Fully qualified names of the view model classes this activity can create; the set is built
    // again on every call.
    return ImmutableSet.copyOf(new String[] {
    	"com.lanlarix.base.AppViewModel",
    	"com.lanlarix.whitelabel.ui.content.categories.CategoriesViewModel",
    	"com.lanlarix.whitelabel.ui.content.categories.CategoryViewModel",
    	"com.lanlarix.whitelabel.ui.content.collections.CollectionsViewModel",
    	"com.lanlarix.whitelabel.ui.content.contents.ContentsViewModel",
    	"com.lanlarix.auth.ui.login.LoginViewModel",
    	"com.lanlarix.whitelabel.ui.home.MoreViewModel",
    	"com.lanlarix.whitelabel.ui.products.ProductViewModel",
    	"com.lanlarix.whitelabel.ui.settings.ProfileViewModel",
    	"com.lanlarix.auth.ui.register.RegisterViewModel",
    	"com.lanlarix.whitelabel.ui.search.SearchViewModel"        });
  }

  @Override
  public void injectActivity(AppActivity activity) {
    activity.versionName = singleton.versionName.get();
    // The versionCode provider's value is unboxed to int, so a null from it would throw
    // NullPointerException.
    activity.versionCode = singleton.versionCode.get().intValue();
    // authRepository is asked once per holder, and each holder wraps what the provider returned at
    // injection time.
    activity.streamUriRepositoryHolder = new StreamUriRepositoryHolder(singleton.authRepository.get());
    activity.streamRepositoryHolder = new StreamRepositoryHolder(singleton.authRepository.get());
  }

  @Override
  public SubcomponentFactory getViewModelComponentBuilder() {
    return new SubcomponentFactory(singleton, activityRetained);
  }

  
}
