/*
 * Launches MainActivity through Robolectric and checks the shell around the content: the location
 * gate and its permission and settings round trips, bottom navigation, deep links and
 * changeMainNavItem routes, header buttons, the minimum-version pane, cookie consent, the
 * cross-sell bar, sign-in through AppAuth, notification channels and messages, and the network
 * notice. Each test starts StandInServers on a temporary folder with one account set up, then
 * starts the app through start or launch. Most screens stay hidden until shareLocation has granted
 * the permissions and accepted the onboarding. Started intents are taken off Robolectric's queues
 * with started and settingsOpened until one matches.
 */
package com.fensabex.app.ui.main

import android.Manifest.permission.ACCESS_COARSE_LOCATION
import android.Manifest.permission.ACCESS_FINE_LOCATION
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.fensabex.android.R
import com.fensabex.app.acceptLocationOnboarding
import com.fensabex.app.await
import com.fensabex.app.cancelRequests
import com.fensabex.app.onWifi
import com.fensabex.app.remoteConfigDefaults
import com.fensabex.app.texts
import com.fensabex.app.footballUi.FootballFragment
import com.fensabex.app.greyhoundsUi.GreyhoundsFragment
import com.fensabex.app.horseRacingUi.horseRacing.HorseRacingFragment
import com.fensabex.app.horseRacingUi.racecardDetails.RacecardDetailsActivity
import com.fensabex.app.ui.contact.ContactUsActivity
import com.fensabex.app.ui.golf.GolfArticlesFragment
import com.fensabex.app.ui.home.HomeArticlesFragment
import com.fensabex.app.ui.more.MoreFragment
import com.google.android.material.bottomnavigation.BottomNavigationView
import android.app.Activity
import android.app.NotificationManager
import android.location.LocationManager
import android.os.Bundle
import android.provider.Settings
import com.fensabex.app.ui.webView.WebViewActivity
import com.fensabex.app.service.notification.FirebaseNotificationManager
import com.google.firebase.ktx.Firebase
import com.google.firebase.messaging.RemoteMessage
import com.google.firebase.remoteconfig.ktx.remoteConfig
import net.openid.appauth.AuthorizationManagementActivity
import net.openid.appauth.AuthorizationRequest
import net.openid.appauth.AuthorizationServiceConfiguration
import net.openid.appauth.ResponseTypeValues
import com.fensabex.app.footballUi.details.main.MatchDetailsActivity
import com.fensabex.app.greyhoundsUi.racecardDetails.GreyhoundsRacecardDetailsActivity
import com.fensabex.app.horseRacingUi.fullResultDetails.FullResultDetailsActivity
import com.fensabex.app.horseRacingUi.horseProfile.HorseProfileActivity
import com.fensabex.app.horseRacingUi.jockeyProfile.JockeyProfileActivity
import com.fensabex.app.horseRacingUi.trainerProfile.TrainerProfileActivity
import com.fensabex.app.ui.boxing.BoxingArticlesFragment
import com.fensabex.app.ui.cricket.CricketArticlesFragment
import com.fensabex.app.ui.darts.DartsArticlesFragment
import com.fensabex.app.ui.nfl.NflArticlesFragment
import com.fensabex.app.ui.otherSports.OtherSportsNewsFragment
import com.fensabex.app.ui.rugbyLeague.RugbyLeagueNewsFragment
import com.fensabex.app.ui.rugbyUnion.RugbyUnionNewsFragment
import com.fensabex.app.ui.snooker.SnookerArticlesListFragment
import com.fensabex.app.ui.tennis.TennisArticlesListFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowToast
import stubs.StandInServers
import java.net.HttpURLConnection
import java.net.URL

/**
 * The app shell from its start: the location gate, the bottom navigation, deep links and in-app
 * routes, the header's buttons and cross-sell bar, remote config and the minimum version, cookie
 * consent, sign-in against the stand-in, notifications and the no-network notice.
 */
@RunWith(RobolectricTestRunner::class)
class AppShellTest {

