/*
 * Article list fragment for the greyhounds section, giving ArticleListFragment its screen name and
 * the GREYHOUNDS source.
 */
package com.fensabex.app.greyhoundsUi.news

import com.fensabex.app.model.SportSection
import com.fensabex.app.ui.articles.ArticleListFragment

class GreyhoundNewsFragment() : ArticleListFragment("News_Greyhounds") {

    companion object {
        fun newInstance() = GreyhoundNewsFragment()
    }

    override val screenName = "GreyhoundsArticlesListFragment"
    override val articleSource = SportSection.GREYHOUNDS
}
