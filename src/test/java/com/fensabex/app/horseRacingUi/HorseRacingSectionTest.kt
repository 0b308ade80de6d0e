package com.fensabex.app.horseRacingUi

import android.Manifest
import android.app.AlertDialog
import android.content.Context
import android.widget.ListView
import androidx.appcompat.widget.SearchView
import androidx.lifecycle.ViewModelProvider
import com.fensabex.app.databinding.NextEntriesBinding
import com.fensabex.app.databinding.StableResultsBinding
import com.fensabex.app.databinding.SubscriptionBinding
import com.fensabex.app.horseRacingUi.horseProfile.HorseProfileViewModel
import com.fensabex.app.horseRacingUi.myStable.MyStableContentFragment
import com.google.android.material.tabs.TabLayout
import net.openid.appauth.AuthState
import net.openid.appauth.AuthorizationServiceConfiguration
import net.openid.appauth.GrantTypeValues
import net.openid.appauth.TokenRequest
import net.openid.appauth.TokenResponse
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowToast
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder
import android.content.Intent
import android.location.LocationManager
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.fensabex.android.R
import com.fensabex.app.databinding.AbcGuideBinding
import com.fensabex.app.databinding.DetailBinding
import com.fensabex.app.databinding.NonRunnersBinding
import com.fensabex.app.horseRacingUi.abcGuide.AbcGuidePageFragment
import com.fensabex.app.horseRacingUi.horseProfile.HorseProfileActivity
import com.fensabex.app.horseRacingUi.jockeyProfile.JockeyProfileActivity
import com.fensabex.app.horseRacingUi.myStable.MyStableSignInFragment
import com.fensabex.app.horseRacingUi.nonrunners.NonRunnersFragment
import com.fensabex.app.horseRacingUi.racecardDetails.RacecardDetailsActivity
import com.fensabex.app.ui.main.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.StandInServers
import java.io.File
import java.time.Duration
import java.time.LocalDate

/**
 * The horse racing section's tabs, profiles, non-runners, My Stable gate and ABC guide, each
 * reached from the app's start with the data the test gives the stand-in content server.
 */
@RunWith(RobolectricTestRunner::class)
class HorseRacingSectionTest {

    @get:Rule
    val data = TemporaryFolder()

    private lateinit var servers: StandInServers

    private val today = LocalDate.now().toString()
    private val yesterday = LocalDate.now().minusDays(1).toString()

    @Before
    fun startServers() {
        write("non-runners", """[{"meeting_summary": {"meeting_reference": {"id": 101}, "date": "$today",
            "status": "OK", "course": {"course_reference": {"id": 11}, "name": "Ascot"}},
            "races": [{"race_summary": {"race_summary_reference": {"id": 1002}, "name": "Valley Stakes",
            "date": "$today", "time": "16:05"}, "rides": [{"horse": ${horse(5006, "Tidal Echo")}, "cloth_number": 4}]}]}]""")
        write("horses", """[{"horse_reference": {"id": 5001}, "name": "Silver Lantern", "age": 5,
            "previous_results": [${result(1000, "Ascot")}], "future_entries": []}]""")
        write("jockeys", """[{"person_details": {"person_reference": {"id": 8001}, "name": "Dan Rowe"},
            "run_previous_results": [{"horse_summary": ${horse(5001, "Silver Lantern")}, "horse_entry": ${result(1000, "Ascot")}},
            {"horse_summary": ${horse(5002, "Quiet Harbour")}, "horse_entry": ${result(1010, "Leopardstown")}}],
            "run_future_entries": []}]""")
        write("races", """[${race(1000, today, ride(5001, "Silver Lantern"), ride(5101, "Amber Dawn"))},
            ${race(1001, today, ride(5002, "Quiet Harbour"))}, ${race(999, yesterday, ride(5001, "Silver Lantern", 1))}]""")
        write("most-followed", """[{"horse": ${horse(5002, "Quiet Harbour")}, "trainer": {"name": "Brian Keane"}}]""")
        servers = StandInServers.start(data.root.toPath())
        passLocationGate()
    }

    @After
    fun stopServers() {
        servers.stop()
    }

    @Test
    fun nonRunnersTabListsTodaysMeetingsAndOpensTheRacecard() {
        val main = startMain("https://www.racing-news.example/racing/non-runners")
        val list = await("today's non-runners") {
            find<NonRunnersFragment>(main)?.view
                ?.let { DataBindingUtil.getBinding<NonRunnersBinding>(it)?.list }?.takeIf { it.childCount == 2 }
        }
        list.getChildAt(1).performClick()
        val started = shadowOf(main).nextStartedActivity
        assertEquals(RacecardDetailsActivity::class.java.name, started.component?.className)
        assertEquals(1002, started.getIntExtra("RaceId", 0))
        assertEquals(today, started.getStringExtra("Date"))
    }