    @get:Rule
    val data = TemporaryFolder()

    private lateinit var servers: StandInServers

    @Before
    fun startServers() {
        servers = StandInServers.start(data.root.toPath())
        // The account that sign-in returns, set before any test starts, so the token exchange in
        // the login test has someone to sign in.
        servers.signIn().setAccount(mapOf("sub" to "rider-1", "email" to "rider@example.com",
            "com.sbgcore.can_link_to" to listOf("bet")))
    }

    @After
    fun stopServers() {
        cancelRequests()
        servers.stop()
    }

    /**
     * Runs the tasks already due on the main looper without moving its clock.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun app() = RuntimeEnvironment.getApplication()

    /**
     * Unlike the helper in the article tests, a link rides as data on the launcher intent. The
     * controller is returned after an idle, so tests can pause, resume or recreate it.
     */
    private fun start(link: String? = null) = remoteConfigDefaults().let {
        Robolectric.buildActivity(MainActivity::class.java, Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
            .also { intent -> link?.let { intent.data = Uri.parse(it) } }).setup().also { idle() }
    }

    private fun launch(link: String? = null): MainActivity = start(link).get()

    /** The next activity the app started that fits [which]. */
    private fun started(main: Activity, which: (Intent) -> Boolean): Intent =
        generateSequence { shadowOf(main).nextStartedActivity }.first(which)

    /** The system settings screen the gate opened for a result. */
    private fun settingsOpened(main: Activity): Intent =
        generateSequence { shadowOf(main).nextStartedActivityForResult }.map { it.intent }
            .first { it.action.orEmpty().startsWith("android.settings.") }

    /** The onboarding button, then the system dialog's answer, as a user shares the location. */
    private fun shareLocation(main: MainActivity) {
        // The permissions are granted before the onboarding button, so the system dialog it raises
        // answers with a grant.
        shadowOf(main.application).grantPermissions(ACCESS_COARSE_LOCATION, ACCESS_FINE_LOCATION)
        acceptLocationOnboarding(main)
        idle()
    }

    private fun nav(main: MainActivity) = main.findViewById<BottomNavigationView>(R.id.bottomNavBar)!!

    private fun shown(main: MainActivity): Fragment? = main.supportFragmentManager.findFragmentById(R.id.fragmentContainer)

    @Test
    fun firstStartShowsTheLocationOnboardingThenHomeOnceTheLocationIsShared() {
        val main = launch()
        assertEquals(View.VISIBLE, main.findViewById<View>(R.id.locationOnboardingFragment)!!.visibility)
        // The bottom navigation stays hidden while the gate is up.
        assertEquals(View.GONE, nav(main).visibility)

        shareLocation(main)
        assertEquals(View.GONE, main.findViewById<View>(R.id.locationOnboardingFragment)!!.visibility)
        assertEquals(View.VISIBLE, nav(main).visibility)
        assertEquals(R.id.homeFragment, nav(main).selectedItemId)
        assertTrue(shown(main) is HomeArticlesFragment)
    }

    @Test
    fun theBottomNavigationOpensEachSection() {
        val controller = start()
        val main = controller.get().also { shareLocation(it) }
        listOf(R.id.horseRacingFragment to HorseRacingFragment::class, R.id.greyhoundFragment to GreyhoundsFragment::class,
            R.id.footballFragment to FootballFragment::class, R.id.moreFragment to MoreFragment::class,
            R.id.homeFragment to HomeArticlesFragment::class).forEach { (item, section) ->
            nav(main).selectedItemId = item
            idle()
            assertTrue(section.isInstance(shown(main)))
        }
        // Recreated, as on rotation, the app shows a section again.
        controller.recreate().also { idle() }
        assertTrue(shown(controller.get()) is HomeArticlesFragment)
    }

