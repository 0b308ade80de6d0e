/*
 * Drives the horse racing screens under Robolectric against servers that StandInServers starts
 * over JSON files, which are written into a temporary folder before each test. startServers builds
 * the non-runners, horses, jockeys, races and most-followed files from the small builders at the
 * bottom, whose shared ids tie the files together, then starts the servers and calls
 * passLocationGate. stopServers cancels requests before it stops the servers. Each test opens a
 * screen from a deep link or an intent and polls with await until its takeIf condition yields a
 * non-null view or value. It then clicks and checks the started intent, the toast or the adapter
 * counts.
 */
package com.fensabex.app.horseRacingUi

import android.app.AlertDialog
import android.widget.ListView
import androidx.appcompat.widget.SearchView
import androidx.lifecycle.ViewModelProvider
import com.fensabex.app.databinding.NextEntriesBinding
import com.fensabex.app.databinding.StableResultsBinding
import com.fensabex.app.databinding.SubscriptionBinding
import com.fensabex.app.horseRacingUi.horseProfile.HorseProfileViewModel
import com.fensabex.app.horseRacingUi.myStable.MyStableContentFragment
import com.google.android.material.tabs.TabLayout
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowToast
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.fensabex.android.R
import com.fensabex.app.cancelRequests
import com.fensabex.app.await
import com.fensabex.app.find
import com.fensabex.app.passLocationGate
import com.fensabex.app.resultRows
import com.fensabex.app.signIn
import com.fensabex.app.startMain
import com.fensabex.app.texts
import com.fensabex.app.write
import com.fensabex.app.databinding.AbcGuideBinding
import com.fensabex.app.databinding.DetailBinding
import com.fensabex.app.databinding.NonRunnersBinding
import com.fensabex.app.horseRacingUi.abcGuide.AbcGuidePageFragment
import com.fensabex.app.horseRacingUi.horseProfile.HorseProfileActivity
import com.fensabex.app.horseRacingUi.jockeyProfile.JockeyProfileActivity
import com.fensabex.app.horseRacingUi.myStable.MyStableSignInFragment
import com.fensabex.app.horseRacingUi.nonrunners.NonRunnersFragment
import com.fensabex.app.horseRacingUi.racecardDetails.RacecardDetailsActivity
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
import java.time.LocalDate

/**
 * The horse racing section's tabs, profiles, non-runners, My Stable gate and ABC guide, each
 * reached from the app's start with the data the test gives the stand-in content server.
 */
@RunWith(RobolectricTestRunner::class)
class HorseRacingSectionTest {

    /**
     * The folder is made fresh for each test, so a test sees only the files startServers writes
     * into it.
     */
    @get:Rule
    val data = TemporaryFolder()

    /**
     * Set in startServers, stopped in stopServers, and handed to signIn by the signed-in tests.
     */
    private lateinit var servers: StandInServers

    /**
     * Dates as yyyy-MM-dd text from LocalDate.toString, so they can be spliced straight into the
     * JSON templates.
     */
    private val today = LocalDate.now().toString()
    /**
     * Used only for race 999, which keeps that race off today's racecards and guide.
     */
    private val yesterday = LocalDate.now().minusDays(1).toString()

    @Before
    fun startServers() {
        // One meeting, 101 at course 11, holding race 1002 with a single ride by horse 5006. The
        // non-runners test expects two list rows from it, and the second row opens race 1002.
        data.write("non-runners", """[{"meeting_summary": {"meeting_reference": {"id": 101}, "date": "$today",
            "status": "OK", "course": {"course_reference": {"id": 11}, "name": "Ascot"}},
            "races": [{"race_summary": {"race_summary_reference": {"id": 1002}, "name": "Valley Stakes",
            "date": "$today", "time": "16:05"}, "rides": [{"horse": ${horse(5006, "Tidal Echo")}, "cloth_number": 4}]}]}]""")
        // Horse 5001 is the only horse, with one previous result in race 1000. So the profile test
        // waits for exactly one result row, the search for lantern finds one horse, and HorseID
        // 9999 matches nothing.
        data.write("horses", """[{"horse_reference": {"id": 5001}, "name": "Silver Lantern", "age": 5,
            "previous_results": [${result(1000, "Ascot")}], "future_entries": []}]""")
        // Jockey 8001 has two previous rides, in races 1000 and 1010, and the jockey test counts
        // them as two rows.
        data.write("jockeys", """[{"person_details": {"person_reference": {"id": 8001}, "name": "Dan Rowe"},
            "run_previous_results": [{"horse_summary": ${horse(5001, "Silver Lantern")}, "horse_entry": ${result(1000, "Ascot")}},
            {"horse_summary": ${horse(5002, "Quiet Harbour")}, "horse_entry": ${result(1010, "Leopardstown")}}],
            "run_future_entries": []}]""")
        // Races 1000 and 1001 are today's and carry horses 5001, 5101 and 5002, the three names
        // the ABC guide lists. Race 999 is yesterday's and gives horse 5001 a finish position of
        // 1.
        data.write("races", """[${race(1000, today, ride(5001, "Silver Lantern"), ride(5101, "Amber Dawn"))},
            ${race(1001, today, ride(5002, "Quiet Harbour"))}, ${race(999, yesterday, ride(5001, "Silver Lantern", 1))}]""")
        // A single most-followed horse, 5002, with its trainer, so the stable test expects one
        // item.
        data.write("most-followed", """[{"horse": ${horse(5002, "Quiet Harbour")}, "trainer": {"name": "Brian Keane"}}]""")
        // Started only after every file has been written into the folder's root.
        servers = StandInServers.start(data.root.toPath())
        passLocationGate()
    }