    @Test
    fun horseProfileShowsTheHorseWithItsPreviousResults() {
        val main = startMain("https://www.racing-news.example/racing/profiles/horse/silver-lantern/5001")
        val started = await("the profile link") { shadowOf(main).nextStartedActivity }
        assertEquals(5001, started.getIntExtra("HorseID", 0))
        val profile = Robolectric.buildActivity(HorseProfileActivity::class.java, started).setup().get()

        await("the horse") { profile.window.decorView.takeIf { texts(it).contains("Silver Lantern") } }
        await("the previous results") { resultRows(profile)?.takeIf { it.childCount == 1 } }
    }

    @Test
    fun anUnknownHorseShowsNotFound() {
        val intent = Intent(RuntimeEnvironment.getApplication(), HorseProfileActivity::class.java).putExtra("HorseID", 9999)
        val profile = Robolectric.buildActivity(HorseProfileActivity::class.java, intent).setup().get()
        await("the not-found horse") { profile.window.decorView.takeIf { texts(it).contains("Not Found") } }
    }

    @Test
    fun jockeyProfileListsTheJockeysRides() {
        val main = startMain("https://www.racing-news.example/racing/profiles/jockey/dan-rowe/8001")
        val started = await("the profile link") { shadowOf(main).nextStartedActivity }
        val profile = Robolectric.buildActivity(JockeyProfileActivity::class.java, started).setup().get()

        await("the jockey") { profile.window.decorView.takeIf { texts(it).contains("Dan Rowe") } }
        await("the previous rides") { resultRows(profile)?.takeIf { it.childCount == 2 } }
    }

    @Test
    fun myStableAsksASignedOutUserToLogIn() {
        val main = startMain("https://www.racing-news.example/racing/my-stable")
        val signIn = await("the sign-in page") { find<MyStableSignInFragment>(main)?.view }
        assertEquals(View.VISIBLE, signIn.findViewById<View>(R.id.myStableLogin).visibility)
    }

    @Test
    fun myStableOfASignedInUserFollowsAHorseFromTheSearchAndDropsIt() {
        signIn(servers)
        val main = startMain("https://www.racing-news.example/racing/my-stable")
        val stable = await("the stable") { find<MyStableContentFragment>(main)?.view }
        await("the most followed horses") { stable.findViewById<RecyclerView>(R.id.mostFollowedList).adapter?.itemCount?.takeIf { it == 1 } }

        stable.findViewById<SearchView>(R.id.stableSearch).setQuery("lantern", true)
        val found = await("the search results") { stable.findViewById<ListView>(R.id.stableSearchResults).takeIf { it.childCount == 1 } }
        found.getChildAt(0).findViewById<View>(R.id.addToMyStable).performClick()

        val selections = stable.findViewById<RecyclerView>(R.id.mySelectionsList)
        await("the selection") { selections.adapter?.itemCount?.takeIf { it == 1 } }
        val entries = DataBindingUtil.getBinding<NextEntriesBinding>(stable.findViewById<ViewGroup>(R.id.nextEntriesPage).getChildAt(0))!!
        await("the next entry") { entries.entriesList.adapter?.itemCount?.takeIf { it == 1 } }
        val results = DataBindingUtil.getBinding<StableResultsBinding>(stable.findViewById<ViewGroup>(R.id.resultsPage).getChildAt(0))!!
        await("the result") { results.resultsList.adapter?.itemCount?.takeIf { it == 1 } }

        stable.findViewById<TabLayout>(R.id.stableTabs).getTabAt(2)!!.select()
        val row = await("the selection row") { selections.takeIf { it.childCount == 1 }?.getChildAt(0) }
        DataBindingUtil.getBinding<SubscriptionBinding>(row)!!.iconImage.performClick()
        await("the emptied stable") { selections.adapter?.itemCount?.takeIf { it == 0 } }
    }

