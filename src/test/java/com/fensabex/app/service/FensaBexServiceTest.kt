/*
 * Drives the app's content API client and its AppAuth sign-in against local servers that
 * StandInServers starts on a temporary folder of JSON files. The test writes those files before
 * the servers start. Each test gets its own files, servers and a service built through
 * ServiceModule from the app's Dagger component. fetch turns the callback API into a direct
 * Result2 by waiting until a listener has stored the answer. signIn walks the whole authorization
 * code flow: the login button, discovery, the authorization page's redirect and the token exchange
 * in MainActivity. After each test, outstanding requests are cancelled before the servers stop.
 */
package com.fensabex.app.service

import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.TextView
import com.fensabex.android.R
import com.fensabex.app.cancelRequests
import com.fensabex.app.await
import com.fensabex.app.passLocationGate
import com.fensabex.app.write
import com.fensabex.app.auth.AuthUris
import com.fensabex.app.di.ServiceModule
import com.fensabex.app.model.Horse
import com.fensabex.app.model.Meeting
import com.fensabex.app.model.RaceDetails
import com.fensabex.app.model.SportType
import com.fensabex.app.model.Subscription
import com.fensabex.app.model.User
import com.fensabex.app.model.UserSubscription
import com.fensabex.app.service.fensaBex.FensaBexService
import com.fensabex.app.service.fensaBex.Result2
import com.fensabex.app.service.fensaBex.ResultListener
import com.fensabex.app.system.FensaBexApp
import com.fensabex.app.ui.main.MainActivity
import net.openid.appauth.AuthorizationRequest
import net.openid.appauth.AuthorizationResponse
import net.openid.appauth.AuthorizationServiceConfiguration
import net.openid.appauth.ResponseTypeValues
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import stubs.StandInServers
import java.net.HttpURLConnection
import java.net.URL
import java.time.LocalDate

/**
 * The content API client as the app builds it (its Dagger component, ApiRequester and Volley)
 * and the app's AppAuth sign-in, against the stand-in servers with the data the test writes.
 */
@RunWith(RobolectricTestRunner::class)
class FensaBexServiceTest {

    /**
     * A new folder is created for each test and deleted afterwards, so data written by one test
     * never reaches another.
     */
    @get:Rule
    val data = TemporaryFolder()

    private lateinit var servers: StandInServers
    private lateinit var service: FensaBexService

    /**
     * Read once per test instance, so the meeting dates and the date passed to the by-date request
     * agree.
     */
    private val today = LocalDate.now()

    @Before
    fun startServers() {
        // York is dated tomorrow, which is what the by-date test relies on to leave it out.
        data.write("meetings", "[${meeting(101, "Ascot", today)}, ${meeting(102, "Leopardstown", today)}, ${meeting(103, "York", today.plusDays(1))}]")
        // Race 1000 belongs to meeting 101 and is the only race this data holds.
        data.write("races", """[{"race_summary": {"meeting_summary_reference": {"id": 101}, "race_summary_reference": {"id": 1000},
            "name": "Windsor Stakes", "course_name": "Ascot", "date": "$today", "time": "23:59", "ride_count": 0,
            "race_stage": "DORMANT"}, "rides": []}]""")
        // Two names contain "Lantern" in different cases and one contains neither, which is what
        // the search test needs.
        data.write("horses", """[{"horse_reference": {"id": 5001}, "name": "Silver Lantern", "previous_results": [], "future_entries": []},
            {"horse_reference": {"id": 5002}, "name": "Quiet Harbour", "previous_results": [], "future_entries": []},
            {"horse_reference": {"id": 5003}, "name": "Lantern Glow", "previous_results": [], "future_entries": []}]""")
        // Started only after the files exist, on the folder that holds them.
        servers = StandInServers.start(data.root.toPath())
        // Built through ServiceModule with the app's Dagger component, so the service is assembled
        // the way the app assembles it.
        service = ServiceModule().provideFensaBexService(FensaBexApp.appComponent)
    }

    @After
    fun stopServers() {
        // Outstanding requests are cancelled before the server they target goes away.
        cancelRequests()
        servers.stop()
    }

