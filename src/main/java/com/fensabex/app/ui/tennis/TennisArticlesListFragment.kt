/*
 * Tennis article list screen that supplies SportSection.TENNIS and its own screen tag to
 * ArticleListFragment. When the view is created, it asks the host activity to open the tennis URL
 * resource before the base class view setup runs.
 */
package com.fensabex.app.ui.tennis

import android.os.Bundle
import android.view.View
import com.fensabex.android.R
import com.fensabex.app.interfaces.UrlHandler
import com.fensabex.app.model.SportSection
import com.fensabex.app.ui.articles.ArticleListFragment

/**
 * TennisArticlesListFragment : Handles the logic behind fragment articles list layout
 */
class TennisArticlesListFragment : ArticleListFragment("Tennis_News") {

    private val sport = SportSection.TENNIS
    private val articlesTag = "TennisArticlesListFragment"

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        // A missing activity, or one that does not implement UrlHandler, gives null here, so no
        // URL is opened and setup carries on.
        val urlHandler = activity as? UrlHandler
        urlHandler?.let {
            it.openUrl(resources.getString(R.string.tennis))
        }
        super.onViewCreated(view, savedInstanceState)
    }

    override val articleSource: SportSection get() = sport

    override val screenName: String get() = articlesTag

    companion object {
        fun newInstance(): TennisArticlesListFragment {
            return TennisArticlesListFragment()
        }
    }
}
