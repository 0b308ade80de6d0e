/*
 * Provides two pages for a match, one per team, each a TeamLineupFragment built from that team's
 * id and the match id, and no pages when there is no match. Page titles prefer the team's short
 * name and fall back to its full name. setMatch only replaces the stored match.
 */
package com.fensabex.app.footballUi.details.teams

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.fensabex.app.model.Match
import com.fensabex.app.util.BaseFragmentPagerAdapter

/**
 * With this behavior only the visible page reaches the resumed state, so its onResume data load
 * runs when it becomes current.
 */
class TeamLineupPagerAdapter(
        fm: FragmentManager,
        private var match: Match?
) : BaseFragmentPagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    override fun getCount(): Int {
        return if(match==null)0 else 2
    }

    override fun getItem(position: Int): Fragment {
        val teamId = when (position) {
            0->match?.teamScoreA?.team?.teamReference?.id
            1->match?.teamScoreB?.team?.teamReference?.id
            else->null
        }
        val matchId = match?.matchReference?.id
        // A missing team or match id gives a plain empty Fragment for that page.
        return if (teamId==null || matchId==null)Fragment() else TeamLineupFragment.newInstance(teamId, matchId)
    }

    override fun getPageTitle(position: Int): CharSequence? {
        return when (position) {
            0->if (match?.teamScoreA?.team?.shortName != null) match?.teamScoreA?.team?.shortName else match?.teamScoreA?.team?.name
            1->if (match?.teamScoreB?.team?.shortName != null) match?.teamScoreB?.team?.shortName else match?.teamScoreB?.team?.name
            else->""
        }
    }

    fun setMatch(match: Match?) {
        this.match = match
    }

}
