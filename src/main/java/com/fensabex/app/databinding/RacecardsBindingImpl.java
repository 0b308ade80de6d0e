/*
 * Drives the racecards page's title and loading state from the meetings LiveData of a
 * MeetingsViewModel. setViewState sets bit 0x2, and a meetings emission arrives through
 * onFieldChange as local field 0 and sets 0x1. invalidateAll sets 0x4. executeBindings treats any
 * of these bits the same way. It re-registers observation of the LiveData, takes the title from
 * the first race of the first meeting, and shows the progress bar and mboundView3 together while
 * the meetings value is null. The pager, tabs, app bar, share button and other captured views are
 * not written here.
 */
package com.fensabex.app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.fensabex.android.R;
import com.fensabex.app.sharedUi.MeetingsViewModel;
import com.fensabex.app.ui.shared.ViewUtils;

public class RacecardsBindingImpl extends TabbedPageBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Eight id-only views go to slots 5–12; each index must match the constructor cast that
        // reads it.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.cross_sell_bar, 5);
        sViewsWithIds.put(R.id.toolbar_with_text, 6);
        sViewsWithIds.put(R.id.racecardsMeetingDropdownLayout, 7);
        sViewsWithIds.put(R.id.mainAppbar, 8);
        sViewsWithIds.put(R.id.divider, 9);
        sViewsWithIds.put(R.id.shareButton, 10);
        sViewsWithIds.put(R.id.racecardDetailsPager, 11);
        sViewsWithIds.put(R.id.racecardsTabs, 12);
    }
    private final ConstraintLayout mboundView1;
    private final ConstraintLayout mboundView3;

    public RacecardsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 13 slots: the root, four bound views and eight id-only views.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private RacecardsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves local field 0 for the observed meetings LiveData; casts follow the base
        // class's parameter order.
        super(bindingComponent, root, 1
            , (View) bindings[5]
            , (TextView) bindings[2]
            , (View) bindings[9]
            , (ProgressBar) bindings[4]
            , (AppBarLayout) bindings[8]
            , (LinearLayout) bindings[0]
            , (ViewPager) bindings[11]
            , (View) bindings[7]
            , (TabLayout) bindings[12]
            , (ImageView) bindings[10]
            , (View) bindings[6]
            );
        this.titleText.setTag(null);
        this.progressBar.setTag(null);
        // mboundView1 is captured and its tag cleared, but no binding writes to it.
        this.mboundView1 = (ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView3 = (ConstraintLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.contentLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only the invalidate-all bit (0x4). The 0x7 mask in executeBindings() includes it, so the
                // next pass is a full rewrite.
                mDirtyFlags = 0x4L;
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
        // Variable id 48 routes to setViewState; any other id returns false.
        if (48 == variableId) {
            setViewState((MeetingsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewState(MeetingsViewModel viewState) {
        this.viewState = viewState;
        synchronized(this) {
            // Bit 0x2 marks the view model itself as replaced, so executeBindings() re-reads meetings from the
            // new model.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(48);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is the only registered slot, so only meetings changes reach this
                // switch.
                return onChangeMeetings((androidx.lifecycle.LiveData<java.util.List<com.fensabex.app.model.Meeting>>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeMeetings(androidx.lifecycle.LiveData<java.util.List<com.fensabex.app.model.Meeting>> Meetings, int fieldId) {
        // Only fieldId 0 sets 0x1 and asks for a rebind; other ids return false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        MeetingsViewModel viewState = this.viewState;
        boolean progressBarVisibleLoading = false;
        com.fensabex.app.model.Race RacesGet0 = null;
        com.fensabex.app.model.Meeting MeetingsGet0 = null;
        java.util.List<com.fensabex.app.model.Race> MeetingsGet0Races = null;
        java.lang.String RacesGet0FormattedDate = null;
        androidx.lifecycle.LiveData<java.util.List<com.fensabex.app.model.Meeting>> meetings = null;
        java.util.List<com.fensabex.app.model.Meeting> MeetingsValue = null;

        // 0x7 covers all three bits, so the title and both visibilities are always recomputed
        // together.
        if ((dirtyFlags & 0x7L) != 0) {

                    if (viewState != null) {
                        // read viewState.meetings
                        meetings = viewState.getMeetings();
                    }
                    // Runs even with a null LiveData, which drops observation of the previous
                    // model's meetings when the view model is replaced or cleared.
                    updateLiveDataRegistration(0, meetings);


                    if (meetings != null) {
                        // read viewState.meetings.getValue()
                        MeetingsValue = meetings.getValue();
                    }


                    // read viewState.meetings.getValue() == null
                    progressBarVisibleLoading = MeetingsValue == null;


                    if(MeetingsValue != null) {
                        // read viewState.meetings.getValue().get(0)
                        MeetingsGet0 = ViewDataBinding.getFromList(MeetingsValue, 0);
                    }


                    if(MeetingsGet0 != null) {
                        // read viewState.meetings.getValue().get(0).getRaces()
                        MeetingsGet0Races = MeetingsGet0.getRaces();
                    }


                    // The same bounds check applies to the races list: a first meeting with no
                    // races leaves RacesGet0 null.
                    if(MeetingsGet0Races != null) {
                        // read viewState.meetings.getValue().get(0).getRaces().get(0)
                        RacesGet0 = ViewDataBinding.getFromList(MeetingsGet0Races, 0);
                    }


                    if(RacesGet0 != null) {
                        // read viewState.meetings.getValue().get(0).getRaces().get(0).getFormattedDate()
                        RacesGet0FormattedDate = RacesGet0.getFormattedDate();
                    }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // The title is null whenever any link in the chain is missing: the model, the
            // LiveData, its value, the first meeting, its races or the first race.
            ViewUtils.setText(this.titleText, RacesGet0FormattedDate);
            ViewUtils.setVisible(this.progressBar, progressBarVisibleLoading);
            // mboundView3 shares the progress bar's flag, so both show only while meetings has no
            // value.
            ViewUtils.setVisible(this.mboundView3, progressBarVisibleLoading);
        }
    }
    /**
     * All bits start set so the first pass recomputes everything and hasPendingBindings is true
     * before it runs.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewState.meetings
        flag 1 (0x2L): viewState
        flag 2 (0x4L): invalidate all
    flag mapping end*/
}
