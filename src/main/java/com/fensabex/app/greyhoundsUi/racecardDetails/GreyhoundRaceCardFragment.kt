/*
 * Shows the runners of one greyhound race in two lists that refresh whenever the race details
 * change. The fragment gets a GreyhoundRaceCardViewModel from AppViewModelFactory, binds it to the
 * layout and observes its raceDetails. Each emission makes showRaceDetails build new
 * GreyhoundRunnersAdapter instances. Details are loaded in onResume only when none are held yet,
 * and again on every pull-to-refresh. The binding exists only between onCreateView and
 * onDestroyView, and getBinding throws outside that window.
 */
package com.fensabex.app.greyhoundsUi.racecardDetails

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.fensabex.android.R
import com.fensabex.app.databinding.RacecardDetailsBaseBinding
import com.fensabex.app.di.AppViewModelFactory
import com.fensabex.app.greyhoundsUi.greyhoundProfile.GreyhoundProfileActivity
import com.fensabex.app.horseRacingUi.shared.singleRace.SingleRaceFragment
import com.fensabex.app.model.GreyhoundRaceDetails
import com.fensabex.app.system.FensaBexApp
import com.fensabex.app.ui.shared.UiHandler

class GreyhoundRaceCardFragment: SingleRaceFragment<GreyhoundRaceDetails>("GreyhoundsMeetingCardFragment") {

    /**
     * Non-null only between onCreateView and onDestroyView; it is cleared so the fragment keeps no
     * reference to a destroyed view hierarchy.
     */
    private var binding: RacecardDetailsBaseBinding? = null

    private lateinit var viewModel : GreyhoundRaceCardViewModel
    /**
     * showRaceDetails passes its list setup blocks to this through post rather than running them
     * inline in the observer.
     */
    private val deferredActions = UiHandler(this)

    private fun openProfile(londoId : Int) {
        // context is null once the fragment is detached, so a click arriving after that does
        // nothing.
        context?.let { GreyhoundProfileActivity.start(it, londoId) }
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {

        binding =  DataBindingUtil.inflate(inflater,
                R.layout.greyhounds_details_meeeting_card, container, false)
        // The provider is scoped to this fragment, so the same view model and its raceDetails
        // value survive configuration changes, which lets onResume skip reloading.
        viewModel = ViewModelProvider(this, AppViewModelFactory(FensaBexApp.instance)).get(GreyhoundRaceCardViewModel::class.java)
        getBinding().setRacecardDetails(viewModel)
        // Ties LiveData expressions in the layout to the view lifecycle so bound views update
        // while the view exists.
        getBinding().lifecycleOwner = viewLifecycleOwner

        // The fragment itself is the Observer (see onChanged); observing with viewLifecycleOwner
        // removes it when the view is destroyed.
        viewModel.raceDetails.observe(viewLifecycleOwner, this)

        // Only a successful load posts new details, so the spinner is stopped in showRaceDetails
        // only when data actually arrives.
        getBinding().refreshLayout.setOnRefreshListener {
            refreshRaceDetails()
        }

        return getBinding().root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onResume() {
        super.onResume()
        // Returning to this screen, for example from the profile activity, keeps the held details
        // instead of fetching again.
        if (viewModel.raceDetails.value == null) {
            viewModel.loadRaceDetails(getRaceId())
        }
    }

    private fun refreshRaceDetails() {
        viewModel.loadRaceDetails(getRaceId())
    }

    override fun onChanged(value: GreyhoundRaceDetails?) = showRaceDetails(value)

    /**
     * Does nothing when the view is gone or details are null; otherwise each call replaces the
     * adapters set by the previous call.
     */
    fun showRaceDetails(details: GreyhoundRaceDetails?) {


        view?.let { view ->
            details?.let {details ->
                deferredActions.post {

                    getBinding().refreshLayout.setRefreshing(false)

                    val runners = details.withdrawnRuns

                    val adapter = GreyhoundRunnersAdapter(
                            runners, { athleteId: Int -> openProfile(athleteId) },
                            details.raceSummary.isGreyhoundCompleted)

                    // The !! throws if the inflated layout has no view with this id.
                    val recyclerView: RecyclerView = view.findViewById(R.id.runnersContainer)!!
                    recyclerView.let {
                        it.layoutManager = LinearLayoutManager(view.context)
                        it.adapter = adapter
                        it.setHasFixedSize(true)
                    }
                }

                // When activeRuns is empty, this list is not touched and keeps whatever adapter it
                // had before.
                if (details.activeRuns.isNotEmpty()) {
                    deferredActions.post {
                        val adapter = GreyhoundRunnersAdapter(
                                details.activeRuns, { athleteId: Int -> openProfile(athleteId) },
                                details.raceSummary.isGreyhoundCompleted)

                        val recyclerView: RecyclerView = view.findViewById(R.id.nonRunnersContainer)!!
                        recyclerView.let {
                            it.layoutManager = LinearLayoutManager(view.context)
                            it.adapter = adapter
                            it.setHasFixedSize(true)
                        }
                    }
                }
            }
        }
    }

    private fun getBinding(): RacecardDetailsBaseBinding {
        // Throws a NullPointerException if called before onCreateView or after onDestroyView.
        return binding!!
    }

    companion object {

        fun newInstance(raceID: Int?): GreyhoundRaceCardFragment {
            val fragment = GreyhoundRaceCardFragment()

            val arguments = Bundle()
            // A null raceID leaves the "raceId" key out of the arguments entirely.
            if (raceID != null) {
                arguments.putInt("raceId", raceID)
            }
            fragment.arguments = arguments
            return fragment
        }
    }

}
