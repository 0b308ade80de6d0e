/*
 * Holds references to the views of a results layout, text fields plus a nested RecyclerView, with
 * no data variable. Any text or list content must therefore be set by code outside this class or
 * in a subclass.
 */
package com.fensabex.app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ResultsListBinding extends ViewDataBinding {
    public final TextView formText;
    public final RecyclerView itemsList;
    public final TextView nameText;
    public final TextView noteText;
    public final TextView positionText;
    public final TextView statusText;
    public final TextView timeText;
    public final TextView valueText;

    /**
     * Parameter order differs from field order. Seven TextView parameters share one type, so a
     * subclass must pass them in exactly this order.
     */
    protected ResultsListBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView formText,
                                    TextView nameText, TextView noteText, TextView positionText, RecyclerView itemsList,
                                    TextView statusText, TextView timeText, TextView valueText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.formText = formText;
        this.itemsList = itemsList;
        this.nameText = nameText;
        this.noteText = noteText;
        this.positionText = positionText;
        this.statusText = statusText;
        this.timeText = timeText;
        this.valueText = valueText;
    }
}
