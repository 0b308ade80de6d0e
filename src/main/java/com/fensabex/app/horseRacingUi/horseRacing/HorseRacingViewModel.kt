/*
 * Defines the nine horse racing tabs in a fixed order, each pairing a NavigationTab name with its
 * fragment and the URL path segments that select it. The fragments are built once, when the view
 * model is created, so every call to getTabItems hands out the same fragment objects. Remote
 * config can narrow the list by name, and remoteConfig is set through inject, which must run
 * before getTabItems.
 */
package com.fensabex.app.horseRacingUi.horseRacing

import androidx.lifecycle.ViewModel
import com.fensabex.app.di.AppComponent
import com.fensabex.app.horseRacingUi.abcGuide.AbcGuideFragment
import com.fensabex.app.horseRacingUi.fastResults.FastResultsFragment
import com.fensabex.app.horseRacingUi.features.FeaturesFragment
import com.fensabex.app.horseRacingUi.fullResults.FullResultsSummaryFragment
import com.fensabex.app.horseRacingUi.myStable.MyStableFragment
import com.fensabex.app.horseRacingUi.news.NewsArticlesFragment
import com.fensabex.app.horseRacingUi.nonrunners.NonRunnersFragment
import com.fensabex.app.horseRacingUi.racecards.RacecardsTab
import com.fensabex.app.horseRacingUi.tips.TipsTab
import com.fensabex.app.model.NavItem
import com.fensabex.app.service.config.NavigationTab
import com.fensabex.app.service.config.RemoteConfigSource
import com.fensabex.app.util.ModelNameFilter

class HorseRacingViewModel: ViewModel(), AppComponent.ViewModelInjector {

    companion object

    /**
     * The third argument of each NavItem lists the URI path segments that select the tab. News
     * answers to both "racing" and "news".
     */
    private val tabs: List<NavItem> = listOf(
        NavItem(
            NavigationTab.Tips.value,
            TipsTab.create(),
            listOf("tips-centre")
        ),
        NavItem(
            NavigationTab.FastResults.value,
            FastResultsFragment.createFragment(),
            listOf("fast-results")
        ),
        NavItem(
            NavigationTab.Racecards.value,
            RacecardsTab.newInstance(),
            listOf("racecards")
        ),
        NavItem(
            NavigationTab.FullResults.value,
            FullResultsSummaryFragment.create(),
            listOf("results")
        ),
        NavItem(
            NavigationTab.Nrs.value,
            NonRunnersFragment.create(),
            listOf("non-runners")
        ),
        NavItem(
            NavigationTab.News.value,
            NewsArticlesFragment.newInstance(),
            listOf("racing", "news")
        ),
        NavItem(
            NavigationTab.MyStable.value,
            MyStableFragment.newInstance(),
            listOf("my-stable")
        ),
        NavItem(
            NavigationTab.Features.value,
            FeaturesFragment.create(),
            listOf("features")
        ),
        NavItem(
            NavigationTab.AbcGuide.value,
            AbcGuideFragment.newInstance(),
            listOf("abc-guide")
        ))

    /**
     * A null or empty racingNavItems value from remote config returns all nine tabs unchanged. A
     * non-empty value is passed to ModelNameFilter's filterByNames to choose among the tabs.
     */
    fun getTabItems(): List<NavItem> {
        val config = remoteConfig.racingNavItems
        return if (config == null || config.isEmpty()) {
            tabs
        } else {
            with(ModelNameFilter) { tabs.filterByNames(config) }
        }
    }

    override fun inject(appComponent: AppComponent) {
        appComponent.injectHorseRacing(this)
    }

    /**
     * Has no initializer, so calling getTabItems before inject throws
     * UninitializedPropertyAccessException.
     */
    lateinit var remoteConfig: RemoteConfigSource
}
