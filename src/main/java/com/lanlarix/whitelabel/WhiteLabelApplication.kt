package com.lanlarix.whitelabel

import android.app.Application

/**
 * Base application class for white-label applications.
 *
 * Acts as an abstract intermediary between the generic [Application] and specific app-level
 * implementations.
 */
abstract class WhiteLabelApplication : Application()
