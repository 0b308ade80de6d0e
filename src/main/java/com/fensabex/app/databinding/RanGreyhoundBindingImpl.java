/*
 * Binds a RanGreyhound and a separate string variable to a result row. Each setter stores its
 * value, sets its own dirty bit and requests a rebind. executeBindings then reads position and
 * name from the greyhound for two text views and writes the string variable into the third.
 * Nothing is observed, so changes inside a RanGreyhound appear only after setGreyhound or
 * invalidateAll.
 */
package com.fensabex.app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fensabex.android.R;
import com.fensabex.app.model.RanGreyhound;
import com.fensabex.app.ui.shared.ViewUtils;

public class RanGreyhoundBindingImpl extends GreyhoundResultBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slots 4 to 7 are the saddle cloth image and three guidelines, which have no expressions.
        // Slots 1 to 3 are the bound text views.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.saddleCloth, 4);
        sViewsWithIds.put(R.id.guideline, 5);
        sViewsWithIds.put(R.id.guideline2, 6);
        sViewsWithIds.put(R.id.guideline3, 7);
    }
    // views
    @NonNull
    private final ConstraintLayout rootLayout;

    public RanGreyhoundBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private RanGreyhoundBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed fields, which is why onFieldChange always returns false.
        super(bindingComponent, root, 0
            , (TextView) bindings[2]
            , (TextView) bindings[1]
            , (Guideline) bindings[5]
            , (Guideline) bindings[6]
            , (Guideline) bindings[7]
            , (TextView) bindings[3]
            , (ImageView) bindings[4]
            );
        this.positionText.setTag(null);
        this.nameText.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.oddsText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 2 is in both masks, 0x5 and 0x6, so all three text views are rewritten.
                dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Two variables are accepted, id 8 for the greyhound and id 30 for the string. Any other
        // id returns false.
        if (8 == variableId) {
            setGreyhound((RanGreyhound) variable);
        }
        else if (30 == variableId) {
            setGreyhoundName((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setGreyhound(@Nullable RanGreyhound Greyhound) {
        // The field is written before the bit is set, so the pass that sees bit 0 reads the new
        // greyhound.
        this.mGreyhound = Greyhound;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }
    @Override
    public void setGreyhoundName(@Nullable java.lang.String GreyhoundName) {
        this.mGreyhoundName = GreyhoundName;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(30);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // The mask is copied and cleared under the lock, so changes made during binding schedule a
        // fresh pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        RanGreyhound greyhound = this.mGreyhound;
        java.lang.String greyhoundGreyhoundName = null;
        java.lang.String greyhoundName1 = this.mGreyhoundName;
        java.lang.String greyhoundPosition = null;

        // 0x5 is the greyhound (bit 0) or full invalidation (bit 2). A null greyhound leaves
        // position and name null, and they are passed to setText that way.
        if ((dirtyFlags & 0x5L) != 0) {
                if (greyhound != null) {
                    // read greyhound.getGreyhoundName()
                    greyhoundGreyhoundName = greyhound.getGreyhoundName();
                    // read greyhound.getPosition()
                    greyhoundPosition = greyhound.getPosition();
                }
        }
        if ((dirtyFlags & 0x5L) != 0) {
            ViewUtils.setText(this.positionText, greyhoundPosition);
            ViewUtils.setText(this.nameText, greyhoundGreyhoundName);
        }
        // 0x6 is the string variable (bit 1) or full invalidation, so setting only the greyhound
        // leaves this view untouched.
        if ((dirtyFlags & 0x6L) != 0) {
            ViewUtils.setText(this.oddsText, greyhoundName1);
        }
    }
    // dirty flag
    private  long dirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): greyhound
        flag 1 (0x2L): greyhoundName
        flag 2 (0x4L): null
    flag mapping end*/
}