    @Test
    fun racecardsForADateListOnlyThatDaysMeetings() {
        val result = fetch<List<Meeting>> { service.requestFullResultsByDate(today, it) }
        // The cast throws if the answer is anything other than Success, so an empty or failed
        // fetch fails the test at this line.
        assertEquals(listOf("Ascot", "Leopardstown"), (result as Result2.Success).value.map { it.meetingSummary.course.name })
    }

    @Test
    fun aRaceComesByItsIdAndAnUnknownIdGivesEmpty() {
        val race = fetch<RaceDetails?> { service.requestRaceDetails(1000, it) }
        assertEquals("Windsor Stakes", (race as Result2.Success).value!!.raceSummary.name)

        // Id 999 appears in no file, and the client is expected to answer Empty rather than an
        // error.
        assertTrue(fetch<RaceDetails?> { service.requestRaceDetails(999, it) } is Result2.Empty)
    }

    @Test
    fun aHorseSearchFindsTheHorsesWhoseNameHoldsTheQuery() {
        val result = fetch<List<Horse>?> { service.searchHorses("lantern", it) }
        // Matching is expected to ignore case and keep the file's order, and Quiet Harbour is left
        // out.
        assertEquals(listOf("Silver Lantern", "Lantern Glow"), (result as Result2.Success).value!!.map { it.name })
    }

    @Test
    fun signingInGivesTheAppTheAccountsClaimsAndTheAccountPageReturnChecksTheTokenActive() {
        val signedIn = signIn()
        // Once tokens are held, a new start of MainActivity shows the account label where the
        // login prompt would otherwise be.
        assertEquals(signedIn.getString(R.string.account), startMain(Intent(Intent.ACTION_MAIN)).findViewById<TextView>(R.id.loginText).text.toString())

        val auth = ServiceModule().provideAuthManager(FensaBexApp.appComponent)
        assertEquals("rider-1", auth.subject)
        assertEquals("rider@example.com", auth.email)
        // The amr claim set in signIn includes "register", and this sign-in is expected to count
        // as a new registration.
        assertEquals(true, auth.isNewRegistration())
        assertEquals(listOf("bet", "vegas"), auth.canLinkTo.value)

        // The account page sends the user back to the app, which asks token_info about its token.
        val back = startMain(Intent(Intent.ACTION_VIEW, Uri.parse("android://app.example/myAccount")))
        // takeIf turns false into null, so the wait ends only once the activity has finished
        // itself.
        await("the token check") { back.isFinishing.takeIf { it } }
    }

    @Test
    fun anAccountPageReturnWithATokenTheSignInServiceNoLongerKnowsSignsTheUserOut() {
        signIn()
        // Restarting on the same folder keeps the content data but not the sign-in state, so the
        // token issued during signIn is no longer known.
        servers.stop()
        servers = StandInServers.start(data.root.toPath())

        val back = startMain(Intent(Intent.ACTION_VIEW, Uri.parse("android://app.example/myAccount")))
        val loginText = back.findViewById<TextView>(R.id.loginText)
        await("the sign-out") { loginText.text.toString().takeIf { it == back.getString(R.string.login) } }
        // Unlike the successful token check, the activity stays open after signing the user out.
        assertFalse(back.isFinishing)
    }

    @Test
    fun aSignedInUsersHorseIsPostedToTheStableFoundBySearchAndDeleted() {
        signIn()
        val auth = ServiceModule().provideAuthManager(FensaBexApp.appComponent)
        // Both !! operators throw if signIn left the app without an ID token.
        val idToken = auth.authState.value!!.idToken!!
        val user = User.create(auth.subject!!, auth.email!!)
        // 5001 matches Silver Lantern's horse id in the horses file.
        val horse = Subscription(5001, SportType.HORSE, "Silver Lantern")

        val added = fetch<UserSubscription?> { service.addSubscription(UserSubscription(user, null, listOf(horse)), idToken, it) }
        assertEquals(listOf(5001), (added as Result2.Success).value!!.subscription!!.map { it.subscriptionId })
        assertEquals(listOf("Silver Lantern"), stable(idToken).map { it.displayText })

        assertTrue(fetch<Any> { service.deleteSubscription(5001, idToken, it) } is Result2.Loading)
        // After the delete, the stable read through searchSubscriptions comes back empty.
        assertEquals(emptyList<Subscription>(), stable(idToken))
    }

