/*
 * Paper-talk article list: reuses ArticleListFragment with the FOOTBALL_PAPER_TALK section and its
 * own tracking screen name, both taken from private vals declared below.
 */
package com.fensabex.app.footballUi.paperTalk

import com.fensabex.app.model.SportSection
import com.fensabex.app.ui.articles.ArticleListFragment

class PaperTalkFragment : ArticleListFragment("TransferCentre_Football") {
    override val articleSource: SportSection
        get() = category

    override val screenName: String
        get() = trackingName

    private val category = SportSection.FOOTBALL_PAPER_TALK


    companion object {
        fun newInstance(): PaperTalkFragment {
            return PaperTalkFragment();
        }
    }

    private val trackingName = "Football-PaperTalkFragment"
}
