/*
 * Supplies platform objects tied to the application instance the module holds: the app as Context,
 * its connectivity service, a Play review manager, one shared activity tracker, and Logger and
 * ExternalLinkHelper objects made anew for each injection.
 */
package com.fensabex.app.di

import android.content.Context
import android.net.ConnectivityManager
import com.google.android.play.core.review.ReviewManager
import com.google.android.play.core.review.ReviewManagerFactory
import com.fensabex.app.interfaces.ActivityProvider
import com.fensabex.app.model.ActivityTracker
import com.fensabex.app.service.Logger
import com.fensabex.app.system.FensaBexApp
import com.fensabex.app.util.ExternalLinkHelper
import dagger.Module
import dagger.Provides

@Module
class AppModule(private val app: FensaBexApp) {

    @Provides
    fun provideReviewManager(context: Context): ReviewManager {
        val manager = ReviewManagerFactory.create(context)
        return manager
    }

    @Provides
    fun provideConnectivityManager(): ConnectivityManager {
        return app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    }
    /**
     * The Context given everywhere is the application itself, so holding it keeps no activity
     * alive.
     */
    @Provides
    fun provideContext(): Context = app


    /**
     * One ActivityTracker for the whole app, so the location helper sees the activity BaseActivity sets.
     */
    private val activityTracker = ActivityTracker()

    @Provides
    fun provideModel(): ActivityProvider {
        return activityTracker
    }
    @Provides
    fun provideDeviceInfo(): Logger {
        return Logger()
    }

    @Provides
    fun provideFormatter(service: AppComponent): ExternalLinkHelper {
        val externalLinkHelper = ExternalLinkHelper()
        service.injectFormatter(externalLinkHelper)
        return externalLinkHelper
    }
}
