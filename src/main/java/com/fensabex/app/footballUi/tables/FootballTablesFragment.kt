/*
 * Shows football league tables for one competition, chosen from a searchable list. The view
 * model's competitions LiveData fills the FootballSearchAdapter and then triggers loading of the
 * competition named in the arguments. Its tables LiveData drives onChanged, which swaps in a
 * LeagueTableAdapter and fades the table list in. Typing filters the suggestion list, and picking
 * a row or submitting a query loads another table through the view model. The binding exists only
 * between onCreateView and onDestroyView, and every handler reads it with !!, so they rely on
 * running within that span.
 */
package com.fensabex.app.footballUi.tables

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import androidx.appcompat.widget.SearchView
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.fensabex.android.R
import com.fensabex.app.databinding.TablesBinding
import com.fensabex.app.di.AppViewModelFactory
import com.fensabex.app.model.Competition
import com.fensabex.app.model.footballTable.LeagueTables
import com.fensabex.app.system.FensaBexApp
import com.fensabex.app.ui.BaseFragment

class FootballTablesFragment: BaseFragment("Tables_Football"), Observer<LeagueTables> {
    companion object {
        fun create(arguments: Bundle): FootballTablesFragment {
            val fragment = FootballTablesFragment()

            arguments.let {
                // Takes the last segment of the "pathSegments" string as the competition id:
                // "tables/42" stores 42, while "tables/abc" or a missing string stores 1. The id
                // is written into the same Bundle the caller passed.
                it.getString("pathSegments")?.split("/")?.lastOrNull()?.toIntOrNull()?.let { d ->
                    arguments.putInt("COMPETITION", d)
                } ?: run {
                    arguments.putInt("COMPETITION", 1)
                }
            }

            fragment.arguments = arguments
            return fragment
        }

        private const val hiddenVisibility = View.GONE
    }

