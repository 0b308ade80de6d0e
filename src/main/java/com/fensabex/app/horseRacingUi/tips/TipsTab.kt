package com.fensabex.app.horseRacingUi.tips

import com.fensabex.app.model.SportSection
import com.fensabex.app.ui.articles.ArticleListFragment

/**
 * Shows the horse racing tips articles and reports the fixed screen name below.
 */
class TipsTab() : ArticleListFragment("Tips_Racing", trackExpand = true) {
    private val sportType = SportSection.HORSE_RACING_TIPS
    private val screenName = "HorseRacing-TipsListFragment"

    override fun getArticleSource() = sportType

    override fun getScreenNameValue() = screenName

    companion object {
        fun create() = TipsTab()
    }
}
