/*
 * Robolectric tests drive the football screens end to end. Each test writes JSON into a temporary
 * folder, starts the content servers on that folder, opens the app on a link and waits on the
 * views until the expected text appears. The setup writes two competitions, three matches, their
 * event lists and one league table. The private builders at the bottom turn short arguments into
 * that JSON, so a value given to match() or event() is what a later assertion looks for. Tests
 * read the screen through texts() on data-binding roots and through rows(). They read started
 * activities from the main activity's shadow, where each call takes the next queued intent.
 */
package com.fensabex.app.footballUi

import android.Manifest
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.ListView
import androidx.appcompat.widget.SearchView
import androidx.databinding.DataBindingUtil
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewpager.widget.ViewPager
import com.fensabex.android.R
import com.fensabex.app.cancelRequests
import com.fensabex.app.await
import com.fensabex.app.find
import com.fensabex.app.pull
import com.fensabex.app.startMainSharingLocation
import com.fensabex.app.texts
import com.fensabex.app.write
import com.fensabex.app.databinding.CalendarTabsBinding
import com.fensabex.app.databinding.FootballResultsBinding
import com.fensabex.app.databinding.MatchBinding2
import com.fensabex.app.databinding.MatchCardBinding
import com.fensabex.app.databinding.TablesBinding
import com.fensabex.app.footballUi.details.commentary.MatchCommentaryFragment
import com.fensabex.app.footballUi.details.form.MatchFormFragment
import com.fensabex.app.footballUi.details.main.MatchDetailsActivity
import com.fensabex.app.footballUi.details.stats.StatsFragment
import com.fensabex.app.footballUi.details.summary.SummaryFragment
import com.fensabex.app.footballUi.details.teams.MatchTeamsFragment
import com.fensabex.app.footballUi.results.FootballResultsFragment
import com.fensabex.app.footballUi.results.ResultsFragment
import com.fensabex.app.footballUi.tables.FootballTablesFragment
import com.fensabex.app.ui.main.MainActivity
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
import org.robolectric.annotation.Config
import stubs.StandInServers
import java.io.File
import java.time.Duration
import java.time.LocalDate
import java.util.Collections