    @Test
    fun aDeepLinkOpensItsScreenOnceTheGateIsPassed() {
        // The race id (11) and the date come from path segments of the link, and the screen opens
        // only after the gate is passed.
        val main = launch("https://www.racing-news.example/racing/racecards/2024-06-05/ascot/racecard/11/novice")
        shareLocation(main)
        val started = generateSequence { shadowOf(main).nextStartedActivity }
            .first { it.component?.className == RacecardDetailsActivity::class.java.name }
        assertEquals(11, started.getIntExtra("RaceId", 0))
        assertEquals("2024-06-05", started.getStringExtra("Date"))
    }

    @Test
    fun eachRouteOpensItsScreen() {
        val main = launch().also { shareLocation(it) }
        mapOf("/racing/profiles/horse/silver-lantern/5001" to HorseProfileActivity::class,
            "/racing/profiles/jockey/dan-rowe/8001" to JockeyProfileActivity::class,
            "/racing/profiles/trainer/anna-holt/9001" to TrainerProfileActivity::class,
            "/racing/results/2024-06-05/ascot/1000/stakes" to FullResultDetailsActivity::class,
            "/greyhounds/racecards/2024-06-05/romford/race/300" to GreyhoundsRacecardDetailsActivity::class,
            "/racing/news/ascot-preview/8001" to WebViewActivity::class,
            "/football/live/700" to MatchDetailsActivity::class).forEach { (path, screen) ->
            main.changeMainNavItem(Uri.parse("https://www.racing-news.example$path"), false)
            // Only explicit intents have a component package, which skips implicit ones such as
            // the cookie or store links. The path is the assertion message.
            assertEquals(path, screen.java.name, started(main) { it.component?.packageName != null }.component?.className)
        }
        mapOf("/greyhounds" to (R.id.greyhoundFragment to GreyhoundsFragment::class),
            "/football/results" to (R.id.footballFragment to FootballFragment::class),
            "/racing/racecards" to (R.id.horseRacingFragment to HorseRacingFragment::class),
            "/tennis" to (R.id.moreFragment to TennisArticlesListFragment::class),
            "/nfl" to (R.id.moreFragment to NflArticlesFragment::class),
            "/boxing" to (R.id.moreFragment to BoxingArticlesFragment::class),
            "/cricket" to (R.id.moreFragment to CricketArticlesFragment::class),
            "/snooker" to (R.id.moreFragment to SnookerArticlesListFragment::class),
            "/darts" to (R.id.moreFragment to DartsArticlesFragment::class),
            "/other-sports" to (R.id.moreFragment to OtherSportsNewsFragment::class),
            "/rugby-union" to (R.id.moreFragment to RugbyUnionNewsFragment::class),
            "/rugby-league" to (R.id.moreFragment to RugbyLeagueNewsFragment::class)).forEach { (path, target) ->
            main.changeMainNavItem(Uri.parse("https://www.racing-news.example$path"), false)
            idle()
            assertEquals(path, target.first, nav(main).selectedItemId)
            assertTrue(path, target.second.isInstance(shown(main)))
        }
    }

    @Test
    fun inAppRoutesAndTheHeaderButtonsLandOnTheirSections() {
        val main = launch().also { shareLocation(it) }
        main.findViewById<View>(R.id.fastResultsButton)!!.performClick()
        idle()
        assertEquals(R.id.horseRacingFragment, nav(main).selectedItemId)
        // The route's path reaches the racing fragment as its pathSegments argument.
        assertEquals("/racing/fast-results", (shown(main) as HorseRacingFragment).arguments?.getString("pathSegments"))

        main.findViewById<View>(R.id.fastScoresButton)!!.performClick()
        idle()
        assertEquals(R.id.footballFragment, nav(main).selectedItemId)
        assertTrue(shown(main) is FootballFragment)

        // A FlowRoute URL is passed with true, the in-app form.
        main.changeMainNavItem(Uri.parse(FlowRoute.GolfFragment.url), true)
        idle()
        assertEquals(R.id.moreFragment, nav(main).selectedItemId)
        assertTrue(shown(main) is GolfArticlesFragment)

        // A path with no route falls back to Home.
        main.changeMainNavItem(Uri.parse("https://www.racing-news.example/no-such-page"), false)
        idle()
        assertEquals(R.id.homeFragment, nav(main).selectedItemId)
    }

