package com.fensabex.app.ui.shared

import android.view.View
import android.widget.TextView

/** Text and visibility setters the binding classes call; the same as those in ViewUtils. */
object BindingAdapters {
    @JvmStatic
    fun setText(textView: TextView, value: String?) = com.fensabex.app.ui.shared.setText(textView, value)

    @JvmStatic
    fun setVisible(view: View, flag: Boolean) = com.fensabex.app.ui.shared.setVisible(view, flag)
}