/**
 * The football jobs, each from the app's start (or the match screen a row opens), with the data
 * each test gives the stand-in content server.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h1600dp")
class FootballTest {

    /**
     * JUnit gives each test a fresh folder, so a test that rewrites the data never affects another
     * test. The servers serve from this folder's root.
     */
    @get:Rule
    val data = TemporaryFolder()

    /**
     * Started in startServers once the data is written, and stopped in stopServers.
     */
    private lateinit var servers: StandInServers

    @Before
    fun startServers() {
        // Two competitions: 301, named Premier League, with sort order 1, and 302, named
        // Championship, with order 2.
        data.write("competitions", """[${competition(301, "Premier League", 1)}, ${competition(302, "Championship", 2)}]""")
        // Three matches. 5001 is a Premier League fixture with no score. 5002 is a live
        // Championship game at 1-0 with clock 63. 5003 is a finished 2-2 draw between the same two
        // Championship teams, dated a week back.
        data.write("matches", """[
            ${match(5001, "PREMATCH", "{{date}}T19:45:00.000Z", 301, 501 to "Westbury", 502 to "Southam", null)},
            ${match(5002, "SECONDHALF", "{{date}}T15:00:00.000Z", 302, 503 to "Northgate", 504 to "Eastport", 1 to 0, "63")},
            ${match(5003, "FULLTIME", "{{date-7}}T15:00:00.000Z", 302, 504 to "Eastport", 503 to "Northgate", 2 to 2)}]""")
        // The subfolder is created before any file is written under it.
        File(data.root, "match-events").mkdir()
        // Match 5001 has no events, which its commentary page later shows as the no-results text.
        data.write("match-events/5001", """{"match_event": []}""")
        // Match 5002 has a kick-off and a goal by player 5031 of team 503. match() gives
        // Northgate's lineup player the id 503 * 10 + 1 = 5031, so the goal and the lineup name
        // the same J. Carter.
        data.write("match-events/5002", """{"match_event": [
            ${event(1, "0", "KICK_OFF", "Northgate get us under way.", null)},
            ${event(2, "23", "GOAL", "Carter heads in from a corner.", 503 to (5031 to "J. Carter"))}]}""")
        File(data.root, "league-tables").mkdir()
        // One table, for competition 302: a header row and two team rows, each with three cells.
        data.write("league-tables/302", """{"tables": [{"label": "Championship", "row": [
            ${row(true, "Pos", "Team", "Pts")}, ${row(false, "1", "Eastport", "40")}, ${row(false, "2", "Northgate", "38")}]}]}""")
        // The servers start only after all the files are in place.
        servers = StandInServers.start(data.root.toPath())
        // Location permissions are granted on the shadow application before any activity starts.
        shadowOf(RuntimeEnvironment.getApplication())
            .grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
    }

    @After
    fun stopServers() {
        // Requests still in flight are cancelled before the servers stop.
        cancelRequests()
        servers.stop()
    }

    @Test
    fun scoresAndFixturesOfTheDayFilterLiveGamesOpenOddsAndOpenAMatch() {
        val main = startMainSharingLocation("https://www.racing-news.example/football/results")
        // The results page whose date argument is today.
        val today = results(main, LocalDate.now())
        // The two competitions share a sort order, and each keeps its own matches.
        await("today's matches") { today.takeIf { texts(it.resultsList, shownOnly = true).containsAll(listOf("Westbury", "Northgate")) } }

        // Tab 1 narrows the list to live games. The fixture 5001 (PREMATCH) drops out, while 5002
        // (SECONDHALF) stays.
        today.tabLayout.getTabAt(1)!!.select()
        await("the live games") { today.takeIf { "Westbury" !in texts(it.resultsList, shownOnly = true) } }
        assertTrue(texts(today.resultsList, shownOnly = true).contains("Northgate"))

        // Back on tab 0, the fixture's row is found again by its home team.
        today.tabLayout.getTabAt(0)!!.select()
        val fixture = await("the fixture") { row(today, "Westbury") }
        // The primary button starts a bet link. E5001 is the match's external reference, and
        // S5001- starts each selection reference that betting() builds for it.
        DataBindingUtil.getBinding<MatchCardBinding>(fixture)!!.primaryButton.performClick()
        // nextStartedActivity takes the oldest queued intent off the shadow's queue, so each start
        // is seen only once.
        val bet = shadowOf(main).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, bet.action)
        assertTrue(bet.dataString!!, bet.dataString!!.contains("/event/E5001/bet?sels=S5001-"))

        // A click on the live game's row starts the match screen with 5002 as MATCH_ID.
        row(today, "Northgate")!!.performClick()
        val opened = shadowOf(main).nextStartedActivity
        assertEquals(MatchDetailsActivity::class.java.name, opened.component?.className)
        assertEquals(5002, opened.getIntExtra("MATCH_ID", 0))

        // A fixture shows both teams and no score in its header, and its details in the summary.
        fixture.performClick()
        // The match screen is built from the intent that the fixture's click started. setup()
        // takes it through create, start and resume.
        val details = Robolectric.buildActivity(MatchDetailsActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        // findBinding walks up from the tabs to the bound layout. The parent of that layout's
        // score text is the header whose texts are read.
        val header = DataBindingUtil.findBinding<MatchBinding2>(details.findViewById(R.id.matchDetailsTabs))!!.scoreText.parent as View
        val shown = await("the fixture's header") { texts(header, shownOnly = true).takeIf { it.containsAll(listOf("Westbury", "Southam")) } }
        // No shown text holds the score separator, because match 5001 has neither goals nor an
        // aggregate score.
        assertTrue(shown.toString(), shown.none { it.contains(" - ") })
        await("the fixture's summary") {
            details.supportFragmentManager.fragments.firstOrNull { it is SummaryFragment }?.view
                ?.takeIf { "Premier League" in texts(it, shownOnly = true) }
        }
        // Page 1 of the pager is the commentary.
        details.findViewById<ViewPager>(R.id.matchDetailsViewPager).currentItem = 1
        await("the fixture's empty commentary") {
            details.supportFragmentManager.fragments.firstOrNull { it is MatchCommentaryFragment }?.view
                ?.takeIf { main.getString(R.string.layout_label_no_results) in texts(it, shownOnly = true) }
        }

        // Today's scores keep refreshing themselves after a look at another day's page.
        val days = DataBindingUtil.getBinding<CalendarTabsBinding>(find<ResultsFragment>(main)!!.requireView())!!.viewPager
        // The test moves one day back and then forward again. It idles the main looper after each
        // move so the pager settles. This is the detour the refresh has to survive.
        days.currentItem -= 1
        shadowOf(Looper.getMainLooper()).idle()
        days.currentItem += 1
        shadowOf(Looper.getMainLooper()).idle()
        // Renaming Southam in the matches data changes what the server answers next. The new name
        // can only appear if a later request went out.
        File(data.root, "matches.json").let { it.writeText(it.readText().replace("Southam", "Southam Town")) }
        // Thirty seconds of main-looper time lets a scheduled refresh run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30))
        await("the refreshed scores") { today.takeIf { "Southam Town" in texts(it.resultsList, shownOnly = true) } }
    }

    @Test
    fun aDayWithNoMatchesShowsTheEmptyText() {
        val main = startMainSharingLocation("https://www.racing-news.example/football/results")
        // Tomorrow has no matches in the data, because every match is dated today or a week back.
        val tomorrow = results(main, LocalDate.now().plusDays(1))
        val empty = main.getString(R.string.no_fixtures_found_for_this_date)
        await("the empty text") { tomorrow.takeIf { texts(it.root, shownOnly = true).contains(empty) } }
        // The empty text comes with an adapter of zero items, not with rows that are merely
        // hidden.
        assertEquals(0, tomorrow.resultsList.adapter!!.itemCount)
    }

    @Test
    fun aSearchedCompetitionShowsItsLeagueTable() {
        val main = startMainSharingLocation("https://www.racing-news.example/football/league-tables")
        // Waits until the tables fragment has a view and returns that view's binding.
        val tables = await("the tables screen") {
            find<FootballTablesFragment>(main)?.view?.let { DataBindingUtil.getBinding<TablesBinding>(it) }
        }
        val search = tables.root.findViewById<SearchView>(R.id.competitionSearch)
        val list = tables.root.findViewById<ListView>(R.id.competitionListView)
        // Both competitions are listed before any search.
        await("the competitions") { list.adapter?.takeIf { it.count == 2 } }
        // The link names no competition, so the screen first asks for table 0, which the data lacks.
        // Its failed answer sets the loading flag; a table picked before that answer would race it.
        await("the answer for table 0") { tables.viewModel!!.loadingLiveData.value?.takeIf { it } }
        // The query is set without being submitted. The filter lets only Championship through for
        // the lower-case text, leaving one row.
        search.setQuery("champ", false)
        await("the search result") { list.takeIf { it.adapter.count == 1 && it.childCount == 1 } }
        // The click goes through the list's own item-click path, with position 0 and that row's
        // id.
        list.performItemClick(list.getChildAt(0), 0, list.adapter.getItemId(0))

        // Waits until the recycler is shown and holds Northgate.
        await("the league table") { tables.recyclerView.takeIf { it.isShown && texts(it, shownOnly = true).contains("Northgate") } }
        // The rows in order, each with its values in the order of the header: position, team, played, goal difference, points.
        val shown = texts(tables.recyclerView, shownOnly = true).filter { it.isNotEmpty() }
        // indexOfSubList finds the six values as one unbroken run. Both rows must therefore appear
        // in order, and each row's cells must be in order.
        assertTrue(shown.toString(), Collections.indexOfSubList(shown, listOf("1", "Eastport", "40", "2", "Northgate", "38")) >= 0)
    }

    @Test
    fun aMatchLinkOpensItsDetailsWithSummaryCommentaryStatsTeamsAndForm() {
        val main = startMainSharingLocation("https://www.racing-news.example/football/live/5002/northgate-v-eastport")
        val started = await("the match link") { shadowOf(main).nextStartedActivity }
        assertEquals(5002, started.getIntExtra("MATCH_ID", 0))
        val details = Robolectric.buildActivity(MatchDetailsActivity::class.java, started).setup().get()
        await("the match header") {
            details.window.decorView.takeIf { texts(it, shownOnly = true).containsAll(listOf("Northgate", "1 - 0", "Eastport", "63")) }
        }
        val pager = details.findViewById<ViewPager>(R.id.matchDetailsViewPager)
        val pages = listOf(
            SummaryFragment::class.java to "J Carter 23",
            MatchCommentaryFragment::class.java to "Carter heads in from a corner.",
            StatsFragment::class.java to "NOR",
            MatchTeamsFragment::class.java to "J. Carter",
            MatchFormFragment::class.java to "Eastport")
        pages.forEachIndexed { page, (screen, text) ->
            pager.currentItem = page
            await<View>("the ${screen.simpleName}") {
                details.supportFragmentManager.fragments.firstOrNull { screen.isInstance(it) }?.view?.takeIf { text in texts(it, shownOnly = true) }
            }
        }

        // A pull on the summary whose request fails, on data the server can't read, ends its spinner.
        data.write("match-events/5002", "{")
        pager.currentItem = 0
        val summary = await("the summary") {
            details.supportFragmentManager.fragments.firstOrNull { it is SummaryFragment }?.view?.takeIf { it.isShown } as SwipeRefreshLayout?
        }
        pull(summary)
        await("the failed refresh") { summary.takeIf { !it.isRefreshing } }
    }

    /**
     * Waits for the results page of the given day, matched on its date argument, and returns its
     * binding.
     */
    private fun results(main: MainActivity, date: LocalDate): FootballResultsBinding = await("the page of $date") {
        find<FootballResultsFragment>(main) { it.arguments?.getSerializable("date") == date }
            ?.view?.let { DataBindingUtil.getBinding<FootballResultsBinding>(it) }
    }

    /** The match row (the clickable card) that shows [team]. */
    private fun row(page: FootballResultsBinding, team: String): View? =
        rows(page.resultsList).firstOrNull { texts(it, shownOnly = true).contains(team) }

    /**
     * Walks the view tree depth first. At a view with id fullResultsRaceItem it takes that view's
     * parent, the card, and goes no deeper, so each card counts once. Leaves that are not such
     * items add nothing.
     */
    private fun rows(view: View): List<View> =
        if (view.id == R.id.fullResultsRaceItem) listOf(view.parent as View)
        else if (view is ViewGroup) (0 until view.childCount).flatMap { rows(view.getChildAt(it)) }
        else emptyList()

    /**
     * Competition JSON. Each competition has show_tables set.
     */
    private fun competition(id: Int, name: String, order: Int) = """{"competition_reference": {"id": $id},
        "name": "$name", "sort_order": $order, "show_tables": true}"""

    /**
     * The short name is the first three letters in capitals. For example, Northgate gives NOR, the
     * text the stats page is checked for.
     */
    private fun team(team: Pair<Int, String>) = """{"team_reference": {"id": ${team.first}}, "name": "${team.second}",
        "short_name": "${team.second.take(3).uppercase()}"}"""

    /**
     * When goals is null, the score array is empty and the template writes aggregate_score as the
     * literal null. When goals is 1, it writes one score entry of "1" and an aggregate of 1.
     */
    private fun side(team: Pair<Int, String>, goals: Int?) = """{"team": ${team(team)},
        "score": [${goals?.let { """{"score": "$it"}""" } ?: ""}], "aggregate_score": $goals}"""

    /**
     * Match JSON. The competition name follows from its id: 301 is Premier League and any other id
     * is Championship, always with sort order 1. A null clock prints as JSON null, because a null
     * in a string template prints as null. Each side's lineup holds one starter whose id is the
     * team id * 10 + 1, so 501 gives 5011.
     */
    private fun match(id: Int, state: String, date: String, competition: Int, home: Pair<Int, String>,
                      away: Pair<Int, String>, score: Pair<Int, Int>?, clock: String? = null) = """{"match_reference": {"id": $id,
        "external_reference": [{"ref": "skybet", "value": "E$id"}]}, "match_date": "$date", "state": "$state",
        "clock": ${clock?.let { "\"$it\"" }},
        "competition": ${competition(competition, if (competition == 301) "Premier League" else "Championship", 1)},
        "legs": 1, "leg": 1,
        "team_score_a": ${side(home, score?.first)}, "team_score_b": ${side(away, score?.second)},
        "lineup_a": [{"team": ${team(home)}, "player": {"player_reference": {"id": ${home.first * 10 + 1}},
            "shirt_number": 9, "display_name": "J. Carter"}, "starter": true}],
        "lineup_b": [{"team": ${team(away)}, "player": {"player_reference": {"id": ${away.first * 10 + 1}},
            "shirt_number": 10, "display_name": "L. Brandt"}, "starter": true}],
        "team_statistics_a": {"possession": 55.0, "shotsOnTarget": 4}, "team_statistics_b": {"possession": 45.0, "shotsOnTarget": 2},
        "match_betting_market": {"live": true, "market_suspended": false, "match_betting": [
            ${betting(id, home.second, "6/4")}, ${betting(id, "Draw", "9/4")}, ${betting(id, away.second, "2/1")}]}}"""

    /**
     * A selection whose reference is S, the match id, a dash and the name, for example S5001-Draw.
     */
    private fun betting(match: Int, name: String, odds: String) = """{"odds": "$odds", "name": "$name",
        "bet_reference": {"external_reference": [{"ref": "skybet", "value": "S$match-$name"}]}}"""

    /**
     * Event JSON. A scorer adds team and player references. Every event carries the same 1-0 score
     * for teams 503 and 504 and uses its id as the match sequence.
     */
    private fun event(id: Int, minute: String, type: String, comment: String, scorer: Pair<Int, Pair<Int, String>>?) =
        """{"match_event_reference": {"id": $id}, "date": "{{date}}T15:00:00.000Z", "match_time": "$minute",
        "event": {"event_type": {"event_type": "$type", "event_type_reference": {"id": $id}}, "comment": "$comment"
        ${scorer?.let { """, "team": {"team_reference": {"id": ${it.first}}}, "player": {"player_reference": {"id": ${it.second.first}},
            "display_name": "${it.second.second}"}""" } ?: ""}},
        "team_score_a": {"team": {"team_reference": {"id": 503}}, "score": [{"score": "1"}]},
        "team_score_b": {"team": {"team_reference": {"id": 504}}, "score": [{"score": "0"}]}, "match_sequence": "$id"}"""

    /**
     * A table row of position, name and points cells, with the header flag set on the row and on
     * each cell.
     */
    private fun row(header: Boolean, position: String, name: String, points: String) = """{"header": $header, "cell": [
        {"header": $header, "datatype": "string", "value": "$position", "column_name": "position"},
        {"header": $header, "datatype": "string", "value": "$name", "column_name": "name"},
        {"header": $header, "datatype": "string", "value": "$points", "column_name": "points"}]}"""
}
