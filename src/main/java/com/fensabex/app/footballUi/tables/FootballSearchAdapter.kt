/*
 * Backs the search suggestion list with a mixed list of Competition and Team objects and narrows
 * that list as the query changes. setResults replaces the source lists and the shown items.
 * SearchFilter reads those source lists and builds a new list in performFiltering, off the UI
 * thread. publishResults then swaps that list into items. getCount, getItem, getItemId and getView
 * all read items, so the list view shows whatever the last setResults or publish left there.
 */
package com.fensabex.app.footballUi.tables

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.Filter
import android.widget.Filterable
import android.widget.TextView
import com.fensabex.android.R
import com.fensabex.app.model.Competition
import com.fensabex.app.model.Team

class FootballSearchAdapter : BaseAdapter(), Filterable {
    inner class SearchFilter : Filter() {
        override fun performFiltering(constraint: CharSequence?): FilterResults {
            val filterResult = FilterResults()
            // Matching is a case-insensitive substring test on name, with competitions added
            // before teams: typing "un" with a competition "United Cup" and a team "Union" lists
            // the competition first. Items whose name is null never match.
            if (constraint?.isNotEmpty() == true) {
                val temp = mutableListOf<Any>()
                competitions.forEach {
                    if (it.name?.contains(constraint, true) == true) {
                        temp.add(it)
                    }
                }
                teams.forEach {
                    if (it.name?.contains(constraint, true) == true) {
                        temp.add(it)
                    }
                }
                filterResult.count = temp.size
                filterResult.values = temp
            } else {
                filterResult.count = competitions.size
                filterResult.values = competitions
            }
            return filterResult
        }

        override fun publishResults(constraint: CharSequence?, results: FilterResults?) {
            results?.let {
                // Filter delivers results on the UI thread, so replacing items and notifying here
                // stays in step with the list view.
                items = results.values as MutableList<Any>
                notifyDataSetChanged()
            }
        }
    }

    /**
     * Looks up the name TextView once per inflated row; the cast fails if the row has no TextView
     * with that id.
     */
    inner class ListRowHolder(row: View?) {
        val nameView: TextView = row?.findViewById<View>(R.id.competitionName) as TextView
    }

    /**
     * The rows currently shown: either all source objects or the last filter result.
     */
    private var items: MutableList<Any> = mutableListOf()
    /**
     * The unfiltered sources that SearchFilter searches. teams keeps its earlier contents when
     * setResults is given no team list.
     */
    private var competitions: MutableList<Competition> = mutableListOf()
    private var teams: MutableList<Team> = mutableListOf()
    private val searchFilter = SearchFilter()

    override fun getFilter(): Filter {
        return searchFilter
    }

    /**
     * Used by the search submit action to pick the top match; returns null when no rows are shown.
     */
    fun getFirstItem(): Any? {
        return items.firstOrNull()
    }

    /**
     * Copies the given lists, so later changes by the caller do not alter the adapter, and shows
     * competitions followed by teams.
     */
    fun setResults(competitions: List<Competition>, teams: List<Team>? = null) {
        this.competitions = competitions.toMutableList()
        this.items.clear()
        this.items.addAll(competitions)
        teams?.let {
            this.teams = teams.toMutableList()
            this.items.addAll(it)
        }
        notifyDataSetChanged()
    }

    override fun getCount(): Int {
        return this.items.size
    }

    override fun getItem(position: Int): Any {
        return this.items[position]
    }

    /**
     * A Competition gives its competition reference id and a Team gives its team reference id,
     * both widened to Long. Any other object yields Long.MAX_VALUE.
     */
    override fun getItemId(position: Int): Long {
        return when (val item = getItem(position)) {
            is Competition -> {
                item.competitionReference.id.toLong()
            }
            is Team -> {
                item.teamReference?.id?.toLong()
            }
            else -> {
                Long.MAX_VALUE
            }
        }!!
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        val view: View?
        val holder: ListRowHolder

        // A recycled row already carries its holder in tag, so only fresh rows are inflated and
        // given one.
        if (convertView == null) {
            view = LayoutInflater.from(parent?.context).inflate(R.layout.competition_list_item, parent, false)
            holder = ListRowHolder(view)
            view.tag = holder
        } else {
            view = convertView
            holder = convertView.tag as ListRowHolder
        }

        holder.nameView.text = when (val item = items[position]) {
            is Competition -> {
                item.name
            }
            is Team -> {
                item.name
            }
            else -> {
                ""
            }
        }

        return view
    }
}
