/*
 * Concrete binding that turns a Meeting into the header texts of a meeting summary row, switching
 * between an abandoned display and a going/surface display. setMeeting, or setVariable with id 24,
 * stores the meeting, marks bit 0x1 dirty and requests a rebind. executeBindings then snapshots
 * and clears the flags under the lock, reads the MeetingSummary from the meeting, builds formatted
 * strings from resources and passes texts and visibility flags to ViewUtils. invalidateAll sets
 * the full-refresh bit 0x2, so the call in the constructor guarantees one complete pass after the
 * views are mapped.
 */
package com.fensabex.app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.fensabex.android.R;

public class MeetingHeaderBinding2 extends MeetingSummaryBinding3
{
    
    @Nullable()
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    
    
    /**
     * Only the image view placed in slot 6 is located through this id map. Slot 0 holds the root
     * layout, and mapBindings fills the remaining slots as well, which is why it is asked for 7.
     */
    @Nullable()
    private static final SparseIntArray viewIdMap = new SparseIntArray();
    
    static
    {
        viewIdMap.put(R.id.videoType, 6);
    }
    
    @NonNull()
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    
    public MeetingHeaderBinding2(@NonNull()
    androidx.databinding.DataBindingComponent bindingComponent, @NonNull()
    View root) {
        this(bindingComponent, root,
                ViewDataBinding.mapBindings(bindingComponent, root, 7,
                        MeetingHeaderBinding2.includedLayouts,
                        MeetingHeaderBinding2.viewIdMap));
    }
    
    private MeetingHeaderBinding2(androidx.databinding.DataBindingComponent bindingComponent,
            View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.TextView) bindings[3]
                , (android.widget.TextView) bindings[4]
                , (android.widget.TextView) bindings[2]
                , (android.widget.TextView) bindings[1]
                , (android.widget.TextView) bindings[5]
                , (android.widget.ImageView) bindings[6]
                );
        // Clears the tags of the five text views that executeBindings writes to, plus the root
        // layout; the image view from slot 6 is not touched again.
        this.venueText.setTag(null);
        this.distanceText.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.statusText.setTag(null);
        this.dateText.setTag(null);
        this.timeText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    
    @Override()
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x2L;
        }
        requestRebind();
    }
    
    @Override()
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    
    @Override()
    public boolean setVariable(int variableId, @Nullable()
    Object variable) {
        boolean variableSet = true;
        // An object passed for id 24 must be a Meeting or null, otherwise the cast throws
        // ClassCastException; any other id is rejected with false.
        if (24 == variableId) {
            setMeeting((com.fensabex.app.model.Meeting) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
    
    public void setMeeting(@Nullable()
    com.fensabex.app.model.Meeting Meeting) {
        // Stores into mMeeting, the inherited field that executeBindings reads;
        // notifyPropertyChanged(24) then tells registered listeners that the meeting property
        // changed.
        this.mMeeting = Meeting;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(24);
        super.requestRebind();
    }
    
    @Override()
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    
    @Override()
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String goingText = null;
        boolean isAbandoned = false;
        java.lang.String abandonedText2 = null;
        java.lang.String abandonedText = null;
        // Read once, so every derived value below comes from this single reference.
        com.fensabex.app.model.Meeting meeting = this.mMeeting;
        com.fensabex.app.model.Course course = null;
        java.lang.String going = null;
        java.lang.String surfaceText = null;
        java.lang.String courseText = null;
        java.lang.String abandonedReason = null;
        boolean showGoing = false;
        com.fensabex.app.model.MeetingSummary MeetingSummary = null;
        java.lang.String surface = null;
        boolean showAbandoned = false;
        
        if ((dirtyFlags & 0x3L) != 0) {
            // A null meeting or summary leaves going, course, reason and surface null and
            // isAbandoned false, so the going and surface texts are shown and the abandoned texts
            // hidden.
            if (meeting != null) {
                MeetingSummary = meeting.getMeetingSummary();
            }
            if (MeetingSummary != null) {
                going = MeetingSummary.getGoing();
                isAbandoned = MeetingSummary.isAbandoned();
                course = MeetingSummary.getCourse();
                abandonedReason = MeetingSummary.getAbandonedOrDefault();
                surface = MeetingSummary.getSurfaceSummary();
            }
            // All three formatted strings are built whether or not the meeting is abandoned, and
            // only the visibility flags decide which are shown. Each one takes its resources from
            // a bound view.
            goingText = distanceText.getResources().getString(R.string.going, going);
            // showGoing and showAbandoned are always opposites: an abandoned summary shows
            // venueText and statusText, otherwise distanceText and timeText are shown.
            showGoing = !isAbandoned;
            abandonedText = venueText.getResources().getString(R.string.abandoned_reason, abandonedReason);
            abandonedText2 = abandonedText;
            showAbandoned = isAbandoned;
            surfaceText = timeText.getResources().getString(R.string.surface, surface);
            // A missing course leaves courseText null, and that null is still passed to
            // ViewUtils.setText for dateText.
            if (course != null) {
                courseText = course.getName();
            }
        }
        // Second check of the same mask; when it fails, the locals above still hold their defaults
        // and must not be applied.
        if ((dirtyFlags & 0x3L) != 0) {
            com.fensabex.app.ui.shared.ViewUtils.setText(this.venueText, abandonedText2);
            com.fensabex.app.ui.shared.ViewUtils.setVisible(this.venueText, showAbandoned);
            com.fensabex.app.ui.shared.ViewUtils.setText(this.distanceText, goingText);
            com.fensabex.app.ui.shared.ViewUtils.setVisible(this.distanceText, showGoing);
            com.fensabex.app.ui.shared.ViewUtils.setVisible(this.statusText, showAbandoned);
            com.fensabex.app.ui.shared.ViewUtils.setText(this.dateText, courseText);
            com.fensabex.app.ui.shared.ViewUtils.setText(this.timeText, surfaceText);
            com.fensabex.app.ui.shared.ViewUtils.setVisible(this.timeText, showGoing);
        }
    }
    // dirty flag
    private  long dirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): meeting
        flag 1 (0x2L): null
    flag mapping end*/
}
