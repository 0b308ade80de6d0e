/*
 * Racing features article screen that reuses the shared article list with the FEATURES section and
 * its own screen name.
 */
package com.fensabex.app.horseRacingUi.features

import com.fensabex.app.model.SportSection
import com.fensabex.app.ui.articles.ArticleListFragment

class FeaturesFragment : ArticleListFragment("Features_Racing")  {
    override val screenName = "FeaturesFragment"
    override val articleSource = SportSection.FEATURES

    companion object {
        fun create() = FeaturesFragment()
    }
}
