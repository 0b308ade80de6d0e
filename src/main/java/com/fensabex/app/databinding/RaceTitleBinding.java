/*
 * Holds a single title text view and a Race variable; the class declares only a getter for mRace,
 * so it returns null unless a subclass assigns the protected field.
 */
package com.fensabex.app.databinding;

import androidx.annotation.Nullable;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.fensabex.app.model.Race;

public abstract class RaceTitleBinding extends ViewDataBinding {
    public final androidx.appcompat.widget.AppCompatTextView titleText;
    protected Race mRace;

    protected RaceTitleBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.appcompat.widget.AppCompatTextView titleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleText = titleText;
    }

    @Nullable
    public Race getRace() {
        return mRace;
    }
}
