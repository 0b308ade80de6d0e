/*
 * Turns a text view into a drop-down picker. setOptions copies the strings into a list adapter and
 * installs the click handler, and a tap then opens them in a popup below the view. Picking an
 * entry closes the popup, shows the entry as this view's text and passes it to dropdownListener,
 * which must be set before the first pick.
 */
package com.fensabex.app

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ListView
import android.widget.PopupWindow
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import com.newrelic.agent.android.NewRelic
import com.fensabex.app.adapters.DropdownAdapter
import com.fensabex.app.interfaces.StringListener

class TextViewSpinner(context: Context, attributeSet: AttributeSet) : AppCompatTextView(context, attributeSet) {

    /**
     * Created on first use and reused for every opening.
     */
    private val popupWindow: PopupWindow by lazy {
        PopupWindow(context)
    }
    private val dropdownList: ListView by lazy {
        ListView(context)
    }
    private lateinit var options: ArrayList<String>

    lateinit var dropdownListener: StringListener

    /**
     * When false, taps leave the popup closed, though showDropdown can still be called directly.
     */
    var dropdownOnClick = true

    private fun setupDropdown() {
        dropdownList.adapter = DropdownAdapter(context, options, LayoutInflater.from(context))
        dropdownList.setOnItemClickListener { parent, view, position, id ->
            onDropdownItemSelected(parent, view, position, id)
        }
        dropdownList.setBackgroundColor(ContextCompat.getColor(context, android.R.color.white))

        setOnClickListener(this::onSpinnerClicked)
    }

    private fun onDropdownItemSelected(parent: AdapterView<*>, view: View, position: Int, id: Long) {
        popupWindow.dismiss()

        val item = parent.getItemAtPosition(position)

        this.setText(item as String)

        // The listener gets the entry at the same position in the copied options list.
        dropdownListener.onStringSelected(this.options[position])
    }

    private fun onSpinnerClicked(view: View) {
        if (dropdownOnClick) {
            showDropdown(view)
        }
    }

    fun showDropdown(view: View) {
        try {
            with(popupWindow) {
                contentView = dropdownList
                width = ViewGroup.LayoutParams.MATCH_PARENT
                height = ViewGroup.LayoutParams.WRAP_CONTENT
                isTouchable = true
                isFocusable = true
                isOutsideTouchable = true
                animationStyle = android.R.style.Animation_Dialog
                showAsDropDown(view)
            }
        } catch (e: IllegalStateException) {
            NewRelic.recordHandledException(e)
            popupWindow.dismiss()
        }
    }

    fun setOptions(options: List<String>) {
        this.options = ArrayList(options)
        // Calling again replaces the adapter, so the popup lists only the newest options.
        setupDropdown()
    }
}
