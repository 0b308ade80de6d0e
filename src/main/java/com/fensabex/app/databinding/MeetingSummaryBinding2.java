/*
 * Shows the course name of a meeting summary in summaryText. setMeetingSummary stores the summary,
 * sets dirty bit 0x1 and requests a rebind, and invalidateAll sets 0x2. executeBindings snapshots
 * and clears the bits under the object lock, reads the course and then its name with null checks,
 * and writes the name.
 */
package com.fensabex.app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fensabex.app.model.Course;
import com.fensabex.app.model.MeetingSummary;
import com.fensabex.app.ui.shared.ViewUtils;

public class MeetingSummaryBinding2 extends MeetingSummaryBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Null because neither view is found by id: mapBindings fills slot 0 with the root and slot 1
     * with summaryText.
     */
    private static final SparseIntArray sViewsWithIds = null;
    private final ConstraintLayout rootLayout;

    /**
     * Setting the bit under the same lock that executeBindings uses to clear it keeps a change
     * made mid-pass from being dropped; 25 is the id that setVariable routes here.
     */
    public void setMeetingSummary(MeetingSummary MeetingSummary) {
        this.meetingSummary = MeetingSummary;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }

    public MeetingSummaryBinding2(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private MeetingSummaryBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 1 goes to the superclass as summaryText, and slot 0 becomes the private rootLayout,
        // whose tag is cleared along with summaryText's before the first bind is scheduled.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.summaryText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces any pending bits with 0x2, which is inside the 0x3 mask, so the next
                // pass sets the text.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (25 == variableId) {
            setMeetingSummary((MeetingSummary) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // meetingSummary
        MeetingSummary MeetingSummary = this.meetingSummary;
        // meetingSummary.course
        Course Course = null;
        // meetingSummary.course.name
        String meetingSummaryCourseName = null;

        // Example: a summary whose course is null leaves the name null, and summaryText is still
        // set, with null, because the mask matched.
        if ((dirtyFlags & 0x3L) != 0) {

                if (MeetingSummary != null) {
                    // read meetingSummary.course
                    Course = MeetingSummary.getCourse();
                }

                if (Course != null) {
                    // read meetingSummary.course.name
                    meetingSummaryCourseName = Course.getName();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            ViewUtils.setText(this.summaryText, meetingSummaryCourseName);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
