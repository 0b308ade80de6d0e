/*
 * Lists football tip articles: it passes "Tips_Football" to ArticleListFragment, serves
 * SportSection.FOOTBALL_TIPS as the article source and reports its own screen name.
 */
package com.fensabex.app.footballUi.tips

import com.fensabex.app.model.SportSection
import com.fensabex.app.ui.articles.ArticleListFragment

class FootballTipsFragment :
    ArticleListFragment("Tips_Football") {

    override val articleSource get() = sportType

    companion object {
        fun create(): FootballTipsFragment {
            return FootballTipsFragment()
        }
    }

    private val sportType = SportSection.FOOTBALL_TIPS
    override val screenName: String
        get() = "Football-TipsListFragment"
}
