/*
 * Hosts one WebView that shows an article or a given URL, and routes every link the user taps out
 * to other apps or blocks it. onCreate builds the start URL from intent extras or a deep-link
 * path, then calls loadUrl, which adds an id token for https pages on the app's own host when an
 * auth state exists. Every navigation inside the page goes through setupWebViewClient to handleUrl
 * and openExternalUrl, so the WebView never follows links itself. Auth changes seen in onChanged
 * and token requests from page script both end in retryLoad, which reloads the current URL without
 * its query, capped by the view model's retry counter that onResume resets.
 */
package com.fensabex.app.ui.webView

import android.app.AlertDialog
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.graphics.Bitmap
import android.graphics.drawable.AnimationDrawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Parcelable
import android.view.KeyEvent
import android.view.View
import android.view.WindowInsets
import android.view.WindowInsetsController
import android.webkit.JavascriptInterface
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.Toast

import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope

import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.analytics.ktx.logEvent
import com.google.firebase.ktx.Firebase
import com.newrelic.agent.android.NewRelic
import com.newrelic.agent.android.instrumentation.BitmapFactoryInstrumentation
import com.fensabex.android.R
import com.fensabex.app.auth.AuthEventType
import com.fensabex.app.auth.AuthActivity
import com.fensabex.app.databinding.WebViewBaseBinding
import com.fensabex.app.di.AppViewModelFactory
import com.fensabex.app.horseRacingUi.racecardDetails.RacecardDetailsActivity
import com.fensabex.app.model.ArticleCategory
import com.fensabex.app.service.ShareHelper
import com.fensabex.app.service.analytics.AppsFlyerEvent
import com.fensabex.app.service.notification.NotificationTopic
import com.fensabex.app.system.FensaBexApp

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import net.openid.appauth.AuthState
import net.openid.appauth.AuthorizationService

import java.net.URI
import java.net.URLDecoder
import java.net.URLEncoder

