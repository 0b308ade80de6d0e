/*
 * Shows a football match summary: the match binding plus two lists, one per team, of scorers with
 * their minutes and of players sent off. The match id comes from the arguments set by newInstance,
 * SummaryViewModel loads the match and its events, and onChanged redraws whenever the view model's
 * readiness flag changes. Pull-to-refresh and refresh both reload through the view model and also
 * pass the refresh on to a host that implements MatchRefreshListener. onCreateView creates the
 * view model that the later hooks use.
 */
package com.fensabex.app.footballUi.details.summary

import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.fensabex.android.BR
import com.fensabex.android.R
import com.fensabex.app.databinding.MatchSummaryBinding
import com.fensabex.app.di.AppViewModelFactory
import com.fensabex.app.footballUi.details.main.MatchRefreshListener
import com.fensabex.app.model.MatchEvent
import com.fensabex.app.system.FensaBexApp
import com.fensabex.app.ui.AutoRefreshFragment

class SummaryFragment :
    AutoRefreshFragment("MatchSummary_Football"), Observer<Boolean> {

  private lateinit var viewModel: SummaryViewModel

  private lateinit var homeViewManager: RecyclerView.LayoutManager
  private lateinit var awayViewManager: RecyclerView.LayoutManager
  private lateinit var homeRecyclerView: RecyclerView
  private lateinit var awayRecyclerView: RecyclerView
  private lateinit var homeAdapter: SummaryAdapter
  private lateinit var awayAdapter: SummaryAdapter
  private var refreshListener: MatchRefreshListener? = null

  private var _binding: MatchSummaryBinding? = null
  private val binding get() = _binding!!

  override fun onAttach(context: Context) {
    super.onAttach(context)
    // A host that does not implement MatchRefreshListener leaves the listener null, so refreshes
    // are not passed on.
    if (context is MatchRefreshListener) {
      refreshListener = context
    }
  }

  override fun onCreateView(
      inflater: LayoutInflater,
      container: ViewGroup?,
      savedInstanceState: Bundle?
  ): View? {
    _binding = DataBindingUtil.inflate(inflater,
        R.layout.fragment_summary, container, false)
    binding.lifecycleOwner = viewLifecycleOwner

    viewModel = ViewModelProvider(this, AppViewModelFactory(FensaBexApp.instance))
        .get(SummaryViewModel::class.java)
    binding.setSummaryViewModel(viewModel)

    return binding.root
  }

  override fun onDestroyView() {
    super.onDestroyView()
    _binding = null
  }

  override fun onDestroy() {
    super.onDestroy()
    _binding = null
  }

  override fun onResume() {
    super.onResume()

    // contentReady has no value until a first load makes it emit; once it has emitted, true or
    // false, resuming does not load again.
    if (viewModel.contentReady.value == null) {
      val bundle = arguments
      if (bundle != null) {
        val matchId = bundle.getInt("MATCH_ID")
        viewModel.loadMatch(matchId)
      }
    }
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    homeViewManager = LinearLayoutManager(context)
    awayViewManager = LinearLayoutManager(context)

    viewModel.contentReady.observe(viewLifecycleOwner, this)
    // A failed request leaves contentReady false, so the error flag ends the refresh spinner.
    viewModel.loading.observe(viewLifecycleOwner) { if (it) binding.refreshLayout.isRefreshing = false }

    // Make sure we have the match ID as the argument
    val bundle = arguments
    if (bundle != null) {
      val matchId = bundle.getInt("MATCH_ID")

      binding.refreshLayout.setOnRefreshListener {
        binding.refreshLayout.isRefreshing = true
        viewModel.loadMatch(matchId)
        refreshListener?.refresh()
      }
    }

    homeRecyclerView = view.findViewById<RecyclerView>(R.id.homeTeamScorersRecyclerView).apply {
      layoutManager = homeViewManager
    }

    awayRecyclerView = view.findViewById<RecyclerView>(R.id.awayTeamScorersRecyclerView).apply {
      layoutManager = awayViewManager
    }

    context?.let {
      // onChanged submits to these adapters, so it depends on them being created here; home rows
      // align to the end and away rows to the start.
      homeAdapter = SummaryAdapter(it, Gravity.END)
      homeRecyclerView.adapter = homeAdapter
      awayAdapter = SummaryAdapter(it, Gravity.START)
      awayRecyclerView.adapter = awayAdapter
    }
  }

  companion object {

    /**
     * Stores the match id under the key read by onResume, onViewCreated and refresh.
     */
    fun newInstance(matchId: Int): SummaryFragment {
      val fragment = SummaryFragment()
      val bundle = Bundle()
      bundle.putInt("MATCH_ID", matchId)
      fragment.arguments = bundle
      return fragment
    }
  }

  override fun refresh() {
    // The spinner is shown at once; onChanged clears it on success and the loading observer clears
    // it on failure.
    binding.refreshLayout.isRefreshing = true
    val bundle = arguments
    if (bundle != null) {
      val matchId = bundle.getInt("MATCH_ID")
      viewModel.loadMatch(matchId)
      refreshListener?.refresh()
    }
  }

  override fun onChanged(value: Boolean) {
    // A false value, such as the one emitted when loadMatch clears its data, leaves the current
    // lists on screen.
    if (value) {
      binding.setVariable(BR.match, viewModel.matchLiveData.value)
      binding.setVariable(BR.summaryViewModel, viewModel)

      // Events credited to teamScoreA's team fill the home list and those credited to teamScoreB's
      // team fill the away list; an event matching neither team is shown in neither.
      val homeScorers = groupScorers(viewModel.eventsLiveData.value?.filter { matchEvent -> matchEvent.event.team?.teamReference?.id == matchEvent.teamScoreA.team.teamReference.id })
      val awayScorers = groupScorers(viewModel.eventsLiveData.value?.filter { matchEvent -> matchEvent.event.team?.teamReference?.id == matchEvent.teamScoreB.team.teamReference.id })
      // Scorers come first, then players sent off, each in the order they first appear in the
      // events.
      homeAdapter.submitList(homeScorers.first.toList() + homeScorers.second.toList())
      awayAdapter.submitList(awayScorers.first.toList() + awayScorers.second.toList())

      binding.refreshLayout.isRefreshing = false
    }

    // This runs on every change, so auto-refresh follows whether the loaded match is in play, and
    // it stops when no match is loaded.
    if (viewModel.matchLiveData.value?.isInPlay() == true) {
      super.startRefreshing()
    } else {
      super.stopRefreshing()
    }
  }

  /**
   * Returns two maps keyed by a short player label: the goal minutes joined by commas, and the
   * sending-off text. Events with no player are skipped.
   */
  private fun groupScorers(matchEvent: List<MatchEvent>?): Pair<Map<String, String>, Map<String, String>> {
    var scorers = mutableMapOf<String, MutableList<String>>()
    var redCards = mutableMapOf<String, String>()
    matchEvent?.forEach { me ->
      me.event.player?.let {
        // Build the scorer label from the player's display name
        val name = it.displayName.split(" ")
        // Every name part except the last is cut to its first letter, the initials are joined, and
        // a space and the last part follow: "Xx Yy Zz" becomes "XY Zz", and a one-word name "Zz"
        // becomes " Zz".
        val scorer = name.dropLast(1).joinToString(
            separator = "",
            postfix = " ${name.last()}"
        ) { first -> first.first().toString() }

        val type = me.event.eventType.eventType
        if (type == "RED_CARD") {
          // A later red card for the same label replaces the earlier entry, and a red card alone
          // does not add the player to the scorers map.
          redCards[scorer] = "${context?.getString(R.string.so)} ${me.matchTime}"
        } else {
          val list = scorers.getOrPut(scorer) { mutableListOf() }
          // Only the three goal types add a minute; the view model's filter lets no other types
          // besides red cards through.
          when (type) {
            "GOAL" -> list.add(me.matchTime.toString())
            "PENALTY" -> list.add("${me.matchTime} ${context?.getString(R.string.pen)}")
            "OWN_GOAL" -> list.add("${me.matchTime} ${context?.getString(R.string.og)}")
          }
          scorers[scorer] = list
        }
      }
    }
    // Minutes stay in event order, so a goal at 12 and then a penalty at 40 give "12, 40 "
    // followed by the penalty string.
    return Pair(
        scorers.mapValues { list -> list.value.joinToString(", ") },
        redCards
    )
  }
}
