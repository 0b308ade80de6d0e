/*
 * Holds the five football sections, each a NavItem pairing a HomeTab key with a fragment and the
 * path segments it answers to. visibleSections narrows that fixed list by the remote
 * configuration's football item names each time it is read. remoteConfig is injected through
 * inject, so inject must have run before visibleSections is read.
 */
package com.fensabex.app.footballUi

import androidx.lifecycle.ViewModel
import com.fensabex.app.di.AppComponent
import com.fensabex.app.di.ViewModelInjector
import com.fensabex.app.footballUi.news.FootballNewsFragment
import com.fensabex.app.footballUi.paperTalk.PaperTalkFragment
import com.fensabex.app.footballUi.results.ResultsFragment
import com.fensabex.app.footballUi.tables.FootballTablesFragment
import com.fensabex.app.footballUi.tips.FootballTipsFragment
import com.fensabex.app.model.NavItem
import com.fensabex.app.service.config.HomeTab
import com.fensabex.app.service.config.RemoteConfigSource
import com.fensabex.app.util.ModelNameFilter.filterByNames
import javax.inject.Inject

class FootballViewModel : ViewModel(), ViewModelInjector {
    @Inject
    lateinit var remoteConfig: RemoteConfigSource

    /**
     * Each section fragment is built once, when the view model is created, and is reused for as
     * long as the view model lives. Tables is handed the companion Bundle object itself, not a
     * per-fragment copy.
     */
    private val sections = listOf(
            NavItem(HomeTab.Tips.value, FootballTipsFragment.create(), listOf("tips-centre")),
            NavItem(HomeTab.News.value, FootballNewsFragment.newInstance(), listOf("football", "news")),
            NavItem(HomeTab.ScoresAndFixtures.value, ResultsFragment.newInstance(), listOf("results", "fixtures")),
            NavItem(HomeTab.Tables.value, FootballTablesFragment.create(FootballFragment.args), listOf("league-tables")),
            NavItem(HomeTab.TransferCentre.value, PaperTalkFragment.newInstance(), listOf("paper-talk")))

    /**
     * A null or empty name list from the config shows all five sections. Any other list is passed
     * through filterByNames with those names.
     */
    val visibleSections: List<NavItem>
        get() {
            val names = remoteConfig.footballNavItems
            return if (names.isNullOrEmpty()) sections else sections.filterByNames(names)
        }

    override fun inject(appComponent: AppComponent) {
        appComponent.injectFootball(this)
    }
}
