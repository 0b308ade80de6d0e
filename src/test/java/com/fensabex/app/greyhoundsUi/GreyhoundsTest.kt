/*
 * Robolectric tests for the greyhound screens. Each test writes meetings, races, one dog's profile
 * and fast results for a date two days back into a temporary folder. It then starts the content
 * servers on that folder and follows a link or a tap through the app. Fast results are checked for
 * their cards, expansion, timed refresh and pull to refresh. The racecard is checked for its race
 * tabs, runners, non-runners and the dog's profile, and two links check unknown or oddly shaped
 * races. The builders at the bottom write the JSON, so the ids and names passed to them are what
 * the assertions compare.
 */
package com.fensabex.app.greyhoundsUi

import android.Manifest
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewpager.widget.ViewPager
import com.fensabex.android.R
import com.fensabex.app.cancelRequests
import com.fensabex.app.await
import com.fensabex.app.find
import com.fensabex.app.onWifi
import com.fensabex.app.pull
import com.fensabex.app.startMainSharingLocation
import com.fensabex.app.texts
import com.fensabex.app.write
import com.fensabex.app.TextViewSpinner
import com.fensabex.app.databinding.AbstractGreyhoundFastResultsBinding
import com.fensabex.app.databinding.CalendarTabsBinding
import com.fensabex.app.databinding.GreyhoundFastResultBinding
import com.fensabex.app.databinding.GreyhoundFastResultBinding2
import com.fensabex.app.databinding.GreyhoundResultBinding
import com.fensabex.app.greyhoundsUi.fastResults.FastResultsAdapter
import com.fensabex.app.greyhoundsUi.fastResults.FastResultsFragment
import com.fensabex.app.greyhoundsUi.greyhoundProfile.GreyhoundProfileActivity
import com.fensabex.app.greyhoundsUi.racecardDetails.GreyhoundRaceCardFragment
import com.fensabex.app.greyhoundsUi.racecardDetails.GreyhoundsRacecardDetailsActivity
import com.fensabex.app.greyhoundsUi.racesAndResults.FullResultsFragment
import com.fensabex.app.greyhoundsUi.racesAndResults.ResultsFragment
import com.google.android.material.tabs.TabLayout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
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
import stubs.StandInServers
import java.time.Duration
import java.time.LocalDate

/**
 * The greyhound jobs, each from the app's start (a link the app opens, or the section's tabs), with
 * the data each test gives the stand-in content server.
 */
@RunWith(RobolectricTestRunner::class)
class GreyhoundsTest {

    /**
     * JUnit gives each test a fresh folder, so a rewrite in one test stays in that test.
     */
    @get:Rule
    val data = TemporaryFolder()

    private lateinit var servers: StandInServers

    /**
     * The ISO date of two days back. The data, the links and the racecard's date extra all use it,
     * so they agree.
     */
    private val twoDaysAgo = LocalDate.now().minusDays(2).toString()

    @Before
    fun startServers() {
        // One meeting, 301 at Hove, with races 3001 at 18:10 and 3002 at 18:30.
        data.write("greyhound-meetings", """[{"meeting_summary": {"meeting_reference": {"id": 301},
            "date": "$twoDaysAgo", "status": "OK", "course": {"course_reference": {"id": 31},
            "name": "Hove", "country": null, "feed_source": "GBGB"}},
            "races": [${race(3001, "18:10")}, ${race(3002, "18:30")}]}]""")
        // Race 3001 has two runners plus Tin Whistle as a non-runner. Race 3002 has two runners
        // and no non-runners. Copper Lantern, dog 7001, runs in both.
        data.write("greyhound-races", """[{"race_summary": ${race(3001, "18:10")},
            "runs": [${run(1, 7001, "Copper Lantern", "RUNNER")}, ${run(2, 7002, "Quiet Harbour", "RUNNER")},
                     ${run(3, 7003, "Tin Whistle", "NONRUNNER")}]},
            {"race_summary": ${race(3002, "18:30")},
            "runs": [${run(1, 7001, "Copper Lantern", "RUNNER")}, ${run(2, 7004, "Salt Marsh", "RUNNER")}]}]""")
        // Only dog 7001 has a profile, with one past result at Hove in race 3001.
        data.write("greyhounds", """[{"greyhound_reference": {"id": 7001}, "name": "Copper Lantern",
            "previous_results": [{"race_id": 3001, "date": "$twoDaysAgo", "time": "18:10:00",
            "course_name": "Hove", "distance": "515m", "position": "1", "runner_count": 2}]}]""")
        // At first there is a single fast result, race 4001, already Official.
        data.write("greyhound-fast-results", "[${fastResult(4001, "18:10", "Official")}]")
        servers = StandInServers.start(data.root.toPath())
        val app = RuntimeEnvironment.getApplication()
        // Location permissions are granted on the shadow application before anything starts.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        // The device is on Wi-Fi, which the racecard waits for before it loads the day's meetings.
        onWifi()
    }

