/*
 * Keeps a nullable Heading in the inherited model field and copies its title into the inherited
 * text view on rebind. setNote marks bit 1, invalidateAll marks bit 2, and executeBindings acts
 * when either is set; the dirty bits are guarded by the binding's own lock.
 */
package com.fensabex.app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fensabex.app.model.Heading;
import com.fensabex.app.ui.shared.ViewUtils;

/**
 * Binds the title of one Heading into titleText. It accepts only variable id 9.
 */
public class NoteBinding extends TextBindingBase {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Null because both binding slots, root and text view, are filled from binding tags, with no
     * id-only lookups.
     */
    private static final SparseIntArray sViewsWithIds = null;

    @NonNull
    private final ConstraintLayout mboundView0;

    private long dirtyFlags;

    public NoteBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private NoteBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (TextView) bindings[1]);
        // All bits are set before invalidateAll, which then narrows them to the full-rebind bit.
        this.dirtyFlags = -1L;
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.titleText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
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
        if (9 != variableId) {
            variableSet = false;
        } else {
            setNote((Heading) variable);
        }
        return variableSet;
    }

    public void setNote(@Nullable Heading note) {
        this.model = note;
        synchronized (this) {
            this.dirtyFlags |= 1L;
        }
        // Listeners on this binding are notified of property 9 right away, while the view itself
        // updates on the scheduled rebind.
        notifyPropertyChanged(9);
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
            // Clearing inside the lock lets a setNote call made during this pass schedule another
            // pass.
            this.dirtyFlags = 0;
        }
        String note = null;
        Heading model2 = this.model;
        // readTitle needs both a dirty bit and a model; with a null Heading, the text view is
        // still written, with null.
        boolean readTitle = ((dirtyFlags & 3) == 0 || model2 == null) ? false : true;
        long changed = dirtyFlags & 3;
        if (changed != 0) {
            if (readTitle) {
                note = model2.getTitle();
            }
            ViewUtils.setText(this.titleText, note);
        }
    }
}
