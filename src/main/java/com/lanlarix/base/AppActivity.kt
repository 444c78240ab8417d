package com.lanlarix.base

import androidx.activity.viewModels
import app.auth.StreamRepositoryHolder
import app.auth.StreamUriRepositoryHolder

/**
 * The launcher activity. ActivityCImpl injects its fields; its view model comes from Hilt's
 * factory. renderContent, which shows app/ui/main/MainContent, comes with the UI: until then the
 * class stays abstract and is not in the manifest.
 */
abstract class AppActivity : Hilt_AppActivity() {
    lateinit var versionName: String
    @JvmField
    var versionCode: Int = 0
    lateinit var streamUriRepositoryHolder: StreamUriRepositoryHolder
    lateinit var streamRepositoryHolder: StreamRepositoryHolder

    override val viewModel: AppViewModel by viewModels()

    override fun getMediaConfig(): StreamRepositoryHolder = streamRepositoryHolder

    override fun getDataSource(): StreamUriRepositoryHolder = streamUriRepositoryHolder
}
