package com.fensabex.app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fensabex.android.R;

/**
 * A layout with views only. Nothing is bound, so this binding just locates the views and tracks
 * one dirty bit.
 */
public class FormTableBinding extends ResultsListBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // All eight content views are found by id only, at slots 1 to 8. Slot 0 is the root.
        sViewsWithIds.put(R.id.date, 1);
        sViewsWithIds.put(R.id.course, 2);
        sViewsWithIds.put(R.id.cls, 3);
        sViewsWithIds.put(R.id.distance, 4);
        sViewsWithIds.put(R.id.going, 5);
        sViewsWithIds.put(R.id.position, 6);
        sViewsWithIds.put(R.id.replay, 7);
        sViewsWithIds.put(R.id.formTableRecyclerView, 8);
    }

    private final ConstraintLayout rootLayout;

    /**
     * Starts with all bits set. The constructor's invalidateAll replaces it with 0x1, which the
     * next executeBindings clears.
     */
    private long dirtyFlags = -1;

    public FormTableBinding(DataBindingComponent bindingComponent, View root) {
        // 9 slots, indices 0 to 8.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private FormTableBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 observable slots, as nothing is observed.
        super(bindingComponent, root, 0
                , (android.widget.TextView) bindings[3]
                , (android.widget.TextView) bindings[2]
                , (android.widget.TextView) bindings[1]
                , (android.widget.TextView) bindings[4]
                , (androidx.recyclerview.widget.RecyclerView) bindings[8]
                , (android.widget.TextView) bindings[5]
                , (android.widget.TextView) bindings[6]
                , (android.widget.TextView) bindings[7]
                );
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Called when the data binding is updated. Nothing is bound, so it only clears the dirty flags.
     */
    @Override
    protected void executeBindings() {
        synchronized(this) {
            dirtyFlags = 0;
        }
    }

    /**
     * Returns true while some bindings are still waiting to be executed.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Used by the data binding infrastructure to mark data as stale and to re-execute
     * executeBindings().
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only bit. Setting it just keeps hasPendingBindings true until the
                // next pass.
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * No observable fields are bound here, so nothing is ever invalidated.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * This layout has no variables; every variable is reported as set.
     */
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }
}
