/*
 * Base class for AppActivity that injects its dependencies once a context is available and routes
 * default ViewModel creation through Hilt's factory. The ActivityComponentManager is created
 * lazily under a double-checked lock. The context listener casts its component to
 * AppActivityInjector and injects this activity once.
 */
package com.lanlarix.base;

import androidx.lifecycle.ViewModelProvider;

import com.lanlarix.whitelabel.WhiteLabelActivity;

import config.AppActivityInjector;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class Hilt_AppActivity extends WhiteLabelActivity implements GeneratedComponentManager<Object> {
    
    /**
     * volatile so the unlocked null check in generatedComponent never sees a partly built manager
     * from another thread.
     */
    public volatile dagger.hilt.android.internal.managers.ActivityComponentManager componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;
    
    public Hilt_AppActivity() {
        // Registered in the constructor so the listener is in place before the activity's onCreate
        // dispatches context availability, which is when injection runs.
        addOnContextAvailableListener(context -> {
            if (!injected) {
                injected = true;
                ((AppActivityInjector) generatedComponent()).injectActivity((AppActivity) this);
            }
        });
    }
    
    @Override 
    public final Object generatedComponent() {
        // The outer check skips locking once the manager exists; the inner check stops two threads
        // that both saw null from each creating one.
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
        // Hilt's factory for the activity's keys, with the intent extras as default arguments;
        // it falls back to a SavedStateViewModelFactory when the parent supplies no default factory.
        return DefaultViewModelFactories.getActivityFactory(this, defaultViewModelProviderFactory);
    }
}
