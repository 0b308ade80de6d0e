/*
 * Shows or hides the root layout of a video player view from a single boolean. setVideoPlaying or
 * setVariable stores the value in ready, sets dirty bit 0x1 and requests a rebind. executeBindings
 * then clears the bits and passes the value to ViewUtils.setVisible for the root ConstraintLayout.
 * The player, placeholder, play button and frame are only handed to the superclass and get no
 * bound values.
 */
package com.fensabex.app.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fensabex.android.R;
import com.fensabex.app.ui.shared.ViewUtils;

public class RaceVideoBindingImpl extends VideoPlayerBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * All four child views are found by id into slots 1 to 4, with the root in slot 0, which gives
     * the 5-slot array that mapBindings fills.
     */
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.videoFrame, 1);
        sViewsWithIds.put(R.id.raceVideo, 2);
        sViewsWithIds.put(R.id.raceVideoPlaceholder, 3);
        sViewsWithIds.put(R.id.raceVideoPlayButton, 4);
    }
    // views
    private final ConstraintLayout mboundView0;

    public RaceVideoBindingImpl(@androidx.annotation.Nullable DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private RaceVideoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.google.android.exoplayer2.ui.StyledPlayerView) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.FrameLayout) bindings[1]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Ensures a first pass runs and applies the current ready value to the root even if
        // setVideoPlaying is never called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // Only variable id 17 is accepted. The value is cast to Boolean and unboxed, so a null
        // value throws a NullPointerException rather than counting as false.
        if (17 == variableId) {
            setVideoPlaying((Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setVideoPlaying(boolean VideoPlaying) {
        this.ready = VideoPlaying;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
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
        // Read outside the lock; the mask 0x3 applies it both after a new value and after a full
        // invalidate.
        boolean videoPlaying = this.ready;

        if ((dirtyFlags & 0x3L) != 0) {

            ViewUtils.setVisible(this.mboundView0, videoPlaying);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): videoPlaying
        flag 1 (0x2L): null
    flag mapping end*/
}
