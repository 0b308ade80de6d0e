/*
 * Shows a match's live commentary in a pull-to-refresh list backed by CommentaryViewModel and
 * CommentaryAdapter. The match id is stored in the arguments under MATCH_ID by newInstance, and
 * every load reads it from there. Loads start when the view is created, on pull-to-refresh, and
 * when AutoRefreshFragment calls refresh. Each new list reaches onChanged, which feeds the
 * adapter, switches auto-refresh on or off and stops the spinner. A host activity that implements
 * MatchRefreshListener is also told to refresh on user and automatic reloads.
 */
package com.fensabex.app.footballUi.details.commentary

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.fensabex.android.R
import com.fensabex.app.databinding.CommentaryBinding
import com.fensabex.app.di.AppViewModelFactory
import com.fensabex.app.footballUi.details.main.MatchRefreshListener
import com.fensabex.app.model.MatchEvent
import com.fensabex.app.system.FensaBexApp
import com.fensabex.app.ui.AutoRefreshFragment

class MatchCommentaryFragment : AutoRefreshFragment("MatchCommentary_Football"), Observer<List<MatchEvent>> {
    /**
     * Non-null only between onCreateView and onDestroyView. Every !! use throws if reached outside
     * that window.
     */
    private var binding: CommentaryBinding? = null
    private lateinit var viewModel: CommentaryViewModel
    private lateinit var adapter: CommentaryAdapter
    /**
     * Set only when the host implements MatchRefreshListener; otherwise the listener calls are
     * skipped.
     */
    private var listener: MatchRefreshListener? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is MatchRefreshListener) {
            listener = context
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_commentary, container, false)
        // Ties the layout's LiveData bindings to the view's lifecycle, so they update while the
        // view is shown and stop when it is destroyed.
        binding!!.lifecycleOwner = viewLifecycleOwner
        // Scoped to the fragment rather than its view, so the loaded events survive the view being
        // rebuilt.
        viewModel = ViewModelProvider(this, AppViewModelFactory(FensaBexApp.instance))[CommentaryViewModel::class.java]
        binding!!.setCommentary(viewModel)
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // LiveData only delivers to a started owner, which happens after this method returns. By
        // then the adapter below has been assigned, so onChanged can use it.
        viewModel.events.observe(viewLifecycleOwner, this)
        adapter = CommentaryAdapter()
        binding!!.commentaryList.layoutManager = LinearLayoutManager(view.context)
        binding!!.commentaryList.adapter = adapter
        binding!!.refreshLayout.setOnRefreshListener { refreshMatch() }
        // Without arguments no load starts. A bundle lacking MATCH_ID makes getInt return 0.
        arguments?.let {
            val matchId = it.getInt("MATCH_ID")
            viewModel.loadEvents(matchId)
        }
    }

    /**
     * Called on the automatic refresh schedule. The host listener is told only when arguments
     * exist.
     */
    override fun refresh() {
        binding!!.refreshLayout.isRefreshing = true
        arguments?.let {
            val matchId = it.getInt("MATCH_ID")
            viewModel.loadEvents(matchId)
            listener?.refresh()
        }
    }

    /**
     * The pull-to-refresh path. Unlike refresh, it tells the host listener even when there are no
     * arguments.
     */
    private fun refreshMatch() {
        binding!!.refreshLayout.isRefreshing = true
        arguments?.let {
            val matchId = it.getInt("MATCH_ID")
            viewModel.loadEvents(matchId)
        }
        listener?.refresh()
    }

    /**
     * A list with KICK_OFF but no FULL_TIME starts refreshing. Once FULL_TIME arrives, or before
     * kick-off, refreshing stops. A failed load posts no list, so this method does not run for it.
     */
    override fun onChanged(events: List<MatchEvent>) {
        adapter.submitList(events)
        // Keep auto-refreshing only while the match has kicked off but not finished
        if (events.firstOrNull { it.event.eventType.eventType == "KICK_OFF" } != null && events.firstOrNull { it.event.eventType.eventType == "FULL_TIME" } == null) {
            startRefreshing()
        } else {
            stopRefreshing()
        }
        binding!!.refreshLayout.isRefreshing = false
    }

    companion object {
        /**
         * The id goes into a fresh Bundle, so each fragment reads only its own match.
         */
        fun newInstance(matchId: Int): MatchCommentaryFragment {
            return MatchCommentaryFragment().apply {
                arguments = Bundle().apply {
                    putInt("MATCH_ID", matchId)
                }
            }
        }
    }
}
