/*
 * Holds one title text view and a String title variable; no setter is declared here, so getTitle
 * returns null until a subclass writes mTitle.
 */
package com.fensabex.app.databinding;

import androidx.annotation.Nullable;
import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class TitleBinding extends ViewDataBinding {
    public final androidx.appcompat.widget.AppCompatTextView titleText;
    protected String mTitle;

    protected TitleBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.appcompat.widget.AppCompatTextView titleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleText = titleText;
    }

    @Nullable
    public String getTitle() {
        return mTitle;
    }
}
