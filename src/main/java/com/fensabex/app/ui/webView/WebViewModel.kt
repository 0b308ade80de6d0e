package com.fensabex.app.ui.webView

import android.net.Uri
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.fensabex.app.auth.AuthStateManager
import com.fensabex.app.di.AppComponent
import com.fensabex.app.model.ArticleCategory
import com.fensabex.app.repo.ArticlesRepository
import com.fensabex.app.service.Logger
import com.fensabex.app.service.analytics.EventLogger
import com.fensabex.app.service.config.AffiliateId
import com.fensabex.app.service.config.RemoteConfigSource
import com.fensabex.app.service.notification.NotificationController
import com.fensabex.app.service.preference.AppPreferences
import com.fensabex.app.util.UriQueryReplacer
import javax.inject.Inject

/**
 * [WebViewModel] is view model for WebView fragments
 */

class WebViewModel : ViewModel(), AppComponent.ViewModelInjector {

    val maxRetryCount = 2

    private var currentArticleCategory: ArticleCategory? = null

    @Inject
    lateinit var logger: Logger

    @Inject
    lateinit var preferenceService: AppPreferences

    @Inject
    lateinit var remoteConfig: RemoteConfigSource

    @Inject
    lateinit var eventManager: EventLogger

    @Inject
    lateinit var notificationService: NotificationController

    @Inject
    lateinit var articlesRepo: ArticlesRepository

    @Inject
    lateinit var authStateManager: AuthStateManager

    var pendingCount = 0

    var cachedFlag: Boolean? = null

    val counter = MutableLiveData<Int>()

    init {
        counter.value = 0
    }

    /**
     * Every lateinit field below throws UninitializedPropertyAccessException if it is read before
     * this injection runs.
     */
    override fun inject(appComponent: AppComponent) {
        appComponent.injectWebView(this)
    }

    /**
     * Passing null means changeSkyBetAffID returns URIs unchanged.
     */
    fun setCategory(category: ArticleCategory?) {
        currentArticleCategory = category
    }

    /**
     * Sets the affiliate query parameter on the provided [uri] based on the
     * current article category.
     */
    fun changeSkyBetAffID(uri: Uri): Uri {
        var uriSource = uri
        // Only horse racing and football get an "aff" value. Any other category, or null, returns
        // the URI as given.
        when (currentArticleCategory) {
            ArticleCategory.HORSE_RACING -> uriSource =
                    with(UriQueryReplacer) {
                        uri.replaceQueryParameter("aff", remoteConfig.getAffiliateLink(AffiliateId.RacingArticle))
                    }

            ArticleCategory.FOOTBALL -> uriSource =
                    with(UriQueryReplacer) {
                        uri.replaceQueryParameter("aff", remoteConfig.getAffiliateLink(AffiliateId.FootballArticle))
                    }

            else -> Unit
        }
        return uriSource
    }


    /**
     * Determines if the user should be prompted to enable notifications.
     *
     * User need to:
     * - Have the notifications prompt enabled.
     * - Have viewed more than the minimum number of articles.
     * - Not have been previously asked to enable notifications.
     */
    fun shouldPromptRating(): Boolean {

        val clicks = preferenceService.articleVisitCount
        val clicksLimit = remoteConfig.minArticleInteractionCount
        val showNotificationPrompt = remoteConfig.receiveNotifications
        val hadPrompted = preferenceService.shownNotificationPrompt

        // The comparison is strict: with minArticleInteractionCount at 3, the check first passes
        // at a count of 4. Once shownNotificationPrompt is true, it never passes again.
        return showNotificationPrompt && (clicks > clicksLimit) && !hadPrompted
    }

    /**
     * Removes the query parameters from a URL
     */
    fun stripQuery(url: String): String {
        // Only the query is cleared; the scheme, path and fragment stay as parsed.
        val uri = Uri.parse(url)
        val builder = uri.buildUpon().clearQuery()
        return builder.build().toString()
    }

    /**
     * This only marks the article as read in the repository and returns nothing.
     */
    suspend fun fetchArticle(id: Int) {
        articlesRepo.markAsRead(id)
    }

    /**
     * Increments the article visit count checked by [shouldPromptRating]
     */
    fun incrementLaunchCount() {
        // Each call adds one to the count that shouldPromptRating compares against
        // minArticleInteractionCount.
        preferenceService.articleVisitCount = preferenceService.articleVisitCount + 1
    }
}
