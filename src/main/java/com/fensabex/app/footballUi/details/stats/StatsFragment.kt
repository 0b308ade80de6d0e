/*
 * Shows match statistics for the id in its arguments, loaded through a fragment-scoped
 * StatsViewModel. Pull-to-refresh and auto refresh reload this copy and also call the host's
 * MatchRefreshListener, so the activity's header reloads too. Each loaded match stops the spinner,
 * then starts auto refresh while the match is in play and stops it otherwise. The binding exists
 * only between onCreateView and onDestroyView.
 */
package com.fensabex.app.footballUi.details.stats

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import com.fensabex.android.R
import com.fensabex.app.databinding.FootballStatsBinding
import com.fensabex.app.di.AppViewModelFactory
import com.fensabex.app.footballUi.details.main.MatchRefreshListener
import com.fensabex.app.system.FensaBexApp
import com.fensabex.app.ui.AutoRefreshFragment

class StatsFragment : AutoRefreshFragment("MatchStats_Football") {

    /**
     * Stays null when the host doesn't implement the interface, and the refresh calls are then
     * skipped.
     */
    private var refreshListener: MatchRefreshListener? = null

    private var binding: FootballStatsBinding? = null

    private lateinit var viewModel: StatsViewModel

    override fun onAttach(context: Context) {
        super.onAttach(context)

        if (context is MatchRefreshListener) {
            refreshListener = context
        }
    }

    override fun refresh() {
        // Uses getBinding, so this throws if called while no view exists.
        getBinding().refreshLayout.isRefreshing = true

        arguments?.let {
            val matchId = it.getInt("MATCH_ID")
            viewModel.loadMatch(matchId)
            refreshListener?.refresh()
        }
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?): View? {

        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_stats, container, false)
        getBinding().lifecycleOwner = viewLifecycleOwner

        // Scoped to the fragment, so the same view model and its loaded match survive a view being
        // destroyed and recreated.
        viewModel = ViewModelProvider(
                this,
                AppViewModelFactory(FensaBexApp.instance))
                .get(StatsViewModel::class.java)

        getBinding().setViewModel(viewModel)

        return getBinding().root
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // After this, getBinding throws a NullPointerException until the next onCreateView.
        this.binding = null
    }

    override fun onResume() {
        super.onResume()

        // Fetches only when no match is cached, so moving back to this tab doesn't refetch. Later
        // updates come from pull-to-refresh or auto refresh.
        if (viewModel.match.value == null)
            arguments?.let {
                val matchId = it.getInt("MATCH_ID")
                viewModel.loadMatch(matchId)
            }
    }

    private fun getBinding(): FootballStatsBinding {
        return binding!!
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        getBinding().refreshLayout.setOnRefreshListener {
            getBinding().refreshLayout.isRefreshing = true

            arguments?.let {
                val matchId = it.getInt("MATCH_ID")
                viewModel.loadMatch(matchId)
                refreshListener?.refresh()
            }
        }

        // Tied to the view's lifecycle, so the observer goes away with the binding.
        viewModel.match.observe(viewLifecycleOwner) { match ->
            getBinding().refreshLayout.isRefreshing = false

            if (match.isInPlay())
                startRefreshing()
            else
                stopRefreshing()
        }
    }

    companion object Launcher {
        fun newInstance(matchId: Int): StatsFragment {
            val fragment = StatsFragment()
            val args = Bundle()
            args.putInt("MATCH_ID", matchId)
            fragment.arguments = args

            return fragment
        }
    }
}
