/*
 * Base class for AppApplication that builds the app-wide dependency component and injects the
 * application before the parent's onCreate runs. The supplier builds an AppComponent around an
 * ApplicationModule wrapping this application. ApplicationComponentManager calls the supplier the
 * first time generatedComponent is requested.
 */
package com.lanlarix.app;

import com.lanlarix.whitelabel.WhiteLabelApplication;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.managers.ComponentSupplier;

import dagger.hilt.internal.GeneratedComponentManager;
import app.di.AppComponent;
import modules.ApplicationModule;

import injection.AppApplicationInjector;

public abstract class Hilt_AppApplication extends WhiteLabelApplication implements GeneratedComponentManager<Object> {
    
    public boolean injected = false;
    public final ApplicationComponentManager componentManager = new ApplicationComponentManager(new ComponentSupplier() {
        @Override
        public Object get() {
            return new AppComponent(new ApplicationModule(Hilt_AppApplication.this));
        }
    });
    
    @Override 
    public final Object generatedComponent() {
        return this.componentManager.generatedComponent();
    }
    
    @Override 
    public void onCreate() {
        // The flag keeps injection to once per instance, even if onCreate were entered again.
        if (!this.injected) {
            this.injected = true;
            AppApplicationInjector generatedcomponent = (AppApplicationInjector) generatedComponent();
            // This cast only succeeds when the runtime class is AppApplication; any other subclass
            // throws ClassCastException here.
            AppApplication appApplication = (AppApplication) this;
            generatedcomponent.inject(appApplication);
        }
        // Injection comes first, so injected fields are already set when the parent's onCreate
        // runs.
        super.onCreate();
    }
}