    @Test
    fun contactUsOnTheGatePageShowsTheContactDetails() {
        // The gate is not passed, so this is the Contact us link on the onboarding page.
        val main = launch()
        main.findViewById<View>(R.id.contactUs)!!.performClick()
        val started = shadowOf(main).nextStartedActivity
        assertEquals(ContactUsActivity::class.java.name, started.component?.className)

        val contact = Robolectric.buildActivity(ContactUsActivity::class.java, started).setup().get()
        idle()
        assertTrue(texts(contact.window.decorView, shownOnly = true).contains("support@fensabex.example"))
    }

    @Test
    fun theGateAsksForThePermissionThenForLocationServicesAndLetsTheUserIn() {
        // Both providers are off, so after the permission is granted the gate still needs the
        // location settings.
        val location = shadowOf(app().getSystemService(LocationManager::class.java))
        location.setProviderEnabled(LocationManager.GPS_PROVIDER, false)
        location.setProviderEnabled(LocationManager.NETWORK_PROVIDER, false)
        val main = launch()
        // The permission prompt of the start is still open, so the button's request answers at once, ungranted.
        main.findViewById<View>(R.id.locationOnboardingButton)!!.performClick()
        idle()
        assertEquals(View.VISIBLE, main.findViewById<View>(R.id.locationErrorFragment)!!.visibility)
        val retry = main.findViewById<TextView>(R.id.locationTryAgainButton)!!
        assertEquals("Enable location sharing", retry.text)

        // With no permission, the first retry opens the app's details settings.
        retry.performClick()
        idle()
        val appSettings = settingsOpened(main)
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, appSettings.action)
        shadowOf(app()).grantPermissions(ACCESS_COARSE_LOCATION, ACCESS_FINE_LOCATION)
        // The settings screen's result makes the gate check again, now with the permission
        // granted.
        shadowOf(main).receiveResult(appSettings, Activity.RESULT_OK, null)
        idle()