    @After
    fun stopServers() {
        // Requests still in flight are cancelled before the servers stop.
        cancelRequests()
        servers.stop()
    }

    @Test
    fun fastResultsShowCardsThatExpandAndRefresh() {
        val main = startMainSharingLocation("https://www.racing-news.example/greyhounds/fast-results")
        val list = await("fast results") {
            find<FastResultsFragment>(main)?.view
                ?.let { DataBindingUtil.getBinding<AbstractGreyhoundFastResultsBinding>(it)?.recyclerView }
                ?.takeIf { it.childCount == 1 }
        }
        val card = DataBindingUtil.getBinding<GreyhoundFastResultBinding>(list.getChildAt(0))!!
        // fastResult() always writes three top greyhounds, so there are three split rows.
        assertEquals(3, card.splitsRow.childCount)
        val winner = DataBindingUtil.getBinding<GreyhoundResultBinding>(card.splitsRow.getChildAt(0))!!
        // The first split is position 1 and Dog 1, as fastResult() names them.
        assertEquals(listOf("1", "Dog 1"), listOf(winner.positionText.text.toString(), winner.nameText.text.toString()))
        // Cards start collapsed.
        assertEquals(View.GONE, card.detailLayout.visibility)
        // A collapsed card's chevron is the one that its toggle shows on collapsing.
        assertEquals(R.drawable.up_to_down_chevron, shadowOf(card.statusIcon.drawable).createdFromResId)

        // A tap on the more-detail view expands the card.
        card.root.findViewById<View>(R.id.moreDetail)!!.performClick()
        assertEquals(View.VISIBLE, card.detailLayout.visibility)

        // A result still being settled shows the pending card after the next automatic refresh.
        data.write("greyhound-fast-results", "[${fastResult(4002, "18:30", "Result")}, ${fastResult(4001, "18:10", "Official")}]")
        // Thirty seconds of main-looper time lets the timed refresh run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30))
        val pending = await("the refreshed list") {
            // The top card of the two binds the pending layout, which is chosen for the Result
            // status.
            list.takeIf { it.childCount == 2 }?.getChildAt(0)
                ?.let { DataBindingUtil.getBinding<GreyhoundFastResultBinding2>(it) }
        }
        // The pending card also lays out its three top greyhounds.
        assertEquals(3, pending.container.childCount)

        // Child 1 is now race 4001. Its intent carries the race id and the date from the data.
        list.getChildAt(1).performClick()
        val racecard = shadowOf(main).nextStartedActivity
        assertEquals(4001, racecard.getIntExtra("RaceId", 0))
        assertEquals(twoDaysAgo, racecard.getStringExtra("date"))
        // A tap on a card that a list update is removing opens nothing.
        val removed = list.getChildAt(1)
        // Clearing the queue first makes the null below mean that nothing started, rather than
        // that an older start was skipped.
        shadowOf(main).clearNextStartedActivities()
        (list.adapter as FastResultsAdapter).submitList(null) { removed.performClick() }
        assertNull(shadowOf(main).nextStartedActivity)

        // A pull whose request fails, on data the server can't read, ends its spinner.
        data.write("greyhound-fast-results", "{")
        // The fragment's root view is the refresh layout.
        val refresh = find<FastResultsFragment>(main)!!.requireView() as SwipeRefreshLayout
        pull(refresh)
        await("the failed refresh") { refresh.takeIf { !it.isRefreshing } }
    }

