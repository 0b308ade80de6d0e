/*
 * Lists horse-racing tip articles with tips shown, taking the tips section as its source and a
 * fixed screen name.
 */
package com.fensabex.app.horseRacingUi.tips

import com.fensabex.app.model.SportSection
import com.fensabex.app.ui.articles.ArticleListFragment

class TipsTab() : ArticleListFragment("Tips_Racing", showTip = true) {
    override val articleSource = SportSection.HORSE_RACING_TIPS
    override val screenName = "HorseRacing-TipsListFragment"

    companion object {
        fun create() = TipsTab()
    }
}
