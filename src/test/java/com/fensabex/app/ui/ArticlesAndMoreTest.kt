/*
 * Drives the app from its launch under Robolectric to check the article lists of every section,
 * paging, pull-to-refresh, read and unread markers, sharing, the tips list, the More tab's links
 * and the Compose screens for article settings and notifications. Each test rewrites JSON files in
 * a temporary folder that StandInServers serves, then starts MainActivity through startMain and
 * waits on views with await. The Compose helpers composeNodes, toggles and click read and drive
 * semantics nodes directly. Started intents are taken off Robolectric's queues one at a time, so a
 * test reads them in the order its taps made them.
 */
package com.fensabex.app.ui

import android.app.Activity
import android.app.NotificationManager
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.state.ToggleableState
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.fensabex.android.R
import com.fensabex.app.cancelRequests
import com.fensabex.app.await
import com.fensabex.app.find
import com.fensabex.app.onWifi
import com.fensabex.app.passLocationGate
import com.fensabex.app.remoteConfigDefaults
import com.fensabex.app.pull
import com.fensabex.app.signIn
import com.fensabex.app.texts
import com.fensabex.app.databinding.WebViewBaseBinding
import com.fensabex.app.databinding.ArticlesBinding
import com.fensabex.app.databinding.RaceRideBinding
import com.fensabex.app.footballUi.FootballFragment
import com.fensabex.app.footballUi.news.FootballNewsFragment
import com.fensabex.app.footballUi.paperTalk.PaperTalkFragment
import com.fensabex.app.footballUi.tips.FootballTipsFragment
import com.fensabex.app.greyhoundsUi.GreyhoundsFragment
import com.fensabex.app.greyhoundsUi.news.GreyhoundNewsFragment
import com.fensabex.app.horseRacingUi.features.FeaturesFragment
import com.fensabex.app.horseRacingUi.horseRacing.HorseRacingFragment
import com.fensabex.app.horseRacingUi.news.NewsArticlesFragment
import com.fensabex.app.horseRacingUi.racecardDetails.RacecardDetailsActivity
import com.fensabex.app.horseRacingUi.tips.TipsTab
import com.fensabex.app.service.db.AppDatabase
import com.fensabex.app.ui.articleSettings.ArticleSettingsActivity
import com.fensabex.app.ui.articles.ArticleListFragment
import com.fensabex.app.ui.boxing.BoxingArticlesFragment
import com.fensabex.app.ui.contact.ContactUsFragment
import com.fensabex.app.ui.cricket.CricketArticlesFragment
import com.fensabex.app.ui.darts.DartsArticlesFragment
import com.fensabex.app.ui.golf.GolfArticlesFragment
import com.fensabex.app.ui.home.HomeArticlesFragment
import com.fensabex.app.ui.main.MainActivity
import com.fensabex.app.ui.more.MoreFragment
import com.fensabex.app.ui.nfl.NflArticlesFragment
import com.fensabex.app.ui.notificationCenter.NotificationCenterActivity
import com.fensabex.app.ui.otherSports.OtherSportsNewsFragment
import com.fensabex.app.ui.rugbyLeague.RugbyLeagueNewsFragment
import com.fensabex.app.ui.rugbyUnion.RugbyUnionNewsFragment
import com.fensabex.app.ui.snooker.SnookerArticlesListFragment
import com.fensabex.app.ui.tennis.TennisArticlesListFragment
import com.fensabex.app.ui.webView.WebViewActivity
import com.google.android.gms.oss.licenses.OssLicensesMenuActivity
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
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowToast
import stubs.StandInServers
import kotlinx.coroutines.runBlocking
import java.io.File
import java.time.Duration
import java.time.LocalDate

/**
 * The article lists, the article view, the More tab and its screens, each from the app's start
 * with the articles this test gives the stand-in content server.
 */
@RunWith(RobolectricTestRunner::class)
class ArticlesAndMoreTest {

    /**
     * Holds articles.json, races.json and timeform.json; StandInServers is started on this folder,
     * and tests overwrite the files later to change what the lists show.
     */
    @get:Rule
    val data = TemporaryFolder()

    /**
     * Set in startServers and stopped in stopServers, so each test gets its own servers.
     */
    private lateinit var servers: StandInServers

