package com.lanlarix.base;

import android.os.Bundle;

import androidx.lifecycle.SavedStateViewModelFactory;
import androidx.lifecycle.ViewModelProvider;

import com.lanlarix.whitelabel.WhiteLabelActivity;

import components.GeneratedComponentOwner;

public abstract class Hilt_AppActivity extends WhiteLabelActivity implements GeneratedComponentOwner {
    
    public volatile dagger.hilt.android.internal.managers.ActivityComponentManager componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;
    
    public Hilt_AppActivity() {
        // Injection waits until a context is available, since the component cannot be built before
        // then.
        addOnContextAvailableListener(new listeners.InjectOnContextAvailableListener(this));
    }
    
    @Override 
    public final Object generatedComponent() {
        // Double-checked locking. The field must stay volatile, or another thread could see a
        // partly built manager.
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new dagger.hilt.android.internal.managers.ActivityComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }
    
    @Override 
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        ViewModelProvider.Factory defaultViewModelProviderFactory = super.getDefaultViewModelProviderFactory();
        viewmodel.ViewModelFactoryInputs generatedcomponent = ((viewmodel.ViewModelFactoryEntryPoint) entrypoint.EntryPointResolver.resolve(viewmodel.ViewModelFactoryEntryPoint.class, this)).getFactoryInputs();
        
        // Throws NullPointerException right away if the entry point returned no inputs.
        generatedcomponent.getClass();
        // The activity may have no intent, so extras can be null.
        Bundle extras = getIntent() != null ? getIntent().getExtras() : null;
        // Falls back to a SavedStateViewModelFactory when the parent supplies no default factory.
        return new viewmodel.InjectingViewModelFactory(this, extras, generatedcomponent.viewModelKeys, defaultViewModelProviderFactory == null ? new SavedStateViewModelFactory(generatedcomponent.application, this, extras) : defaultViewModelProviderFactory, generatedcomponent.viewModelComponentBuilder);
    }
}
