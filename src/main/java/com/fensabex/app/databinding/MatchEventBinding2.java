/*
 * Binds one match event to a row, writing the event's comment into titleText and its match time
 * into scoreText. setEvent (or setVariable with id 20) and invalidateAll raise bits in mDirtyFlags
 * and request a rebind. executeBindings later takes and clears those bits under the same lock and
 * pushes the values into the views. onFieldChange returns false because no observable fields are
 * tracked.
 */
package com.fensabex.app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fensabex.android.R;
import com.fensabex.app.model.MatchEvent;
import com.fensabex.app.ui.shared.ViewUtils;

public class MatchEventBinding2 extends MatchEventBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.startMargin, 3);
        sViewsWithIds.put(R.id.statusIcon, 4);
        sViewsWithIds.put(R.id.endMargin, 5);
        sViewsWithIds.put(R.id.divider, 6);
    }

    /**
     * Bit 1 marks a new event and bit 2 a full invalidation; the constructor's invalidateAll
     * replaces this start value with 2.
     */
    private long mDirtyFlags = -1L;

    private final ConstraintLayout mboundView0;

    public MatchEventBinding2(DataBindingComponent bindingComponent, View root) {
        // Seven slots: index 0 is the root ConstraintLayout, and 1 to 6 are the child views handed
        // to the base constructor.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7,
                sIncludes, sViewsWithIds));
    }

    private MatchEventBinding2(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        super(bindingComponent, root, 0
                , (TextView) bindings[2]
                , (View) bindings[6]
                , (View) bindings[5]
                , (TextView) bindings[1]
                , (View) bindings[3]
                , (ImageView) bindings[4]
        );
        // Clears the view tags once the slots are resolved; setRootTag then links this binding to
        // the root view.
        titleText.setTag(null);
        scoreText.setTag(null);
        mboundView0 = (ConstraintLayout) bindings[0];
        mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (20 == variableId) {
            setEvent((com.fensabex.app.model.MatchEvent) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setEvent(MatchEvent Event) {
        // The field is written before bit 1 is raised, so any pass that sees the bit also sees
        // this event.
        this.matchEvent = Event;
        synchronized(this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(20);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Flags are copied and zeroed in one locked step, so a setEvent during this pass raises
        // bit 1 again for the next pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean hasMatchTime = false;
        java.lang.String eventMatchTime = null;
        java.lang.String eventEventComment = null;
        com.fensabex.app.model.MatchEvent Event = matchEvent;
        java.lang.String matchTimeText = null;
        com.fensabex.app.model.Event event = null;

        // Mask 3 covers bits 1 and 2. After construction the flags are 2, so 2 & 3 = 2 and the
        // first pass binds.
        if ((dirtyFlags & 3L) != 0) {



            // With a null event both reads are skipped, so hasMatchTime is false and scoreText
            // gets the empty string.
            if (Event != null) {
                // read Event.matchTime
                eventMatchTime = Event.getMatchTime();
                // read Event.event
                event = Event.getEvent();
            }


            hasMatchTime = eventMatchTime != null;
            // bit 8: match time present, bit 4: match time absent
            if((dirtyFlags & 3L) != 0) {
                if(hasMatchTime) {
                        dirtyFlags |= 8L;
                }
                else {
                        dirtyFlags |= 4L;
                }
            }


            if (event != null) {
                // read Event.event.comment
                eventEventComment = event.getComment();
            }
        }
        if ((dirtyFlags & 3L) != 0) {
            ViewUtils.setText(this.titleText, eventEventComment);
            matchTimeText=  hasMatchTime ? eventMatchTime : "";
            ViewUtils.setText(this.scoreText, matchTimeText);
        }
    }
}