    @After
    fun stopServers() {
        // Pending requests are cancelled first, so none is left running once the servers stop.
        cancelRequests()
        servers.stop()
    }

    @Test
    fun nonRunnersTabListsTodaysMeetingsAndOpensTheRacecard() {
        // A deep link into the non-runners tab. The awaited block stays null until the bound list
        // has two children, so the click below has a row to hit.
        val main = startMain("https://www.racing-news.example/racing/non-runners")
        val list = await("today's non-runners") {
            find<NonRunnersFragment>(main)?.view
                ?.let { DataBindingUtil.getBinding<NonRunnersBinding>(it)?.list }?.takeIf { it.childCount == 2 }
        }
        // The row at index 1, not index 0, is the one tied to race 1002. Its click should start
        // RacecardDetailsActivity with that race id and today's date.
        list.getChildAt(1).performClick()
        val started = shadowOf(main).nextStartedActivity
        assertEquals(RacecardDetailsActivity::class.java.name, started.component?.className)
        assertEquals(1002, started.getIntExtra("RaceId", 0))
        assertEquals(today, started.getStringExtra("Date"))
    }

    @Test
    fun horseProfileShowsTheHorseWithItsPreviousResults() {
        // The deep link is answered by starting another activity. Its recorded intent is then
        // built into HorseProfileActivity by hand, because Robolectric only records started
        // activities and does not launch them.
        val main = startMain("https://www.racing-news.example/racing/profiles/horse/silver-lantern/5001")
        val started = await("the profile link") { shadowOf(main).nextStartedActivity }
        assertEquals(5001, started.getIntExtra("HorseID", 0))
        val profile = Robolectric.buildActivity(HorseProfileActivity::class.java, started).setup().get()

        await("the horse") { profile.window.decorView.takeIf { texts(it).contains("Silver Lantern") } }
        // One row, from the single previous result in the horses file.
        await("the previous results") { resultRows(profile)?.takeIf { it.childCount == 1 } }
    }

    @Test
    fun anUnknownHorseShowsNotFound() {
        // HorseID 9999 appears in none of the written files, so the profile has nothing to load.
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
        // Two rows, one for each entry in the jockey's previous rides.
        await("the previous rides") { resultRows(profile)?.takeIf { it.childCount == 2 } }
    }

    @Test
    fun myStableAsksASignedOutUserToLogIn() {
        val main = startMain("https://www.racing-news.example/racing/my-stable")
        // There is no signIn call here, so the stable route shows the sign-in fragment with its
        // login view visible.
        val signIn = await("the sign-in page") { find<MyStableSignInFragment>(main)?.view }
        assertEquals(View.VISIBLE, signIn.findViewById<View>(R.id.myStableLogin).visibility)
    }

