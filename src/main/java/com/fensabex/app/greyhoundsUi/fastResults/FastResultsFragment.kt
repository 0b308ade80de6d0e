/*
 * Shows greyhound fast results in a pull-to-refresh list and opens a race's racecard details when
 * a card is tapped. onCreateView binds the layout, gets FastResultsViewModel and observes its
 * results and loading flag. onViewCreated then builds the adapter, starts a first load and calls
 * startRefreshing from AutoRefreshFragment, whose refresh callback loads again. Every results
 * update stops the spinner, and a non-empty list is submitted to the adapter. The binding exists
 * only between onCreateView and onDestroyView.
 */
package com.fensabex.app.greyhoundsUi.fastResults

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.fensabex.android.R
import com.fensabex.app.databinding.AbstractGreyhoundFastResultsBinding
import com.fensabex.app.di.AppViewModelFactory
import com.fensabex.app.greyhoundsUi.racecardDetails.GreyhoundsRacecardDetailsActivity
import com.fensabex.app.model.GreyhoundFastResult
import com.fensabex.app.system.FensaBexApp
import com.fensabex.app.ui.AutoRefreshFragment

class FastResultsFragment :
    AutoRefreshFragment("FastResults_Greyhounds"), Observer<List<GreyhoundFastResult>>,
    FastResultsAdapter.AdapterListener {

    companion object {
        fun create(): FastResultsFragment {
            return FastResultsFragment()
        }
    }

    private var binding: AbstractGreyhoundFastResultsBinding? = null
    /**
     * Throws if used while binding is null, that is, before onCreateView or after onDestroyView.
     */
    private val bin: AbstractGreyhoundFastResultsBinding
        get() = binding!!
    private lateinit var fastResultsAdapter: FastResultsAdapter
    /**
     * Does nothing when the fragment has no context. Otherwise it opens the details screen with
     * the race id and the result's date.
     */
    override fun onResultClick(fastResult: GreyhoundFastResult) {
        context?.let {
            GreyhoundsRacecardDetailsActivity.start(
                it,
                fastResult.raceReference.id,
                fastResult.date
            )
        }
    }

    lateinit var viewModel: FastResultsViewModel

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(
            inflater, R.layout.fragment_greyhound_fast_results, container, false
        )
        bin.lifecycleOwner = viewLifecycleOwner

        viewModel = ViewModelProvider(this, AppViewModelFactory(FensaBexApp.instance))
            .get(FastResultsViewModel::class.java)
        bin.setViewModel(viewModel)
        // LiveData delivers only once the view lifecycle has started, which comes after
        // onViewCreated. fastResultsAdapter is therefore set before onChanged uses it.
        viewModel.results.observe(viewLifecycleOwner, this)
        // A failed load sets no results, so the error flag ends the refresh spinner instead.
        viewModel.loading.observe(viewLifecycleOwner) { if (it) bin.swipeRefreshLayout.isRefreshing = false }

        // A manual pull only starts a load. The spinner is stopped later by onChanged or by the
        // loading observer.
        bin.swipeRefreshLayout.setOnRefreshListener {
            viewModel.loadResults()
        }
        return bin.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared so the fragment does not hold the old view hierarchy. Any use of bin after this
        // point throws.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val recyclerView: RecyclerView = bin.recyclerView
        fastResultsAdapter = FastResultsAdapter(recyclerView, this)

        val layoutManager = LinearLayoutManager(recyclerView.context)
        recyclerView.layoutManager = layoutManager
        recyclerView.adapter = fastResultsAdapter
        viewModel.loadResults()
        startRefreshing()

    }

    /**
     * A null or empty list leaves the adapter showing the results it already has.
     */
    override fun onChanged(results: List<GreyhoundFastResult>?) {
        bin.swipeRefreshLayout.isRefreshing = false
        if (results != null && results.isNotEmpty())
            fastResultsAdapter.submitList(results)
    }

    override fun refresh() {
        viewModel.loadResults()
    }
}
