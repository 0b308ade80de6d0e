package com.fensabex.app.databinding;

import androidx.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.fensabex.app.model.Heading;

/**
 * Base for a layout with a single titleText. Subclasses bind the Heading into it.
 */
public abstract class TextBindingBase extends ViewDataBinding {
    public final TextView titleText;
    protected Heading model;

    protected TextBindingBase(Object bindingComponent, View root, int localFieldCount, TextView titleText) {
        super(bindingComponent, root, localFieldCount);
        this.titleText = titleText;
    }

    @Nullable
    public Heading getModel() {
        return model;
    }
}
