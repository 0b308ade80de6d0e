package com.fensabex.app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.fensabex.app.model.BindingModel;

/**
 * Base for a layout with a single titleText. Subclasses bind the BindingModel into it.
 */
public abstract class TextBindingBase extends ViewDataBinding {
    public final TextView titleText;
    protected BindingModel model;

    protected TextBindingBase(Object bindingComponent, View root, int localFieldCount, TextView titleText) {
        super(bindingComponent, root, localFieldCount);
        this.titleText = titleText;
    }
}
