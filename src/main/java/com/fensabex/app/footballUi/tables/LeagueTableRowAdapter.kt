/*
 * Binds each LeagueTableRow of one table to a football_league_table_row layout through data
 * binding. onCreateViewHolder inflates the layout, and onBindViewHolder passes the row at that
 * position to RowHolder.bind, which sets it as a binding variable.
 */
package com.fensabex.app.footballUi.tables

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.fensabex.android.R
import com.fensabex.app.databinding.LeagueTableRowBinding
import com.fensabex.app.model.footballTable.LeagueTableRow

class LeagueTableRowAdapter(private val rows: List<LeagueTableRow>) : RecyclerView.Adapter<LeagueTableRowAdapter.RowHolder>() {

    override fun onBindViewHolder(holder: RowHolder, position: Int) {
        holder.bind(rows[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RowHolder {
        return RowHolder(DataBindingUtil.inflate<LeagueTableRowBinding>(LayoutInflater.from(parent.context), R.layout.football_league_table_row, parent, false))
    }

    override fun getItemCount(): Int {
        return rows.size
    }

    /**
     * Holds the binding as the generic ViewDataBinding, so bind sets the row by variable id rather
     * than through a generated setter.
     */
    inner class RowHolder(private val binding: ViewDataBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(leagueTableRow: LeagueTableRow) {
            // 41 is the binding variable id of the row
            binding.setVariable(41, leagueTableRow)
        }
    }
}
