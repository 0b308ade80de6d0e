package com.fensabex.app.system

import android.app.Application
import android.content.Context
import com.google.firebase.FirebaseApp
import com.google.firebase.analytics.FirebaseAnalytics
import com.fensabex.app.di.AppComponent
import com.fensabex.app.di.AppModule
import com.fensabex.app.di.DaggerAppComponent
import com.fensabex.app.service.AppLaunchHelper
import com.fensabex.app.service.Logger
import com.fensabex.app.service.analytics.AnalyticsSink
import com.fensabex.app.util.ExternalLinkHelper

/**
 * The Application: holds the instance and the app-wide objects the code reaches statically.
 */
class FensaBexApp : Application() {

    lateinit var appComponent: AppComponent
    lateinit var logger: Logger
    lateinit var externalLinkHelper: ExternalLinkHelper
    lateinit var analyticsSink: AnalyticsSink
    lateinit var appLaunchHelper: AppLaunchHelper

    override fun onCreate() {
        super.onCreate()
        instance = this
        // The services read Firebase (remote config, messaging) as soon as they are built.
        FirebaseApp.initializeApp(this)
        appComponent = DaggerAppComponent.builder().appModule(AppModule(this)).build()
        appComponent.injectApp(this)
    }

    /**
     * Starts the optional SDKs where no cookie banner is asked for: analytics collection.
     */
    fun startOptionalSdks() {
        FirebaseAnalytics.getInstance(this).setAnalyticsCollectionEnabled(true)
    }

    companion object {
        lateinit var instance: FensaBexApp
            private set

        val context: Context
            get() = instance

        val appComponent: AppComponent
            get() = instance.appComponent

        val logger: Logger
            get() = instance.logger

        val externalLinkHelper: ExternalLinkHelper
            get() = instance.externalLinkHelper

        val analyticsSink: AnalyticsSink
            get() = instance.analyticsSink
    }
}
