/*
 * Collects the inputs for a view-model scope and turns them into a ViewModelProviderFactory bound
 * to the app component and one retained component.
 */
package app.di;

import androidx.lifecycle.SavedStateHandle;

import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;

public final class SubcomponentFactory implements ViewModelComponentBuilder {
    public final AppComponent appComponent;
    public final ActivityRetainedCImpl retainedComponent;
    /**
     * Stays null until savedStateHandle() is called; build passes on whatever value is set at that
     * point.
     */
    public SavedStateHandle savedStateHandle;

    public SubcomponentFactory(final AppComponent appComponent, final ActivityRetainedCImpl retainedComponent) {
        this.appComponent = appComponent;
        this.retainedComponent = retainedComponent;
    }

    @Override
    public SubcomponentFactory savedStateHandle(final SavedStateHandle handle) {
        this.savedStateHandle = handle;
        return this;
    }

    @Override
    public SubcomponentFactory viewModelLifecycle(final dagger.hilt.android.ViewModelLifecycle lifecycle) {
        // The lifecycle argument is accepted only to satisfy the builder interface and is not
        // kept.
        return this;
    }

    @Override
    public ViewModelProviderFactory build() {
        return new ViewModelProviderFactory(appComponent, retainedComponent, savedStateHandle);
    }
}
