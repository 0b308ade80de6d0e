/*
 * Holds three greyhound tabs (news, fast results, and races and results), each with the path
 * segments a link can use to reach it, and trims them by remote config. remoteConfig is injected
 * through inject, which has to run before getVisibleSections reads it, or the lateinit throws.
 */
package com.fensabex.app.greyhoundsUi

import androidx.lifecycle.ViewModel
import com.fensabex.app.di.AppComponent
import com.fensabex.app.greyhoundsUi.fastResults.FastResultsFragment
import com.fensabex.app.greyhoundsUi.news.GreyhoundNewsFragment
import com.fensabex.app.greyhoundsUi.racesAndResults.ResultsFragment
import com.fensabex.app.model.NavItem
import com.fensabex.app.service.config.RemoteConfigSource
import com.fensabex.app.service.config.ResultsFilter
import com.fensabex.app.util.ModelNameFilter
import javax.inject.Inject

class GreyhoundsViewModel : ViewModel(), AppComponent.ViewModelInjector {
    @Inject
    lateinit var remoteConfig: RemoteConfigSource

    /**
     * The fragment instances are built once per view model and handed out again on every call to
     * getVisibleSections.
     */
    private val sections = listOf(
        NavItem(
            ResultsFilter.News.value,
            GreyhoundNewsFragment.newInstance(),
            listOf("greyhounds"),
        ),
        NavItem(
            ResultsFilter.FastResults.value,
            FastResultsFragment.create(),
            listOf("fast-results")
        ),
        NavItem(
            ResultsFilter.RacesAndResults.value,
            ResultsFragment.factory.create(),
            listOf("racecards", "results")
        )
    )

    override fun inject(appComponent: AppComponent) {
        appComponent.injectGreyhounds(this)
    }

    fun getVisibleSections(): List<NavItem> {
        val remoteConfigSectionNames = remoteConfig.greyhoundsNavItems
        // A null or empty name list from remote config shows all three sections. Otherwise the
        // list is passed through ModelNameFilter's filterByNames with those names.
        return if (remoteConfigSectionNames.isNullOrEmpty()) {
            sections
        } else {
            with(ModelNameFilter) { sections.filterByNames(remoteConfigSectionNames) }
        }
    }
}
