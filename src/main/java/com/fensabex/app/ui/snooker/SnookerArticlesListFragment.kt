/*
 * Snooker article list screen that supplies SportSection.SNOOKER and its own screen tag to
 * ArticleListFragment. When the view is created, it asks the host activity to open the snooker URL
 * resource, then lets the base class finish view setup.
 */
package com.fensabex.app.ui.snooker

import android.os.Bundle
import android.view.View
import com.fensabex.android.R
import com.fensabex.app.interfaces.UrlHandler
import com.fensabex.app.model.SportSection
import com.fensabex.app.ui.articles.ArticleListFragment

/**
 * SnookerArticlesListFragment : Handles the logic behind fragment articles list layout
 */
class SnookerArticlesListFragment : ArticleListFragment("Snooker_News") {

    private val sport = SportSection.SNOOKER
    private val articlesTag = "SnookerArticlesListFragment"

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        // If the activity is null or does not implement UrlHandler, the safe cast yields null and
        // the URL step is skipped without error.
        val urlHandler = activity as? UrlHandler
        urlHandler?.let {
            it.openUrl(resources.getString(R.string.snooker))
        }
        super.onViewCreated(view, savedInstanceState)
    }

    override val articleSource: SportSection get() = sport

    override val screenName: String get() = articlesTag

    companion object {
        fun newInstance(): SnookerArticlesListFragment {
            return SnookerArticlesListFragment()
        }
    }
}
