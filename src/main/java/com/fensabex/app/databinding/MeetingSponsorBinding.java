/*
 * Fills a meeting header from a Meeting. setMeeting stores the value, sets bit 0x1 and requests a
 * rebind. executeBindings then reads meeting.meetingSummary and uses ViewUtils to write the course
 * name, surface, going and abandoned texts and two visibility values. Dirty bits are copied and
 * cleared under the object's lock before any view work, so a set made during a pass queues another
 * pass. Bits 0x4 to 0x20 record within one pass whether going and surface were null, which decides
 * between the formatted value and a dash fallback.
 */
package com.fensabex.app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.fensabex.android.R;
import com.fensabex.app.model.Course;
import com.fensabex.app.model.Meeting;
import com.fensabex.app.model.MeetingSummary;

public class MeetingSponsorBinding extends MeetingHeaderBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Only the sponsor logo is located by id, at index 6; indexes 1 to 5 come from tagged
        // views in the layout.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.sponsorLogo, 6);
    }

    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public MeetingSponsorBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // An array size of 7 covers indexes 0 to 6.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private MeetingSponsorBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Indexes follow the base constructor's parameter order: abandonedText 3, goingText 4,
        // abandonedDivider 2, courseName 1, sponsorLogo 6, surfaceText 5.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            , (android.widget.ImageView) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            );
        // Clears the tags on the views bound below; sponsorLogo is located by id and its tag is
        // left unchanged.
        this.abandonedText.setTag(null);
        this.goingText.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.abandonedDivider.setTag(null);
        this.courseName.setTag(null);
        this.surfaceText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the rebind-all bit, and together with 0x1 it forms the 0x3 mask, so
                // either one triggers every text and visibility update.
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 24 is the id setMeeting reports through notifyPropertyChanged; any other id returns
        // false, which tells the caller this binding does not use it.
        if (24 == variableId) {
            setMeeting((Meeting) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setMeeting(Meeting Meeting) {
        this.meeting = Meeting;
        synchronized(this) {
            // The OR keeps bits that are already pending, such as 0x2 from invalidateAll, so the
            // next pass sees both.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(24);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Works from a local copy of the bits, so setMeeting calls that arrive during this pass
        // set fresh bits in mDirtyFlags for the next pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Course course = null;
        java.lang.String surface = null;
        com.fensabex.app.model.Meeting meeting = this.meeting;
        java.lang.String abandonedReasonText = null;
        java.lang.String meetingSummaryGoing = null;
        boolean abandoned = false;
        java.lang.String goingTextAndroidStringGoingMeetingSummaryGoing = null;
        java.lang.String surfaceTextAndroidStringSurfaceMeetingSummarySurf = null;
        boolean surfaceNonNull = false;
        boolean goingNonNull = false;
        java.lang.String meetingSummaryAbandoned = null;
        java.lang.String surfaceTextAndroidStringSurfaceDash = null;
        java.lang.String goingTextAndroidStringGoingDash = null;
        MeetingSummary meetingMeetingSummary = null;
        java.lang.String course1Name = null;

        // Every read is guarded. A null meeting or summary leaves course, surface, going and
        // abandoned reason null and abandoned false, which leads to dash fallbacks, a null course
        // name and false passed for both visibility calls.
        if ((dirtyFlags & 0x3L) != 0) {

            if ((meeting) != null) {
                // read meeting.meetingSummary
                meetingMeetingSummary = (meeting).getMeetingSummary();
            }
            if ((meetingMeetingSummary) != null) {
                // read meeting.meetingSummary.course
                course = (meetingMeetingSummary).getCourse();
                // read meeting.meetingSummary.surface
                surface = (meetingMeetingSummary).getSurfaceSummary();
                // read meeting.meetingSummary.going
                meetingSummaryGoing = (meetingMeetingSummary).getGoing();
                // read meeting.meetingSummary.abandoned
                abandoned = (meetingMeetingSummary).isAbandoned();
                // read meeting.meetingSummary.abandonedOrDefault
                meetingSummaryAbandoned = (meetingMeetingSummary).getAbandonedOrDefault();
            }
            if ((course) != null) {
                // read course.name
                course1Name = (course).getName();
            }

            surfaceNonNull = ((surface) != null);
            goingNonNull = ((meetingSummaryGoing) != null);
            // read @string/abandoned_reason
            abandonedReasonText = abandonedText.getResources().getString(R.string.abandoned_reason, meetingSummaryAbandoned);
            if((dirtyFlags & 0x3L) != 0) {
                // Records which branch applies: a null surface sets 0x10 and a non-null surface
                // sets 0x20, so the block guarded by 0x20 formats only a real value.
                if(surfaceNonNull) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(goingNonNull) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
        }
        // Runs only when going was non-null in this pass; for example, a going of "Good" formats
        // R.string.going with "Good".
        if ((dirtyFlags & 0x8L) != 0) {
            // read @string/going
            goingTextAndroidStringGoingMeetingSummaryGoing = goingText.getResources().getString(R.string.going, meetingSummaryGoing);
        }
        if ((dirtyFlags & 0x20L) != 0) {
            // read @string/surface
            surfaceTextAndroidStringSurfaceMeetingSummarySurf = surfaceText.getResources().getString(R.string.surface, surface);
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // When going is null, the same resource is formatted with "-", so the text never
            // receives a bare null; surface follows the same rule with R.string.surface.
            if (goingNonNull) {
                goingTextAndroidStringGoingDash = goingTextAndroidStringGoingMeetingSummaryGoing;
            }
            else {
                // read @string/going
                goingTextAndroidStringGoingDash = goingText.getResources().getString(R.string.going, "-");
            }
            if (surfaceNonNull) {
                surfaceTextAndroidStringSurfaceDash = surfaceTextAndroidStringSurfaceMeetingSummarySurf;
            }
            else {
                // read @string/surface
                surfaceTextAndroidStringSurfaceDash = surfaceText.getResources().getString(R.string.surface, "-");
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // abandonedText and abandonedDivider receive the same abandoned value, so their
            // visibility is always set together.
            com.fensabex.app.ui.shared.ViewUtils.setText(this.abandonedText, abandonedReasonText);
            com.fensabex.app.ui.shared.ViewUtils.setVisible(this.abandonedText, abandoned);
            com.fensabex.app.ui.shared.ViewUtils.setText(this.goingText, goingTextAndroidStringGoingDash);
            com.fensabex.app.ui.shared.ViewUtils.setVisible(this.abandonedDivider, abandoned);
            com.fensabex.app.ui.shared.ViewUtils.setText(this.courseName, course1Name);
            com.fensabex.app.ui.shared.ViewUtils.setText(this.surfaceText, surfaceTextAndroidStringSurfaceDash);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): meeting
        flag 1 (0x2L): null
        flag 2 (0x4L): meeting.meetingSummary.going == null
        flag 3 (0x8L): meeting.meetingSummary.going != null
        flag 4 (0x10L): meeting.meetingSummary.surface == null
        flag 5 (0x20L): meeting.meetingSummary.surface != null
    flag mapping end*/
}
