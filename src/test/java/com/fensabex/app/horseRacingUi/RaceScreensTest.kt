/*
 * Robolectric tests for the horse racing section, run against sample data copied into a temporary
 * folder so that each test can edit its own copy. Each test starts the app on a link or builds a
 * race activity straight from RaceId and Date extras. It then waits on bindings, adapters and view
 * models until the sample's races, runners and names appear, and checks the intents that taps
 * start. Some tests reach further in: one swaps the push client's MQTT manager to feed messages by
 * hand, one replaces the review manager to count prompts, and others sign in to reach replays. The
 * helpers at the end build activities and list a recycler's attached rows.
 */
package com.fensabex.app.horseRacingUi

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import com.google.android.exoplayer2.Player
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModelProvider
import android.widget.TextView
import com.google.android.material.tabs.TabLayout
import com.google.android.play.core.review.ReviewManager
import com.google.android.play.core.review.testing.FakeReviewManager
import com.fensabex.app.databinding.IconLabelBinding
import com.fensabex.app.databinding.RacecardsBinding2
import com.fensabex.app.databinding.RideBaseBinding
import com.fensabex.app.databinding.RideItemBinding3
import com.fensabex.app.databinding.SwipeRefreshRecyclerBinding
import com.fensabex.app.horseRacingUi.abcGuide.AbcGuidePageFragment
import com.fensabex.app.horseRacingUi.fullResultReplayHub.ReplayHubViewModel
import com.fensabex.app.horseRacingUi.horseRacing.HorseRacingFragment
import com.fensabex.app.horseRacingUi.racecards.NextRaceFragment
import com.fensabex.app.horseRacingUi.racecards.RacecardsTab
import com.fensabex.app.horseRacingUi.racecards.SummaryFragment
import com.fensabex.app.horseRacingUi.shared.singleRace.SingleRaceViewModel
import com.fensabex.app.horseRacingUi.trainerProfile.TrainerProfileActivity
import com.fensabex.app.ui.webView.WebViewActivity
import com.fensabex.app.databinding.DetailBinding
import androidx.recyclerview.widget.RecyclerView
import com.fensabex.android.R
import com.fensabex.app.cancelRequests
import com.fensabex.app.await
import com.fensabex.app.find
import com.fensabex.app.passLocationGate
import com.fensabex.app.pull
import com.fensabex.app.resultRows
import com.fensabex.app.signIn
import com.fensabex.app.startMain
import com.fensabex.app.texts
import com.fensabex.app.databinding.AbstractSingleRaceBinding
import com.fensabex.app.databinding.FastResultBinding
import com.fensabex.app.databinding.FastResultBinding5
import com.fensabex.app.databinding.FullResultReplayBinding
import com.fensabex.app.databinding.FastResultsBinding
import com.fensabex.app.databinding.RaceBinding2
import com.fensabex.app.databinding.RaceSummaryBinding
import com.fensabex.app.databinding.RacecardsBinding
import com.fensabex.app.databinding.SingleRaceBinding
import androidx.lifecycle.MutableLiveData
import com.amazonaws.mobileconnectors.iot.AWSIotMqttManager
import com.amazonaws.mobileconnectors.iot.AWSIotMqttNewMessageCallback
import com.amazonaws.mobileconnectors.iot.AWSIotMqttQos
import com.amazonaws.mobileconnectors.iot.AWSIotMqttSubscriptionStatusCallback
import com.fensabex.app.horseRacingUi.fastResults.FastResultsAdapter
import com.fensabex.app.service.aws.AwsMqttClient
import com.fensabex.app.horseRacingUi.fastResults.FastResultsFragment
import com.fensabex.app.horseRacingUi.fullResultDetails.FullResultDetailsActivity
import com.fensabex.app.horseRacingUi.fullResultDetails.RunnerCardAdapter
import com.fensabex.app.horseRacingUi.fullResultDetails.SingleRaceFragment
import com.fensabex.app.horseRacingUi.fullResultReplayHub.FullResultReplayHubActivity
import com.fensabex.app.horseRacingUi.fullResults.FullResultsPageFragment
import com.fensabex.app.horseRacingUi.racecardDetails.RacecardDetailsActivity
import com.fensabex.app.horseRacingUi.racecardDetails.RacecardDetailsFragment
import com.fensabex.app.horseRacingUi.racecardDetails.RideAdapter
import com.fensabex.app.horseRacingUi.racecards.RacecardsListFragment
import com.fensabex.app.ui.main.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.StandInServers
import java.io.File
import java.time.Duration
import java.time.LocalDate