    @Test
    fun aDayLinkShowsThatDaysMeetingsWhoseRaceOpensTheRacecardWithRunnersAndRaceTabs() {
        val main = startMainSharingLocation("https://www.racing-news.example/greyhounds/results/$twoDaysAgo")
        val dayTabs = await("the day tabs") {
            find<ResultsFragment>(main)?.view?.let { DataBindingUtil.getBinding<CalendarTabsBinding>(it)?.tabLayout }
        }
        val meetings = await("the day's meetings") {
            // The day page whose date argument is that day, once its list shows the one meeting.
            find<FullResultsFragment>(main) { it.arguments?.getSerializable("date") == LocalDate.parse(twoDaysAgo) }
                ?.view?.findViewById<RecyclerView>(R.id.fullResultRecyclerViewView)?.takeIf { it.childCount == 1 }
        }
        val races = await("the race tiles") {
            // The meeting's inner list shows tiles for races 3001 and 3002.
            meetings.getChildAt(0).findViewById<RecyclerView>(R.id.recyclerView)?.takeIf { it.childCount == 2 }
        }
        // The day tabs run from six days ago to today, so two days ago is the fifth.
        assertEquals(4, dayTabs.selectedTabPosition)
        // The first tile is race 3001.
        races.getChildAt(0).performClick()

        val started = shadowOf(main).nextStartedActivity
        assertEquals(GreyhoundsRacecardDetailsActivity::class.java.name, started.component?.className)
        val racecard = Robolectric.buildActivity(GreyhoundsRacecardDetailsActivity::class.java, started).setup().get()
        // The racecard has one tab per race of the meeting, and the first tab is selected.
        val tabs = await("the race tabs") { racecard.findViewById<TabLayout>(R.id.racecardsTabs)?.takeIf { it.tabCount == 2 } }
        assertEquals(0, tabs.selectedTabPosition)
        // The meeting dropdown shows the course name.
        assertEquals("Hove", racecard.findViewById<TextViewSpinner>(R.id.meetingDropdownSpinner)!!.text.toString())

        // Waits until some runner row has a name.
        val card = await("the race card") { find<GreyhoundRaceCardFragment>(racecard)?.view?.takeIf { runnerNames(it).isNotEmpty() } }
        // RUNNER rows land in the runners list, and the NONRUNNER row lands in its own list.
        assertEquals(listOf("Copper Lantern", "Quiet Harbour"), runnerNames(card, R.id.runnersContainer))
        assertEquals(listOf("Tin Whistle"), runnerNames(card, R.id.nonRunnersContainer))
        // The non-runners label is shown alongside the rows.
        assertTrue(texts(card, shownOnly = true).containsAll(
            listOf("Copper Lantern", "Quiet Harbour", racecard.getString(R.string.layout_label_non_runners), "Tin Whistle")))
    }

    @Test
    fun aRaceWithoutNonRunnersShowsItsRunnersWhoseRowOpensTheDogsProfile() {
        // Race 3002 is the race without non-runners.
        val racecard = openRacecardLink(3002)
        val card = await("the race card") {
            // The page is matched on its raceId argument, because the pager also holds the other
            // race's page.
            find<GreyhoundRaceCardFragment>(racecard) { it.arguments?.getInt("raceId") == 3002 }?.view
                ?.takeIf { texts(it, shownOnly = true).containsAll(listOf("Copper Lantern", "Salt Marsh")) }
        }
        // With no non-runners, the label is not shown.
        assertTrue(racecard.getString(R.string.layout_label_non_runners) !in texts(card, shownOnly = true))
        // The first runner's name is Copper Lantern, dog 7001.
        card.findViewById<RecyclerView>(R.id.runnersContainer)!!.getChildAt(0)
            .findViewById<View>(R.id.greyhoundName)!!.performClick()

        val started = shadowOf(racecard).nextStartedActivity
        // The profile is started with the dog's id as GreyhoundID.
        assertEquals(7001, started.getIntExtra("GreyhoundID", 0))
        val profile = Robolectric.buildActivity(GreyhoundProfileActivity::class.java, started).setup().get()
        await("the profile") { profile.window.decorView.takeIf { texts(it).contains("Copper Lantern") } }
        // The single previous result from the dog's data fills the past-results list.
        val results = await("the previous results") {
            profile.findViewById<ViewPager>(R.id.greyhoundProfileViewPager)
                ?.findViewById<RecyclerView>(R.id.pastResults)?.takeIf { it.childCount == 1 }
        }
        assertTrue(texts(results).contains("Hove"))
    }

