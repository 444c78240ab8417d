/*
 * Base class for LanlaRixMessagingService that injects the service once in onCreate, before
 * FirebaseMessagingService's own onCreate runs. The ServiceComponentManager is created lazily
 * under a double-checked lock on componentLock, and its component is cast to
 * MessagingServiceInjector.
 */
package com.lanlarix.fcm;

import com.google.firebase.messaging.FirebaseMessagingService;

import dagger.hilt.android.internal.managers.ServiceComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;

import services.MessagingServiceInjector;

public abstract class Hilt_LanlaRixMessagingService extends FirebaseMessagingService implements GeneratedComponentManager<Object> {
    
    public volatile ServiceComponentManager componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;
    
    @Override 
    public final Object generatedComponent() {
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new ServiceComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }
    
    @Override 
    public final void onCreate() {
        // The flag limits injection to a single time per service instance.
        if (!this.injected) {
            this.injected = true;
            ((MessagingServiceInjector) generatedComponent()).injectMessagingService((LanlaRixMessagingService) this);
        }
        super.onCreate();
    }
}
