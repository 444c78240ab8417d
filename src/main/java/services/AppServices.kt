package services

import android.app.Application

/**
 * The application's services, built once at startup from the application.
 */
class AppServices(val application: Application)