/**
 * The section's tabs and routing, fast results, racecards, race details, full results, replays,
 * trainer profiles and tomorrow's ABC guide, reached from the app's start or from the links the
 * app builds, with the sample data of the stand-in content server.
 */
@RunWith(RobolectricTestRunner::class)
class RaceScreensTest {

    /**
     * JUnit gives each test a fresh folder.
     */
    @get:Rule
    val data = TemporaryFolder()

    private lateinit var servers: StandInServers

    /**
     * Today as an ISO string, the form that the Date extra and the fast results' dates take.
     */
    private val today = LocalDate.now().toString()
    /**
     * Yesterday as a date. It is compared with fragment arguments and turned into a string for
     * extras.
     */
    private val yesterday = LocalDate.now().minusDays(1)
    /**
     * A getter, so it is read again on every use.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun startServers() {
        // The sample data is copied from the stubs folder relative to the working directory, so a
        // test's edits touch only the copy.
        File("stubs/sample-data").copyRecursively(data.root)
        servers = StandInServers.start(data.root.toPath())
        // Gets past the location check before any screen starts.
        passLocationGate()
    }

    @After
    fun stopServers() {
        cancelRequests()
        servers.stop()
    }

    @Test
    fun aFastResultOpensItsFullResult() {
        val main = startMain("https://www.racing-news.example/racing/fast-results")
        // The first row bound to a finished fast-result card, skipping the header and other kinds
        // of row.
        val card = await("a finished fast result") {
            find<FastResultsFragment>(main)?.view?.let { DataBindingUtil.getBinding<FastResultsBinding>(it) }
                ?.fastResultsRecyclerView?.let { list -> rows(list).firstOrNull { DataBindingUtil.getBinding<ViewDataBinding>(it) is FastResultBinding } }
        }
        card.performClick()
        val started = shadowOf(main).nextStartedActivity
        assertEquals(FullResultDetailsActivity::class.java.name, started.component?.className)
        // Either of two sample races may be the first finished card.
        assertTrue(started.getIntExtra("RaceId", 0) in listOf(1000, 1010))
        // The Date extra is today's ISO date.
        assertEquals(today, started.getStringExtra("Date"))

        // A tap on a card that a list update is removing opens nothing.
        ((card.parent as RecyclerView).adapter as FastResultsAdapter).submitList(null) { card.performClick() }
        assertNull(shadowOf(main).nextStartedActivity)
    }

    @Test
    fun aPushedResultRedrawsItsRaceBelowTheHeaderAndAMessageThatIsNotJsonIsPassedOver() {
        val main = startMain("https://www.racing-news.example/racing/fast-results")
        // Waits until the fragment has a view, since its binding is read from that view.
        val page = await("fast results") { find<FastResultsFragment>(main)?.takeIf { it.view != null } }
        val list = DataBindingUtil.getBinding<FastResultsBinding>(page.requireView())!!.fastResultsRecyclerView
        await("the races") { list.takeIf { "Tidal Echo" in texts(it, shownOnly = true) } }
        // The client comes up connected, and the fast results subscribe through this manager.
        val client = page.viewModel.pubSubService
        // Every message callback passed to subscribeToTopic is kept, in the order it was given.
        val pushes = mutableListOf<AWSIotMqttNewMessageCallback>()
        // The replacement manager records the message callback and subscribes to nothing. It never
        // calls the status callback.
        client.mqttManager = object : AWSIotMqttManager("test", "test-ats.iot.eu-west-1.amazonaws.com") {
            override fun subscribeToTopic(topic: String, qos: AWSIotMqttQos, status: AWSIotMqttSubscriptionStatusCallback,
                                          message: AWSIotMqttNewMessageCallback) { pushes += message }
        }
        // Setting the private state LiveData to Connected by reflection is what sets off the
        // subscription below.
        @Suppress("UNCHECKED_CAST")
        (AwsMqttClient::class.java.getDeclaredField("_connectionState").apply { isAccessible = true }.get(client)
            as MutableLiveData<AwsMqttClient.ConnectionState>).value = AwsMqttClient.ConnectionState.Connected
        // Waits for the first recorded callback.
        val push = await("the subscription") { pushes.firstOrNull() }

        // A message that is not JSON comes first. The checks below show that it does not stop the
        // next message from being applied.
        push.onMessageArrived("", "{".toByteArray())
        // Race 1010's object is taken from a single line of the sample file, with its trailing
        // comma cut so that it parses on its own. This relies on the file keeping each race on one
        // line.
        val race = File(data.root, "fast-results.json").readLines().first { "\"id\":1010" in it }.trimEnd(',')
        // The test puts today's date in place of the date token and renames Tidal Echo to Harbour
        // Light.
        push.onMessageArrived("", race.replace("{{date}}", today).replace("Tidal Echo", "Harbour Light").toByteArray())
        await("the pushed result") { list.takeIf { "Harbour Light" in texts(it, shownOnly = true) } }
        // The race is redrawn in place, not added, because the old name is gone.
        assertFalse("Tidal Echo" in texts(list, shownOnly = true))
        // Row 0 is still the header, so the redrawn race sits below it.
        assertTrue(DataBindingUtil.getBinding<ViewDataBinding>(list.getChildAt(0)) is IconLabelBinding)
    }

    @Test
    fun fastResultsShowAVoidRaceAsVoidAndAPullThatChangesNothingEndsItsSpinner() {
        val fastResults = File(data.root, "fast-results.json")
        // Replacing the file's first bracket puts a void race at the head of the array, with
        // status RACEVOID and no horses.
        fastResults.writeText(fastResults.readText().replaceFirst("[", """[{"meeting_reference": {"id": 101},
            "race_reference": {"id": 1099}, "name": "Void Stakes", "date": "{{date}}", "time": "11:00", "courseName": "Ascot",
            "country_group": "UK", "number_of_placed_rides": 0, "winning_trainers": [], "winning_jockeys": [], "top_horses": [],
            "extra_place_horses": [], "runners": "0", "unplaced_favourite": [], "status": "RACEVOID", "stewards": "NONE"},"""))
        val main = startMain("https://www.racing-news.example/racing/fast-results")
        val page = await("fast results") { find<FastResultsFragment>(main)?.view?.let { DataBindingUtil.getBinding<FastResultsBinding>(it) } }
        val list = page.fastResultsRecyclerView
        // Each attempt scrolls to the last item so that rows further down get attached, because
        // rows() reads only attached children.
        val void = await("the void race") { list.scrollToPosition(list.adapter!!.itemCount - 1); rows(list).firstOrNull { "Void Stakes" in texts(it) } }
        // A void race binds its own layout.
        assertTrue(DataBindingUtil.getBinding<ViewDataBinding>(void) is FastResultBinding5)

        // The data is unchanged, and the spinner still has to end.
        pull(page.refreshLayout)
        await("the unchanged list") { page.refreshLayout.takeIf { !it.isRefreshing } }
    }

    @Test
    fun todaysRacecardsListTheMeetingsAndOpenARace() {
        val main = startMain("https://www.racing-news.example/racing/racecards")
        val race = await("today's races") {
            // Today's racecards page, matched on its Date argument.
            find<RacecardsListFragment>(main) { it.arguments?.getSerializable("Date") == LocalDate.now() }?.view
                ?.let { DataBindingUtil.getBinding<RacecardsBinding>(it)?.list }
                ?.let { list -> rows(list).firstOrNull { DataBindingUtil.getBinding<ViewDataBinding>(it) is RaceSummaryBinding } }
        }
        race.performClick()
        val started = shadowOf(main).nextStartedActivity
        assertEquals(RacecardDetailsActivity::class.java.name, started.component?.className)
        // The first race-summary row is race 1000.
        assertEquals(1000, started.getIntExtra("RaceId", 0))
    }

    @Test
    fun aRacecardShowsItsMeetingsRacesAndSortsTheRunnersByTheChosenOrder() {
        // Built straight from the extras the racecard reads, without going through the main
        // activity.
        val activity = Robolectric.buildActivity(RacecardDetailsActivity::class.java,
            Intent(RuntimeEnvironment.getApplication(), RacecardDetailsActivity::class.java)
                .putExtra("RaceId", 1002).putExtra("Date", today)).setup().get()
        // Race 1002's meeting has three races, each shown as a tab.
        await("the meeting's race tabs") { activity.raceTabsView.takeIf { it.tabCount == 3 } }
        // The pager can keep neighbouring pages, so the page is matched on its race id and on
        // being resumed.
        val page = await("the race") { find<RacecardDetailsFragment>(activity) { it.getRaceId() == 1002 && it.isResumed }?.view }
        val binding = DataBindingUtil.getBinding<SingleRaceBinding>(page)!!
        val runners = binding.resultsList.adapter as RideAdapter
        // Race 1002 has three runners.
        await("the runners") { runners.takeIf { it.itemCount == 3 } }
        await("the runners' odds") { binding.resultsList.takeIf { texts(it, shownOnly = true).containsAll(listOf("11/4", "3/1", "6/1")) } }

        // Picks the sort option by its label, as a choice in the dropdown would.
        binding.spinner.dropdownListener.onStringSelected("Horse A-Z")
        await("the runners from A to Z") {
            // After the A to Z sort, the adapter's list is ordered by horse name.
            runners.takeIf { it.currentList.map { ride -> ride.horse.name } == listOf("Northern Quill", "Red Comet", "Silver Lantern") }
        }
    }

    @Test
    fun aFullResultListsTheFinishersInOrder() {
        val activity = Robolectric.buildActivity(FullResultDetailsActivity::class.java,
            Intent(RuntimeEnvironment.getApplication(), FullResultDetailsActivity::class.java)
                .putExtra("RaceId", 1000).putExtra("Date", today)).setup().get()
        // Matched on race id and on being resumed, as on the racecard.
        val page = await("the result") { find<SingleRaceFragment>(activity) { it.getRaceId() == 1000 && it.isResumed }?.view }
        val finishers = DataBindingUtil.getBinding<AbstractSingleRaceBinding>(page)!!.formList.adapter as RunnerCardAdapter
        await("the finishers") {
            // Silver Lantern, Quiet Harbour, Red Comet is not alphabetical, so this checks
            // finishing order rather than a sort by name.
            finishers.takeIf { it.currentList.map { ride -> ride.horse.name } == listOf("Silver Lantern", "Quiet Harbour", "Red Comet") }
        }
    }

    @Test
    fun todaysFullResultsOpenAResult() {
        val main = startMain("https://www.racing-news.example/racing/results")
        val race = await("today's results") {
            // Today's results page, matched on its date argument.
            find<FullResultsPageFragment>(main) { it.arguments?.getSerializable("date") == LocalDate.now() }
                ?.view?.findViewById<RecyclerView>(R.id.fullResultRecyclerViewView)
                ?.let { list -> rows(list).firstOrNull { DataBindingUtil.getBinding<ViewDataBinding>(it) is RaceBinding2 } }
        }
        race.performClick()
        val started = shadowOf(main).nextStartedActivity
        assertEquals(FullResultDetailsActivity::class.java.name, started.component?.className)
        // The first result row is race 1000.
        assertEquals(1000, started.getIntExtra("RaceId", 0))
    }

    @Test
    fun theReplayHubAsksASignedOutUserToLogIn() {
        val activity = Robolectric.buildActivity(FullResultReplayHubActivity::class.java,
            Intent(RuntimeEnvironment.getApplication(), FullResultReplayHubActivity::class.java)
                .putExtra("RaceId", 1041).putExtra("Date", today)).setup().get()
        // Idles the main looper so that the screen's first state is in place before it is read.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(activity.findViewById<View>(R.id.loginToHubButton).isShown)
        assertFalse(activity.findViewById<View>(R.id.raceVideo).isShown)
    }

    @Test
    fun theSectionShowsItsTabsAndARacecardLinkToAPastDayOpensThatDaysResults() {
        // A racecards link that names a past day.
        val main = startMain("https://www.racing-news.example/racing/racecards/$yesterday")
        await("yesterday's results") {
            find<FullResultsPageFragment>(main) { it.arguments?.getSerializable("date") == yesterday && it.isResumed }
                ?.view?.findViewById<RecyclerView>(R.id.fullResultRecyclerViewView)
                ?.takeIf { list -> rows(list).any { DataBindingUtil.getBinding<ViewDataBinding>(it) is RaceBinding2 } }
        }
        val tabs = find<HorseRacingFragment>(main)!!.requireView().findViewById<TabLayout>(R.id.navTabLayout)
        // The section has nine tabs, and the past day's results leave index 3 selected.
        assertEquals(9, tabs.tabCount)
        assertEquals(3, tabs.selectedTabPosition)
    }

    @Test
    fun theFreeBetsHeaderOpensTheOffers() {
        val main = startMain("https://www.racing-news.example/racing/fast-results")
        val header = await("the free-bets header") {
            find<FastResultsFragment>(main)?.view?.let { DataBindingUtil.getBinding<FastResultsBinding>(it) }
                ?.fastResultsRecyclerView?.getChildAt(0)?.takeIf { DataBindingUtil.getBinding<ViewDataBinding>(it) is IconLabelBinding }
        }
        header.performClick()
        val started = shadowOf(main).nextStartedActivity
        assertEquals(WebViewActivity::class.java.name, started.component?.className)
        assertEquals(main.getString(R.string.new_customer_offers_url), started.getStringExtra("WebViewUrl"))
    }

    @Test
    fun theFifthVisitToFastResultsAsksForAReview() {
        // The controller is kept so that the test can pause and resume the activity by hand.
        val controller = Robolectric.buildActivity(MainActivity::class.java,
            Intent(Intent.ACTION_VIEW, Uri.parse("https://www.racing-news.example/racing/fast-results"))).setup()
        val fastResults = await("fast results") { find<FastResultsFragment>(controller.get()) { it.isResumed } }
        var asked = 0
        // Delegates to a fake review manager and counts each request for a review flow.
        fastResults.viewModel.reviewPromptManager.manager = object : ReviewManager by FakeReviewManager(app) {
            override fun requestReviewFlow() = FakeReviewManager(app).requestReviewFlow().also { asked++ }
        }
        // Four earlier visits are stored. commit() writes them straight away, before the next
        // resume reads the count.
        app.getSharedPreferences("FensaBex", Context.MODE_PRIVATE).edit().putInt("FastResultsVisitCount", 4).commit()
        // The next resume is the fifth visit, and it asks once.
        controller.pause().resume()
        assertEquals(1, asked)
        // A sixth visit does not ask again.
        controller.pause().resume()
        assertEquals(1, asked)
    }

    @Test
    fun theRacecardsOpenOnTheNextRaceOffWithItsCountdownAndOdds() {
        val main = startMain("https://www.racing-news.example/racing/racecards")
        // Waits for all eight day tabs.
        val tabs = await("the day tabs") { find<RacecardsTab>(main)?.view?.findViewById<TabLayout>(R.id.racecardsDayTabs)?.takeIf { it.tabCount == 8 } }
        // Tab 0 is the next race off, tab 1 is today and tab 7 is the early entries.
        assertEquals(listOf("Next Off", "Today", "Early"),
            listOf(0, 1, 7).map { tabs.getTabAt(it)!!.customView!!.findViewById<TextView>(R.id.dayText).text.toString() })
        val next = await("the next race") {
            // Waits until the countdown reads as hours, minutes and seconds and the race list has
            // rows.
            find<NextRaceFragment>(main)?.view?.let { DataBindingUtil.getBinding<RacecardsBinding2>(it) }
                ?.takeIf { it.countText.text.matches(Regex("\\d\\d:\\d\\d:\\d\\d")) && it.racecardList.childCount > 0 }
        }
        val runner = DataBindingUtil.getBinding<RideBaseBinding>(next.racecardList.getChildAt(0))!!
        // The runner's button shows fractional odds, digits on both sides of a slash.
        assertTrue(runner.actionButton.text.matches(Regex("\\d+/\\d+")))
        runner.actionButton.performClick()
        // A tap on it starts a bet link outside the app.
        assertTrue(shadowOf(app).nextStartedActivity.dataString!!.startsWith("https://auth.skybetservices.com/skybet/go/event/"))
    }

    @Test
    fun earlyEntriesListTheComingMeetingsAndOpenARace() {
        val main = startMain("https://www.racing-news.example/racing/racecards")
        // Selects the last of the eight day tabs, the early entries.
        await("the day tabs") { find<RacecardsTab>(main)?.view?.findViewById<TabLayout>(R.id.racecardsDayTabs)?.takeIf { it.tabCount == 8 } }
            .getTabAt(7)!!.select()
        val race = await("the early entries") {
            find<SummaryFragment>(main)?.view?.let { DataBindingUtil.getBinding<SwipeRefreshRecyclerBinding>(it)?.recyclerView }
                ?.let { list -> rows(list).firstOrNull { DataBindingUtil.getBinding<ViewDataBinding>(it) is RaceSummaryBinding } }
        }
        race.performClick()
        val started = shadowOf(main).nextStartedActivity
        assertEquals(RacecardDetailsActivity::class.java.name, started.component?.className)
        // The first early entry is race 1031.
        assertEquals(1031, started.getIntExtra("RaceId", 0))
    }

    @Test
    fun aRacecardShowsItsVerdictPreviousWinnersAndPrizesSharesItsLinkBetsAndSwitchesMeeting() {
        val activity = open(RacecardDetailsActivity::class.java, 1002, today)
        val page = await("the race") { find<RacecardDetailsFragment>(activity) { it.getRaceId() == 1002 && it.isResumed }?.view }
        val binding = DataBindingUtil.getBinding<SingleRaceBinding>(page)!!
        await("the verdict, previous winner and prizes") {
            // Waits for the verdict text, the prize and one previous-winner row all at once.
            binding.takeIf { texts(page).containsAll(listOf("Silver Lantern can take this.", "£10000.00")) && it.previousWinnersLayout.childCount == 1 }
        }
        activity.findViewById<View>(R.id.shareButton).performClick()
        // The share button starts a chooser whose EXTRA_INTENT holds the send intent with the
        // link.
        val shared = shadowOf(activity).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        // The shared link is built from the date, the course, the race id and the race name.
        assertEquals("https://www.racedesk.example/racing/racecards/$today/ascot/racecard/1002/valley-gardens-stakes",
            shared.getStringExtra(Intent.EXTRA_TEXT))

        val runner = await("a runner") { binding.resultsList.getChildAt(0) }
        // The secondary button bets on race 1002 through its external reference E1002.
        DataBindingUtil.getBinding<RideItemBinding3>(runner)!!.secondaryButton.performClick()
        assertTrue(shadowOf(app).nextStartedActivity.dataString!!.startsWith("https://auth.skybetservices.com/skybet/go/event/E1002"))

        // Choosing another meeting by name replaces the tabs with that meeting's two races.
        activity.findViewById<com.fensabex.app.TextViewSpinner>(R.id.meetingDropdownSpinner).dropdownListener.onStringSelected("Leopardstown")
        await("the other meeting's races") { activity.raceTabsView.takeIf { it.tabCount == 2 } }
    }

    @Test
    fun aRaceTheServerDoesNotKnowStaysOnTheLoadingState() {
        val activity = open(RacecardDetailsActivity::class.java, 9999, today)
        // A hundred rounds of 16 ms of looper time plus 10 ms of real sleep give background work
        // about a second to answer, so the check below is not made too early.
        repeat(100) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16)); Thread.sleep(10) }
        // The progress bar is still shown.
        assertTrue(DataBindingUtil.findBinding<com.fensabex.app.databinding.TabbedPageBinding>(activity.findViewById(R.id.racecardsTabs))!!.progressBar.isShown)
        assertEquals(0, activity.raceTabsView.tabCount)
    }

    @Test
    fun aResultsReplayAsksASignedOutUserToLogIn() {
        // Race 1041, run yesterday, opened while signed out.
        val activity = open(FullResultDetailsActivity::class.java, 1041, yesterday.toString())
        await("the login prompt") {
            find<SingleRaceFragment>(activity) { it.getRaceId() == 1041 && it.isResumed }?.view
                ?.findViewById<View>(R.id.loginOrRegisterButton)?.takeIf { it.isShown }
        }
    }

    @Test
    fun aResultsReplayPlaysForASignedInUserAndGoesPictureInPicture() {
        // Signs in through the servers before the activity starts, so the activity starts signed
        // in.
        signIn(servers)
        val activity = open(FullResultDetailsActivity::class.java, 1041, yesterday.toString())
        // Waits for the resumed page of race 1041 whose play button is shown.
        val page = await("the replay") { find<SingleRaceFragment>(activity) { it.getRaceId() == 1041 && it.isResumed && it.view?.findViewById<View>(R.id.raceVideoPlayButton)?.isShown == true } }
        page.requireView().findViewById<View>(R.id.raceVideoPlayButton).performClick()
        // ViewModelProvider on the fragment returns the view model already held in the fragment's
        // store.
        val viewModel = ViewModelProvider(page)[SingleRaceViewModel::class.java]
        // Waits until the tap has set the expected replay stream address.
        await("the replay stream") { viewModel.videoUrl.value?.takeIf { it == "https://video.racing-news.example/replays/41041.m3u8" } }
        assertTrue(page.requireView().findViewById<View>(R.id.raceVideo).isShown)
        page.requireView().findViewById<View>(R.id.pictureInPicture).performClick()
        // Picture in picture registers a receiver for the pip_control action.
        assertTrue(shadowOf(app).registeredReceivers.any { it.intentFilter.hasAction("pip_control") })
    }

    @Test
    fun theReplayHubPlaysASignedInUsersRaceWithItsRunners() {
        signIn(servers)
        // launch() keeps the controller for the lifecycle steps below.
        val controller = launch(FullResultReplayHubActivity::class.java, 1041, yesterday.toString())
        val activity = controller.get()
        val viewModel = ViewModelProvider(activity)[ReplayHubViewModel::class.java]
        await("the replay stream") { viewModel.videoUrl.value?.takeIf { it == "https://video.racing-news.example/replays/41041.m3u8" } }
        await("the runners") { activity.window.decorView.takeIf { texts(it).containsAll(listOf("Red Comet", "Northern Quill")) } }

        // Leaving the screen stops the player; coming back prepares it again, so that it plays.
        controller.pause().stop().restart().resume()
        // The player comes from the binding of the content view's root layout.
        val player = DataBindingUtil.findBinding<FullResultReplayBinding>(activity.findViewById<ViewGroup>(android.R.id.content).getChildAt(0))!!
            .rightPanel.playerView.player!!
        // After the round trip through stop and restart, the player is no longer idle.
        assertNotEquals(Player.STATE_IDLE, player.playbackState)
    }

    @Test
    fun aTrainerProfileShowsItsResultsAndFutureEntries() {
        // A trainer-profile link. The main activity starts the profile, which is built below from
        // that intent.
        val main = startMain("https://www.racing-news.example/racing/profiles/trainer/anna-holt/7001")
        val profile = Robolectric.buildActivity(TrainerProfileActivity::class.java,
            await("the profile link") { shadowOf(main).nextStartedActivity }).setup().get()
        await("the trainer") { profile.window.decorView.takeIf { texts(it).contains("Anna Holt") } }
        // The first tab lists three previous results, and the second tab lists four future
        // entries.
        await("the previous results") { resultRows(profile)?.takeIf { it.adapter?.itemCount == 3 } }
        profile.findViewById<TabLayout>(R.id.tab_layout).getTabAt(1)!!.select()
        await("the future entries") { resultRows(profile)?.takeIf { it.adapter?.itemCount == 4 } }
    }

    @Test
    fun abcGuideListsTomorrowsRunners() {
        val main = startMain("https://www.racing-news.example/racing/abc-guide")
        val runners = await("tomorrow's guide") {
            // Tomorrow's page has a DayOffset of 1 and shows three runners.
            find<AbcGuidePageFragment>(main) { it.arguments?.getInt("DayOffset") == 1 }?.view
                ?.findViewById<RecyclerView>(R.id.abcRunnersRecyclerView)?.takeIf { it.childCount == 3 }
        }
        // The titles of the three rows, in row order.
        assertEquals(listOf("Morning Ballad", "Northern Quill", "Red Comet"),
            rows(runners).map { DataBindingUtil.getBinding<DetailBinding>(it)!!.title.text.toString() })
    }

    /**
     * Builds, sets up and returns the activity, opened with RaceId and Date extras.
     */
    private fun <A : Activity> open(activity: Class<A>, raceId: Int, date: String): A = launch(activity, raceId, date).get()

    /**
     * Returns the controller after setup(), for tests that drive the lifecycle further.
     */
    private fun <A : Activity> launch(activity: Class<A>, raceId: Int, date: String): ActivityController<A> =
        Robolectric.buildActivity(activity, Intent(app, activity).putExtra("RaceId", raceId).putExtra("Date", date)).setup()

    /**
     * Only the children attached to the list, not every item in the adapter.
     */
    private fun rows(list: RecyclerView): List<View> = (0 until list.childCount).map { list.getChildAt(it) }
}
