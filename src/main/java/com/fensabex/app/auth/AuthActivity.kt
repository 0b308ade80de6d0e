/*
 * Base activity that runs OAuth sign-in and account access through AppAuth. A login tap fetches
 * the issuer's discovery configuration on an IO coroutine and launches an authorization-code
 * request in a custom tab. That request's completion intent reopens this activity class, and
 * onStart passes the intent to handleIncomingIntent. handleIncomingIntent either exchanges the
 * returned code for tokens or, for the account callback, checks the stored access token with
 * fensaBexService. The shared authStateManager holds the auth state, and its LiveData sets the
 * login button's icon, label and click target.
 */
package com.fensabex.app.auth

import android.app.PendingIntent
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import com.fensabex.android.R
import com.fensabex.app.model.TokenInfo
import com.fensabex.app.service.Logger
import com.fensabex.app.service.analytics.AnalyticsEvent
import com.fensabex.app.service.analytics.AnalyticsSink
import com.fensabex.app.service.analytics.AppsFlyerEvent
import com.fensabex.app.service.fensaBex.ResultListener
import com.fensabex.app.service.fensaBex.FensaBexService
import com.fensabex.app.service.fensaBex.Result2
import com.fensabex.app.system.FensaBexApp
import com.fensabex.app.ui.BaseActivity
import com.fensabex.app.ui.main.MainActivity
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import net.openid.appauth.AppAuthConfiguration
import net.openid.appauth.AuthState
import net.openid.appauth.AuthorizationException
import net.openid.appauth.AuthorizationManagementActivity
import net.openid.appauth.AuthorizationRequest
import net.openid.appauth.AuthorizationResponse
import net.openid.appauth.AuthorizationService
import net.openid.appauth.AuthorizationServiceConfiguration
import net.openid.appauth.ResponseTypeValues
import net.openid.appauth.TokenResponse
import net.openid.appauth.browser.BrowserAllowList
import net.openid.appauth.browser.VersionedBrowserMatcher
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

abstract class AuthActivity(titleId: Int? = null) : BaseActivity(titleId), AuthClickListener {

    /**
     * Taken from the app singleton when the activity is constructed; AuthConfigCallback also logs
     * through this field via its activity reference.
     */
    private val logger: Logger = FensaBexApp.instance.logger

    companion object

    @Inject
    lateinit var fensaBexService: FensaBexService

    @Inject
    lateinit var analyticsManager: AnalyticsSink

    override fun onCreate(savedInstanceState: Bundle?) {
        (applicationContext as FensaBexApp).appComponent.inject(this)
        super.onCreate(savedInstanceState)
        // Redraws the login button on every auth state emission, including those from
        // setAuthState, applyTokenResponse and clearAuthState.
        authStateManager.authState.observe(this) {
            onAuthStateChanged(it)
        }
    }

    override fun onResume() {
        super.onResume()
        // Re-reads the auth state on every resume, so the button reflects a state that changed
        // while this screen was in the background.
        updateLoginButton(authStateManager.authState.value)
    }

    override fun onStart() {
        super.onStart()
        // onStart runs on every return to the foreground, so the same intent can arrive here many
        // times; handleIncomingIntent ignores it after the first pass.
        intent?.let { handleIncomingIntent(it) }
    }

    override fun onMyAccountClick(authEventType: AuthEventType) {
        val authService = AuthorizationService(this)
        // performActionWithFreshTokens refreshes the access token first if needed, then calls
        // back. With no auth state the elvis branch only disposes the service, and the tap does
        // nothing.
        authStateManager.authState.value?.performActionWithFreshTokens(authService) { accessToken, idToken, exception ->
            authService.dispose()
            onAuthorizationResponse(authEventType, accessToken, idToken, exception)
        } ?: authService.dispose()
    }

