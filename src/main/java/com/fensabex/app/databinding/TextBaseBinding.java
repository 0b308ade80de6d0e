/*
 * Holds one AppCompatTextView and the String it shows. A subclass supplies the view and stores the
 * text, and getText returns that text, which is null until set.
 */
package com.fensabex.app.databinding;

import androidx.annotation.Nullable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class TextBaseBinding extends ViewDataBinding {

    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView textView;
    // variables
    protected String text;

    protected TextBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.appcompat.widget.AppCompatTextView textView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.textView = textView;
    }

    @Nullable
    public String getText() {
        return text;
    }
}