    @Test
    fun myStableOfASignedInUserFollowsAHorseFromTheSearchAndDropsIt() {
        // Signing in before the app starts lets the stable route open its signed-in content
        // instead of the login page.
        signIn(servers)
        val main = startMain("https://www.racing-news.example/racing/my-stable")
        val stable = await("the stable") { find<MyStableContentFragment>(main)?.view }
        await("the most followed horses") { stable.findViewById<RecyclerView>(R.id.mostFollowedList).adapter?.itemCount?.takeIf { it == 1 } }
        // The horse's trainer has a view of its own, beside the form label.
        val followed = listOf("Quiet Harbour", "Brian Keane", main.getString(R.string.layout_label_form))
        // The row check runs with shownOnly set, so the horse, its trainer and the form label must
        // all be displayed, not only bound.
        stable.findViewById<TabLayout>(R.id.stableTabs).getTabAt(3)!!.select()
        await("the followed horse's row") {
            stable.findViewById<RecyclerView>(R.id.mostFollowedList).getChildAt(0)?.takeIf { texts(it, shownOnly = true).containsAll(followed) }
        }

        // Submitting lantern finds only horse 5001, the one horse in the horses file. Its add
        // button then follows that horse.
        stable.findViewById<SearchView>(R.id.stableSearch).setQuery("lantern", true)
        val found = await("the search results") { stable.findViewById<ListView>(R.id.stableSearchResults).takeIf { it.childCount == 1 } }
        found.getChildAt(0).findViewById<View>(R.id.addToMyStable).performClick()

        val selections = stable.findViewById<RecyclerView>(R.id.mySelectionsList)
        // After the follow, the selection, its next entry and its result each reach one item. The
        // races data gives horse 5001 race 1000 later today and race 999 yesterday with a finish.
        // The entry and result lists are read through the binding of the first child of each page
        // container.
        await("the selection") { selections.adapter?.itemCount?.takeIf { it == 1 } }
        val entries = DataBindingUtil.getBinding<NextEntriesBinding>(stable.findViewById<ViewGroup>(R.id.nextEntriesPage).getChildAt(0))!!
        await("the next entry") { entries.entriesList.adapter?.itemCount?.takeIf { it == 1 } }
        val results = DataBindingUtil.getBinding<StableResultsBinding>(stable.findViewById<ViewGroup>(R.id.resultsPage).getChildAt(0))!!
        await("the result") { results.resultsList.adapter?.itemCount?.takeIf { it == 1 } }

        // Tab 2 is selected so that the selection list lays out its row. The row's icon removes
        // the horse, and the adapter falls back to zero items.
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
        // The same owner yields the activity's own view model instance, so subscriptionData is the
        // value the screen updates.
        val viewModel = ViewModelProvider(profile)[HorseProfileViewModel::class.java]
        // The signed-in profile first looks the horse up in the user's stable.
        var checked = false
        viewModel.subscriptionData.observeForever { checked = true }
        // checked flips on the first emission, whatever its value, so the clicks below only happen
        // after the stable lookup.
        await("the stable check") { checked.takeIf { it } }

        // The first click follows the horse: subscriptionData becomes non-null and a toast names
        // the horse.
        profile.findViewById<View>(R.id.myStableIcon).performClick()
        await("the subscription") { viewModel.subscriptionData.value }
        assertEquals("Silver Lantern added to My Stable", ShadowToast.getTextOfLatestToast())

        // A second click on a followed horse opens a confirmation dialog, and its positive button
        // removes the horse. The wait wraps the null check in true.takeIf, so the block yields a
        // non-null value only once the subscription is cleared.
        profile.findViewById<View>(R.id.myStableIcon).performClick()
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        await("the removal") { true.takeIf { viewModel.subscriptionData.value == null } }
    }

    @Test
    fun abcGuideListsTodaysRunnersByNameAndFiltersThem() {
        val main = startMain("https://www.racing-news.example/racing/abc-guide")
        // The guide keeps one page per day, and the page whose DayOffset argument is 0 is today's.
        val page = await("today's guide") { find<AbcGuidePageFragment>(main) { it.arguments?.getInt("DayOffset") == 0 }?.view }
        val runners = await("the runners") {
            page.findViewById<RecyclerView>(R.id.abcRunnersRecyclerView)?.takeIf { it.childCount == 3 }
        }
        // Today's two races give three runners, listed by name from A to Z. Race 999 is dated
        // yesterday and adds none.
        assertEquals(listOf("Amber Dawn", "Quiet Harbour", "Silver Lantern"), runnerNames(runners))

        // The query is set without submitting, so the filter works on the typed text alone.
        // Lower-case lantern still keeps the one horse whose name contains it.
        DataBindingUtil.getBinding<AbcGuideBinding>(page)!!.searchView.setQuery("lantern", false)
        await("the filtered runners") { runners.takeIf { it.childCount == 1 } }
        assertEquals(listOf("Silver Lantern"), runnerNames(runners))
    }

    /**
     * Reads each laid-out row's title through its DetailBinding. Only attached children are read,
     * not every adapter item.
     */
    private fun runnerNames(rows: RecyclerView): List<String> =
        (0 until rows.childCount).map { DataBindingUtil.getBinding<DetailBinding>(rows.getChildAt(it))!!.title.text.toString() }

    /**
     * JSON for a horse reference and name, shared by every file so the ids match across them.
     */
    private fun horse(id: Int, name: String) = """{"horse_reference": {"id": $id}, "name": "$name"}"""

    /**
     * A winning result, position 1 of 3 runners, always dated today at 12:00.
     */
    private fun result(raceId: Int, course: String) = """{"race_id": $raceId, "date": "$today", "time": "12:00:00",
        "course_name": "$course", "distance": "7f", "position": "1", "runner_count": 3, "race_name": "Stakes"}"""

    /**
     * ride_count follows the number of rides passed in, so race(1000, today, two rides) writes 2.
     * Every race belongs to meeting 101 and starts at 23:59.
     */
    private fun race(id: Int, date: String, vararg rides: String) = """{"race_summary": {"meeting_summary_reference": {"id": 101},
        "race_summary_reference": {"id": $id}, "name": "Stakes", "course_name": "Ascot", "date": "$date", "time": "23:59",
        "ride_count": ${rides.size}, "race_stage": "DORMANT"}, "rides": [${rides.joinToString()}]}"""

    /**
     * The ride id is the horse id plus 10000, so horse 5001 gives ride 15001. With no finish
     * given, the template writes a JSON null, while ride(5001, name, 1) writes 1.
     */
    private fun ride(horseId: Int, name: String, finish: Int? = null) = """{"ride_reference": {"id": ${horseId + 10000}},
        "finish_position": $finish, "horse": ${horse(horseId, name)}, "betting": {"current_odds": "2/1"},
        "trainer": {"name": "Anna Holt"}, "jockey": {"name": "Dan Rowe"}, "ride_status": "RUNNER", "headgear": [], "medication": []}"""
}
