package com.lanlarix.app

import android.util.Log
import app.channel.ChannelConfig
import com.google.firebase.FirebaseApp
import flags.BuildConfig
import locator.ServiceLocator
import net.sqlcipher.database.SQLiteDatabase
import services.AppServices
import tracking.FirebaseFlags

/**
 * Base class of the application.
 */
class AppApplication : Hilt_AppApplication() {

    /**
     * Called when the application is starting, before any other application objects have been created.
     */
    override fun onCreate() {
        super.onCreate()
        // The lock keeps concurrent callers from creating two ChannelConfig instances.
        synchronized(ChannelConfig) {
            if (!ChannelConfig.isInitialized) {
                ChannelConfig.instance = ChannelConfig()
            }
        }
        ChannelConfig.instance.channelName = "motivationalskills"
        // SQLCipher's native libraries must load before any encrypted database is opened.
        SQLiteDatabase.loadLibs(this)
        // Set here so services are reachable once startup finishes.
        ServiceLocator.appServices = AppServices(this)
        // The flag is set only after initialization, so readers never see it true before the call
        // ran.
        if (BuildConfig.FIREBASE) {
            Log.e("TESTX", "initializing firebase")
            FirebaseApp.initializeApp(this)
            FirebaseFlags.initialized = true
        }
    }
}
