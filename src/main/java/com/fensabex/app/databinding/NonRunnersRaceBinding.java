/*
 * Holds typed references to the views of a non-runners race layout: a header text, a runner count
 * text, a root ConstraintLayout, a guideline and several divider views, all assigned once in the
 * constructor. Its only variable, mNonRunnersRace, has a getter but no setter in this class, so it
 * reads back null unless a subclass assigns the protected field.
 */
package com.fensabex.app.databinding;

import androidx.annotation.Nullable;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.fensabex.app.model.NonRunnersRace;

public abstract class NonRunnersRaceBinding extends ViewDataBinding {
    public final View topDivider;
    public final androidx.constraintlayout.widget.Guideline guideline;
    public final View bottomDivider;
    public final androidx.appcompat.widget.AppCompatTextView runnerCountText;
    public final ConstraintLayout rootLayout;
    public final View separatorView;
    public final androidx.appcompat.widget.AppCompatTextView headerText;
    public final View footerDivider;
    protected NonRunnersRace mNonRunnersRace;

    /**
     * Stores each view exactly as passed. Several parameters share the View type, so swapping them
     * would not be caught by the compiler.
     */
    protected NonRunnersRaceBinding(Object _bindingComponent, View _root, int _localFieldCount
        , View topDivider, androidx.constraintlayout.widget.Guideline guideline
        , View bottomDivider, androidx.appcompat.widget.AppCompatTextView runnerCountText
        , ConstraintLayout rootLayout, View separatorView
        , androidx.appcompat.widget.AppCompatTextView headerText
        , View footerDivider) {
        super(_bindingComponent, _root, _localFieldCount);
        this.topDivider = topDivider;
        this.guideline = guideline;
        this.bottomDivider = bottomDivider;
        this.runnerCountText = runnerCountText;
        this.rootLayout = rootLayout;
        this.separatorView = separatorView;
        this.headerText = headerText;
        this.footerDivider = footerDivider;
    }

    @Nullable
    public NonRunnersRace getNonRunnersRace() {
        return mNonRunnersRace;
    }
}
