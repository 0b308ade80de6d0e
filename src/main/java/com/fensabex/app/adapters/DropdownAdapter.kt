/*
 * Shows a list of strings as rows of a spinner-style dropdown and reuses inflated rows through a
 * view-holder tag. getView inflates the row layout only when no recycled view is passed. It stores
 * the row's text1 view in an ItemHolder set as the view's tag. On reuse it reads that holder back,
 * so every recycled view must carry an ItemHolder tag.
 */
package com.fensabex.app.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import androidx.appcompat.widget.AppCompatTextView
import com.fensabex.android.R

internal class DropdownAdapter(
    context: Context,
    private val items: List<String>,
    private val inflater: LayoutInflater
) :
    ArrayAdapter<String>(context, R.layout.full_result_spinner_item, items) {
    override fun getView(
        position: Int,
        convertView: View?,
        parent: ViewGroup
    ): View {
        var convertView = convertView
        val holder: ItemHolder
        if (convertView == null) {
            convertView = inflater.inflate(
                R.layout.full_result_spinner_item,
                parent, false
            )

            holder = ItemHolder()
            holder.setTextView(
                convertView
                    .findViewById<View>(android.R.id.text1) as AppCompatTextView
            )
            convertView.setTag(holder)
        } else {
            // A tag of another type, or no tag, makes this cast throw.
            holder = convertView.tag as ItemHolder
        }
        val s = items[position]
        val tv = holder.getTextView()
        if (tv != null) tv.text = s
        return convertView
    }

    override fun getItemId(position: Int): Long {
        // The row id is simply the position, so an item's id changes when items before it shift.
        return position.toLong()
    }

    class ItemHolder {
        private var textView: AppCompatTextView? = null

        fun getTextView(): AppCompatTextView? {
            return textView
        }

        fun setTextView(textView: AppCompatTextView?) {
            this.textView = textView
        }
    }
}
