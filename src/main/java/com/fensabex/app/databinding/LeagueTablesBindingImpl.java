/*
 * Binds a football tables screen to a FootballTablesViewModel and a search query string, setting
 * texts and the visibility of the empty text, list, content layout, card and an included
 * network_error layout. Setters and LiveData change callbacks OR bits into mDirtyFlags under the
 * object lock and request a rebind. executeBindings then takes and clears those bits in one step
 * and updates only the views whose mask matches. Each pass that touches the view model
 * re-registers its loading and tables LiveData, so switching view models moves the observers. The
 * included binding gets the same lifecycle owner and is invalidated and executed along with this
 * one.
 */
package com.fensabex.app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import com.fensabex.android.R;
import com.fensabex.app.footballUi.tables.FootballTablesViewModel;
import com.fensabex.app.model.footballTable.LeagueTable;
import com.fensabex.app.model.footballTable.LeagueTableRow;
import com.fensabex.app.model.footballTable.LeagueTables;

import java.util.List;

public class LeagueTablesBindingImpl extends TablesBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The 11 matches the size of the bindings array; the root (slot 0) includes the
        // network_error layout, which goes into slot 6.
        sIncludes = new ViewDataBinding.IncludedLayouts(11);
        sIncludes.setIncludes(0
            , new String[] {"network_error"}
            , new int[] {6}
            , new int[] {R.layout.network_error});
        // These views have ids but no expressions; mapBindings puts them into slots 7 to 10 so
        // that the base class can hold them as fields.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tables, 7);
        sViewsWithIds.put(R.id.competitionSearch, 8);
        sViewsWithIds.put(R.id.competitionListView, 9);
        sViewsWithIds.put(R.id.noResults, 10);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout constraintLayout;

    // control flags: 0x1 loading, 0x2 tables, 0x4 network error layout, 0x8 query, 0x10 viewModel, 0x20 rebind everything
    private long mDirtyFlags = -1L;

    public LeagueTablesBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree once and fills an 11-element array indexed by the slot
        // numbers set up in the static block.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private LeagueTablesBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the number of observed local fields: loading LiveData (0), tables LiveData (1)
        // and the included binding (2), which match the cases in onFieldChange.
        super(bindingComponent, root, 3
            , (android.widget.ListView) bindings[9]
            , (androidx.appcompat.widget.SearchView) bindings[8]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (com.fensabex.app.databinding.FlagBinding) bindings[6]
            , (android.widget.LinearLayout) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[10]
            , (androidx.cardview.widget.CardView) bindings[1]
            , (android.widget.LinearLayout) bindings[7]
            );
        // Clearing the tags removes the markers that mapBindings used to find these views, so
        // later code that reads view tags does not see them.
        this.emptyText.setTag(null);
        this.recyclerView.setTag(null);
        this.constraintLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.constraintLayout.setTag(null);
        // Registers the included layout as a child binding so that it is rebound and released
        // together with this one.
        setContainedBinding(includedLayout);
        this.contentLayout.setTag(null);
        this.countText.setTag(null);
        this.card.setTag(null);
        setRootTag(root);
        // Starts a first pass with the full-rebind bit set, so that every view gets bound.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A pending child also counts, because executeBindings runs the child's bindings in the
        // same pass.
        if (includedLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning 0x20 instead of ORing it is enough, because 0x20 is part of every mask
            // tested in executeBindings (0x28, 0x33, 0x31), so it forces every branch.
            mDirtyFlags = 32L;
        }
        includedLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 3 is the query and id 48 the view model; any other id returns false so the caller
        // knows this layout lacks that variable.
        if (3 == variableId) {
            setQuery((java.lang.String) variable);
        }
        else if (48 == variableId) {
            setViewModel((com.fensabex.app.footballUi.tables.FootballTablesViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setQuery(@Nullable java.lang.String Query) {
        this.mQuery = Query;
        synchronized(this) {
            // Bit 0x8 is only part of mask 0x28, so a new query rewrites the two texts and leaves
            // the visibility logic alone.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.fensabex.app.footballUi.tables.FootballTablesViewModel ViewModel) {
        // The view model is kept in mTable; its bit 0x10 is part of masks 0x33 and 0x31, so it
        // refreshes every visibility but not the texts.
        this.mTable = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(48);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The child needs the same owner, or its own LiveData observers would not follow this
        // screen's lifecycle.
        includedLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateLiveDataRegistration or setContainedBinding;
        // returning true asks the framework to schedule a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelLoadingLiveData((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelTablesLiveData((androidx.lifecycle.MutableLiveData<com.fensabex.app.model.footballTable.LeagueTables>) object, fieldId);
            case 2 :
                return onChangeNetworkErrorBinding((com.fensabex.app.databinding.FlagBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelLoadingLiveData(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelLoadingLiveData, int fieldId) {
        // For LiveData, field id 0 stands for a change of the whole value; any other id is ignored
        // and does not cause a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTablesLiveData(androidx.lifecycle.MutableLiveData<com.fensabex.app.model.footballTable.LeagueTables> ViewModelTablesLiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeNetworkErrorBinding(com.fensabex.app.databinding.FlagBinding NetworkErrorBinding, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x4 is in no mask tested in executeBindings, so this change only leads
                    // to a pass where the child's bindings run through executeBindingsOn.
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and clearing the flags under the lock means that a change arriving during
        // binding sets fresh bits for the next pass instead of getting lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String competitionQuery = this.mQuery;
        FootballTablesViewModel viewModel = this.mTable;
        List<LeagueTableRow> viewModelTableName1Row = null;
        boolean getResultsValueEmpty = false;
        // the "no data" message only depends on the query
        java.lang.String getResultsValueEmptyResourcesGetStringR = (dirtyFlags & 0x28L) != 0
                ? String.format(countText.getResources().getString(R.string.no_league_data_for_competition), competitionQuery)
                : null;
        // The formatted message puts the query into the no_league_data_for_competition resource
        // string, so a query such as "Cup" is shown inside that sentence.
        boolean viewModelLoadingLiveDataBoolean;
        boolean isSingleTableMessage;
        boolean cardVisible;

        // Mask 0x33 covers the loading data, the tables data, the view model and a full rebind; a
        // change to the query alone skips this block.
        if ((dirtyFlags & 0x33L) != 0) {
            LiveData<Boolean> viewModelLoadingLiveData;
            LiveData<LeagueTables> viewModelTablesLiveData;
            if (viewModel != null) {
                viewModelLoadingLiveData = viewModel.getLoadingLiveData();
                viewModelTablesLiveData = viewModel.getTablesLiveData();
            } else {
                viewModelTablesLiveData = null;
                viewModelLoadingLiveData = null;
            }
            // Registering null under a slot removes the observer there, so with no view model the
            // old LiveData stops causing rebinds.
            updateLiveDataRegistration(0, viewModelLoadingLiveData);
            updateLiveDataRegistration(1, viewModelTablesLiveData);

            Boolean viewModelLoadingLiveDataValue = viewModelLoadingLiveData != null ? viewModelLoadingLiveData.getValue() : null;
            LeagueTables viewModelTablesLiveDataValue;
            if (viewModelTablesLiveData != null) {
                viewModelTablesLiveDataValue = viewModelTablesLiveData.getValue();
            } else {
                viewModelTablesLiveDataValue = null;
            }
            // safeUnbox turns null into false, so a loading value that has not been set counts as
            // not loading.
            viewModelLoadingLiveDataBoolean = ViewDataBinding.safeUnbox(viewModelLoadingLiveDataValue);
            boolean tablesLoaded = viewModelTablesLiveDataValue != null;
            List<LeagueTable> viewModelTableName;
            if (viewModelTablesLiveDataValue != null) {
                viewModelTableName = viewModelTablesLiveDataValue.getTables();
            } else {
                viewModelTableName = null;
            }
            boolean viewModelLoadingLiveDataBooleanFalse = !viewModelLoadingLiveDataBoolean;
            LeagueTable viewModelTableName1;
            // getFromList gives null for a null list or an index out of range, so an empty table
            // list behaves like having no first table.
            if (viewModelTableName != null) {
                viewModelTableName1 = ViewDataBinding.getFromList(viewModelTableName, 0);
            } else {
                viewModelTableName1 = null;
            }
            // The card is visible only while loading is false.
            cardVisible = (dirtyFlags & 0x31L) != 0 ? ViewDataBinding.safeUnbox(Boolean.valueOf(viewModelLoadingLiveDataBooleanFalse)) : false;
            Boolean reducedContent = viewModelLoadingLiveDataBooleanFalse & tablesLoaded;
            if (viewModelTableName1 != null) {
                viewModelTableName1Row = viewModelTableName1.getRow();
            }
            boolean reducedContentBoolean = ViewDataBinding.safeUnbox(reducedContent);
            int viewModelTableSize;
            if (viewModelTableName1Row != null) {
                viewModelTableSize = viewModelTableName1Row.size();
            } else {
                viewModelTableSize = 0;
            }
            // Example: if the first table has 5 rows and loading is false, the list and the empty
            // text are shown and the content layout is hidden. With 1 row, no rows or no table,
            // the list is hidden, and the content layout is shown if loading is false and a tables
            // value is present.
            boolean singleRowTable = viewModelTableSize > 1 ? false : true;
            getResultsValueEmpty = ViewDataBinding.safeUnbox(viewModelLoadingLiveDataBooleanFalse & viewModelTableSize > 1);
            isSingleTableMessage = ViewDataBinding.safeUnbox(reducedContentBoolean & singleRowTable);
        } else {
            // Defaults for a pass that does not touch the view model data; getResultsValueEmpty
            // keeps its false starting value.
            isSingleTableMessage = false;
            cardVisible = false;
            viewModelLoadingLiveDataBoolean = false;
        }

        if ((dirtyFlags & 0x28L) != 0) {
            com.fensabex.app.ui.shared.ViewUtils.setText(this.emptyText, competitionQuery);
            com.fensabex.app.ui.shared.ViewUtils.setText(this.countText, getResultsValueEmptyResourcesGetStringR);
        }
        if ((dirtyFlags & 0x33L) != 0) {
            // emptyText and recyclerView are always shown or hidden together.
            com.fensabex.app.ui.shared.ViewUtils.setVisible(this.emptyText, getResultsValueEmpty);
            com.fensabex.app.ui.shared.ViewUtils.setVisible(this.recyclerView, getResultsValueEmpty);
            com.fensabex.app.ui.shared.ViewUtils.setVisible(this.contentLayout, isSingleTableMessage);
        }
        // Mask 0x31 leaves out the tables bit 0x2, so a new tables value does not change the card
        // or the child's flag.
        if ((dirtyFlags & 0x31L) != 0) {
            // The child layout is given the loading state as its flag.
            this.includedLayout.setFlag(viewModelLoadingLiveDataBoolean);
            com.fensabex.app.ui.shared.ViewUtils.setVisible(this.card, cardVisible);
        }
        // Runs the child's pending bindings now, so that both layouts are updated in the same
        // frame.
        ViewDataBinding.executeBindingsOn(includedLayout);
    }
}