    /**
     * Looks up the user's subscriptions by token, subject and email, the same values signIn gave
     * the account. The cast throws unless the answer is Success.
     */
    private fun stable(idToken: String): List<Subscription> {
        val found = fetch<UserSubscription?> { service.searchSubscriptions(idToken, "rider-1", "rider@example.com", it) }
        return (found as Result2.Success).value!!.subscription!!
    }

    /**
     * The login button from the app's start, then what the browser does with the authorization
     * request, and the redirect handed back to the app, which exchanges the code for tokens.
     */
    private fun signIn(): MainActivity {
        // These are the claims the sign-in server puts into the tokens it issues for the rest of
        // the flow.
        servers.signIn().setAccount(mapOf("sub" to "rider-1", "email" to "rider@example.com",
            "amr" to listOf("pwd", "register"), "com.sbgcore.can_link_to" to listOf("bet", "vegas")))
        val main = startMain(Intent(Intent.ACTION_MAIN))
        main.findViewById<View>(R.id.loginButton).performClick()
        // Discovery answered, AppAuth finds none of the allowed browsers on this device.
        await("the login attempt") { ShadowToast.getTextOfLatestToast()?.takeIf { it.startsWith("Unable to login") } }

        var config: AuthorizationServiceConfiguration? = null
        // Discovery answers through a callback, so the configuration found is kept in config, and
        // the wait lasts until it is set.
        AuthorizationServiceConfiguration.fetchFromIssuer(Uri.parse("https://auth.example")) { found, _ -> config = found }
        await("the discovery") { config }
        // The request carries the code response type and the app's redirect URI, so the resulting
        // redirect is one MainActivity accepts.
        val request = AuthorizationRequest.Builder(config!!, "YOUR_CLIENT_ID", ResponseTypeValues.CODE, AuthUris.oauthRedirectUri)
            .setScope("openid").build()
        val browser = URL(request.toUri().toString()).openConnection() as HttpURLConnection
        // With redirects turned off, the Location header is left in the response to be read,
        // rather than followed. It holds the redirect to the app, carrying the authorization code.
        browser.instanceFollowRedirects = false
        val redirect = Uri.parse(browser.getHeaderField("Location"))

        // The intent AppAuth would hand the app is aimed explicitly at MainActivity. That activity
        // finishing marks that the code has been exchanged for tokens.
        val response = AuthorizationResponse.Builder(request).fromUri(redirect).build().toIntent()
        val returned = startMain(response.setClass(main, MainActivity::class.java))
        await("the token exchange") { returned.isFinishing.takeIf { it } }
        return returned
    }

    /** A returning user who has been through the location onboarding, with location on. */
    private fun startMain(intent: Intent): MainActivity {
        // Called before the activity is built, so it starts already past the onboarding.
        passLocationGate()
        // setup drives the activity through create, start and resume before it is returned.
        return Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
    }

    /** Sends a request and lets the main looper deliver Volley's answer. */
    private fun <T> fetch(request: (ResultListener<T>) -> Unit): Result2<T> {
        // Set by the listener when the answer is delivered, and read by await until it is
        // non-null.
        var answer: Result2<T>? = null
        request(object : ResultListener<T> {
            override fun onResult(result: Result2<T>) {
                answer = result
            }
        })
        return await("the answer") { answer }
    }

    /**
     * One id serves as both the meeting and the course reference. LocalDate.toString writes the
     * date in ISO form, such as 2024-06-05.
     */
    private fun meeting(id: Int, course: String, date: LocalDate) = """{"meeting_summary": {"meeting_reference": {"id": $id},
        "date": "$date", "status": "OK", "course": {"course_reference": {"id": $id}, "name": "$course"}}, "races": []}"""
}
