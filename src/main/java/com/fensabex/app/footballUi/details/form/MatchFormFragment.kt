/*
 * Shows the recent form of both teams in a match as two vertical lists. onCreateView inflates the
 * layout and gets a MatchFormViewModel through AppViewModelFactory. onViewCreated observes the
 * view model's form LiveData, with this fragment as observer, and sets up both RecyclerViews.
 * onResume asks for the form of the MATCH_ID argument when none is held yet, and each form update
 * rebuilds both adapters from at most six matches per team.
 */
package com.fensabex.app.footballUi.details.form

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
import com.fensabex.app.databinding.MatchFormBinding
import com.fensabex.app.di.AppViewModelFactory
import com.fensabex.app.model.MatchForm
import com.fensabex.app.system.FensaBexApp
import com.fensabex.app.ui.BaseFragment

class MatchFormFragment : BaseFragment("MatchForm_Football"), Observer<MatchForm> {

    private var binding: MatchFormBinding? = null
    private lateinit var homeRecyclerView: RecyclerView
    private lateinit var awayRecyclerView: RecyclerView
    private lateinit var viewModel: MatchFormViewModel
    private lateinit var homeViewManager: RecyclerView.LayoutManager
    private lateinit var awayViewManager: RecyclerView.LayoutManager

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_form,
            container,
            false
        )
        // Setting the lifecycle owner lets LiveData expressions in the layout update while this
        // view is alive.
        getBinding().lifecycleOwner = viewLifecycleOwner
        viewModel = ViewModelProvider(
            this,
            AppViewModelFactory(FensaBexApp.instance)
        ).get(MatchFormViewModel::class.java)
        getBinding().setFormViewModel(viewModel)
        return getBinding().root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    /**
     * Throws if called while binding is null, that is before onCreateView or after onDestroyView.
     */
    private fun getBinding() = binding!!

    override fun onResume() {
        super.onResume()
        // The null check stops a new request on every resume once the view model holds a form;
        // with no MATCH_ID argument, getInt returns 0.
        if (viewModel.form.value == null) {
            arguments?.let {
                viewModel.loadForm(it.getInt("MATCH_ID"))
            }
        }
    }

    override fun onChanged(form: MatchForm?) {
        if (form != null) {
            // data binding variable id of the match form
            getBinding().setVariable(21, form)
            // Without an attached context, the layout variable is still set, but both lists keep
            // their previous adapters.
            context?.let {
                // take(6) caps each list at six matches and returns fewer when the team has fewer.
                val homeTeamForms = form.teamA.matches.take(6)
                homeRecyclerView.adapter = MatchFormAdapter(homeTeamForms, context = it)
                val awayTeamForms = form.teamB.matches.take(6)
                awayRecyclerView.adapter = MatchFormAdapter(awayTeamForms, context = it)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        homeViewManager = LinearLayoutManager(context)
        awayViewManager = LinearLayoutManager(context)
        // Observing with viewLifecycleOwner delivers values only once the view lifecycle has
        // started, after the lines below have assigned the two RecyclerViews that onChanged writes
        // to.
        viewModel.form.observe(viewLifecycleOwner, this)
        homeRecyclerView = view.findViewById<RecyclerView>(R.id.homeTeamFormRecyclerView).apply {
            // use a linear layout manager
            layoutManager = homeViewManager
        }
        awayRecyclerView = view.findViewById<RecyclerView>(R.id.awayTeamFormRecyclerView).apply {
            // use a linear layout manager
            layoutManager = awayViewManager
        }
    }

    companion object {
        /**
         * Stores matchId under MATCH_ID, the key that onResume reads.
         */
        fun newInstance(matchId: Int): MatchFormFragment {
            val fragment = MatchFormFragment()

            val args = Bundle()
            args.putInt("MATCH_ID", matchId)
            fragment.arguments = args

            return fragment
        }
    }
}
