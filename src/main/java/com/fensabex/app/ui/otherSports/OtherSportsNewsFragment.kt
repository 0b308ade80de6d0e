/*
 * Shows the other-sports article list: ArticleListFragment gets a fixed tag, this subclass
 * supplies SportSection.OTHER_SPORTS and a fixed screen name, and it asks the host activity to
 * open a URL when the view is created.
 */
package com.fensabex.app.ui.otherSports

import android.os.Bundle
import android.view.View
import com.fensabex.android.R
import com.fensabex.app.interfaces.UrlHandler
import com.fensabex.app.model.SportSection
import com.fensabex.app.ui.articles.ArticleListFragment

class OtherSportsNewsFragment : ArticleListFragment(
    "OtherSports_News"
) {
    companion object {
        fun newInstance(): OtherSportsNewsFragment {
            return OtherSportsNewsFragment()
        }
    }

    private val sportType = SportSection.OTHER_SPORTS
    private val fragmentName = "OtherSportsArticlesListFragment"

    /**
     * Opens the URL only when the host activity implements UrlHandler, and does so before the base
     * setup runs.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        (activity as? UrlHandler)?.openUrl(resources.getString(R.string.other_sports))

        super.onViewCreated(view, savedInstanceState)
    }

    override val articleSource get() = sportType
    override val screenName get() = fragmentName
}