    @Test
    fun aSignedInUserAddsAHorseToMyStableFromItsProfileAndRemovesIt() {
        signIn(servers)
        val intent = Intent(RuntimeEnvironment.getApplication(), HorseProfileActivity::class.java).putExtra("HorseID", 5001)
        val profile = Robolectric.buildActivity(HorseProfileActivity::class.java, intent).setup().get()
        await("the horse") { profile.window.decorView.takeIf { texts(it).contains("Silver Lantern") } }
        val viewModel = ViewModelProvider(profile)[HorseProfileViewModel::class.java]
        // The signed-in profile first looks the horse up in the user's stable.
        var checked = false
        viewModel.subscriptionData.observeForever { checked = true }
        await("the stable check") { checked.takeIf { it } }

        profile.findViewById<View>(R.id.myStableIcon).performClick()
        await("the subscription") { viewModel.subscriptionData.value }
        assertEquals("Silver Lantern added to My Stable", ShadowToast.getTextOfLatestToast())

        profile.findViewById<View>(R.id.myStableIcon).performClick()
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        await("the removal") { true.takeIf { viewModel.subscriptionData.value == null } }
    }

    @Test
    fun abcGuideListsTodaysRunnersByNameAndFiltersThem() {
        val main = startMain("https://www.racing-news.example/racing/abc-guide")
        val page = await("today's guide") { find<AbcGuidePageFragment>(main) { it.arguments?.getInt("DayOffset") == 0 }?.view }
        val runners = await("the runners") {
            page.findViewById<RecyclerView>(R.id.abcRunnersRecyclerView)?.takeIf { it.childCount == 3 }
        }
        assertEquals(listOf("Amber Dawn", "Quiet Harbour", "Silver Lantern"), runnerNames(runners))

        DataBindingUtil.getBinding<AbcGuideBinding>(page)!!.searchView.setQuery("lantern", false)
        await("the filtered runners") { runners.takeIf { it.childCount == 1 } }
        assertEquals(listOf("Silver Lantern"), runnerNames(runners))
    }

    private fun startMain(link: String): MainActivity =
        Robolectric.buildActivity(MainActivity::class.java, Intent(Intent.ACTION_VIEW, Uri.parse(link))).setup().get()

    /** The list of the profile's selected result tab. */
    private fun resultRows(activity: FragmentActivity): RecyclerView? =
        find<Fragment>(activity) { it.view?.findViewById<View>(R.id.pastResults) != null && it.isResumed }
            ?.view?.findViewById(R.id.pastResults)

    private fun runnerNames(rows: RecyclerView): List<String> =
        (0 until rows.childCount).map { DataBindingUtil.getBinding<DetailBinding>(rows.getChildAt(it))!!.title.text.toString() }

    private fun texts(view: View): List<String> =
        if (view is TextView) listOf(view.text.toString())
        else if (view is ViewGroup) (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else emptyList()

    private inline fun <reified T : Fragment> find(activity: FragmentActivity, where: (T) -> Boolean = { true }): T? =
        added(activity.supportFragmentManager.fragments).filterIsInstance<T>().firstOrNull(where)

    private fun added(fragments: List<Fragment>): List<Fragment> =
        fragments.filter { it.isAdded }.flatMap { listOf(it) + added(it.childFragmentManager.fragments) }

    /** Lets the main looper and the app's requests run until [value] gives a result. */
    private fun <T : Any> await(what: String, value: () -> T?): T {
        val end = System.currentTimeMillis() + 20_000
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16))
            value()?.let { return it }
            if (System.currentTimeMillis() > end) throw AssertionError("Timed out waiting for $what")
            Thread.sleep(10)
        }
    }

    private fun write(collection: String, json: String) = File(data.root, "$collection.json").writeText(json)

    private fun horse(id: Int, name: String) = """{"horse_reference": {"id": $id}, "name": "$name"}"""

    private fun result(raceId: Int, course: String) = """{"race_id": $raceId, "date": "$today", "time": "12:00:00",
        "course_name": "$course", "distance": "7f", "position": "1", "runner_count": 3, "race_name": "Stakes"}"""

    private fun race(id: Int, date: String, vararg rides: String) = """{"race_summary": {"meeting_summary_reference": {"id": 101},
        "race_summary_reference": {"id": $id}, "name": "Stakes", "course_name": "Ascot", "date": "$date", "time": "23:59",
        "ride_count": ${rides.size}, "race_stage": "DORMANT"}, "rides": [${rides.joinToString()}]}"""

    private fun ride(horseId: Int, name: String, finish: Int? = null) = """{"ride_reference": {"id": ${horseId + 10000}},
        "finish_position": $finish, "horse": ${horse(horseId, name)}, "betting": {"current_odds": "2/1"},
        "trainer": {"name": "Anna Holt"}, "jockey": {"name": "Dan Rowe"}, "ride_status": "RUNNER", "headgear": [], "medication": []}"""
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
