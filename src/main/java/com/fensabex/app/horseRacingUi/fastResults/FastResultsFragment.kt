/*
 * Hosts the fast-results list. onCreateView inflates the layout, gets FastResultsViewModel and
 * feeds its results to this fragment as an Observer. It also ends the refresh spinner on loading,
 * and loads once if no results are held yet. onViewCreated builds the adapter, with the free-bet
 * header only when bets can be placed, and subscribes to live updates whenever the
 * publish-subscribe connection reports Connected. onDestroyView unsubscribes and drops the
 * binding, while taps open the details screen or the offers page and log an event.
 */
package com.fensabex.app.horseRacingUi.fastResults

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.fensabex.android.R
import com.fensabex.app.databinding.FastResultsBinding
import com.fensabex.app.di.AppViewModelFactory
import com.fensabex.app.horseRacingUi.fullResultDetails.FullResultDetailsActivity
import com.fensabex.app.model.FastResult
import com.fensabex.app.service.analytics.AnalyticsEvent
import com.fensabex.app.service.analytics.AnalyticsSink
import com.fensabex.app.service.analytics.AppsFlyerEvent
import com.fensabex.app.service.aws.AwsMqttClient
import com.fensabex.app.system.FensaBexApp
import com.fensabex.app.ui.BaseFragment
import com.fensabex.app.ui.webView.WebViewActivity

class FastResultsFragment : BaseFragment("FastResults_Racing"),
    FastResultsAdapter.FastResultListener,
    Observer<List<FastResult>> {

    private var _binding: FastResultsBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it at any other time throws.
     */
    private val binding: FastResultsBinding
        get() = _binding!!

    lateinit var viewModel: FastResultsViewModel
    private var analytics: AnalyticsSink = FensaBexApp.analyticsSink
    private lateinit var fastResultsAdapter: FastResultsAdapter

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_fast_results_list,
            container,
            false
        )
        binding.lifecycleOwner = viewLifecycleOwner

        // The ViewModel is scoped to the fragment, so it and its results outlive view recreation.
        // It must be set here, before onViewCreated reads it.
        viewModel = ViewModelProvider(this, AppViewModelFactory(FensaBexApp.instance)).get(FastResultsViewModel::class.java)
        binding.fastResults = viewModel
        // LiveData delivers values only once the view lifecycle has started, which is after
        // onViewCreated has created the adapter that onChanged uses.
        viewModel.results.observe(viewLifecycleOwner, this)
        // Every answer sets loading, while results emit only a changed list, so loading also ends
        // the spinner.
        viewModel.loading.observe(viewLifecycleOwner) { binding.refreshLayout.isRefreshing = false }

        // The spinner is stopped in onChanged, when the reload emits, or when loading is set.
        binding.refreshLayout.setOnRefreshListener {
            viewModel.loadResults()
            analytics.recordEvent(AnalyticsEvent.FastResultsEvent(FastResultsEvent.MANUAL_REFRESH))
        }

        // Skips the reload when the ViewModel already holds results, as after view recreation.
        if(viewModel.results.value == null) {
            viewModel.loadResults()
        }

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Decided once per view; the header shows only when the ViewModel allows betting.
        val shouldShowFreeBet = viewModel.canPlaceBets()

        fastResultsAdapter = FastResultsAdapter(binding.fastResultsRecyclerView, this, shouldShowFreeBet)

        binding.fastResultsRecyclerView.layoutManager = LinearLayoutManager(binding.fastResultsRecyclerView.context)
        binding.fastResultsRecyclerView.adapter = fastResultsAdapter

        // Subscribes on every change to Connected, so a reconnect subscribes again.
        viewModel.pubSubService.connectionState.observe(viewLifecycleOwner,  {
            if(it == AwsMqttClient.ConnectionState.Connected) {
                viewModel.subscribeToUpdates()
            }
        } )
    }

    override fun onResume() {
        super.onResume()
        analytics.recordEvent(AnalyticsEvent.FastResultsEvent(FastResultsEvent.FAST_RESULTS_OPENED))
        viewModel.recordVisitAndPrompt(requireActivity())
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Undoes the subscription made on connect, so a destroyed view gets no more updates.
        viewModel.unsubscribe()
        _binding = null
    }

    override fun onResultClick(fastResult: FastResult) {
        // A detached fragment has no context, and the tap is ignored.
        val context = context ?: return

        FullResultDetailsActivity.start(context, fastResult.raceReference.id, fastResult.date)
        viewModel.eventManager.logEvent(AppsFlyerEvent.fullResultClick)
    }

    override fun onFreeBetsClick() {
        // The event is logged before the context check, so it is recorded even when the fragment
        // is detached.
        viewModel.eventManager.logEvent(AppsFlyerEvent.fastResultsFreeBetsClick)

        val context = context ?: return
        val offerUrl = resources.getString(R.string.new_customer_offers_url)

        WebViewActivity.launch(context, offerUrl)
    }

    override fun onChanged(t: List<FastResult>?) {
        binding.refreshLayout.isRefreshing = false
        // Submitting a null list clears the adapter.
        fastResultsAdapter.submitList(t)
    }

    companion object FragmentCompanion {
        fun createFragment() = FastResultsFragment()
    }
}
