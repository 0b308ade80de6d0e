/*
 * Lists darts articles through the shared list fragment, keyed by the DARTS section, and asks a
 * UrlHandler host to open the darts string resource.
 */
package com.fensabex.app.ui.darts

import android.os.Bundle
import android.view.View
import com.fensabex.android.R
import com.fensabex.app.interfaces.UrlHandler
import com.fensabex.app.model.SportSection
import com.fensabex.app.ui.articles.ArticleListFragment

class DartsArticlesFragment : ArticleListFragment(
    "Darts_News"
) {
    companion object {
        fun newInstance(): DartsArticlesFragment = DartsArticlesFragment()
    }

    override val articleSource: SportSection = SportSection.DARTS
    override val screenName: String = "DartsArticlesListFragment"

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        // Resolves to null unless the host activity implements UrlHandler, in which case no URL is
        // opened.
        val callback = activity as? UrlHandler
        callback?.apply {
            openUrl(resources.getString(R.string.darts))
        }
        super.onViewCreated(view, savedInstanceState)

    }
}
