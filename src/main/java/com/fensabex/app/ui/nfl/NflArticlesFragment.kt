/*
 * Lists NFL articles through the shared ArticleListFragment, supplying its source section and
 * screen name. Once the view exists, it asks the host activity, if that activity is a UrlHandler,
 * to open the NFL URL string before the base setup runs.
 */
package com.fensabex.app.ui.nfl

import android.os.Bundle
import android.view.View
import com.fensabex.android.R
import com.fensabex.app.interfaces.UrlHandler
import com.fensabex.app.model.SportSection
import com.fensabex.app.ui.articles.ArticleListFragment

class NflArticlesFragment : ArticleListFragment("NFL_News") {
    private val category: SportSection = SportSection.NFL
    private val fragmentTag = "NflArticlesListFragment"

    companion object Factory {
        fun newInstance() = NflArticlesFragment()
    }

    override val screenName: String get() = fragmentTag

    override val articleSource: SportSection get() = category

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        ((activity as? UrlHandler))?.openUrl(resources.getString(R.string.nfl))

        super.onViewCreated(view, savedInstanceState)
    }
}
