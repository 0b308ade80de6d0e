/*
 * Holds the views of a match form screen, split into a home column and an away column, each with a
 * title, a divider and a RecyclerView, plus one shared progress bar. Two variables sit beside the
 * views: mMatchForm, which only has a getter here, and mFormViewModel, whose setter is abstract
 * and left to the subclass.
 */
package com.fensabex.app.databinding;

import androidx.annotation.Nullable;
import android.view.View;
import android.widget.ProgressBar;

import androidx.databinding.ViewDataBinding;

import com.fensabex.app.footballUi.details.form.MatchFormViewModel;
import com.fensabex.app.model.MatchForm;

public abstract class MatchFormBinding extends ViewDataBinding {
    public final androidx.appcompat.widget.AppCompatTextView homeFormTitle;
    public final View homeFormDivider;
    public final androidx.recyclerview.widget.RecyclerView homeFormList;
    public final androidx.appcompat.widget.AppCompatTextView awayFormTitle;
    public final View awayFormDivider;
    public final androidx.recyclerview.widget.RecyclerView awayFormList;
    public final ProgressBar formProgress;
    /**
     * No setter is declared for this field in the class, so getMatchForm returns null until a
     * subclass assigns it.
     */
    protected MatchForm mMatchForm;
    protected MatchFormViewModel mFormViewModel;

    protected MatchFormBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.appcompat.widget.AppCompatTextView homeFormTitle, View homeFormDivider
        , androidx.recyclerview.widget.RecyclerView homeFormList
        , androidx.appcompat.widget.AppCompatTextView awayFormTitle
        , View awayFormDivider, androidx.recyclerview.widget.RecyclerView awayFormList
        , ProgressBar formProgress) {
        super(_bindingComponent, _root, _localFieldCount);
        this.homeFormTitle = homeFormTitle;
        this.homeFormDivider = homeFormDivider;
        this.homeFormList = homeFormList;
        this.awayFormTitle = awayFormTitle;
        this.awayFormDivider = awayFormDivider;
        this.awayFormList = awayFormList;
        this.formProgress = formProgress;
    }

    /**
     * Abstract; getFormViewModel returns whatever the implementation stores in mFormViewModel.
     */
    public abstract void setFormViewModel(MatchFormViewModel FormViewModel);

    @Nullable
    public MatchForm getMatchForm() {
        return mMatchForm;
    }

    @Nullable
    public MatchFormViewModel getFormViewModel() {
        return mFormViewModel;
    }
}
