/*
 * Shows the two team lineups of one match in a tabbed pager, or a no-lineup view when they are
 * missing. onCreateView inflates the data-bound layout and gets a MatchTeamsViewModel scoped to
 * this fragment. onViewCreated starts the load for the id stored by newInstance, then links the
 * pager adapter and tabs. Each match the view model publishes reaches onChanged, which picks which
 * view is visible. A second observer reacts to the view model's no-lineup flag.
 */
package com.fensabex.app.footballUi.details.teams

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.fensabex.android.R
import com.fensabex.app.databinding.TeamsBinding
import com.fensabex.app.di.AppViewModelFactory
import com.fensabex.app.model.Match
import com.fensabex.app.system.FensaBexApp
import com.fensabex.app.ui.BaseFragment

class MatchTeamsFragment : BaseFragment("MatchTeams_Football"), Observer<Match> {

    private var _binding: TeamsBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, because the backing field is null
     * outside that span.
     */
    private val binding: TeamsBinding get() = _binding!!

    private lateinit var viewModel: MatchTeamsViewModel

    private lateinit var viewPager: ViewPager
    private lateinit var tabLayout: TabLayout
    private lateinit var teamPageAdapter: TeamLineupPagerAdapter

    private lateinit var noLineup: View


    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        _binding = DataBindingUtil.inflate(inflater, R.layout.fragment_teams, container, false)
        binding.lifecycleOwner = viewLifecycleOwner
        viewModel = ViewModelProvider(this, AppViewModelFactory(FensaBexApp.instance)).get(MatchTeamsViewModel::class.java)
        binding.setTeamsViewModel(viewModel)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the destroyed view hierarchy is not kept alive by the fragment.
        _binding = null
    }

    override fun onChanged(match: Match?) {
        // Both lineups must be non-null and non-empty; for example, lineupA with players and
        // lineupB null falls to the else branch and shows the no-lineup view.
        if (match?.lineupA?.isNotEmpty() == true && match.lineupB?.isNotEmpty() == true) {
            teamPageAdapter.setMatch(match)
            teamPageAdapter.notifyDataSetChanged()
            viewPager.visibility = View.VISIBLE
            noLineup.visibility = View.GONE
        } else {
            viewPager.visibility = View.GONE
            noLineup.visibility = View.VISIBLE
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Runs only when arguments exist, as newInstance sets them; the load starts again each
        // time the view is recreated.
        arguments?.getInt("MATCH_ID")?.let { viewModel.loadMatch(it) }

        // Registered before the pager fields below are set, but LiveData delivers only once the
        // view lifecycle is started, so onChanged runs after this method has finished.
        viewModel.matchLiveData.observe(viewLifecycleOwner, this)

        viewPager = view.findViewById(R.id.footballTeamsViewPager)
        tabLayout = view.findViewById(R.id.tabLayout)

        teamPageAdapter = TeamLineupPagerAdapter(childFragmentManager, null)
        viewPager.adapter = teamPageAdapter

        tabLayout.setupWithViewPager(viewPager)

        noLineup = view.findViewById(R.id.noLineup)
        // A true flag hides both the pager and the no-lineup view; a false flag changes nothing
        // here.
        viewModel.noLineupFlag.observe(viewLifecycleOwner, Observer { noLineupFlag ->
            if (noLineupFlag) {
                noLineup.visibility = View.GONE
                viewPager.visibility = View.GONE
            }
        })
    }

    companion object {

        /**
         * Stores the id under the same key that onViewCreated reads.
         */
        fun newInstance(matchId: Int): MatchTeamsFragment {
            val fragment = MatchTeamsFragment()
            val args = Bundle()
            args.putInt("MATCH_ID", matchId)
            fragment.arguments = args
            return fragment;
        }

    }
}
