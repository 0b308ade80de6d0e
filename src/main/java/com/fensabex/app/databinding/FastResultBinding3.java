/*
 * Connects one FastResult to the row's time text view through Android data binding. The public
 * constructor maps the inflated layout into four slots, and the private one hands them to the
 * superclass and forces a first rebind. setFastResult records the value and a dirty bit and
 * schedules a rebind; executeBindings later snapshots and clears the bits and writes one combined
 * string. Both paths share the dirty bits, which are guarded by synchronizing on the binding
 * itself.
 */
package com.fensabex.app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fensabex.android.R;
import com.fensabex.app.model.FastResult;
import com.fensabex.app.ui.shared.ViewUtils;

public class FastResultBinding3 extends FastResultBinding2 {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Views located by id rather than by binding tag, with their slot in the bindings array: the
     * pending view in slot 2 and the horse container in slot 3.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.pending, 2);
        sViewsWithIds.put(R.id.horseContainer, 3);
    }

    @NonNull
    private final ConstraintLayout mboundView0;

    private long dirtyFlags = -1L;

    public FastResultBinding3(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private FastResultBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (LinearLayout) bindings[3], (TextView) bindings[1], (TextView) bindings[2]);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.timeText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Value 2 is the full-rebind bit; executeBindings tests mask 3, so either this bit or
            // the FastResult bit (1) rewrites the text.
            this.dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only id 38 is handled; false tells the caller that this layout has no such variable.
        if (38 != variableId) {
            variableSet = false;
        } else {
            setFastResult((FastResult) variable);
        }
        return variableSet;
    }

    @Override
    public void setFastResult(@Nullable FastResult fastResult) {
        this.fastResult = fastResult;
        synchronized (this) {
            this.dirtyFlags |= 1L;
        }
        notifyPropertyChanged(38);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            // Clearing inside the lock means a setFastResult arriving during this pass sets a
            // fresh bit and triggers another pass instead of being lost.
            this.dirtyFlags = 0;
        }
        String text = null;
        FastResult fastResult2 = this.fastResult;
        boolean changed = (dirtyFlags & 3) != 0;
        if (changed) {
            String city = fastResult2 != null ? fastResult2.getCourseName() : null;
            String fastResultTime = fastResult2 != null ? fastResult2.getTime() : null;
            // Time, a space, then course name: time "14:30" and course "Ascot" give "14:30 Ascot".
            text = fastResultTime + " " + city;
        }
        if (changed) {
            ViewUtils.setText(this.timeText, text);
        }
    }
}
