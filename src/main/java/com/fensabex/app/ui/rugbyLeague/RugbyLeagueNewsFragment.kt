/*
 * Shows the rugby league article list by giving ArticleListFragment a fixed tag,
 * SportSection.RUGBY_LEAGUE as the source and a fixed screen name; it opens no URL.
 */
package com.fensabex.app.ui.rugbyLeague

import com.fensabex.app.model.SportSection
import com.fensabex.app.ui.articles.ArticleListFragment

class RugbyLeagueNewsFragment : ArticleListFragment(
    "RugbyLeague_News"
) {
    companion object {
        fun newInstance(): RugbyLeagueNewsFragment {
            return RugbyLeagueNewsFragment()
        }
    }

    private val sportType = SportSection.RUGBY_LEAGUE
    private val fragmentName = "RugbyLeagueArticlesListFragment"

    override val articleSource get() = sportType
    override val screenName get() = fragmentName
}