    @Test
    fun anUnknownRaceShowsNoRaceTabs() {
        // Race 9999 is in no meeting.
        val racecard = openRacecardLink(9999)
        // Waits until the day's meetings have loaded, so the empty tabs checked below are the
        // final state and not a load still in progress.
        await("the day's meetings") { racecard.viewModel.meetings.value }
        assertEquals(0, racecard.findViewById<TabLayout>(R.id.racecardsTabs)!!.tabCount)
        // The pager has no pages either.
        assertEquals(0, racecard.findViewById<ViewPager>(R.id.racecardDetailsPager)!!.adapter!!.count)
    }

    @Test
    fun aRaceLinkOfAnotherShapeOpensTodaysMeetingsInsteadOfCrashing() {
        // A racecard link with an extra trailing segment.
        val main = startMainSharingLocation("https://www.racing-news.example/greyhounds/results/hove/$twoDaysAgo/race/3001/extra")
        val started = await("the racecard link") { shadowOf(main).nextStartedActivity }
        assertEquals(GreyhoundsRacecardDetailsActivity::class.java.name, started.component?.className)
        assertEquals("", started.getStringExtra("date"))

        val racecard = Robolectric.buildActivity(GreyhoundsRacecardDetailsActivity::class.java, started).setup().get()
        // The data's only meeting is two days old, and the screen receives an empty meeting list.
        assertEquals(emptyList<Any>(), await("today's meetings") { racecard.viewModel.meetings.value })
    }

    /** Opens the app on a race's link, which starts the racecard of that race's day. */
    private fun openRacecardLink(raceId: Int): GreyhoundsRacecardDetailsActivity {
        // A race link made of the course, date, racecard, class and race id.
        val main = startMainSharingLocation("https://www.racing-news.example/greyhounds/hove/$twoDaysAgo/racecard/a2/$raceId")
        // The main activity passes the link on as a started racecard intent.
        val started = await("the racecard link") { shadowOf(main).nextStartedActivity }
        return Robolectric.buildActivity(GreyhoundsRacecardDetailsActivity::class.java, started).setup().get()
    }

    /**
     * Reads the names from the rows of one list, the runners list by default. A card without that
     * list gives an empty result, which the race-card wait treats as not ready.
     */
    private fun runnerNames(card: View, list: Int = R.id.runnersContainer): List<String> {
        val rows = card.findViewById<RecyclerView>(list) ?: return emptyList()
        return (0 until rows.childCount).map { rows.getChildAt(it).findViewById<TextView>(R.id.greyhoundName)!!.text.toString() }
    }

    /**
     * Race JSON. Every race belongs to meeting 301 at Hove, is dated two days back and has stage
     * Result.
     */
    private fun race(id: Int, time: String) = """{"meeting_summary_reference": {"id": 301},
        "race_summary_reference": {"id": $id}, "name": "Hove A2", "course_name": "Hove", "race_class": "A2",
        "distance": "515m", "date": "$twoDaysAgo", "time": "$time", "ride_count": 3, "race_stage": "Result"}"""

    /**
     * Run JSON. The run id is the dog id plus ten, for example 7011 for dog 7001, and the status
     * is RUNNER or NONRUNNER.
     */
    private fun run(cloth: Int, dog: Int, name: String, status: String) = """{"run_reference": {"id": ${dog + 10}},
        "betting": {"current_odds": "2/1"}, "trainer": {"name": "Ann Trainer"}, "cloth_number": $cloth,
        "run_status": "$status", "greyhound": {"greyhound_reference": {"id": $dog}, "name": "$name"}}"""

    /**
     * Fast-result JSON with three top greyhounds numbered 1 to 3. Each has position n, the name
     * Dog n, odds of n/1 and saddlecloth n.
     */
    private fun fastResult(race: Int, time: String, status: String) = """{"race_reference": {"id": $race},
        "time": "$time", "date": "$twoDaysAgo", "off_time": "$time", "courseName": "Hove",
        "top_greyhounds": [${(1..3).joinToString { """{"position": "$it", "greyhound_name": "Dog $it",
        "odds": "$it/1", "saddlecloth_number": $it}""" }}], "status": "$status", "slug": "hove/$race"}"""
}
