/*
 * Shows the course name of a meeting in nameText. setMeeting stores the Meeting, sets dirty bit
 * 0x1 and requests a rebind, and invalidateAll sets 0x2. executeBindings takes and clears the bits
 * under the object lock, then follows meeting, meetingSummary, course and name with a null check
 * at each step, and writes the result.
 */
package com.fensabex.app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fensabex.android.R;
import com.fensabex.app.model.Course;
import com.fensabex.app.model.Meeting;
import com.fensabex.app.model.MeetingSummary;
import com.fensabex.app.ui.shared.ViewUtils;

public class MeetingDetailBinding extends MeetingBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Gives the chevron and recyclerView slots 2 and 3 in the bindings array; slots 0 and 1 hold
     * the root and nameText.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.chevron, 2);
        sViewsWithIds.put(R.id.recyclerView, 3);
    }
    private final ConstraintLayout rootLayout;

    /**
     * The bit is set under the lock that executeBindings uses to read and clear mDirtyFlags; 24 is
     * the id that setVariable routes to this method.
     */
    public void setMeeting(Meeting Meeting) {
        this.meeting = Meeting;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(24);
        super.requestRebind();
    }

    public MeetingDetailBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private MeetingDetailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            );
        // Slot 0 is the root ConstraintLayout. Clearing its tag and nameText's tag removes the
        // lookup markers before setRootTag links the binding to the root and invalidateAll
        // schedules the first bind.
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.nameText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so any pending 0x1, or the all-ones start value,
                // becomes just 0x2, which still lies in the 0x3 mask.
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
        if (24 == variableId) {
            setMeeting((Meeting) variable);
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
        // meeting
        Meeting Meeting = this.meeting;
        // meeting.meetingSummary
        MeetingSummary meetingSummary = null;
        // meeting.meetingSummary.course
        Course Course = null;
        // meeting.meetingSummary.course.name
        String meetingSummaryCourseName = null;

        // Either bit in 0x3 triggers a rebind. A null meeting, summary or course leaves the name
        // null, and nameText is still set with that null.
        if ((dirtyFlags & 0x3L) != 0) {

                if (Meeting != null) {
                    // read meeting.meetingSummary
                    meetingSummary = Meeting.getMeetingSummary();
                }

                if (meetingSummary != null) {
                    // read meeting.meetingSummary.course
                    Course = meetingSummary.getCourse();
                }

                if (Course != null) {
                    // read meeting.meetingSummary.course.name
                    meetingSummaryCourseName = Course.getName();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            ViewUtils.setText(this.nameText, meetingSummaryCourseName);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