    override fun onLoginClick(authEventType: AuthEventType) {
        // Initiate authentication process in coroutine
        lifecycleScope.launch(Dispatchers.IO) {
            // The entry point is recorded before configuration is fetched, so it is logged even
            // when login later fails.
            analyticsManager.recordEvent(AnalyticsEvent.AuthEvent(authEventType))

            val authEndpoint = Uri.parse("https://auth.example")

            // Suspends until discovery completes; it yields null on any fetch failure, which is
            // handled in the else branch.
            val config = fetchServiceConfiguration(authEndpoint)

            if (config != null) {
                // Authorization-code request with the openid scope; the response returns through
                // oauthRedirectUri.
                val authRequestBuilder = AuthorizationRequest.Builder(
                    config,
                    "YOUR_CLIENT_ID",
                    ResponseTypeValues.CODE,
                    AuthUris.oauthRedirectUri
                ).apply {
                    setScope("openid")
                }

                // Limits the browsers AppAuth may use to Chrome and Samsung custom tabs.
                val builder = AppAuthConfiguration.Builder()
                    .setBrowserMatcher(
                        BrowserAllowList(
                            VersionedBrowserMatcher.CHROME_CUSTOM_TAB,
                            VersionedBrowserMatcher.SAMSUNG_CUSTOM_TAB
                        )
                    ).build()

                val authService = AuthorizationService(this@AuthActivity, builder)

                // From Android S onward a PendingIntent must declare its mutability, so
                // FLAG_MUTABLE is set there and 0 is used on older versions.
                val flags = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    PendingIntent.FLAG_MUTABLE
                } else {
                    0
                }
                try {
                    // The completion intent reopens this same activity class, which then handles
                    // the response in onStart. Using the builder's hashCode as the request code
                    // gives each attempt its own request code.
                    val intent = PendingIntent.getActivity(
                        this@AuthActivity, authRequestBuilder.hashCode(),
                        Intent(this@AuthActivity, this@AuthActivity::class.java), flags
                    )
                    authService.performAuthorizationRequest(authRequestBuilder.build(), intent)
                } catch (e: ActivityNotFoundException) {
                    // Reached when no activity can handle the launch, for example when no allowed
                    // browser is present.
                    analyticsManager.recordException(e)
                    // The coroutine runs on the IO dispatcher, so the toast is posted to the UI
                    // thread.
                    runOnUiThread { showLoginFailureToast() }
                } finally {
                    authService.dispose()
                }
            } else {
                // A failed discovery fetch is only recorded as a login failure; the user sees no
                // message.
                analyticsManager.recordEvent(AnalyticsEvent.AuthEvent(AuthEventType.LOGIN_FAILURE))
            }
        }
    }

    private fun handleIncomingIntent(intent: Intent) {
        // The marker extra records that this intent was handled. Without it, each later onStart
        // would repeat the code exchange or the token check.
        if (intent.hasExtra("usedIntent")) {
            return
        }

        intent.putExtra("usedIntent", true)

        // Handle intent depending on what the URL was for, account or auth callback
        if (intent.data?.toString() == "android://app.example/myAccount") {
            // Account callback: Check token validity and finish if valid
            validateTokenAndFinish()
        } else {
            // Auth callback: Parse explicit auth response from intent
            val resp = AuthorizationResponse.fromIntent(intent)
            // Both values are read from the intent's extras. An exception takes precedence over a
            // response, so an error always ends the flow here.
            val ex = AuthorizationException.fromIntent(intent)
            if (ex != null) {
                // The error is stored in the auth state before the activity finishes, so observers
                // see an unauthorized state.
                authStateManager.setAuthState(AuthState(resp, ex))
                ex.localizedMessage?.let { logger.logDebug("AuthActivity", it) }
                finish()
            } else if (resp != null) {
                // The response is stored first, so the later applyTokenResponse call updates this
                // state with the new tokens.
                authStateManager.setAuthState(AuthState(resp, ex))
                val authService = AuthorizationService(this)
                // Exchanges the authorization code for tokens. The service is disposed inside the
                // callback because the request runs asynchronously.
                authService.performTokenRequest(resp.createTokenExchangeRequest()) { tokenResponse, authException ->
                    authService.dispose()
                    onAuthorizationComplete(tokenResponse, authException)
                }
            }
        }
    }

    private fun onAuthorizationComplete(tokenResponse: TokenResponse?, exception: AuthorizationException?) {
        // An exception wins over a token response. If both are null neither branch runs, and the
        // activity stays open with nothing recorded.
        when {
            exception != null -> {
                exception.localizedMessage?.let { logger.logError("AuthActivity", it) }
                analyticsManager.recordEvent(AnalyticsEvent.AuthEvent(AuthEventType.LOGIN_FAILURE))
            }
            tokenResponse != null -> {
                logger.logDebug("AuthActivity", "Token response received")
                // exception is always null on this branch, so only the token response is applied.
                authStateManager.applyTokenResponse(tokenResponse, exception)
                analyticsManager.recordEvent(AnalyticsEvent.AuthEvent(AuthEventType.LOGIN_SUCCESS))
                // isNewRegistration returns null when the id token is missing or cannot be
                // decoded; comparing with true counts that case as a login.
                if (authStateManager.isNewRegistration() == true) {
                    eventManager.logEvent(AppsFlyerEvent.sign_up)
                } else {
                    eventManager.logEvent(AppsFlyerEvent.login)
                }
                finish()
            }
        }
    }

    /**
     * Handles the account callback. The activity finishes only when the lookup succeeds and
     * reports the token active; otherwise the state is cleared and the screen stays. With no
     * access token nothing happens.
     */
    private fun validateTokenAndFinish() {
        val authState = authStateManager.authState.value
        val accessToken = authState?.accessToken

        accessToken?.let {
            fensaBexService.requestTokenInfo(it, "access_token", object : ResultListener<TokenInfo> {
                override fun onResult(result: Result2<TokenInfo>) {
                    if (result is Result2.Success && result.value.active) {
                        finish()
                    } else {
                        authStateManager.clearAuthState()
                    }
                }
            })
        }
    }

    /**
     * Every failure path clears the state and restarts login with the same event type: no access
     * token, a failed lookup, or an inactive token. Only an active token opens the account page.
     */
    private fun onAuthorizationResponse(
        authEventType: AuthEventType,
        accessToken: String?,
        idToken: String?,
        exception: AuthorizationException?
    ) {
        if (accessToken != null) {
            fensaBexService.requestTokenInfo(accessToken, "access_token", object : ResultListener<TokenInfo> {
                override fun onResult(result: Result2<TokenInfo>) {
                    if (result is Result2.Success) {
                        if (!result.value.active) {
                            authStateManager.clearAuthState()
                            onLoginClick(authEventType)
                        } else {
                            openMyAccountPage()
                        }
                    } else {
                        authStateManager.clearAuthState()
                        onLoginClick(authEventType)
                    }
                }
            })
        } else {
            authStateManager.clearAuthState()
            onLoginClick(authEventType)
        }
    }

    private fun onAuthStateChanged(authState: AuthState?) {
        updateLoginButton(authState)
    }

    private fun updateLoginButton(authState: AuthState?) {
        // Views are looked up by id on each call and may be missing from a subclass's layout, so
        // every use below is null-safe.
        val loginButton = findViewById<View>(R.id.loginButton)
        val loginButtonIcon = findViewById<ImageView>(R.id.loginButtonIcon)
        val loginText = findViewById<TextView>(R.id.loginText)

        // A null state counts as logged out. Otherwise the button is in its logged-in form only
        // when isAuthorized reports true.
        if (authState?.isAuthorized == true) {
            loginButtonIcon?.setImageResource(R.drawable.ic_logged_in)
            loginText?.text = getString(R.string.account)
            loginButton?.setOnClickListener {
                onMyAccountNavClick(it)
            }
        } else {
            loginButtonIcon?.setImageResource(R.drawable.ic_logged_out)
            loginText?.text = getString(R.string.login)
            loginButton?.setOnClickListener {
                onLoginNavClick(it)
            }
        }
    }

    private fun onMyAccountNavClick(view: View) {
        // The navigation bar tags the account flow as MY_ACCOUNT_NAV_BAR.
        onMyAccountClick(AuthEventType.MY_ACCOUNT_NAV_BAR)
    }

    private fun onLoginNavClick(view: View) {
        // The navigation bar tags the login flow as LOGIN_NAV_BAR.
        onLoginClick(AuthEventType.LOGIN_NAV_BAR)
    }

    /**
     * Attempt to open the account management URI. Once account management is complete a new
     * instance of MainActivity is started.
     */
    private fun openMyAccountPage() {
        lifecycleScope.launch(Dispatchers.IO) {
            // AuthorizationManagementActivity is started with three extras: the browser intent,
            // the completion intent and a serialized request.
            val intent = Intent(this@AuthActivity, AuthorizationManagementActivity::class.java)

            val builder = AppAuthConfiguration.Builder()
                .setBrowserMatcher(
                    BrowserAllowList(
                        VersionedBrowserMatcher.CHROME_CUSTOM_TAB,
                        VersionedBrowserMatcher.SAMSUNG_CUSTOM_TAB
                    )
                ).build()

            val authService = AuthorizationService(this@AuthActivity, builder)
            // Builds a custom tab for the account URL using the browser the service selected under
            // the allow list.
            val customTabsIntent = authService.createCustomTabsIntentBuilder(AuthUris.accountUrl).build()

            val authIntent = Intent(customTabsIntent.intent)
            // Pins the intent to the selected browser's package. That package is read before
            // dispose, which releases the service.
            authIntent.setPackage(authService.browserDescriptor.packageName)
            authService.dispose()
            authIntent.data = AuthUris.accountUrl
            intent.putExtra("authIntent", authIntent)
            intent.putExtra(
                "completeIntent",
                PendingIntent.getActivity(
                    this@AuthActivity, 0,
                    Intent(this@AuthActivity, MainActivity::class.java),
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                        PendingIntent.FLAG_MUTABLE
                    } else {
                        0
                    }
                )
            )

            // A second discovery fetch. If it returns null, startActivity is never reached and the
            // user sees nothing.
            val config = fetchServiceConfiguration(Uri.parse("https://auth.example"))

            if (config != null) {
                intent.putExtra(
                    "authRequest",
                    AuthorizationRequest.Builder(
                        config,
                        "YOUR_CLIENT_ID",
                        ResponseTypeValues.CODE,
                        AuthUris.accountUrl
                    ).build().jsonSerializeString()
                )

                startActivity(intent)
            }
        }
    }

    /**
     * Turns the callback-based fetchFromIssuer into a suspend call. AuthConfigCallback resumes the
     * continuation once, with the configuration or with null.
     */
    private suspend fun fetchServiceConfiguration(authEndpoint: Uri): AuthorizationServiceConfiguration? {
        return suspendCoroutine { continuation ->
            AuthorizationServiceConfiguration.fetchFromIssuer(
                authEndpoint, AuthConfigCallback(continuation, this)
            )
        }
    }

    private fun showLoginFailureToast() {
        val toast = Toast.makeText(
            this,
            "Unable to login using available browsers. Please try again with another browser.",
            Toast.LENGTH_SHORT
        )
        toast.show()
    }

    /**
     * Resumes the waiting coroutine with the configuration or null. When fetching fails it logs
     * the exception message, if there is one.
     */
    private class AuthConfigCallback(
        private val continuation: Continuation<AuthorizationServiceConfiguration?>,
        private val activity: AuthActivity
    ) : AuthorizationServiceConfiguration.RetrieveConfigurationCallback {

        override fun onFetchConfigurationCompleted(
            configuration: AuthorizationServiceConfiguration?,
            exception: AuthorizationException?
        ) {
            if (configuration != null) {
                continuation.resume(configuration)
            } else {
                exception?.localizedMessage?.let { activity.logger.logError("AuthActivity", it) }
                continuation.resume(null)
            }
        }

    }

}