    private val app get() = RuntimeEnvironment.getApplication()

    /** One story a basket, with a second on Home (the quick links go after the first). */
    private val baskets = listOf("home", "golf", "tennis", "nfl", "boxing", "cricket", "snooker", "darts", "other-sports",
        "rugby-union", "rugby-league", "racing", "racing/tips-centre", "racing/featured-racing", "greyhounds", "football",
        "football/tips-centre", "football/paper-talk")

    @Before
    fun startServers() {
        // Article ids run from 8001 in basket order, so "home story" is 8001, the id the view and
        // settings tests open. Minutes ago run from 10 upward, so the home story is newer than the
        // second home story, which is 60 minutes old.
        writeArticles(baskets.mapIndexed { i, basket -> article(8001 + i, "$basket story", "HORSE_RACING", 10 + i, "sl/$basket") } +
            article(8100, "Second home story", "FOOTBALL", 60, "sl/home"))
        // Started only after the first articles.json is written, on the same folder the tests
        // later rewrite.
        servers = StandInServers.start(data.root.toPath())
        passLocationGate()
        onWifi()
    }

    @After
    fun stopServers() {
        // Pending requests are cancelled before the servers go, so none of them outlives this
        // test.
        cancelRequests()
        servers.stop()
    }

    @Test
    fun everySectionListsTheArticlesOfItsBasket() {
        // Each entry pairs a freshly started MainActivity with the fragment type expected to show
        // a basket. The order must match baskets, because zip pairs them by position.
        val home = listOf(startMain() to HomeArticlesFragment::class.java)
        // Nine More-menu links cover golf through rugby-union. Each one gets its own MainActivity,
        // and the tap happens before the pair is built.
        val fromMore = listOf(R.id.golfLink to GolfArticlesFragment::class.java, R.id.tennisLink to TennisArticlesListFragment::class.java,
            R.id.nflLink to NflArticlesFragment::class.java, R.id.boxingLink to BoxingArticlesFragment::class.java,
            R.id.cricketLink to CricketArticlesFragment::class.java, R.id.snookerLink to SnookerArticlesListFragment::class.java,
            R.id.dartsLink to DartsArticlesFragment::class.java, R.id.otherSportsLink to OtherSportsNewsFragment::class.java,
            R.id.rugbyUnionLink to RugbyUnionNewsFragment::class.java
        ).map { (link, type) -> startMain().also { moreLink(it, link).performClick() } to type }
        // Eight deep links cover rugby-league through football/paper-talk. For example,
        // "racing/news" is paired with the "racing" basket and "racing/features" with
        // "racing/featured-racing". Together with home this gives 18 entries, the same count as
        // baskets, so zip drops none.
        val linked = listOf("rugby-league" to RugbyLeagueNewsFragment::class.java, "racing/news" to NewsArticlesFragment::class.java,
            "racing/tips-centre" to TipsTab::class.java, "racing/features" to FeaturesFragment::class.java,
            "greyhounds" to GreyhoundNewsFragment::class.java, "football/news" to FootballNewsFragment::class.java,
            "football/tips-centre" to FootballTipsFragment::class.java, "football/paper-talk" to PaperTalkFragment::class.java
        ).map { (path, type) -> startMain("https://www.racing-news.example/$path") to type }
        (home + fromMore + linked).zip(baskets).forEach { (shown, basket) ->
            val list = articleList(shown.first, shown.second) { texts(it).contains("$basket story") }
            // Only the basket and the ones below it: racing news holds its tips and features.
            assertEquals(basket, baskets.filter { texts(list).contains("$it story") }.minBy { it.length })
            // Together with the line above, this rejects stories from any basket that does not
            // begin with the section's path, such as football stories in racing.
            assertTrue(baskets.filter { texts(list).contains("$it story") }.all { it.startsWith(basket) })
        }
    }

