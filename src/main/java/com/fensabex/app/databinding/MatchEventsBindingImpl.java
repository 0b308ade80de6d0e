package com.fensabex.app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.fensabex.android.R;
import com.fensabex.app.footballUi.details.commentary.CommentaryViewModel;
import com.fensabex.app.ui.shared.ViewUtils;

/**
 * Binds a CommentaryViewModel. The list shows while loading is false. The progress bar shows while
 * the events value is null. The included network_error binding gets the loading flag. mboundView3
 * shows only when loading is false and empty is true.
 */
public class MatchEventsBindingImpl extends CommentaryBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(8);
    private static final SparseIntArray sViewsWithIds;
    static {
        // The included network_error layout sits in slot 4 inside root slot 0 and is held as
        // FlagBinding mboundView4. Slots 5–7 are plain views.
        sIncludes.setIncludes(0, new String[] {"network_error"},
            new int[] {4},
            new int[] {R.layout.network_error});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.matchEventsPageSwipeRefresh, 5);
        sViewsWithIds.put(R.id.noResults, 6);
        sViewsWithIds.put(R.id.noDataText, 7);
    }
    private final ConstraintLayout mboundView0;
    private final LinearLayout mboundView3;
    private final FlagBinding mboundView4;

    public MatchEventsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private MatchEventsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 agrees with the three localFieldIds handled in C: 0 loading, 1 events, 2
        // empty.
        super(bindingComponent, root, 3
            , (ProgressBar) bindings[2]
            , (SwipeRefreshLayout) bindings[5]
            , (RecyclerView) bindings[1]
            , (AppCompatTextView) bindings[7]
            , (AppCompatTextView) bindings[6]
            );
        this.progressBar.setTag(null);
        this.commentaryList.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView4 = (FlagBinding) bindings[4];
        setContainedBinding(this.mboundView4);
        this.mboundView3 = (LinearLayout) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x10L;
        }
        // The included binding is invalidated as well, so a full refresh also rewrites the flag
        // views.
        mboundView4.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending changes in the included binding count as pending here.
        if (mboundView4.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (48 == variableId) {
            setCommentary((CommentaryViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setCommentary(CommentaryViewModel commentary) {
        this.commentary = commentary;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(48);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The included binding receives the same lifecycle owner as this one.
        mboundView4.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeCommentaryLoading((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeCommentaryEvents((androidx.lifecycle.LiveData<java.util.List<com.fensabex.app.model.MatchEvent>>) object, fieldId);
            case 2 :
                return onChangeCommentaryEmpty((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeCommentaryLoading(androidx.lifecycle.LiveData<java.lang.Boolean> CommentaryLoading, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCommentaryEvents(androidx.lifecycle.LiveData<java.util.List<com.fensabex.app.model.MatchEvent>> CommentaryEvents, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCommentaryEmpty(androidx.lifecycle.LiveData<java.lang.Boolean> CommentaryEmpty, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Snapshot and clear under the lock so changes made during this pass keep their bits for
        // the next one.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.LiveData<java.lang.Boolean> commentaryLoading = null;
        com.fensabex.app.footballUi.details.commentary.CommentaryViewModel commentary = this.commentary;
        androidx.lifecycle.LiveData<java.util.List<com.fensabex.app.model.MatchEvent>> commentaryEvents = null;
        java.lang.Boolean commentaryEmptyGetValue = null;
        boolean viewCommentaryLoading = false;
        boolean commentaryEventsGetValueIsEmpty = false;
        boolean commentaryEmptyGetValue1 = false;
        java.lang.Boolean commentaryLoadingGetValue = null;
        java.util.List<com.fensabex.app.model.MatchEvent> commentaryEventsGetValue = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> commentaryEmpty = null;
        boolean viewCommentaryLoading1 = false;
        boolean viewCommentaryEventsGetValueIsEmpty = false;

        if ((dirtyFlags & 0x1fL) != 0) {


            // Mask 0x1d is loading, empty, view model and invalidate-all (0x1+0x4+0x8+0x10).
            // Empty is included because the mboundView3 result also needs loading.
            if ((dirtyFlags & 0x1dL) != 0) {
                    if (commentary != null) {
                        // read commentary.loading
                        commentaryLoading = commentary.getLoading();
                    }
                    updateLiveDataRegistration(0, commentaryLoading);


                    if (commentaryLoading != null) {
                        // read commentary.loading.getValue()
                        commentaryLoadingGetValue = commentaryLoading.getValue();
                    }


                    // read commentary.loading.getValue()
                    viewCommentaryLoading = ViewDataBinding.safeUnbox(commentaryLoadingGetValue);
                    // read !commentary.loading.getValue()
                    viewCommentaryLoading1 = !viewCommentaryLoading;
                    // The 0x20/0x40 branch bits are set only in the local copy, never in
                    // mDirtyFlags, so they last for this pass alone. 0x40 is chosen when loading
                    // is false.
                    if((dirtyFlags & 0x1dL) != 0) {
                        if(viewCommentaryLoading1) {
                                dirtyFlags |= 0x40L;
                        }
                        else {
                                dirtyFlags |= 0x20L;
                        }
                    }
            }
            // Mask 0x1a is events, view model and invalidate-all (0x2+0x8+0x10).
            if ((dirtyFlags & 0x1aL) != 0) {
                    if (commentary != null) {
                        // read commentary.events
                        commentaryEvents = commentary.getEvents();
                    }
                    updateLiveDataRegistration(1, commentaryEvents);


                    if (commentaryEvents != null) {
                        // read commentary.events.getValue()
                        commentaryEventsGetValue = commentaryEvents.getValue();
                    }


                    // read commentary.events.getValue() == null
                    commentaryEventsGetValueIsEmpty = (commentaryEventsGetValue) == (null);
            }
        }
        // Empty is read only when loading is false. While loading, it is neither read nor
        // passed to O, and mboundView3 stays hidden.
        if ((dirtyFlags & 0x40L) != 0) {

                if (commentary != null) {
                    // read commentary.empty
                    commentaryEmpty = commentary.getEmpty();
                }
                updateLiveDataRegistration(2, commentaryEmpty);


                if (commentaryEmpty != null) {
                    // read commentary.empty.getValue()
                    commentaryEmptyGetValue = commentaryEmpty.getValue();
                }


                // read commentary.empty.getValue()
                commentaryEmptyGetValue1 = ViewDataBinding.safeUnbox(commentaryEmptyGetValue);
        }

        // True only when loading is false and empty is true.
        if ((dirtyFlags & 0x1dL) != 0) {

                // read viewCommentaryLoading1 ? commentaryEmptyGetValue1 : false
                viewCommentaryEventsGetValueIsEmpty = viewCommentaryLoading1 ? commentaryEmptyGetValue1 : false;
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            // Depends on the events value being null. An empty list hides the progress bar.
            ViewUtils.setVisible(this.progressBar, commentaryEventsGetValueIsEmpty);
        }
        // Mask 0x19 is loading, view model and invalidate-all, so a change to empty alone
        // leaves the list and flag views untouched.
        if ((dirtyFlags & 0x19L) != 0) {

            ViewUtils.setVisible(this.commentaryList, viewCommentaryLoading1);
            this.mboundView4.setFlag(viewCommentaryLoading);
        }
        if ((dirtyFlags & 0x1dL) != 0) {

            ViewUtils.setVisible(this.mboundView3, viewCommentaryEventsGetValueIsEmpty);
        }
        // Runs on every pass, outside all flag checks.
        ViewDataBinding.executeBindingsOn(mboundView4);
    }
    /**
     * Starts all ones so the first pass evaluates every branch. invalidateAll() then narrows it to 0x10.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): commentary.loading
        flag 1 (0x2L): commentary.events
        flag 2 (0x4L): commentary.empty
        flag 3 (0x8L): commentary
        flag 4 (0x10L): invalidate all
        flag 5 (0x20L): viewCommentaryLoading1 ? commentaryEmptyGetValue1 : false (false branch)
        flag 6 (0x40L): viewCommentaryLoading1 ? commentaryEmptyGetValue1 : false (true branch)
    flag mapping end*/
}
