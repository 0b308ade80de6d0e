/*
 * Keeps the views of a race card row (card layout, side guideline, favourite button, name, time
 * and detail texts and three dividers) along with the Race they show. The constructor passes the
 * binding component, root and observable-field count to ViewDataBinding and stores every view
 * reference in the order given. getRace reads back the protected race field.
 */
package com.fensabex.app.databinding;

import androidx.annotation.Nullable;
import android.view.View;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.fensabex.app.model.Race;

public abstract class RaceBinding2 extends ViewDataBinding
{
    @NonNull()
    public final View rootView;
    @NonNull()
    public final ConstraintLayout cardLayout;
    @NonNull()
    public final Guideline sideGuideline;
    @NonNull()
    public final ImageButton favouriteButton;
    @NonNull()
    public final View topDivider;
    @NonNull()
    public final AppCompatTextView nameText;
    @NonNull()
    public final AppCompatTextView timeText;
    @NonNull()
    public final View middleDivider;
    @NonNull()
    public final AppCompatTextView detailText;
    @NonNull()
    public final View bottomDivider;
    
    /**
     * This class declares no setter for race, so only a subclass or same-package code can assign
     * it; until then getRace returns null.
     */
    @Bindable()
    protected Race race;
    
    /**
     * rootView is a different argument from _root: the first is stored as a field here, while the
     * second goes to ViewDataBinding as the binding's root. Four arguments are plain View, so
     * swapping them compiles but stores the wrong views.
     */
    protected RaceBinding2(Object _bindingComponent, View _root, int _localFieldCount,
            View rootView, ConstraintLayout cardLayout, Guideline sideGuideline,
            ImageButton favouriteButton, View topDivider, AppCompatTextView nameText,
            AppCompatTextView timeText, View middleDivider, AppCompatTextView detailText,
            View bottomDivider) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootView = rootView;
        this.cardLayout = cardLayout;
        this.sideGuideline = sideGuideline;
        this.favouriteButton = favouriteButton;
        this.topDivider = topDivider;
        this.nameText = nameText;
        this.timeText = timeText;
        this.middleDivider = middleDivider;
        this.detailText = detailText;
        this.bottomDivider = bottomDivider;
    }

    @Nullable
    public Race getRace() {
        return race;
    }
}
