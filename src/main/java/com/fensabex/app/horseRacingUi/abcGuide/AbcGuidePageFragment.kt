/*
 * Shows one day's runners for the ABC guide in a searchable list and handles taps on a runner, its
 * stable button and its odds. The day comes from the DayOffset argument set by newInstance and is
 * passed to the view model's loadRaces. The runners LiveData then refills the RunnersAdapter, and
 * search text narrows the list through filterRunners. Adding to My Stable needs an authorized
 * state and fresh tokens; otherwise the user is offered a login through the host activity. Odds
 * taps open a bet link only while the canLinkTo permissions allow it.
 */
package com.fensabex.app.horseRacingUi.abcGuide

import android.app.AlertDialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.appcompat.widget.SearchView
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.fensabex.android.R
import com.fensabex.app.auth.AuthClickListener
import com.fensabex.app.auth.AuthEventType
import com.fensabex.app.databinding.AbcGuideBinding
import com.fensabex.app.di.AppViewModelFactory
import com.fensabex.app.horseRacingUi.horseProfile.HorseProfileActivity
import com.fensabex.app.system.FensaBexApp
import com.fensabex.app.ui.BaseFragment
import net.openid.appauth.AuthorizationException
import net.openid.appauth.AuthorizationService

class AbcGuidePageFragment : BaseFragment("ABCGuidePage_Racing") {

    private lateinit var viewModel: AbcGuideViewModel
    private var _binding: AbcGuideBinding? = null
    private val binding get() = _binding!!
    private var authListener: AuthClickListener? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Stays null if the host does not implement AuthClickListener, and then the login button
        // in the stable dialog does nothing.
        authListener = context as? AuthClickListener
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        _binding = DataBindingUtil.inflate(inflater, R.layout.fragment_abc_guide_page, container, false)
        binding.lifecycleOwner = viewLifecycleOwner

        val factory = AppViewModelFactory(FensaBexApp.instance)
        // Scoped to this fragment, so the view model and its loaded races outlive a re-created
        // view.
        viewModel = ViewModelProvider(this, factory).get(AbcGuideViewModel::class.java)
        binding.setViewModel(viewModel)

        // Bet links are enabled by a null permission set or by one that contains "bet". Any other
        // set, including an empty one, turns them off; for example ["bet"] gives true and ["view"]
        // gives false.
        viewModel.authStateManager.canLinkTo.observe(viewLifecycleOwner) { permissions ->
            viewModel.initialLoad = permissions == null || permissions.contains("bet")
        }
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Without arguments no races are loaded.
        arguments?.let { args ->
            viewModel.loadRaces(args.getInt("DayOffset"))
        }

        val runnersAdapter = RunnersAdapter(
            onRunnerClicked = { horseId -> openHorseProfile(horseId) },
            onMyStableClicked = { horseId, horseName -> addHorseToStable(horseId, horseName) },
            onOddsClicked = { horseName, raceTime -> trackHorseEvent(horseName, raceTime) }
        )

        val layoutManager = LinearLayoutManager(context)
        val recyclerView = view.findViewById<RecyclerView>(R.id.abcRunnersRecyclerView)
        recyclerView.layoutManager = layoutManager
        recyclerView.adapter = runnersAdapter
        recyclerView.isNestedScrollingEnabled = true
        // Observed with the view lifecycle, so updates stop once the view is destroyed.
        viewModel.runners.observe(viewLifecycleOwner) { runnersAdapter.updateRunners(it) }
        setupSearch()
    }

    private fun setupSearch() {
        val searchView = binding.searchView

        searchView.run {
            // The search field is shown expanded and not iconified, then loses focus so it does
            // not take input focus when the page opens.
            isActivated = true;
            queryHint = resources.getString(R.string.search_hint_horses);
            onActionViewExpanded()
            setIconifiedByDefault(false)
            isIconified = false
            clearFocus()
        }

        binding.searchView.setOnQueryTextListener(object: SearchView.OnQueryTextListener {
            // Submitting filters and drops focus, while typing filters on every change. Null text
            // is ignored, and returning true marks the event as handled.
            override fun onQueryTextSubmit(query: String?): Boolean {
                query?.let { viewModel.filterRunners(query) }
                binding.searchView.clearFocus()
                return true
            }
            override fun onQueryTextChange(newText: String?): Boolean {
                newText?.let { viewModel.filterRunners(it) }
                return true
            }
        })
    }

    private fun openHorseProfile(horseId: Int?) {
        // A runner without an id can neither open a profile nor be added to the stable.
        if (horseId == null) return
        context?.let { HorseProfileActivity.start(it, horseId) }
    }

    private fun addHorseToStable(horseId: Int?, horseName: String) {
        if (horseId == null) return

        // Only a non-null state that reports isAuthorized goes on to the token step. A null or
        // unauthorized state shows a dialog whose positive button asks the host to start login for
        // ADD_TO_MY_STABLE.
        val authState = viewModel.authStateManager.authState.value
        if (authState?.isAuthorized == true) {
            addHorseWithAuth(horseId, horseName)
        } else {
            AlertDialog.Builder(context)
                .setTitle(R.string.add_to_my_stable)
                .setMessage(R.string.add_to_my_stable_cta)
                .setPositiveButton(R.string.login_join_for_free) { _, _ ->
                    authListener?.onLoginClick(AuthEventType.ADD_TO_MY_STABLE)
                }
                .setNegativeButton(android.R.string.cancel, null)
                .show()
        }
    }

    private fun addHorseWithAuth(horseId: Int, horseName: String) {
        val ctx = context ?: return

        // The service is disposed inside the callback once tokens are ready. When there is no auth
        // state the callback never runs, and the elvis branch disposes it at once.
        val authService = AuthorizationService(ctx)
        // token holds the manager's subject and mID holds its email; both are read before the
        // token refresh.
        val token = viewModel.authStateManager.subject
        val mID = viewModel.authStateManager.email
        viewModel.authStateManager.authState.value?.performActionWithFreshTokens(authService) {
                accessToken: String?,
                idToken: String?,
                ex: AuthorizationException? ->
            authService.dispose()
            when {
                // On a refresh error, or when any id or token is missing, the stored auth state is
                // cleared and nothing is added.
                ex != null -> {
                    viewModel.logger.logDebug("ABCFragmentPage", "Auth Error ${ex.code}")
                    viewModel.authStateManager.clearAuthState()
                }

                idToken != null && mID != null && token != null -> {
                    // The view model gets the id token along with these values, and its completion
                    // callback shows a toast naming the horse.
                    viewModel.addToMyStable(horseId, horseName, idToken, mID, token) {
                        Toast.makeText(ctx, "$horseName added to My Stable", Toast.LENGTH_SHORT).show()
                    }
                }

                else -> {
                    viewModel.authStateManager.clearAuthState()
                }
            }
        } ?: authService.dispose()
    }

    private fun trackHorseEvent(horseName: String?, raceTime: String?) {
        // Opens the bet link only while initialLoad is true. Otherwise the user sees the
        // cooling-off message.
        if (viewModel.initialLoad) viewModel.externalLinkHelper.openBet(horseName, raceTime, viewModel.getAbcOddsUrl())
        else Toast.makeText(context, R.string.cooling_off_period, Toast.LENGTH_SHORT).show()
    }

    companion object {
        /**
         * The pager passes its position as the day offset, so page 0 gets offset 0 and page 1 gets
         * offset 1.
         */
        fun newInstance(dayOffset: Int): AbcGuidePageFragment =
            AbcGuidePageFragment().apply {
                arguments = Bundle().apply {
                    putInt("DayOffset", dayOffset)
                }
            }
    }
}
