/*
 * Lists golf articles through the shared list fragment with the GOLF section and its own screen
 * name, first asking a UrlHandler host to open the golf string resource.
 */
package com.fensabex.app.ui.golf

import android.os.Bundle
import android.view.View
import com.fensabex.android.R
import com.fensabex.app.interfaces.UrlHandler
import com.fensabex.app.model.SportSection
import com.fensabex.app.ui.articles.ArticleListFragment

class GolfArticlesFragment : ArticleListFragment(
    "Golf_News"
) {
    companion object {
        fun newInstance(): GolfArticlesFragment = GolfArticlesFragment()
    }

    override val articleSource: SportSection = SportSection.GOLF
    override val screenName: String = "GolfArticlesListFragment"

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        val callback = activity as? UrlHandler
        // resources here is the fragment's, which needs the fragment attached, as it is during
        // onViewCreated.
        callback?.apply {
            openUrl(resources.getString(R.string.golf))
        }
        super.onViewCreated(view, savedInstanceState)

    }
}
