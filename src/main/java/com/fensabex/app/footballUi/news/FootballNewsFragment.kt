/*
 * Football news list: reuses ArticleListFragment and only supplies the FOOTBALL section and its
 * tracking screen name, both from private vals declared below.
 */
package com.fensabex.app.footballUi.news

import com.fensabex.app.model.SportSection
import com.fensabex.app.ui.articles.ArticleListFragment

class FootballNewsFragment : ArticleListFragment("News_Football") {
    override val articleSource: SportSection
        get() = category

    override val screenName: String
        get() = trackingName

    private val category = SportSection.FOOTBALL


    companion object {
        fun newInstance(): FootballNewsFragment {
            return FootballNewsFragment();
        }
    }

    private val trackingName = "FootballArticlesListFragment"
}
