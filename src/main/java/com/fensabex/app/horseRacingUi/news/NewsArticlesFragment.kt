/*
 * Configures the shared article list screen for racing news by passing a tag to the base class and
 * setting the article source and screen name; newInstance only calls the constructor.
 */
package com.fensabex.app.horseRacingUi.news

import com.fensabex.app.model.SportSection
import com.fensabex.app.ui.articles.ArticleListFragment

class NewsArticlesFragment : ArticleListFragment("News_Racing") {

    override val articleSource = SportSection.RACING

    override val screenName = "ArticlesListFragment"

    companion object {

        fun newInstance(): NewsArticlesFragment {
            return NewsArticlesFragment()
        }
    }
}
