/*
 * Fills a result row from a Result, sending position, course name, time, distance and ride
 * description each to its own text view. setResult stores the value, marks bit 1 and schedules a
 * rebind, and invalidateAll marks bit 2. executeBindings snapshots and clears the bits under the
 * binding's lock. If either bit was set, it substitutes a dash for any missing value except the
 * time and writes all five views.
 */
package com.fensabex.app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fensabex.android.R;
import com.fensabex.app.model.Result;
import com.fensabex.app.ui.shared.ViewUtils;

public class ResultBinding2 extends ResultBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Id-only views: the position value in slot 6 and the replay icon in slot 7 of the
        // eight-slot array.
        sViewsWithIds.put(R.id.posVal, 6);
        sViewsWithIds.put(R.id.replayIcon, 7);
    }

    @NonNull
    private final LinearLayout mboundView0;

    /**
     * Starts with all bits set; the constructor's invalidateAll narrows it to bit 2 (value 2).
     */
    private long dirtyFlags = -1L;

    public ResultBinding2(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private ResultBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 1 to 5 hold the tagged text views; the superclass receives them in the order 3, 2,
        // 1, 4, 5, followed by the two id-only views.
        super(bindingComponent, root, 0, (TextView) bindings[3], (TextView) bindings[2], (TextView) bindings[1], (TextView) bindings[4], (TextView) bindings[5], (TextView) bindings[6], (ImageView) bindings[7]);
        this.positionText.setTag(null);
        this.nameText.setTag(null);
        this.timeText.setTag(null);
        this.distanceText.setTag(null);
        this.jockeyText.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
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
        // Only id 38 is accepted; any other id returns false and leaves the stored Result
        // unchanged.
        if (38 != variableId) {
            variableSet = false;
        } else {
            setResult((Result) variable);
        }
        return variableSet;
    }

    public void setResult(@Nullable Result result) {
        this.result = result;
        synchronized (this) {
            this.dirtyFlags |= 1L;
        }
        // Property 38 is notified at once, and the view update is left to the scheduled rebind.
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
            // Clearing inside the lock means a setResult call during this pass sets bit 1 again
            // and schedules another pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        Result result2 = this.result;
        long changed = dirtyFlags & 3;
        boolean hasJockey = false;
        String positionStr = null;
        String time;
        String name;
        String distance;
        String position;
        String jockey;
        boolean hasName;
        boolean hasDistance;
        boolean hasPosition;
        if (changed != 0) {
            // A null Result makes every value null, so the row shows dashes in four views and a
            // null time.
            if (result2 != null) {
                time = result2.getTime();
                name = result2.getCourseName();
                distance = result2.getDistance();
                position = result2.getPosition();
                jockey = result2.getRideDescription();
            } else {
                jockey = null;
                time = null;
                name = null;
                distance = null;
                position = null;
            }
            // Presence is checked separately for each field, so each one falls back to a dash
            // independently.
            hasName = name != null;
            hasDistance = distance != null;
            hasPosition = position != null;
            hasJockey = jockey != null;
            if (changed != 0) {
                dirtyFlags |= hasName ? 32 : 16;
            }
            if ((dirtyFlags & 3) != 0) {
                dirtyFlags |= hasDistance ? 512 : 256;
            }
            if ((dirtyFlags & 3) != 0) {
                dirtyFlags |= hasPosition ? 128 : 64;
            }
            if ((dirtyFlags & 3) != 0) {
                dirtyFlags |= hasJockey ? 8 : 4;
            }
        } else {
            hasName = false;
            hasDistance = false;
            hasPosition = false;
            jockey = null;
            time = null;
            name = null;
            distance = null;
            position = null;
        }
        long rebind = dirtyFlags & 3;
        String nameStr;
        String distanceStr;
        String jockeyStr;
        if (rebind != 0) {
            // Dash fallback: position "3" with no distance writes "3" to positionText and "-" to
            // distanceText; time has no fallback and is written as returned, even when null.
            nameStr = hasName ? name : "-";
            distanceStr = hasDistance ? distance : "-";
            positionStr = hasPosition ? position : "-";
            jockeyStr = !hasJockey ? "-" : jockey;
        } else {
            nameStr = null;
            jockeyStr = null;
            distanceStr = null;
        }
        if (rebind != 0) {
            ViewUtils.setText(this.positionText, positionStr);
            ViewUtils.setText(this.nameText, nameStr);
            ViewUtils.setText(this.timeText, time);
            ViewUtils.setText(this.distanceText, distanceStr);
            ViewUtils.setText(this.jockeyText, jockeyStr);
        }
    }
}
