/*
 * Lists boxing articles by giving the shared article list fragment the BOXING section and a screen
 * name, and has a UrlHandler host open the boxing string resource.
 */
package com.fensabex.app.ui.boxing

import android.os.Bundle
import android.view.View
import com.fensabex.android.R
import com.fensabex.app.interfaces.UrlHandler
import com.fensabex.app.model.SportSection
import com.fensabex.app.ui.articles.ArticleListFragment

class BoxingArticlesFragment : ArticleListFragment(
    "Boxing_News"
) {
    companion object {
        fun newInstance(): BoxingArticlesFragment = BoxingArticlesFragment()
    }

    override val articleSource: SportSection = SportSection.BOXING
    override val screenName: String = "BoxingArticlesListFragment"


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        // as? yields null without a UrlHandler host, so openUrl is just skipped.
        val callback = activity as? UrlHandler
        callback?.apply {
            openUrl(resources.getString(R.string.boxing))
        }
        super.onViewCreated(view, savedInstanceState)

    }
}