    @Test
    fun scrollingToTheEndOfTheListLoadsTheNextPage() {
        // Replaces the file, so only these 35 home stories remain. The minutes run from 1 to 35,
        // so "Home story 1" is the newest and "Home story 35" the oldest.
        writeArticles((1..35).map { article(9000 + it, "Home story $it", "FOOTBALL", it, "sl/home") })
        // Waits only for the first page to lay out at least two rows.
        val list = homeList(startMain())
        // A scroll far past the end reaches the bottom of the list, which is what asks for the
        // next page.
        list.scrollBy(0, 100_000)
        // 35 articles and the quick links, none skipped by the page offset.
        await("the second page") { list.adapter!!.takeIf { it.itemCount == 36 } }
        // Index 35 is the 36th and last adapter item, so the oldest story is laid out and its text
        // can be read.
        list.scrollToPosition(35)
        // Checks that the story read last is really the 35th one, not a repeated item that happens
        // to fill the count.
        await("the last story") { list.takeIf { texts(it).contains("Home story 35") } }
    }

    @Test
    fun pullingTheListDownShowsTheNewestArticles() {
        // The list is loaded from the setup articles before the file changes, so the new story can
        // only come from the pull.
        val list = homeList(startMain())
        // Overwrites the file with one story, one minute old, after the list has loaded.
        writeArticles(listOf(article(8500, "Breaking home story", "FOOTBALL", 1, "sl/home")))
        // The RecyclerView's parent is the SwipeRefreshLayout, and pull drives its refresh.
        pull(list.parent as SwipeRefreshLayout)
        // Child 0 is the first story row, because the quick links come after it.
        await("the new story") { list.takeIf { texts(it.getChildAt(0)).contains("Breaking home story") } }
    }

    @Test
    fun anArticleOpenedFromTheListForFiveSecondsStaysReadAfterARestartUntilMarkedUnread() {
        val main = startMain()
        // Tapping the first row opens the newest home story, which is article 8001.
        homeList(main).getChildAt(0).performClick()
        val opened = shadowOf(main).nextStartedActivity
        assertEquals(WebViewActivity::class.java.name, opened.component?.className)
        // The intent the list produced is started by hand, because Robolectric only records it.
        Robolectric.buildActivity(WebViewActivity::class.java, opened).setup()
        // Six seconds on the main looper passes the five seconds the test name requires for an
        // article to count as read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6))

        // A new MainActivity has to rebuild the list from stored state, which is what proves the
        // marker lasts past a restart.
        val list = await("the read marker") { homeList(startMain()).takeIf { texts(it.getChildAt(0)).contains("Read") } }
        // A long press on the read row should mark it unread, and the await below waits for the
        // marker to leave.
        list.getChildAt(0).performLongClick()
        await("the unread article") { list.takeIf { !texts(it.getChildAt(0)).contains("Read") } }
        // One more restart checks that the unread state was stored as well.
        assertFalse(texts(homeList(startMain()).getChildAt(0)).contains("Read"))
    }

    @Test
    fun theArticleViewSharesTheArticleLink() {
        // The ArticleID extra asks for 8001, the home story from startServers.
        val intent = Intent(app, WebViewActivity::class.java).putExtra("ArticleID", 8001)
        val article = Robolectric.buildActivity(WebViewActivity::class.java, intent).setup().get()
        // Only one of the two share buttons is visible, depending on layout. Both must exist, or
        // the !! fails.
        listOf(R.id.shareFab, R.id.shareTopBarButton).map { article.findViewById<View>(it)!! }
            .first { it.visibility == View.VISIBLE }.performClick()
        val chooser = shadowOf(article).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        // The chooser wraps the real share intent in EXTRA_INTENT, and that inner intent carries
        // the link as EXTRA_TEXT.
        val shared = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringExtra(Intent.EXTRA_TEXT)
        // The shared link ends in the article's id, 8001.
        assertEquals("https://www.fensabex.com/racing/news/android-app/8001", shared)
    }

    @Test
    fun aSignedInUsersTokenGoesOnlyToTheSitesOwnHost() {
        signIn(servers)
        // Opens WebViewActivity with a WebViewUrl extra and returns the last URL its WebView
        // loaded, read through the view's data binding.
        fun loaded(url: String) = Robolectric.buildActivity(WebViewActivity::class.java,
            Intent(app, WebViewActivity::class.java).putExtra("WebViewUrl", url)).setup().get()
            .let { DataBindingUtil.findBinding<WebViewBaseBinding>(it.findViewById<ViewGroup>(android.R.id.content).getChildAt(0))!!.webView }
            .let { shadowOf(it).lastLoadedUrl }
        // On the site's own host the URL gains an idToken query.
        assertTrue(loaded("https://www.fensabex.com/offers").startsWith("https://www.fensabex.com/offers?idToken="))
        // A host that only starts with the site's name is a different host, so its URL is loaded
        // unchanged, with no token.
        assertEquals("https://www.fensabex.com.example/offers", loaded("https://www.fensabex.com.example/offers"))
    }

