/*
 * Lists home articles by giving the shared list fragment the HOME section, a screen name and a
 * true flag, and calls openUrl with an empty string on a UrlHandler host.
 */
package com.fensabex.app.ui.home

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.fensabex.app.interfaces.UrlHandler
import com.fensabex.app.model.SportSection
import com.fensabex.app.ui.articles.ArticleListFragment

class HomeArticlesFragment : ArticleListFragment(
    "Home_News",
    true
) {

    companion object {
        fun newInstance(): HomeArticlesFragment = HomeArticlesFragment()
    }

    override val articleSource: SportSection = SportSection.HOME
    override val screenName: String = "HomeArticlesListFragment"

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Done in onCreateView, before the base view is built, whereas the sport lists call
        // openUrl in onViewCreated.
        val callback = activity as? UrlHandler
        callback?.apply {
            openUrl("")
        }

        return super.onCreateView(inflater, container, savedInstanceState)
    }
}
