package com.fensabex.app

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.location.LocationManager
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.fensabex.android.R
import com.android.volley.RequestQueue
import com.fensabex.app.di.ServiceModule
import com.fensabex.app.service.network.ApiRequester
import com.fensabex.app.system.FensaBexApp
import com.fensabex.app.ui.main.MainActivity
import net.openid.appauth.AuthState
import net.openid.appauth.AuthorizationServiceConfiguration
import net.openid.appauth.GrantTypeValues
import net.openid.appauth.TokenRequest
import net.openid.appauth.TokenResponse
import org.junit.rules.TemporaryFolder
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import stubs.StandInServers
import java.io.File
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder
import java.time.Duration

/** Lets the main looper and the app's requests run until [value] gives a result. */
internal fun <T : Any> await(what: String, value: () -> T?): T {
    val end = System.currentTimeMillis() + 60_000
    while (true) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16))
        value()?.let { return it }
        if (System.currentTimeMillis() > end) throw AssertionError("Timed out waiting for $what")
        Thread.sleep(10)
    }
}

/** The texts in [view], in order; with [shownOnly], only those of views that are shown. */
internal fun texts(view: View, shownOnly: Boolean = false): List<String> =
    if (shownOnly && !view.isShown) emptyList()
    else if (view is TextView) listOf(view.text.toString())
    else if (view is ViewGroup) (0 until view.childCount).flatMap { texts(view.getChildAt(it), shownOnly) }
    else emptyList()

/** A user's pull on [refresh]: its spinner shows and its listener runs. */
internal fun pull(refresh: SwipeRefreshLayout) {
    refresh.isRefreshing = true
    SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
        .let { (it.get(refresh) as SwipeRefreshLayout.OnRefreshListener).onRefresh() }
}

/** The first added fragment of [type] that fits [where], searched through the child fragments too. */
internal fun <T : Fragment> find(activity: FragmentActivity, type: Class<out T>, where: (T) -> Boolean = { true }): T? =
    added(activity.supportFragmentManager.fragments).firstNotNullOfOrNull { if (type.isInstance(it)) type.cast(it)?.takeIf(where) else null }

internal inline fun <reified T : Fragment> find(activity: FragmentActivity, noinline where: (T) -> Boolean = { true }): T? =
    find(activity, T::class.java, where)

private fun added(fragments: List<Fragment>): List<Fragment> =
    fragments.filter { it.isAdded }.flatMap { listOf(it) + added(it.childFragmentManager.fragments) }

/** The list of the profile's selected result tab. */
internal fun resultRows(activity: FragmentActivity): RecyclerView? =
    find<Fragment>(activity) { it.view?.findViewById<View>(R.id.pastResults) != null && it.isResumed }
        ?.view?.findViewById(R.id.pastResults)

/**
 * Cancels the app's requests still on their way when a test ends, so that Volley delivers none of
 * their answers: they would reach the next test's start and redraw this test's screens there.
 */
internal fun cancelRequests() =
    ApiRequester().also { FensaBexApp.appComponent.injectNetworkClient(it) }.requestQueue.cancelAll(RequestQueue.RequestFilter { true })

/** Puts [json] in the stand-in content server's data folder as [collection]. */
internal fun TemporaryFolder.write(collection: String, json: String) = File(root, "$collection.json").writeText(json)

/**
 * The app sets its remote config defaults off the main thread when its first screen is built, and
 * screens read them at once; a start waits until they are active, as on a device past its first run.
 */
internal fun remoteConfigDefaults() {
    val config = ServiceModule().provideConfigService(FensaBexApp.appComponent)
    await("the remote config defaults") { config.contactUsEmail.takeIf { it.isNotEmpty() } }
}

internal fun startMain(link: String): MainActivity = remoteConfigDefaults().let {
    Robolectric.buildActivity(MainActivity::class.java, Intent(Intent.ACTION_VIEW, Uri.parse(link))).setup().get()
}

/**
 * Opens the app on [link] as a first-time user: the location onboarding is accepted, and the
 * location gate then lets the link through.
 */
internal fun startMainSharingLocation(link: String): MainActivity {
    val main = startMain(link)
    await("the location onboarding") { main.findViewById<View>(R.id.locationOnboardingButton)?.takeIf { it.isShown } }
    return main.also { acceptLocationOnboarding(it) }
}

/** The onboarding button, then the system dialog's answer, as a user shares the location. */
internal fun acceptLocationOnboarding(main: Activity) {
    main.findViewById<View>(R.id.locationOnboardingButton)!!.performClick()
    val request = shadowOf(main).lastRequestedPermission
    main.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
        IntArray(request.requestedPermissions.size) { PackageManager.PERMISSION_GRANTED })
}

/** The device is on Wi-Fi. */
internal fun onWifi(): ConnectivityManager {
    val connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)!!
    val wifi = ShadowNetworkCapabilities.newInstance()
    shadowOf(wifi).addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
    shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, wifi)
    return connectivity
}

/** A returning user who has been through the location onboarding, with location on. */
internal fun passLocationGate() {
    val app = RuntimeEnvironment.getApplication()
    shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
    shadowOf(app.getSystemService(LocationManager::class.java)).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true)
    app.getSharedPreferences("FensaBex", Context.MODE_PRIVATE).edit().putBoolean("completedLocationOnboarding", true).commit()
}

/**
 * Signs the stand-in's account in as the app would: an authorization code, its token exchange
 * and the resulting AppAuth state in the preferences AuthStateManager reads.
 */
internal fun signIn(servers: StandInServers) {
    servers.signIn().setAccount(mapOf("sub" to "rider-1", "email" to "rider@example.com"))
    val redirect = "android://app.example/oauth/provider"
    val authorize = URL("https://auth.example/authorize?client_id=YOUR_CLIENT_ID&response_type=code&redirect_uri=" +
        URLEncoder.encode(redirect, "UTF-8")).openConnection() as HttpURLConnection
    authorize.instanceFollowRedirects = false
    val code = Uri.parse(authorize.getHeaderField("Location")).getQueryParameter("code")!!
    val exchange = URL("https://auth.example/token").openConnection() as HttpURLConnection
    exchange.doOutput = true
    exchange.outputStream.use {
        it.write("grant_type=authorization_code&client_id=YOUR_CLIENT_ID&code=${URLEncoder.encode(code, "UTF-8")}&redirect_uri=${URLEncoder.encode(redirect, "UTF-8")}".toByteArray())
    }
    val tokens = exchange.inputStream.use { it.readBytes().decodeToString() }
    val config = AuthorizationServiceConfiguration(Uri.parse("https://auth.example/authorize"), Uri.parse("https://auth.example/token"))
    val request = TokenRequest.Builder(config, "YOUR_CLIENT_ID").setGrantType(GrantTypeValues.AUTHORIZATION_CODE)
        .setAuthorizationCode(code).setRedirectUri(Uri.parse(redirect)).build()
    val state = AuthState(config).apply { update(TokenResponse.Builder(request).fromResponseJsonString(tokens).build(), null) }
    RuntimeEnvironment.getApplication().getSharedPreferences("FensaBex", Context.MODE_PRIVATE).edit()
        .putString("AUTH_STATE", state.jsonSerializeString()).commit()
}