        // The permission is held now, so the same retry button opens the location source settings.
        retry.performClick()
        idle()
        val locationSettings = settingsOpened(main)
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, locationSettings.action)
        // Turning on the network provider alone is enough to let the user in.
        location.setProviderEnabled(LocationManager.NETWORK_PROVIDER, true)
        shadowOf(main).receiveResult(locationSettings, Activity.RESULT_OK, null)
        idle()
        assertEquals(View.VISIBLE, nav(main).visibility)
        assertTrue(shown(main) is HomeArticlesFragment)
    }

    @Test
    fun aTooOldVersionShowsTheUpdatePaneWhichOpensTheStore() {
        val controller = start().also { shareLocation(it.get()) }
        val main = controller.get()
        val pane = main.findViewById<View>(R.id.minimumVersionErrorFragment)!!
        assertEquals(View.GONE, pane.visibility)

        val config = Firebase.remoteConfig
        // Raises the minimum version. The pane only shows if the app's version code is below 3182.
        config.setDefaultsAsync(mapOf<String, Any>("minimumAndroidVersion" to 3182L))
        await("the new minimum version") { config.getLong("minimumAndroidVersion").takeIf { it == 3182L } }
        try {
            // The check runs again on resume, so the pause and resume is what makes it see the new
            // minimum.
            controller.pause().resume()
            idle()
            assertEquals(View.VISIBLE, pane.visibility)
            val screen = main.window.decorView
            assertTrue(texts(screen, shownOnly = true).containsAll(listOf(
                main.getString(R.string.layout_label_a_newer_version_of_the_app_is_needed), main.getString(R.string.layout_label_update))))
            // The pane lies over the whole screen, the bottom navigation included, and takes its taps.
            val more = nav(main).findViewById<View>(R.id.moreFragment)!!
            // The More item's centre in window coordinates, so the touch is dispatched where a
            // finger would land.
            val at = IntArray(2).also { more.getLocationInWindow(it) }
            listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP).forEach {
                screen.dispatchTouchEvent(MotionEvent.obtain(0, 0, it, at[0] + more.width / 2f, at[1] + more.height / 2f, 0))
            }
            idle()
            // The selection stays on Home, because the pane took the touch before the bar could.
            assertEquals(R.id.homeFragment, nav(main).selectedItemId)
            main.findViewById<View>(R.id.updateAppButton)!!.performClick()
            assertEquals("https://play.google.com/store/apps/details?id=com.fensabex.android",
                started(main) { it.action == Intent.ACTION_VIEW }.dataString)
        } finally {
            // Remote config is shared by every test in the process, so the XML defaults are put
            // back and awaited even if an assertion fails.
            config.setDefaultsAsync(R.xml.remote_config_defaults)
            await("the defaults") { config.getLong("minimumAndroidVersion").takeIf { it == 0L } }
        }
    }

    @Test
    fun sharingTheLocationAsksForCookieConsentOnce() {
        val main = launch().also { shareLocation(it) }
        // The cookie dialog comes up once the location has been shared.
        val banner = ShadowAlertDialog.getLatestAlertDialog()!!
        assertEquals("Cookies", shadowOf(banner).title)
        banner.getButton(android.app.AlertDialog.BUTTON_POSITIVE).performClick()
        idle()
        // Forgets the dialog that was shown, so the null check below only sees dialogs raised
        // after this point.
        ShadowAlertDialog.reset()
        // A second permission grant must not bring the banner back.
        main.onRequestPermissionsResult(1, arrayOf(ACCESS_FINE_LOCATION), intArrayOf(PackageManager.PERMISSION_GRANTED))
        idle()
        assertEquals(null, ShadowAlertDialog.getLatestAlertDialog())
    }

    @Test
    fun theCrossSellBarOpensItsLinksAndSaysWhenOneIsOff() {
        val main = launch().also { shareLocation(it) }
        assertEquals(View.VISIBLE, main.findViewById<View>(R.id.cross_sell_bar)!!.visibility)
        main.findViewById<View>(R.id.image_gamble_aware_cross_sell_link)!!.performClick()
        // The first link opens in a browser as a VIEW intent.
        assertEquals("https://www.begambleaware.org", started(main) { it.action == Intent.ACTION_VIEW }.dataString)
        main.findViewById<View>(R.id.sky_bet_cross_sell_link)!!.performClick()
        // The second link is switched off, and the app says so in a toast.
        assertEquals("This link is not available", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun logInExchangesTheCodeFromTheSignInServiceAndTheButtonThenShowsTheAccount() {
        val main = launch()
        val loginText = main.findViewById<TextView>(R.id.loginText)!!
        assertEquals("Log in", loginText.text)
        main.findViewById<View>(R.id.loginButton)!!.performClick()
        // Discovery answers from the stand-in; AppAuth then finds none of its allowed browsers here.
        await("the browser notice") { ShadowToast.getTextOfLatestToast()?.takeIf { it.startsWith("Unable to login") } }

        // The browser's part: the authorization page answers with a code for the app's redirect.
        var config: AuthorizationServiceConfiguration? = null
        // Discovery runs asynchronously, so await polls until the callback has set config.
        AuthorizationServiceConfiguration.fetchFromIssuer(Uri.parse("https://auth.example")) { c, _ -> config = c }
        val request = AuthorizationRequest.Builder(await("discovery") { config }, "YOUR_CLIENT_ID", ResponseTypeValues.CODE,
            Uri.parse("android://app.example/oauth/provider")).setScope("openid").build()
        // The PendingIntent AppAuth fires on completion leads back to MainActivity, and it has to
        // be mutable so AppAuth can add the response.
        val complete = android.app.PendingIntent.getActivity(main, 0, Intent(main, MainActivity::class.java), android.app.PendingIntent.FLAG_MUTABLE)
        val manager = Robolectric.buildActivity(AuthorizationManagementActivity::class.java, AuthorizationManagementActivity
            .createStartIntent(main, request, Intent(Intent.ACTION_VIEW, request.toUri()), complete, null)).setup()
        val authorize = URL(request.toUri().toString()).openConnection() as HttpURLConnection
        // Redirects are not followed, so the Location header, which carries the code for the app's
        // redirect, can be read.
        authorize.instanceFollowRedirects = false
        val redirect = Uri.parse(authorize.getHeaderField("Location"))
        // Hands the redirect to the management activity as a browser returning would, which fires
        // the completion intent.
        manager.pause().newIntent(AuthorizationManagementActivity.createResponseHandlingIntent(main, redirect)).resume()

        val back = started(main) { it.component?.className == MainActivity::class.java.name }
        // The completion intent starts a new MainActivity, which exchanges the code for tokens.
        val signedIn = Robolectric.buildActivity(MainActivity::class.java, back).setup().get()
        await("the token exchange") { signedIn.findViewById<TextView>(R.id.loginText)!!.text.takeIf { it == "Account" } }
        // The first activity's label changes too, so the signed-in state is shared between
        // activities.
        assertEquals("Account", loginText.text)

        // Back from the account page: the token is still active, so the screen closes.
        val account = Robolectric.buildActivity(MainActivity::class.java,
            Intent(Intent.ACTION_VIEW, Uri.parse("android://app.example/myAccount"))).setup().get()
        // The myAccount link finishes its activity when the token is still active.
        await("the token check") { account.isFinishing.takeIf { it } }
    }

    @Test
    fun theAppMakesItsNotificationChannelsAndShowsAMessageThatOpensItsPage() {
        launch()
        val notifications = app().getSystemService(NotificationManager::class.java)
        // The launch alone is enough to make exactly these three channels.
        assertEquals(setOf("default_channel", "tips_and_insight", "app_feature_alerts"),
            notifications.notificationChannels.map { it.id }.toSet())

        val service = Robolectric.buildService(FirebaseNotificationManager::class.java).create().get()
        // The gcm.n keys carry the message's notification title and body, and url is its data
        // entry.
        service.onMessageReceived(RemoteMessage(Bundle().apply {
            putString("gcm.n.e", "1")
            putString("gcm.n.title", "Result: Valley Stakes")
            putString("gcm.n.body", "Silver Lantern wins")
            putString("url", "http://www.racing-news.example/racing/news/valley-stakes/8001")
        }))
        val posted = shadowOf(notifications).allNotifications.single()
        assertEquals("Result: Valley Stakes", shadowOf(posted).contentTitle)
        val open = shadowOf(posted.contentIntent).savedIntent
        assertEquals(WebViewActivity::class.java.name, open.component?.className)
        // The message's http link is opened as https in the WebView extra.
        assertEquals("https://www.racing-news.example/racing/news/valley-stakes/8001", open.getStringExtra("WebViewUrl"))

        // A MainActivity started with a url extra, as from a notification, passes the link on as a
        // VIEW intent.
        val fromNotification = Robolectric.buildActivity(MainActivity::class.java,
            Intent(app(), MainActivity::class.java).putExtra("url", "https://www.racing-news.example/racing/news/valley-stakes/8001")).setup().get()
        assertEquals("https://www.racing-news.example/racing/news/valley-stakes/8001",
            started(fromNotification) { it.action == Intent.ACTION_VIEW }.dataString)
    }

    @Test
    fun losingTheNetworkShowsTheNoConnectionNotice() {
        // onWifi returns the connectivity manager whose callbacks the app registers.
        val connectivity = onWifi()
        val main = launch().also { shareLocation(it) }
        val notice = main.findViewById<View>(R.id.networkConnectionLayout)!!
        assertEquals(View.GONE, notice.visibility)
        // Every registered callback is told the active network was lost, which is what shows the
        // notice.
        shadowOf(connectivity).networkCallbacks.forEach { it.onLost(connectivity.activeNetwork!!) }
        idle()
        assertEquals(View.VISIBLE, notice.visibility)
    }
}