class WebViewActivity :
        AuthActivity(R.string.article),
        Observer<AuthState> {
    companion object {
        /**
         * Unlike launch, this also carries the AllowBet flag, which handleUrl reads from the
         * launching intent when deciding whether a link may open externally.
         */
        fun createIntent(
            context: Context,
            url: String,
            allowBet: Boolean
        ): Intent {
            return Intent(
                context, WebViewActivity::class.java
            ).let {
                it.putExtra("WebViewUrl", url)
                it.putExtra("AllowBet", allowBet)
                it
            }
        }

        fun launch(context: Context, url: String) {
            Intent(context, WebViewActivity::class.java).let {
                it.putExtra("WebViewUrl", url)
                context.startActivity(it)
            }
        }

        fun launchWithArticle(context: Context, articleId: Int, category: ArticleCategory) {
            Intent(context, WebViewActivity::class.java).let {
                it.putExtra("ArticleID", articleId)
                it.putExtra("ArticleCategory", category as Parcelable)
                context.startActivity(it)
            }
        }
    }


    private lateinit var viewModel: WebViewModel
    private lateinit var binding: WebViewBaseBinding
    private lateinit var firebaseAnalytics: FirebaseAnalytics

    private val logger = FensaBexApp.logger

    private fun stripQuery(url: String): String {
        val u = URI(url)
        return URI(
            u.scheme,
            u.authority,
            u.path,
            null, // Ignore the query part of the input url
            u.fragment
        ).toString()
    }

    private fun loadUrl(
        url: String
    ) {
        // Every load, token or not, sends this header.
        val extraHeaders = mutableMapOf<String, String>()
        extraHeaders["x-app"] = "fensabex-android"
        val encodedUrl = encodeUrl(url)
        // Only https URLs on this host (case-insensitive) get an idToken attached. All loads
        // carry the x-app header.
        if (Uri.parse(url).let { it.scheme.equals("https", true) && it.host.equals("www.fensabex.com", true) }) {
            // The service is disposed in both the callback and the null-auth branch, so it lives
            // for exactly one load.
            AuthorizationService(this).run {
                // If there is no auth state the safe call yields null and the elvis branch loads
                // without a token. When a state exists, the callback runs once fresh tokens are
                // available or the refresh has failed.
                viewModel.authStateManager.authState.value?.performActionWithFreshTokens(this) { _, id, _ ->
                    dispose()
                    // A null id token clears the stored auth state, so later loads skip the token
                    // until the user signs in again; the page still loads, just unauthenticated.
                    val idTokenUrl =
                            if (id != null) "$encodedUrl?idToken=$id"
                            else {
                                viewModel.authStateManager.clearAuthState()
                                encodedUrl
                            }
                    viewModel.logger.logDebug(
                            "WebViewFragment",
                            "Loading webview: $encodedUrl"
                    )
                    binding.webView.loadUrl(idTokenUrl, extraHeaders)
                } ?: run {
                    dispose()
                    viewModel.logger.logDebug("WebViewFragment", "Loading webview: $encodedUrl")
                    binding.webView.loadUrl(encodedUrl, extraHeaders)
                }
            }
        } else {
            viewModel.logger.logDebug("WebViewFragment", "Loading webview: $encodedUrl")
            binding.webView.loadUrl(encodedUrl, extraHeaders)
        }
    }

    private fun openExternalUrl(url: String) {
        val modifiedUrl =
                if (url.startsWith("https://www.fensabex.com", true))
                    url.replace(
                            "https://www.fensabex.com",
                            "app://www.fensabex.com"
                    )
                else
                    url

        // Only hosts containing the literal in this check are rewritten by
        // viewModel.changeSkyBetAffID; any other URL passes through unchanged.
        val urlToOpen = Uri.parse(modifiedUrl).let {
            if (it != null) {
                if (it.host?.contains("skybet") == true) {
                    viewModel.changeSkyBetAffID(it).toString()
                } else {
                    modifiedUrl
                }
            } else {
                modifiedUrl
            }
        }

        val intent = Intent(Intent.ACTION_VIEW)
        try {
            intent.data = Uri.parse(urlToOpen)
            startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            intent.data = Uri.parse(url)
            if (intent.resolveActivity(packageManager) != null) {
                startActivity(intent)
            } else {
                Toast.makeText(
                        this,
                        getString(R.string.unable_to_open_link),
                        Toast.LENGTH_SHORT
                ).show()
            }
        }
    }

    /**
     * Reloads at most maxRetryCount times between resumes, because onResume sets pendingCount back
     * to 0. The reload is posted to the WebView, so it runs on the UI thread even when a
     * JavaScript bridge thread or the delayed handler calls this.
     */
    private fun retryLoad() {
        if (viewModel.pendingCount < viewModel.maxRetryCount) {
            viewModel.pendingCount++
            binding.webView.post {
                binding.webView.url?.let {
                    // Dropping the query and going back through loadUrl lets a fresh idToken take
                    // the place of the one in the current URL.
                    loadUrl(stripQuery(it))
                }
            }
        }
    }

    /**
     * Encodes as UTF-8 form data and decodes it again, e.g. "a b" becomes "a+b" and then "a b".
     */
    private fun encodeUrl(url: String) = URLDecoder.decode(
            URLEncoder.encode(url, "UTF-8"),
            "UTF-8"
    )

    /**
     * Remote config picks which of the two share controls is visible, and each shares the current
     * page URL with its query stripped, then logs the share event.
     */
    private fun setupShareButton() {
        val topBarButton = findViewById<ImageView>(R.id.shareTopBarButton)!!
        if (viewModel.remoteConfig.webViewShareButtonFab) {
            binding.shareFab.visibility = View.VISIBLE
            topBarButton.visibility = View.GONE
            binding.shareFab.setOnClickListener {
                binding.webView.url?.let {
                    ShareHelper.share(
                            this@WebViewActivity,
                            viewModel.stripQuery(it)
                    )
                    viewModel.eventManager.logEvent(AppsFlyerEvent.share)}
            }
        } else {
            binding.shareFab.visibility = View.GONE
            topBarButton.visibility = View.VISIBLE
            topBarButton.setOnClickListener {
                binding.webView.url?.let {
                    ShareHelper.share(
                            this@WebViewActivity,
                            viewModel.stripQuery(it)
                    )
                    viewModel.eventManager.logEvent(AppsFlyerEvent.share)}
            }
        }
    }

    private fun setupWebChromeClient() {
        // Closure-local state shared by onShowCustomView and onHideCustomView in the client below.
        // It holds the full-screen view, its callback and the pre-R system UI flags that hiding
        // restores.
        var mCustomView: View? = null
        var mCustomViewCallback: WebChromeClient.CustomViewCallback? = null
        var originalSystemUiVisibility = 0

        binding.webView.webChromeClient = object : WebChromeClient() {
            override fun getDefaultVideoPoster(): Bitmap? {
                // Uses the launcher icon as the poster when the platform gives none.
                return super.getDefaultVideoPoster() ?:
                BitmapFactoryInstrumentation.decodeResource(
                    this@WebViewActivity.resources,
                    R.mipmap.ic_launcher
                )
            }

            override fun onShowCustomView(
                paramView: View,
                paramCustomViewCallback: CustomViewCallback
            ) {
                // A second show request while a full-screen view is already attached is treated as
                // a request to leave full screen.
                if (mCustomView != null) {
                    onHideCustomView()
                    return
                }
                mCustomView = paramView
                // Orientation is unlocked while full screen, and onHideCustomView sets it to
                // portrait again.
                requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
                mCustomViewCallback = paramCustomViewCallback
                (window.decorView
                        as FrameLayout).addView(mCustomView, FrameLayout.LayoutParams(-1, -1))
                // API 30 and later hide the bars through the insets controller; older releases use
                // the system UI flags, first saving the current flags so onHideCustomView can
                // restore them.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    window.setDecorFitsSystemWindows(false)

                    val controller = window.insetsController
                    if (controller != null) {
                        controller.hide(WindowInsets.Type.statusBars() or WindowInsets.Type.navigationBars())
                        controller.systemBarsBehavior =
                                WindowInsetsController.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
                    }
                } else {
                    originalSystemUiVisibility = window.decorView.systemUiVisibility
                    window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_IMMERSIVE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_FULLSCREEN or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                }
            }

            override fun onHideCustomView() {
                (window.decorView
                        as FrameLayout).removeView(mCustomView)
                mCustomView = null

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    window.setDecorFitsSystemWindows(true)
                } else {
                    window.decorView.systemUiVisibility = originalSystemUiVisibility
                }
                requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                // The WebView is told the custom view is gone only after the view is removed and
                // the window is restored. The callback is then cleared so a later show starts
                // fresh.
                if (mCustomViewCallback != null) mCustomViewCallback?.onCustomViewHidden()
                mCustomViewCallback = null
            }

            override fun onProgressChanged(view: WebView?, newProgress: Int) {
                super.onProgressChanged(view, newProgress)

                // Page load progress (0 to 100) is pushed into the view model, where layout
                // bindings can observe it.
                viewModel.counter.value = newProgress
            }
        }
    }

    private fun showNotificationPrompt(context: Context) {
        val content = viewModel.remoteConfig.featuresAndAnalysisNotificationPrompt

        // The choice subscribes or unsubscribes the topic and stores the matching notifications
        // preference. isPromptShown is set as soon as the dialog is shown, so dismissing it
        // without choosing still counts as shown.
        AlertDialog.Builder(context)
                .setTitle(R.string.features_and_analysis_notifications)
                .setMessage(content)
                .setPositiveButton(R.string.yes_please) { _, _ ->
                    viewModel.eventManager.logEvent(AppsFlyerEvent.featuresAndAnalysisAllow)
                    viewModel.notificationService.subscribe(NotificationTopic.featuresAndAnalysis)
                    viewModel.preferenceService.notificationsEnabled = true
                }
                .setNegativeButton(R.string.no_thanks) { _, _ ->
                    viewModel.eventManager.logEvent(AppsFlyerEvent.featuresAndAnalysisDeny)
                    viewModel.notificationService.unsubscribe(NotificationTopic.featuresAndAnalysis)
                    viewModel.preferenceService.notificationsEnabled = false
                }
                .show()
        viewModel.preferenceService.isPromptShown = true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = DataBindingUtil.setContentView(
                this,
                R.layout.activity_web_view
        )
        // The view model is scoped to this activity, so its retry counter and cached auth flag
        // survive configuration changes.
        viewModel = ViewModelProvider(
                this,
                AppViewModelFactory(FensaBexApp.instance)
        )[WebViewModel::class.java]

        binding.setWebViewModel(viewModel)

        // Specify the current activity as the lifecycle owner
        binding.lifecycleOwner = this

        val splashAnimation =
                binding.logoImage.background as AnimationDrawable

        splashAnimation.start()

        // LiveData delivers to this observer only once the activity is started, so cachedFlag
        // below is already set when onChanged first runs. An unchanged auth state then triggers no
        // reload.
        viewModel.authStateManager.authState.observe(this, this)

        val authState = viewModel.authStateManager.authState.value

        viewModel.cachedFlag = authState?.isAuthorized

        // JavaScript has to be enabled for the page to call the bridge registered under this name.
        binding.webView.apply {
            settings.javaScriptEnabled = true
            settings.javaScriptCanOpenWindowsAutomatically = true
            settings.domStorageEnabled = true
            settings.userAgentString = "sporting life android webview"

            addJavascriptInterface(
                JsBridge(),
                "fensabexAndroidAppBridge"
            )
        }

        setupWebViewClient()
        setupWebChromeClient()

        // Back is consumed only while the WebView has history; otherwise returning false lets the
        // activity handle it normally.
        binding.webView.setOnKeyListener { _, keyCode, event ->
            if (event.action == KeyEvent.ACTION_DOWN &&
                    keyCode == KeyEvent.KEYCODE_BACK
            ) {
                if (binding.webView.canGoBack()) {
                    binding.webView.goBack()
                    logger.logVerbose(
                            "WebViewFragment",
                            "Web view navigating back to previous url"
                    )
                    return@setOnKeyListener true
                }
            }
            false
        }

        val extra = intent.extras
        var articleId: Int? = null
        var url: String? = null
        var articleCategory: ArticleCategory? = null

        // When extras exist, getInt yields 0 for a missing ArticleID, so articleId is never null
        // here. The deep-link path fallback below applies only when the intent has no extras, and
        // the when block treats 0 as no article.
        extra?.let {
            articleId = it.getInt("ArticleID")
            val intentCategory =
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        it.getSerializable(
                                "ArticleCategory",
                                ArticleCategory::class.java
                        )
                    } else {
                        @Suppress("DEPRECATION") val cat =
                                it.getSerializable(
                                        "ArticleCategory"
                                ) as? ArticleCategory
                        cat
                    }
            articleCategory = intentCategory
            viewModel.setCategory(articleCategory)
            url = it.getString("WebViewUrl")
        }

        if (articleId == null) {
            // For a deep link, the first path segment is used if it is numeric, e.g. data
            // ".../1234/slug" gives 1234.
            articleId = intent.data?.pathSegments?.firstOrNull()?.toIntOrNull()
        }

        when {
            articleId != null && articleId != 0 -> {
                // Without a category the path defaults to "racing". For example, ID 42 loads the
                // app host's /racing/news/android-app/42.
                val category = articleCategory?.articlePath ?: "racing"

                val uri = Uri.parse("https://www.fensabex.com")

                val appUrl =
                        uri.buildUpon()
                                .appendPath(category)
                                .appendPath("news")
                                .appendPath("android-app")
                                .appendPath("${articleId}")
                                .toString()

                loadUrl(appUrl)
            }
            url.orEmpty().isNotEmpty() -> {
                loadUrl(url.orEmpty())
            }

            else -> {
                // With neither an article nor a URL, the failure is reported as a handled
                // exception and the site's 404 page is shown.
                NewRelic.recordHandledException(
                        IllegalArgumentException(
                                "Failed to parse article ID"
                        )
                )
                loadUrl("https://www.fensabex.com/404")
            }
        }

        firebaseAnalytics = Firebase.analytics

        viewModel.incrementLaunchCount()

        // The article is fetched through the view model after a five-second delay tied to the
        // activity's lifecycle scope, so the fetch is cancelled if the activity is destroyed
        // first.
        articleId?.let { id ->
            lifecycleScope.launch {
                delay(5000)

                viewModel.logger.logDebug("WebViewFragment", "Article read")
                viewModel.fetchArticle(id)
            }
        }

        if (viewModel.shouldPromptRating()) {
            showNotificationPrompt(this)
        }

        setupShareButton()
    }

    /**
     * Case-insensitive prefix test on the query, e.g. "_IMAGE=1" gives true, "x=_image" false, and
     * a null query false.
     */
    private fun hasImageQuery(query: String?): Boolean {
        return query?.startsWith("_image", true) ?: false
    }

    private fun showUnavailableMessage() {
        Toast.makeText(
            this,
            viewModel.remoteConfig.webViewRestrictedMessage,
            Toast.LENGTH_SHORT
        ).show()
    }

    /**
     * Checks run in order, and the first that passes opens the link externally. The allowed-prefix
     * test looks at the URL this activity was launched with, not at the tapped link. Then the
     * AllowBet extra counts if remote config permits it. Last, a link whose host contains a
     * restricted entry opens only when its query starts with "_image", otherwise a toast is shown.
     */
    private fun handleUrl(url: String) {
        logger.logDebug(
            "WebViewFragment",
            "Start intent for: $url"
        )

        viewModel.remoteConfig.webViewAllowedUrls?.forEach { prefix ->
            if (intent.extras?.getString("WebViewUrl")?.startsWith(prefix, ignoreCase =
                true) == true) {
                openExternalUrl(url)
                return
            }
        }

        val uri = Uri.parse(url)

        if (viewModel.remoteConfig.shouldAllowNotificationBetLinks && intent.extras?.getBoolean("AllowBet") == true) {
            openExternalUrl(url)
            return
        }

        val containsBetHost = viewModel.remoteConfig.webViewRestrictedUrls?.firstOrNull {
            uri.host?.contains(it) == true
        }

        if (containsBetHost != null) {
            if (hasImageQuery(uri.query)) {
                openExternalUrl(url)
                return
            } else {
                showUnavailableMessage()
            }
        } else {
            openExternalUrl(url)
        }
    }

    /**
     * Lazily created on first use and tied to the main looper, so posted work runs on the UI
     * thread.
     */
    private val mainHandler by lazy { Handler(Looper.getMainLooper()) }

    private fun getHandler(): Handler {
        return mainHandler
    }

    /**
     * Reacts only when the authorized flag actually changes, e.g. null to true after sign-in. The
     * reload is delayed one second and goes through retryLoad's counter.
     */
    override fun onChanged(authState: AuthState?) {
        if (viewModel.cachedFlag != authState?.isAuthorized) {
            viewModel.cachedFlag = authState?.isAuthorized

            getHandler().postDelayed(
                    {
                        retryLoad()
                    },
                    1000
            )
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // WebView history is saved and restored with the activity's instance state.
        binding.webView.saveState(outState)
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        binding.webView.restoreState(savedInstanceState)
    }

    override fun onResume() {
        super.onResume()
        binding.webView.onResume()
        // resumeTimers and pauseTimers act on all WebViews in the process, so they are paired
        // across onResume and onPause.
        binding.webView.resumeTimers()
        // Resuming gives retryLoad a full set of attempts again.
        viewModel.pendingCount = 0

        firebaseAnalytics.logEvent(
                FirebaseAnalytics.Event.SCREEN_VIEW
        ) {
            param(
                    FirebaseAnalytics.Param.SCREEN_NAME,
                    "ArticleView"
            )
            param(
                    FirebaseAnalytics.Param.SCREEN_CLASS,
                    this@WebViewActivity.javaClass.simpleName
            )
        }
    }

    override fun onPause() {
        binding.webView.onPause()
        binding.webView.pauseTimers()
        super.onPause()
    }

    /**
     * Page script calls these methods on a WebView-owned background thread, not the UI thread.
     */
    inner class JsBridge {
        @JavascriptInterface
        fun requestTokenRefresh() {
            // The page asks for a new token. The reload adds a fresh idToken within the retry
            // limit.
            retryLoad()
        }

        @JavascriptInterface
        fun loginClick() {
            onLoginClick(AuthEventType.LOGIN_WEB_VIEW)
        }

        @JavascriptInterface
        fun linkToRacecard(
            raceId: String,
            date: String
        ) {
            // A raceId that is not numeric is ignored and opens nothing.
            raceId.toIntOrNull()?.toInt()?.let {
                RacecardDetailsActivity.launch(
                        this@WebViewActivity,
                        it,
                        date
                )
            }
        }
    }

    private fun setupWebViewClient() {
        // Both overloads return true after handing off, so the WebView never navigates on its own.
        // Only loadUrl calls change the page, and every tapped link goes through handleUrl.
        val modifiedClient = object : WebViewClient() {
            override fun shouldOverrideUrlLoading(
                view: WebView?,
                request: WebResourceRequest?
            ): Boolean {
                handleUrl(request?.url.toString())
                return true
            }

            override fun shouldOverrideUrlLoading(
                view: WebView?,
                url: String
            ): Boolean {
                handleUrl(url)
                return true
            }
        }
        binding.webView.webViewClient = modifiedClient
    }
}
