/*
 * Binds a GreyhoundFastResult to a layout whose only bound value is a title built from the course
 * name and off time. Setting the model sets dirty bit 1 and invalidateAll sets bit 2.
 * executeBindings takes and clears the bits under the lock, then rebuilds and writes the title
 * when either bit is set. The pending view and the ghost container are found by id but receive no
 * bound values.
 */
package com.fensabex.app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fensabex.android.R;
import com.fensabex.app.model.GreyhoundFastResult;
import com.fensabex.app.ui.shared.ViewUtils;

public class GreyhoundFastResultBinding3 extends GreyhoundFastResultBinding2 {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private final ConstraintLayout rootLayout;

    private long mDirtyFlags;

    static {
        sIncludes = null;
        // These views have an id but no binding expression. Each number is the slot the view takes
        // in the array that mapBindings returns.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.pending, 2);
        sViewsWithIds.put(R.id.ghostContainer, 3);
    }

    public GreyhoundFastResultBinding3(DataBindingComponent bindingComponent, View root) {
        // The array has four slots: the root at 0, the title at 1 and the two id-only views at 2
        // and 3.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private GreyhoundFastResultBinding3(DataBindingComponent bindingComponent, View root, Object[] objects) {
        super(bindingComponent, root, 0, (LinearLayout) objects[3], (TextView) objects[1], (TextView) objects[2]);
        // Every bit starts set, and the invalidateAll call below then narrows the flags to the
        // invalidate-all bit.
        this.mDirtyFlags = -1L;
        this.rootLayout = (ConstraintLayout) objects[0];
        this.rootLayout.setTag(null);
        this.titleText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 2 forces a full rebind because it lies inside mask 3, which executeBindings
            // tests.
            this.mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int i, Object obj) {
        // Only variable id 38 is handled. Any other id returns false, so the caller can tell the
        // value was not applied.
        if (38 != i) {
            return false;
        }
        setGreyhoundFastResult((GreyhoundFastResult) obj);
        return true;
    }

    @Override
    public void setGreyhoundFastResult(GreyhoundFastResult greyhoundFastResult) {
        this.greyhoundFastResult = greyhoundFastResult;
        synchronized (this) {
            // Bit 1 marks the model as changed. It is set under the lock so it is not lost while
            // executeBindings clears the flags.
            this.mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(38);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so a field change never requests a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        String title;
        long dirtyFlags;
        synchronized (this) {
            // The flags are read and reset in one locked step, so a change that arrives during
            // binding sets fresh bits for the next pass.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        GreyhoundFastResult greyhoundFastResult = this.greyhoundFastResult;
        String offTime;
        String courseName;
        if ((dirtyFlags & 3L) != 0L) {
            if (greyhoundFastResult != null) {
                offTime = greyhoundFastResult.getOffTime();
                courseName = greyhoundFastResult.getCourseName();
            } else {
                offTime = null;
                courseName = null;
            }
            // The course name and off time are joined with a space, so "Hove" and "18:10" give
            // "Hove 18:10". A null model or null part is left out, giving empty text when both are
            // null.
            title = courseName == null ? (offTime == null ? "" : offTime) : (offTime == null ? courseName : courseName + " " + offTime);
        } else {
            title = null;
        }
        // The write uses the same mask as the computation, so the null title from the else branch
        // never reaches the view.
        if ((dirtyFlags & 3L) != 0L) {
            ViewUtils.setText(this.titleText, title);
        }
    }
}
