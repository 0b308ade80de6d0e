/*
 * Holds the progress bar, entries list and empty-state text of a next-entries display together
 * with the NextEntriesViewModel the layout binds to. The constructor forwards the data binding
 * arguments and stores the views. A subclass implements setEntries, and getEntries returns the
 * protected entries field, which is null until assigned.
 */
package com.fensabex.app.databinding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.fensabex.app.horseRacingUi.myStable.nextEntries.NextEntriesViewModel;

public abstract class NextEntriesBinding extends ViewDataBinding
{
    @NonNull()
    public final ProgressBar progressBar;
    @NonNull()
    public final RecyclerView entriesList;
    @NonNull()
    public final TextView emptyText;
    
    @Bindable()
    protected NextEntriesViewModel entries;
    
    protected NextEntriesBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ProgressBar progressBar, RecyclerView entriesList, TextView emptyText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.progressBar = progressBar;
        this.entriesList = entriesList;
        this.emptyText = emptyText;
    }
    
    public abstract void setEntries(@Nullable()
    NextEntriesViewModel entries);

    @Nullable
    public NextEntriesViewModel getEntries() {
        return entries;
    }
}
