/*
 * Inflates three row layouts through DataBindingUtil, binds each to a model parsed with the app's
 * Moshi setup or built directly, and checks the texts the layouts' expressions write. Each test
 * sets its variable and then runs the pending bindings before reading any view. The first test
 * also checks which generated class the mapper returns for the runner layout.
 */
package com.fensabex.app.databinding

import android.app.Application
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import androidx.databinding.DataBindingUtil
import com.fensabex.android.BR
import com.fensabex.android.R
import com.fensabex.app.model.Article
import com.fensabex.app.model.ArticleCategory
import com.fensabex.app.model.Match
import com.fensabex.app.model.ModelReference
import com.fensabex.app.model.Ride
import com.fensabex.app.service.fensaBex.MoshiFactory
import com.fensabex.app.ui.articles.ArticlesAdapter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * Rows of three screens inflated through DataBindingUtil, so the merged mapper picks each layout's
 * binding class, and bound to models made here.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BindingInflationTest {

    /**
     * The application is wrapped in AppTheme so theme attributes the layouts use resolve during
     * inflation.
     */
    private val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme)
    private val inflater = LayoutInflater.from(context)
    /**
     * The app's own Moshi factory is used so the JSON below is read with the same adapters and
     * field names as live data.
     */
    private val moshi = MoshiFactory().createMoshi()

    @Test
    fun racecardRunnerRowShowsHorseTrainerAndOdds() {
        // One runner: cloth 1, draw 3, horse Alpha aged 5, trainer and jockey by name, odds 3/1
        // under betting.
        val ride = moshi.adapter(Ride::class.java).fromJson(
            """
            {"ride_reference": {"id": 101}, "cloth_number": 1, "draw_number": 3,
             "horse": {"horse_reference": {"id": 201}, "name": "Alpha", "age": 5},
             "trainer": {"name": "A Trainer"}, "jockey": {"name": "B Jockey"},
             "ride_status": "RUNNER", "headgear": [], "medication": [],
             "betting": {"current_odds": "3/1"}}
            """
        )!!
        // The call is typed as RideItemBinding3, while the concrete class is left to the mapper
        // for this layout.
        val binding = DataBindingUtil.inflate<RideItemBinding3>(inflater, R.layout.racecard_runner_card, null, false)

        assertTrue(binding is RideCardBindingImpl)
        binding.setVariable(39, ride)
        // Runs the bindings now; otherwise they wait for the next frame and the views below would
        // still be empty.
        binding.executePendingBindings()

        assertEquals("Alpha", binding.statusText.text.toString())
        assertEquals(context.getString(R.string.trainer, "A Trainer"), binding.trainerText.text.toString())
        // The expected text is the model's own oddsWithFavourite, so the test follows however that
        // property formats 3/1.
        assertEquals(ride.betting?.oddsWithFavourite, binding.secondaryButton.text.toString())
    }

    @Test
    fun footballMatchRowShowsTeamsAndScores() {
        val match = moshi.adapter(Match::class.java).fromJson(
            """
            {"match_reference": {"id": 9}, "match_time": "15:00", "state": "FULLTIME", "legs": 1, "leg": 1,
             "team_score_a": {"team": {"team_reference": {"id": 1}, "name": "Rovers"}, "score": [{"score": "2"}]},
             "team_score_b": {"team": {"team_reference": {"id": 2}, "name": "United"}, "score": [{"score": "1"}]}}
            """
        )!!
        val binding = DataBindingUtil.inflate<MatchCardBinding>(inflater, R.layout.football_result_match, null, false)

        binding.setVariable(BR.match, match)
        binding.executePendingBindings()

        // Team A's name and score are expected in timeText and subtitleText, team B's in dateText
        // and venueText.
        assertEquals("Rovers", binding.timeText.text.toString())
        assertEquals("United", binding.dateText.text.toString())
        assertEquals("2", binding.subtitleText.text.toString())
        assertEquals("1", binding.venueText.text.toString())
    }

    @Test
    fun articleRowShowsTitleAndReadState() {
        val article = Article("Cup final report", 0L, ArticleCategory.FOOTBALL, ModelReference(5, emptyList()), null, false, true)
        val binding = DataBindingUtil.inflate<ArticleItemBinding>(inflater, R.layout.article_preview, null, false)

        // The row is bound to a view state built from the themed context and the article, not to
        // the article itself.
        binding.setArticle(ArticlesAdapter.ArticleViewState(context, article))
        binding.executePendingBindings()

        assertEquals("Cup final report", binding.secondaryText.text.toString())
        assertEquals(context.getString(R.string.read), binding.tertiaryText.text.toString())
    }
}
