/*
 * The signed-in My Stable screen. onViewCreated gets three view models from one provider and
 * inflates the next-entries and results bound layouts into their page containers. It gives four
 * lists their adapters and observes LiveData to refill them, then sets up search and tabs and
 * starts loading. Every identity-bound call goes through withTokens, which refreshes OpenID tokens
 * and runs its action only when an id token, email and subject are all present. Adding or removing
 * a horse finishes by calling loadStable, which reloads selections, next entries and results
 * together.
 */
package com.fensabex.app.horseRacingUi.myStable

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ListView
import androidx.appcompat.widget.SearchView
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import com.fensabex.android.R
import com.fensabex.app.databinding.NextEntriesBinding
import com.fensabex.app.databinding.StableResultsBinding
import com.fensabex.app.di.AppViewModelFactory
import com.fensabex.app.horseRacingUi.fullResultDetails.FullResultDetailsActivity
import com.fensabex.app.horseRacingUi.horseProfile.HorseProfileActivity
import com.fensabex.app.horseRacingUi.myStable.mostFollowed.MostFollowedAdapter
import com.fensabex.app.horseRacingUi.myStable.mySelections.MySelectionsAdapter
import com.fensabex.app.horseRacingUi.myStable.nextEntries.NextEntriesAdapter
import com.fensabex.app.horseRacingUi.myStable.nextEntries.NextEntriesViewModel
import com.fensabex.app.horseRacingUi.myStable.results.MatchedRaceAdapter
import com.fensabex.app.horseRacingUi.myStable.results.MyStableResultsViewModel
import com.fensabex.app.horseRacingUi.myStable.search.MyStableSearchAdapter
import com.fensabex.app.horseRacingUi.racecardDetails.RacecardDetailsActivity
import com.fensabex.app.model.MatchedRace
import com.fensabex.app.system.FensaBexApp
import net.openid.appauth.AuthorizationService

/**
 * The signed-in My Stable page: a horse search, then tabs for the stable's next entries, its
 * results, the user's selections and the most followed horses.
 */
class MyStableContentFragment : Fragment() {

    /**
     * The fragment reads no arguments, so newInstance only constructs it.
     */
    companion object {
        fun newInstance(): MyStableContentFragment = MyStableContentFragment()
    }

    /**
     * The three lateinit view models are assigned at the top of onViewCreated. withTokens,
     * loadStable and the adapter callbacks all rely on them being set by then.
     */
    private lateinit var stableViewModel: MyStableViewModel
    private lateinit var nextEntriesViewModel: NextEntriesViewModel
    private lateinit var resultsViewModel: MyStableResultsViewModel