    @Test
    fun theTipsListLeadsWithTheFiveStarRideOfTheNextRace() {
        // One race is set for today at 23:59 with a single ride. The ride's id, 10011, is what
        // timeform.json refers to, and "ev-1001" is the race's external reference that the tags
        // link must carry.
        File(data.root, "races.json").writeText("""[{"race_summary": {"meeting_summary_reference": {"id": 101},
            "race_summary_reference": {"id": 1001, "external_reference": [{"ref": "sky", "value": "ev-1001"}]}, "name": "Valley Stakes",
            "course_name": "Ascot", "date": "${LocalDate.now()}", "time": "23:59", "ride_count": 1, "race_stage": "DORMANT"},
            "rides": [{"ride_reference": {"id": 10011, "external_reference": [{"ref": "sky", "value": "sel-10011"}]},
            "horse": {"horse_reference": {"id": 5001}, "name": "Morning Ballad"}, "betting": {"current_odds": "2/1"},
            "trainer": {"name": "Anna Holt"}, "jockey": {"name": "Dan Rowe"}, "ride_status": "RUNNER", "headgear": [], "medication": []}]}]""")
        // Gives ride 10011 of race 1001 five timeform stars, which is what puts it at the head of
        // the tips list.
        File(data.root, "timeform.json").writeText("""[{"raceSummary": {"race_summary_reference": {"id": 1001}},
            "rides": [{"ride_reference": {"id": 10011}, "timeform_stars": 5, "rating123": 1}]}]""")
        val main = startMain("https://www.racing-news.example/racing/tips-centre")
        // Waits until the list text includes the ride's horse, so the tip row has bound its race
        // data.
        val list = articleList(main, TipsTab::class.java) { texts(it).contains("Morning Ballad") }
        val tip = list.getChildAt(0)
        assertTrue(texts(tip).contains("Next off tip"))
        // Tapping the tip row is what shows the ride item checked next.
        tip.performClick()
        val ride = DataBindingUtil.getBinding<RaceRideBinding>(tip)!!.rideItemBinding
        assertEquals(View.VISIBLE, ride.root.visibility)
        ride.root.performClick()
        // The ride opens the racecard from the activity's own context.
        assertEquals(RacecardDetailsActivity::class.java.name, shadowOf(main).nextStartedActivity.component?.className)
        ride.tagsLayout.performClick()
        // The tags link is started from the application context, so it is read from the app's
        // queue, not main's.
        assertTrue(shadowOf(app).nextStartedActivity.dataString!!.contains("ev-1001"))
    }

    @Test
    fun theHomeQuickLinkSwitchesToTheRacecards() {
        val main = startMain()
        // Child 1 is the quick-links row, which sits after the first story.
        homeList(main).getChildAt(1).findViewById<View>(R.id.quickLinksRacecards)!!.performClick()
        await("the racing section") { find<HorseRacingFragment>(main) { it.isResumed } }
    }

    @Test
    fun aFailedRequestShowsTheNoNetworkBar() {
        // Stopped before the app starts, so every request fails.
        servers.stop()
        val main = startMain()
        await("the network error") { main.findViewById<View>(R.id.networkErrorText)?.takeIf { it.isShown } }
        // While the error bar shows, the article grid is hidden.
        assertFalse(find<HomeArticlesFragment>(main) { it.isResumed }!!.requireView().findViewById<View>(R.id.articlesGrid).isShown)
    }

