/*
 * Backs a search list of horses for a ListView-style widget, showing each name and an add control
 * that is hidden for horses already in the selection. setHorses replaces the list and notifies the
 * view. getView reuses rows through a ListRowHolder kept in the view's tag. Clicking add hides the
 * control at once and reports the row position, not the horse, to the caller.
 */
package com.fensabex.app.horseRacingUi.myStable.search

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView
import com.fensabex.android.R
import com.fensabex.app.model.Horse

class MyStableSearchAdapter(
        private val onMyStableClicked: (Int) -> Unit
) : BaseAdapter() {

    private var horses: List<Horse> = emptyList()

    fun setHorses(horses: List<Horse>?) {
        // Null is treated as an empty list, so getCount returns 0 and no rows are drawn.
        this.horses = horses ?: emptyList()
        notifyDataSetChanged()
    }

    override fun getView(position: Int, convertView: View?, viewGroup: ViewGroup?): View {
        val view: View
        val holder: ListRowHolder
        if (convertView == null) {
            val inflater = LayoutInflater.from(viewGroup?.context)
            view = inflater.inflate(R.layout.horse_search_item, viewGroup, false)
            holder = ListRowHolder(view)
            view.tag = holder
        } else {
            view = convertView
            // The tag holds the holder that was stored when this row was first inflated.
            holder = view.tag as ListRowHolder
        }

        holder.horseNameView.text = horses[position].name

        if (horses[position].isInMySelection) {
            holder.addToMyStableView.visibility = View.GONE
        } else {
            holder.addToMyStableView.visibility = View.VISIBLE
            // The listener captures this bind's position, so after the list is replaced it reports
            // whatever horse is now at that index.
            holder.addToMyStableView.setOnClickListener {
                holder.addToMyStableView.visibility = View.GONE
                onMyStableClicked(position)
            }
        }

        return view
    }

    override fun getItem(i: Int): Horse {
        return horses[i]
    }

    fun getFirstHorse(): Horse? {
        return horses.firstOrNull()
    }

    override fun getItemId(i: Int): Long {
        // Horses without a reference all get id 0.
        return (horses[i].horseReference?.id ?: 0).toLong()
    }

    override fun getCount(): Int {
        return horses.size
    }

    inner class ListRowHolder(row: View) {
        val horseNameView: TextView = row.findViewById(R.id.horseName) as TextView
        val addToMyStableView: TextView = row.findViewById(R.id.addToMyStable) as TextView
    }
}
