/*
 * Lists several league tables, each item holding its own nested RecyclerView of rows.
 * onBindViewHolder gives each nested list a fresh vertical layout manager and a
 * LeagueTableRowAdapter, then binds the table to the item layout.
 */
package com.fensabex.app.footballUi.tables

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.fensabex.android.R
import com.fensabex.app.databinding.LeagueTableBinding
import com.fensabex.app.model.footballTable.LeagueTable

class LeagueTableAdapter(private val tables: List<LeagueTable>) : RecyclerView.Adapter<LeagueTableAdapter.TableHolder>() {
    /**
     * Shared by all nested row lists, so row views scrolled out of one table can be reused in
     * another.
     */
    private val recycledViewPool = RecyclerView.RecycledViewPool()

    class TableHolder(private val binding: LeagueTableBinding) : RecyclerView.ViewHolder(binding.root) {
        val tableRows: RecyclerView = binding.rowsList

        fun bind(leagueTable: LeagueTable) {
            // 45 is the binding variable id of the league table
            binding.setVariable(45, leagueTable)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TableHolder {
        return TableHolder(DataBindingUtil.inflate<LeagueTableBinding>(LayoutInflater.from(parent.context), R.layout.football_league_table, parent, false))
    }

    override fun onBindViewHolder(holder: TableHolder, position: Int) {
        val leagueTable = tables[position]
        val linearLayoutManager = LinearLayoutManager(holder.tableRows.context, RecyclerView.VERTICAL, false)

        holder.tableRows.layoutManager = linearLayoutManager
        // Skips the first row, so a table with 21 rows shows 20. The row list needs at least one
        // entry for subList to accept these bounds, and the sublist is a view over the table's
        // list rather than a copy.
        holder.tableRows.adapter = LeagueTableRowAdapter(leagueTable.row.subList(1, leagueTable.row.size))
        holder.tableRows.setRecycledViewPool(recycledViewPool)
        holder.bind(leagueTable)
    }

    override fun getItemCount(): Int {
        return tables.size
    }
}
