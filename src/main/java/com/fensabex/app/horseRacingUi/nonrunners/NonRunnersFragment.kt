/*
 * Hosts the non-runners list. It inflates the data-bound layout, gets a NonRunnersViewModel and
 * connects a NonRunnersAdapter to the view model's items LiveData. Tapping a race row opens
 * RacecardDetailsActivity for that race. The binding exists only between onCreateView and
 * onDestroyView, and onViewCreated relies on the view model set in onCreateView.
 */
package com.fensabex.app.horseRacingUi.nonrunners

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.fensabex.android.R
import com.fensabex.app.databinding.NonRunnersBinding
import com.fensabex.app.di.AppViewModelFactory
import com.fensabex.app.horseRacingUi.racecardDetails.RacecardDetailsActivity
import com.fensabex.app.model.NonRunnersRace
import com.fensabex.app.system.FensaBexApp
import com.fensabex.app.ui.BaseFragment

class NonRunnersFragment : BaseFragment("NonRunners_Racing") {
    /**
     * Nullable so the view can be released in onDestroyView. Read it through getBinding, and only
     * while the view exists.
     */
    private var binding: NonRunnersBinding? = null

    private lateinit var viewModel : NonRunnersViewModel
    private lateinit var recyclerView: RecyclerView

    private lateinit var nonRunnersAdapter: NonRunnersAdapter


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(
            inflater, R.layout.fragment_nonrunners,
            container,false
        )
        // Lets LiveData used in the layout follow the view's lifecycle.
        getBinding().lifecycleOwner = viewLifecycleOwner

        // Scoped to this fragment, so the same view model and its loaded items come back when the
        // view is recreated.
        viewModel = ViewModelProvider(this,
            AppViewModelFactory(FensaBexApp.instance)
        ).get(NonRunnersViewModel::class.java)
        getBinding().setNonRunners(viewModel)

        return getBinding().root

    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        recyclerView = getBinding().list

        nonRunnersAdapter = NonRunnersAdapter { race -> openRacecard(race) }
        recyclerView.adapter = nonRunnersAdapter
        recyclerView.layoutManager = LinearLayoutManager(context)

        //only load data if there is none yet
        if (viewModel.items.value==null) {
            // items stays null until a load succeeds, so a failed load is tried again the next
            // time the view is created.
            viewModel.loadMeetings()
        }
        // Observed with the view lifecycle, so the adapter stops receiving lists once the view is
        // destroyed.
        viewModel.items.observe(viewLifecycleOwner) { nonRunnersMeetingItems -> nonRunnersAdapter.updateItems(nonRunnersMeetingItems) }

    }

    private fun openRacecard(race: NonRunnersRace) {
        // Does nothing when the fragment has no context.
        context?.let {
            RacecardDetailsActivity.launch(
                it,
                race.raceSummary.raceSummaryReference.id,
                race.raceSummary.date
            )
        }
    }

    /**
     * Throws a NullPointerException if called before onCreateView or after onDestroyView.
     */
    private fun getBinding() = binding!!

    companion object {

        fun create() : NonRunnersFragment{
            return NonRunnersFragment()
        }
    }

}
