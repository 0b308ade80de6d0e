/*
 * Shows the rugby union article list: ArticleListFragment gets a fixed tag, this subclass supplies
 * SportSection.RUGBY_UNION and a fixed screen name, and it asks the host activity to open a URL
 * when the view is created.
 */
package com.fensabex.app.ui.rugbyUnion

import android.os.Bundle
import android.view.View
import com.fensabex.android.R
import com.fensabex.app.interfaces.UrlHandler
import com.fensabex.app.model.SportSection
import com.fensabex.app.ui.articles.ArticleListFragment

class RugbyUnionNewsFragment : ArticleListFragment(
    "RugbyUnion_News"
) {
    companion object {
        fun newInstance(): RugbyUnionNewsFragment {
            return RugbyUnionNewsFragment()
        }
    }

    private val sportType = SportSection.RUGBY_UNION
    private val fragmentName = "RugbyUnionArticlesListFragment"

    /**
     * Does nothing if the host is not a UrlHandler; the base setup still runs afterwards.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        (activity as? UrlHandler)?.openUrl(resources.getString(R.string.rugby_union))

        super.onViewCreated(view, savedInstanceState)
    }
    override val articleSource get() = sportType
    override val screenName get() = fragmentName
}