    /**
     * Inflates only the outer layout. The bound sub-layouts are added into its page containers in
     * onViewCreated.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = inflater.inflate(R.layout.fragment_my_stable_content, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The provider is scoped to this fragment, so each get returns the same instance of that
        // class for the fragment's lifetime.
        val provider = ViewModelProvider(this, AppViewModelFactory(FensaBexApp.instance))
        stableViewModel = provider.get(MyStableViewModel::class.java)
        nextEntriesViewModel = provider.get(NextEntriesViewModel::class.java)
        resultsViewModel = provider.get(MyStableResultsViewModel::class.java)

        // attachToParent is true, so the inflated layout is added straight into the
        // nextEntriesPage container.
        val nextEntries: NextEntriesBinding = DataBindingUtil.inflate(
            layoutInflater, R.layout.fragment_my_stable_next_entries, view.findViewById(R.id.nextEntriesPage), true)
        // Binding expressions that read LiveData update only when the binding has a lifecycle
        // owner.
        nextEntries.lifecycleOwner = viewLifecycleOwner
        nextEntries.setEntries(nextEntriesViewModel)
        // Passing false makes openRace open the racecard, because these entries have not been run
        // yet.
        val nextEntriesAdapter = NextEntriesAdapter(::openHorse) { openRace(it, false) }
        nextEntries.entriesList.layoutManager = LinearLayoutManager(context)
        nextEntries.entriesList.adapter = nextEntriesAdapter
        // Observing with viewLifecycleOwner drops the observer when the view is destroyed. An
        // empty horse list submits nothing to show and makes emptyText VISIBLE. A list with 3
        // horses shows them and sets emptyText to GONE.
        nextEntriesViewModel.myStableRaces.observe(viewLifecycleOwner) {
            nextEntriesAdapter.submitList(it.horse)
            nextEntries.emptyText.visibility = if (it.horse.isEmpty()) View.VISIBLE else View.GONE
        }

        val results: StableResultsBinding = DataBindingUtil.inflate(
            layoutInflater, R.layout.fragment_my_stable_results, view.findViewById(R.id.resultsPage), true)
        results.lifecycleOwner = viewLifecycleOwner
        results.setResult(resultsViewModel)
        // Passing true makes openRace open the full result instead of the racecard.
        val resultsAdapter = MatchedRaceAdapter(::openHorse) { openRace(it, true) }
        results.resultsList.layoutManager = LinearLayoutManager(context)
        results.resultsList.adapter = resultsAdapter
        resultsViewModel.myStableRaces.observe(viewLifecycleOwner) {
            resultsAdapter.submitList(it.horse)
            results.emptyText.visibility = if (it.horse.isEmpty()) View.VISIBLE else View.GONE
        }

        // The first callback opens the horse by subscriptionId. The second removes the
        // subscription with a fresh id token, then reloads the whole stable so all three lists
        // reflect the removal.
        val selectionsAdapter = MySelectionsAdapter(
            { context?.let { ctx -> HorseProfileActivity.start(ctx, it.subscriptionId) } },
            { subscription -> withTokens { idToken, _, _ ->
                stableViewModel.removeHorseFromStable(subscription.subscriptionId, idToken) { loadStable() }
            } }
        )
        view.findViewById<RecyclerView>(R.id.mySelectionsList).apply {
            layoutManager = LinearLayoutManager(context)
            adapter = selectionsAdapter
        }
        stableViewModel.subscriptions.observe(viewLifecycleOwner) { selectionsAdapter.submitList(it) }

        // Adding needs the horse's reference id; addHorse drops a horse whose id is null. Opening
        // a profile likewise does nothing without an id or a context.
        val mostFollowedAdapter = MostFollowedAdapter(
            { addHorse(it.horse.horseReference?.id, it.horse.name) },
            { horse -> horse.horseReference?.id?.let { id -> context?.let { HorseProfileActivity.start(it, id) } } }
        )
        view.findViewById<RecyclerView>(R.id.mostFollowedList).apply {
            layoutManager = LinearLayoutManager(context)
            adapter = mostFollowedAdapter
        }
        stableViewModel.mostFollowedHorses.observe(viewLifecycleOwner) { mostFollowedAdapter.submitList(it) }

        // loadMostFollowedHorses takes no tokens. loadStable only runs its loads if withTokens
        // gets an id token, email and subject.
        setupSearch(view)
        setupTabs(view)
        stableViewModel.loadMostFollowedHorses()
        loadStable()
    }

    private fun setupSearch(view: View) {
        val searchResults = view.findViewById<ListView>(R.id.stableSearchResults)
        // The click lambda reads searchAdapter, which is the value being assigned. A lateinit
        // local lets the lambda capture it before assignment.
        lateinit var searchAdapter: MyStableSearchAdapter
        searchAdapter = MyStableSearchAdapter { position ->
            val horse = searchAdapter.getItem(position)
            addHorse(horse.horseReference?.id, horse.name)
        }
        searchResults.adapter = searchAdapter
        // A row tap opens the horse profile, while the adapter's own position callback adds the
        // horse to the stable.
        searchResults.setOnItemClickListener { _, _, position, _ ->
            searchAdapter.getItem(position).horseReference?.id?.let { id -> context?.let { HorseProfileActivity.start(it, id) } }
        }
        stableViewModel.stableHorses.observe(viewLifecycleOwner) {
            searchAdapter.setHorses(it)
            // The results list is hidden when the search returns null or no horses, and shown
            // otherwise.
            searchResults.visibility = if (it.isNullOrEmpty()) View.GONE else View.VISIBLE
        }
        val searchView = view.findViewById<SearchView>(R.id.stableSearch)
        searchView.queryHint = getString(R.string.search_hint_horses)
        searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            // Search runs only on submit. Returning true marks the submit as handled, and
            // clearFocus takes focus off the search field.
            override fun onQueryTextSubmit(query: String?): Boolean {
                query?.let { stableViewModel.searchHorses(it) }
                searchView.clearFocus()
                return true
            }

            // Returning false leaves typing to the default behaviour, so no search runs while the
            // user types.
            override fun onQueryTextChange(newText: String?): Boolean = false
        })
    }

    /** Each tab shows the page of the same index in stablePages. */
    private fun setupTabs(view: View) {
        // The listener is added after the tabs. TabLayout selects the first tab as it is added, so
        // that first selection does not reach the listener, and the starting page visibility comes
        // from the layout.
        val pages = view.findViewById<ViewGroup>(R.id.stablePages)
        val tabs = view.findViewById<TabLayout>(R.id.stableTabs)
        listOf(R.string.my_stable_next_entries, R.string.my_stable_results, R.string.my_stable_selections,
            R.string.my_stable_most_followed).forEach { tabs.addTab(tabs.newTab().setText(it)) }
        tabs.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                // For a selected tab at position 2, child 2 of stablePages becomes VISIBLE and
                // children 0, 1 and 3 become GONE. The children must be in the same order as the
                // tabs.
                for (i in 0 until pages.childCount) {
                    pages.getChildAt(i).visibility = if (i == tab.position) View.VISIBLE else View.GONE
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {}
            override fun onTabReselected(tab: TabLayout.Tab) {}
        })
    }

    /** Loads the user's selections, next entries and results with fresh tokens. */
    private fun loadStable() = withTokens { idToken, email, userId ->
        stableViewModel.loadUserSubscriptions(idToken, email, userId)
        // All three loads run inside the same withTokens callback, so they share one id token,
        // email and user id.
        nextEntriesViewModel.fetchSubscription(idToken, email, userId)
        resultsViewModel.loadSubscription(idToken, email, userId)
    }

    private fun addHorse(horseId: Int?, horseName: String) {
        // A horse with no reference id is ignored and no token refresh starts.
        if (horseId == null) return
        withTokens { idToken, email, userId ->
            stableViewModel.addHorseToStable(horseId, horseName, idToken, email, userId) { loadStable() }
        }
    }

    /**
     * Runs action with a fresh id token and the signed-in user's email and subject. Nothing runs
     * when there is no auth state, the refresh fails or a value is missing.
     */
    private fun withTokens(action: (idToken: String, email: String, userId: String) -> Unit) {
        // Once the fragment is detached there is no context, and nothing runs.
        val ctx = context ?: return
        val authStateManager = stableViewModel.authStateManager
        val email = authStateManager.email
        val userId = authStateManager.subject
        // With no auth state the user is not signed in, so no request is made.
        val authState = authStateManager.authState.value ?: return
        val service = AuthorizationService(ctx)
        // A new AuthorizationService is made per call and disposed in the callback, after the
        // token refresh has finished with it.
        authState.performActionWithFreshTokens(service) { _, idToken, ex ->
            service.dispose()
            // email and userId were read before the refresh. A refresh error or any missing value
            // skips the action silently.
            if (ex == null && idToken != null && email != null && userId != null) {
                action(idToken, email, userId)
            }
        }
    }

    private fun openHorse(matchedRace: MatchedRace) {
        // matchedRace.matched is passed to HorseProfileActivity.start as the horse to open.
        context?.let { HorseProfileActivity.start(it, matchedRace.matched) }
    }

    private fun openRace(matchedRace: MatchedRace, result: Boolean) {
        val ctx = context ?: return
        val race = matchedRace.race.raceSummary
        // For both activities the race is identified by its summary reference id together with its
        // date.
        if (result) FullResultDetailsActivity.start(ctx, race.raceSummaryReference.id, race.date)
        else RacecardDetailsActivity.launch(ctx, race.raceSummaryReference.id, race.date)
    }
}