    @Test
    fun hidingUnreadArticlesLeavesTheEmptyStateWhoseRetryShowsThemAgain() {
        val settings = Robolectric.buildActivity(ArticleSettingsActivity::class.java).setup().get()
        // Toggle 1 is "Show unread articles" (see the order checked in the next test). Every
        // article is unread here, so switching it off leaves nothing to list.
        click(toggles(settings)[1])
        val main = startMain()
        val fragment = await("the home fragment") { find<HomeArticlesFragment>(main) { it.isResumed }?.view }
        // The retry button is read through the fragment view's ArticlesBinding.
        val retry = DataBindingUtil.getBinding<ArticlesBinding>(fragment)!!.retryButton
        await("the empty state") { fragment.takeIf { texts(it).contains("Nothing to see here") && retry.isShown } }
        retry.performClick()
        // homeList waits for at least two rows, so this only returns once retry has brought the
        // articles back.
        homeList(main)
    }

    @Test
    fun hidingReadArticlesInTheSettingsLeavesOnlyUnreadOnes() {
        val intent = Intent(app, WebViewActivity::class.java).putExtra("ArticleID", 8001)
        Robolectric.buildActivity(WebViewActivity::class.java, intent).setup()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6))
        // The read marker is stored off the main thread; the list below must find it.
        await("the read marker") { runBlocking { AppDatabase.getDatabase(app).getArticleDao().getArticleById(8001) } }
        val main = startMain()
        moreLink(main, R.id.articleSettingsLink).performClick()
        val opened = shadowOf(main).nextStartedActivity
        val settings = Robolectric.buildActivity(ArticleSettingsActivity::class.java, opened).setup().get()
        // The settings screen is Compose, so its labels are read from semantics nodes, not from
        // views.
        assertEquals(listOf("Show read articles", "Show unread articles"), composeTexts(settings))
        // Toggle 0 is "Show read articles". Switching it off should hide 8001, which was read
        // above.
        click(toggles(settings)[0])
        assertEquals(ToggleableState.Off, toggles(settings)[0].config[SemanticsProperties.ToggleableState])

        // Article 8100 is unread, so it is the row to wait for.
        val list = articleList(startMain(), HomeArticlesFragment::class.java) { texts(it).contains("Second home story") }
        // "home story" is the title of article 8001, the read one.
        assertFalse(texts(list).contains("home story"))
    }

    @Test
    fun theNotificationCentreSubscribesToATopicAndAsksForTheSystemSettingWhileNotificationsAreOff() {
        // Clears the log so that the subscription lines found below come only from this test.
        ShadowLog.clear()
        val notifications = app.getSystemService(NotificationManager::class.java)!!
        shadowOf(notifications).setNotificationsEnabled(false)
        // Reached as a user does: the started app has made its channels, none in a group.
        val main = startMain()
        // opens returns the intent the More link started, and that intent is then used to build
        // the activity.
        val centre = Robolectric.buildActivity(NotificationCenterActivity::class.java, opens(main, R.id.notificationsLink)).setup().get()
        idle()
        assertEquals(listOf("Notifications are turned off for this app. Turn them on in your device settings to receive alerts.",
            "Open settings", "Features & Analysis notifications", "Tips & Insight", "App feature alerts"), composeTexts(centre))

        // The text node's parent is clicked, because click calls the OnClick action of the node it
        // is given.
        click(composeNodes(centre).first { text(it) == "Open settings" }.parent!!)
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, shadowOf(centre).nextStartedActivity.action)

        // Toggle 1 is "Tips & Insight". Its subscription shows up as a log line tagged
        // NotificationCenter.
        click(toggles(centre)[1])
        // Play services are missing here, so the controller's topic call never completes; the request is what shows.
        assertTrue(ShadowLog.getLogsForTag("NotificationCenter").any { it.msg == "tipsAndInsight subscribed: true" })
        // With notifications on, a new centre should drop the settings prompt.
        shadowOf(notifications).setNotificationsEnabled(true)
        val again = Robolectric.buildActivity(NotificationCenterActivity::class.java, opens(main, R.id.notificationsLink)).setup().get()
        idle()
        assertFalse(composeTexts(again).contains("Open settings"))
        // Only the toggle switched on above is on, so that choice outlived the first activity.
        assertEquals(listOf(ToggleableState.Off, ToggleableState.On, ToggleableState.Off),
            toggles(again).map { it.config[SemanticsProperties.ToggleableState] })
        // A second tap unsubscribes, so the log shows "subscribed: false" and the toggle goes off.
        click(toggles(again)[1])
        assertTrue(ShadowLog.getLogsForTag("NotificationCenter").any { it.msg == "tipsAndInsight subscribed: false" })
        assertEquals(ToggleableState.Off, toggles(again)[1].config[SemanticsProperties.ToggleableState])
    }

    @Test
    fun everyMoreItemOpensItsTarget() {
        val main = startMain()
        // Each section link gets its own MainActivity, while main serves the intent checks below.
        listOf(R.id.horseRacingLink to HorseRacingFragment::class.java, R.id.footballLink to FootballFragment::class.java,
            R.id.greyhoundsLink to GreyhoundsFragment::class.java).forEach { (link, type) ->
            val shown = startMain()
            moreLink(shown, link).performClick()
            assertTrue(type.isInstance(await("the section") { find(shown, type) { it.isResumed } }))
        }
        assertEquals(NotificationCenterActivity::class.java.name, opens(main, R.id.notificationsLink).component?.className)
        assertEquals(ArticleSettingsActivity::class.java.name, opens(main, R.id.articleSettingsLink).component?.className)
        // Free bets opens inside the app, with its URL in the WebViewUrl extra. The next links go
        // out as the intent's data instead.
        assertEquals("https://www.fensabex.com/offers", opens(main, R.id.freeBetsLink).getStringExtra("WebViewUrl"))
        assertTrue(opens(main, R.id.skyBetLink).dataString!!.startsWith("https://www.skybet.com/"))
        assertEquals("https://www.fensabex.com/safer-gambling", opens(main, R.id.saferGamblingLink).dataString)
        assertEquals("https://www.fensabex.com/close-account", opens(main, R.id.closeAccount).dataString)
        assertEquals(OssLicensesMenuActivity::class.java.name, opens(main, R.id.licenceCredit).component?.className)
        moreLink(main, R.id.privacyCentre).performClick()
        // Privacy centre shows a dialog titled "Cookies", not a new screen.
        assertEquals("Cookies", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).title)
        assertEquals("Version 4.15.2 (3181)", (moreLink(main, R.id.versionCode) as TextView).text)
        // No one is signed in, so the account button reads "Log in".
        assertEquals("Log in", (moreLink(main, R.id.myAccountButton) as TextView).text)
        moreLink(main, R.id.myAccountButton).performClick()
        // The sign-in page opens in a custom-tab browser, which this machine lacks: the app says so.
        await("the sign-in attempt") { (shadowOf(main).nextStartedActivity ?: ShadowToast.getTextOfLatestToast())
            ?.takeIf { it is Intent || it == "Unable to login using available browsers. Please try again with another browser." } }
    }

    @Test
    fun contactUsShowsTheConfiguredDetailsAndHandsOutDialEmailAndMapsIntents() {
        val main = startMain()
        moreLink(main, R.id.contactUs).performClick()
        // Waits for the phone number text, so the contact details have been bound, not just the
        // layout.
        val contact = await("contact us") { find<ContactUsFragment>(main) { it.isResumed }?.view?.takeIf { texts(it).contains("0100 000 0000") } }
        assertTrue(texts(contact).containsAll(listOf("support@fensabex.example", "1 Example Street", "Example Town", "EX1 1EX")))
        contact.findViewById<View>(R.id.phoneClick)!!.performClick()
        val dial = shadowOf(main).nextStartedActivity
        assertEquals(Intent.ACTION_DIAL, dial.action)
        // dataString is percent-encoded, so the space in the number would come back as %20 without
        // the decode.
        assertEquals("tel:0100 000 0000", Uri.decode(dial.dataString))
        contact.findViewById<View>(R.id.emailClick)!!.performClick()
        val email = shadowOf(main).nextStartedActivity
        assertEquals(Intent.ACTION_SENDTO, email.action)
        assertEquals(listOf("support@fensabex.example"), email.getStringArrayExtra(Intent.EXTRA_EMAIL)!!.toList())
        contact.findViewById<View>(R.id.addressClick)!!.performClick()
        val maps = shadowOf(main).nextStartedActivity
        assertEquals("com.google.android.apps.maps", maps.`package`)
        // The address lines are joined into the geo query exactly as the fragment builds them.
        assertEquals("geo:0,0?q=1 Example Street, Example Town , EX1 1EX", maps.data.toString())
    }

    /**
     * remoteConfigDefaults runs first and its result is not used. With no link the intent is the
     * launcher's MAIN intent; otherwise it is a VIEW intent with the link as its data.
     */
    private fun startMain(link: String? = null): MainActivity = remoteConfigDefaults().let {
        Robolectric.buildActivity(MainActivity::class.java,
            if (link == null) Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER) else Intent(Intent.ACTION_VIEW, Uri.parse(link))
        ).setup().get()
    }

    /**
     * The More nav item is tapped on every call, so the menu is brought back even when another
     * screen is showing.
     */
    private fun moreLink(main: MainActivity, id: Int): View {
        main.findViewById<View>(R.id.moreFragment)!!.performClick()
        return await("the more menu") { find<MoreFragment>(main) { it.isResumed }?.view?.findViewById<View>(id) }
    }

    /** What a tap on the More menu's [link] starts. */
    private fun opens(main: MainActivity, link: Int): Intent =
        moreLink(main, link).performClick().let { shadowOf(app).nextStartedActivity ?: shadowOf(main).nextStartedActivity }

    /**
     * At least two children means the first story and the quick-links row have both been laid out.
     */
    private fun homeList(main: MainActivity): RecyclerView = articleList(main, HomeArticlesFragment::class.java) { it.childCount >= 2 }

    /** The list of the shown fragment of [type], once [ready]. */
    private fun articleList(main: MainActivity, type: Class<out ArticleListFragment>, ready: (RecyclerView) -> Boolean): RecyclerView =
        await("the list of ${type.simpleName}") {
            // Gives null until a resumed fragment of the type has an articlesGrid that passes
            // ready.
            find(main, type) { it.isResumed }?.view?.findViewById<RecyclerView>(R.id.articlesGrid)?.takeIf(ready)
        }

    /** The Compose semantics nodes of the activity's screen, in order. */
    private fun composeNodes(activity: Activity): List<SemanticsNode> {
        // Runs pending work first, so recomposition has settled before the tree is read.
        idle()
        // A depth-first search down from the decor view for the first view that is a Compose root,
        // which owns the semantics.
        fun root(view: View): ViewRootForTest? = view as? ViewRootForTest
            ?: (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { root(group.getChildAt(it)) } }
        // A pre-order walk of the unmerged tree, so each Text keeps its own node and the list
        // follows screen order.
        fun walk(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { walk(it) }
        return walk(root(activity.window.decorView)!!.semanticsOwner.unmergedRootSemanticsNode)
    }

    /**
     * A node with several text entries joins them with ", ", and a node with none gives null.
     */
    private fun text(node: SemanticsNode) = node.config.getOrNull(SemanticsProperties.Text)?.joinToString { it.text }

    private fun composeTexts(activity: Activity) = composeNodes(activity).mapNotNull { text(it) }

    /**
     * Keeps only the nodes that carry a toggle state, such as switches, in screen order.
     */
    private fun toggles(activity: Activity) = composeNodes(activity).filter { it.config.getOrNull(SemanticsProperties.ToggleableState) != null }

    private fun click(node: SemanticsNode) {
        // Calls the OnClick action directly and then idles, so the state change is composed before
        // anything reads it.
        node.config[SemanticsActions.OnClick].action!!.invoke()
        idle()
    }

    /**
     * Moves the main looper's clock on 100 ms and runs whatever falls due in that time.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))

    /**
     * Overwrites articles.json with the given objects as one JSON array.
     */
    private fun writeArticles(articles: List<String>) = File(data.root, "articles.json").writeText(articles.joinToString(",", "[", "]"))

    /**
     * minutesAgo goes into a double-brace millis token, not a number, and the basket becomes the
     * only entry of basket_paths.
     */
    private fun article(id: Int, title: String, category: String, minutesAgo: Int, basket: String) =
        """{"title": "$title", "last_updated": {{millis-$minutesAgo}}, "category": "$category",
        "article_reference": {"id": $id}, "external_media": false, "basket_paths": ["$basket"]}"""
}
