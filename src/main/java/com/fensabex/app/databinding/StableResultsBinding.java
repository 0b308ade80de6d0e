/*
 * Declares a results screen made of a progress bar, an empty-state text and a results list, bound
 * to a MyStableResultsViewModel named result. A concrete subclass implements setResult and writes
 * the model's state into the views.
 */
package com.fensabex.app.databinding;

import androidx.annotation.Nullable;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.fensabex.app.horseRacingUi.myStable.results.MyStableResultsViewModel;

public abstract class StableResultsBinding extends ViewDataBinding {
    public final TextView emptyText;
    public final ProgressBar progressBar;
    /**
     * Null until setResult runs in the subclass, so getResult may return null.
     */
    protected MyStableResultsViewModel result;
    public final RecyclerView resultsList;

    protected StableResultsBinding(Object _bindingComponent, View _root, int _localFieldCount, ProgressBar progressBar,
                                     TextView emptyText, RecyclerView resultsList) {
        super(_bindingComponent, _root, _localFieldCount);
        this.emptyText = emptyText;
        this.progressBar = progressBar;
        this.resultsList = resultsList;
    }

    public abstract void setResult(MyStableResultsViewModel result);

    @Nullable
    public MyStableResultsViewModel getResult() {
        return result;
    }
}