    private var binding: TablesBinding? = null
    private lateinit var viewAdapter: RecyclerView.Adapter<*>
    private lateinit var viewManager: RecyclerView.LayoutManager
    private lateinit var viewModel: FootballTablesViewModel
    /**
     * Fade-in length for the table list, set from the platform short animation time in
     * onViewCreated.
     */
    private var animationDuration: Int = 0
    private lateinit var footballSearchAdapter: FootballSearchAdapter

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_football_league_table, container, false)
        binding!!.let {
            it.lifecycleOwner = viewLifecycleOwner
            // Scoped to this fragment, so the same view model outlives view recreation and keeps
            // its LiveData values.
            viewModel = ViewModelProvider(this, AppViewModelFactory(FensaBexApp.instance))[FootballTablesViewModel::class.java]
            it.setViewModel(viewModel)

            return it.root
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onResume() {
        super.onResume()

        // Requests competitions only when none are held yet, so returning to the fragment does not
        // fetch them again.
        viewModel.competitionsLiveData.value ?: viewModel.loadCompetitions()
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)

        viewManager = LinearLayoutManager(context)
        binding!!.recyclerView.layoutManager = viewManager
        // The table list stays hidden until onChanged receives a first table that has rows.
        binding!!.recyclerView.visibility = hiddenVisibility

        footballSearchAdapter = FootballSearchAdapter()
        binding!!.listView.adapter = footballSearchAdapter
        // Both observers are bound to the view lifecycle, so they stop once the view is destroyed
        // and binding is null.
        viewModel.competitionsLiveData.observe(viewLifecycleOwner, this::onCompetitionsChanged)
        viewModel.tablesLiveData.observe(viewLifecycleOwner, this)

        setupSearch()

        binding!!.listView.onItemClickListener = AdapterView.OnItemClickListener(::onItemSelected)

        animationDuration = resources.getInteger(android.R.integer.config_shortAnimTime)
    }

    private fun setupSearch() {
        val searchView = binding!!.searchView
        // Expands the search field and then clears its focus, so the field is open but the
        // suggestion list stays hidden until the user focuses it.
        searchView?.isActivated = true
        searchView?.queryHint = searchView?.resources?.getString(R.string.search_hint_tables)
        searchView?.onActionViewExpanded()
        searchView?.setIconifiedByDefault(false)
        searchView?.isIconified = false
        searchView?.clearFocus()

        binding!!.searchView.setOnClickListener(::onSearchClicked)
        binding!!.searchView.setOnQueryTextFocusChangeListener(::onQueryFocusChanged)

        binding!!.searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String?): Boolean {
                // Only a Competition at the top of the filtered list is loaded and tracked. A Team
                // on top, or an empty list, just closes the suggestions.
                val first = footballSearchAdapter.getFirstItem()
                first?.let {
                    if (it is Competition) {
                        viewModel.competitionId = it.competitionReference.id
                        viewModel.loadTable(it.competitionReference.id)
                        viewModel.trackCompetitionSearch(it.competitionReference.id)
                    }
                }

                binding!!.searchView.clearFocus()
                binding!!.listView.visibility = View.GONE

                return true
            }

            override fun onQueryTextChange(newText: String?): Boolean {
                // Filtering runs asynchronously; the list is shown now and fills when
                // publishResults arrives.
                footballSearchAdapter.filter.filter(newText)
                binding!!.listView.visibility = View.VISIBLE

                return true
            }
        })
    }

    private fun onQueryFocusChanged(v: View?, hasFocus: Boolean) {
        if (hasFocus) {
            binding!!.listView.visibility = View.VISIBLE
        } else {
            binding!!.listView.visibility = hiddenVisibility
        }
    }

    /**
     * Keeps only competitions whose showTables is true, so false or null entries are not offered,
     * then loads the competition from the arguments. This runs on every new competitions value, so
     * each one resets the selection to that argument.
     */
    private fun onCompetitionsChanged(allCompetitions: List<Competition>) {
        val filtered = mutableListOf<Competition>()
        allCompetitions.forEach {
            if (it.showTables == true) {
                filtered.add(it)
            }
        }

        footballSearchAdapter.setResults(filtered)

        arguments?.let {
            // getInt yields 0 when the key is absent, which happens only for arguments not built
            // by create.
            val trySelectCompetition = it.getInt("COMPETITION")
            viewModel.competitionId = trySelectCompetition
            viewModel.loadTable(trySelectCompetition)
        }
    }

    /**
     * Puts the selected competition's name in the search query. The query is cleared
     * unless competitionId is among the loaded competitions.
     */
    override fun onChanged(leagueTables: LeagueTables?) {
        // The table list is hidden before every update, so the fade below restarts from
        // transparent.
        binding!!.let {
            it.recyclerView.visibility = hiddenVisibility
            val competitions = viewModel.competitionsLiveData.value
            competitions?.let { results ->
                val selectedCompetition = results.firstOrNull { res -> res.competitionReference?.id == viewModel.competitionId }
                it.setQuery(selectedCompetition?.name)
            } ?: run {
                it.setQuery(null)
            }

            // When the result carries no tables, the previous adapter is attached again unchanged.
            leagueTables?.let {
                leagueTables.tables?.let {
                    viewAdapter = LeagueTableAdapter(it)
                }
            }

            binding!!.recyclerView.adapter = viewAdapter

            leagueTables?.let { table ->
                table.tables?.getOrNull(0)?.let {
                    // Only the first table's rows decide visibility; if that table has none, the
                    // list stays hidden.
                    if (it.row.isNotEmpty()) {
                        binding!!.recyclerView.apply {
                            alpha = 0f
                            visibility = View.VISIBLE
                            animate()
                                .alpha(1f)
                                .setDuration(animationDuration.toLong())
                                .setListener(null)
                        }
                    }
                }
            }
        }
    }

    private fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        // id comes from FootballSearchAdapter.getItemId and is narrowed to Int before being used
        // as the competition id.
        val convertedId = id.toInt()
        viewModel.competitionId = convertedId
        viewModel.loadTable(convertedId)
        binding!!.searchView.clearFocus()
        binding!!.listView.visibility = hiddenVisibility
        viewModel.trackCompetitionSearch(id.toInt())
    }

    private fun onSearchClicked(v: View?) {
        binding!!.listView.visibility = View.VISIBLE
    }
}
