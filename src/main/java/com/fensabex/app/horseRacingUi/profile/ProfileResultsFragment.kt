/*
 * Shows one list of a profile's run results, either past results or future entries, as chosen by
 * the arguments set in newInstance. onViewCreated reads those arguments, picks a card layout,
 * connects a ResultsAdapter to the RecyclerView, starts the matching load on a ProfileViewModel
 * and then observes one of its two lists. onChanged either submits the list or switches to the
 * no-results text, and tapping a card opens a details screen chosen by profile type and page kind.
 */
package com.fensabex.app.horseRacingUi.profile

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.fensabex.android.R
import com.fensabex.app.di.AppViewModelFactory
import com.fensabex.app.greyhoundsUi.racecardDetails.GreyhoundsRacecardDetailsActivity
import com.fensabex.app.horseRacingUi.fullResultDetails.FullResultDetailsActivity
import com.fensabex.app.horseRacingUi.racecardDetails.RacecardDetailsActivity
import com.fensabex.app.model.Result
import com.fensabex.app.model.RunResult
import com.fensabex.app.system.FensaBexApp
import com.fensabex.app.ui.BaseFragment

class ProfileResultsFragment : BaseFragment("FutureEntriesFragment"), Observer<List<RunResult>?> {

    private lateinit var viewModel: ProfileViewModel
    private lateinit var recyclerView: RecyclerView
    private lateinit var viewAdapter: ResultsAdapter
    private lateinit var viewManager: RecyclerView.LayoutManager
    private lateinit var noResults: TextView

    /**
     * Read from the arguments in onViewCreated and reused by openDetails to route taps; it stays
     * null if the argument is missing.
     */
    private var profileType: ProfileType? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Passing this as the owner scopes the ViewModel to this fragment, so each pager page
        // holds its own instance and runs its own load.
        viewModel = ViewModelProvider(this, AppViewModelFactory(FensaBexApp.instance)).get(
            ProfileViewModel::class.java)

        // Inflate the layout for this fragment
        val view = inflater.inflate(R.layout.fragment_results_recycle_view, container, false)
        return view
    }

    override fun onChanged(results: List<RunResult>?) {
        // A null list arrives when the loaded profile had no list; both null and empty lists show
        // the no-results text.
        if (results == null || results.isEmpty()) {
            recyclerView.visibility = View.GONE
            noResults.visibility = View.VISIBLE
        } else {
            recyclerView.visibility = View.VISIBLE
            noResults.visibility = View.GONE
            viewAdapter.submitList(results)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        var profileId = 0
        var displayHorseName = false
        var isFutureEntry = false
        // The keys must match those written in newInstance; without arguments the id stays 0 and
        // no load starts.
        arguments?.let {
            profileId = it.getInt("ID")
            profileType =
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    it.getSerializable("ProfileType",
                        ProfileType::class.java)
                } else {
                    it.getSerializable("ProfileType") as? ProfileType
                }
            isFutureEntry = it.getBoolean("FutureEntry")
            displayHorseName = it.getBoolean("DisplayHorseName")
        }

        // Greyhound takes precedence over the page kind, so both greyhound pages use the greyhound
        // card.
        val layoutId =
            if (profileType == ProfileType.Greyhound) R.layout.greyhound_previous_result_card
            else if (isFutureEntry) R.layout.future_entries_card
            else R.layout.previous_result_card

        noResults = view.findViewById(R.id.no_results)
        viewManager = LinearLayoutManager(view.context)
        viewAdapter = ResultsAdapter(displayHorseName, layoutId) { openDetails(it, isFutureEntry) }
        recyclerView = view.findViewById<RecyclerView>(R.id.pastResults).apply {
            layoutManager = viewManager
            adapter = viewAdapter
            tag = if (isFutureEntry) "futureEntries" else "previousResults"
        }

        // An id of 0 or a missing type skips the request; the observer below is still attached but
        // receives nothing until a list is set.
        profileType?.let { type ->
            if (profileId != 0) {
                when(type) {
                    ProfileType.Horse -> viewModel.loadHorseResults(profileId)
                    ProfileType.Trainer -> viewModel.loadTrainerResults(profileId)
                    ProfileType.Jockey -> viewModel.loadJockeyResults(profileId)
                    ProfileType.Greyhound -> viewModel.loadGreyhoundResults(profileId)
                }
            }
        }

        // Observing comes after the views are assigned because LiveData delivers an existing value
        // at once, for example when the view is recreated while the ViewModel keeps its lists;
        // viewLifecycleOwner removes the observer when the view is destroyed.
        if (isFutureEntry) {
            viewModel.futureEntries.observe(viewLifecycleOwner, this)
        } else {
            viewModel.previousResults.observe(viewLifecycleOwner, this)
        }
    }

    private fun openDetails(result: Result, isFutureEntry: Boolean) {
        val context = this.context
        // The context is null once the fragment is detached, and then the tap does nothing.
        if (context != null) {
            if (profileType == ProfileType.Greyhound) {
                GreyhoundsRacecardDetailsActivity.start(context, result.raceId, result.date)
            }
            else if (isFutureEntry) RacecardDetailsActivity.launch(context, result.raceId, result.date)
            else FullResultDetailsActivity.start(context, result.raceId, result.date)
        }

    }

    companion object {
        fun newInstance(id: Int, profileType: ProfileType, isFutureEntry: Boolean, shouldDisplayHorseName: Boolean): ProfileResultsFragment {
            val args = Bundle()
            args.putInt("ID", id)
            args.putSerializable("ProfileType", profileType)
            args.putBoolean("FutureEntry", isFutureEntry)
            args.putBoolean("DisplayHorseName", shouldDisplayHorseName)
            val profileFragment = ProfileResultsFragment()
            profileFragment.arguments = args
            return profileFragment
        }
    }
}
