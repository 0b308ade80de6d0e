/*
 * Lists cricket articles by handing the shared list fragment the CRICKET section and a screen
 * name; a UrlHandler host is asked to open the cricket string resource.
 */
package com.fensabex.app.ui.cricket

import android.os.Bundle
import android.view.View
import com.fensabex.android.R
import com.fensabex.app.interfaces.UrlHandler
import com.fensabex.app.model.SportSection
import com.fensabex.app.ui.articles.ArticleListFragment

class CricketArticlesFragment : ArticleListFragment(
    "Cricket_News"
) {
    companion object {
        fun newInstance(): CricketArticlesFragment = CricketArticlesFragment()
    }

    override val articleSource: SportSection = SportSection.CRICKET
    override val screenName: String = "CricketArticlesListFragment"

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        val callback = activity as? UrlHandler
        callback?.apply {
            openUrl(resources.getString(R.string.cricket))
        }
        // Called after openUrl, so the host gets the URL before the base view setup runs.
        super.onViewCreated(view, savedInstanceState)

    }
}
