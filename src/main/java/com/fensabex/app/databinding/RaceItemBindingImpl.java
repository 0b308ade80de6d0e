/*
 * Fills a race row from one Race object: a video-dependent button, a race-info view, a spanned
 * name and a formatted date-time. setRace sets bit 0x1, and executeBindings reads the Race's
 * getters once when either bit in 0x3 is set, then writes all four views. Fields inside the Race
 * are not observed, because onFieldChange always returns false. Edits to the same Race object
 * therefore appear only after setRace or invalidateAll runs again.
 */
package com.fensabex.app.databinding;

import android.text.Spanned;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.fensabex.android.R;
import com.fensabex.app.model.Race;
import com.fensabex.app.ui.shared.ViewUtils;

public class RaceItemBindingImpl extends RaceBinding2 {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Five id-only views, the dividers and the guideline, go to slots 5–9 and are cast by
        // these indices in the constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.topDivider, 5);
        sViewsWithIds.put(R.id.leftDivider, 6);
        sViewsWithIds.put(R.id.rightDivider, 7);
        sViewsWithIds.put(R.id.bottomDivider, 8);
        sViewsWithIds.put(R.id.guideline, 9);
    }

    public RaceItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 10 slots cover the root, four bound views and the five id-only views.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private RaceItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 observed fields; the cast order follows the base class's constructor parameters.
        super(bindingComponent, root, 0
            , (View) bindings[8]
            , (ConstraintLayout) bindings[0]
            , (Guideline) bindings[9]
            , (ImageButton) bindings[4]
            , (View) bindings[6]
            , (AppCompatTextView) bindings[3]
            , (AppCompatTextView) bindings[2]
            , (View) bindings[7]
            , (AppCompatTextView) bindings[1]
            , (View) bindings[5]
            );
        this.cardLayout.setTag(null);
        this.favouriteButton.setTag(null);
        this.nameText.setTag(null);
        this.timeText.setTag(null);
        this.detailText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only the invalidate-all bit. The 0x3 mask in executeBindings() includes it, so every view
                // is rewritten.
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
        // Only variable id 35 is handled; any other id returns false.
        if (35 == variableId) {
            setRace((Race) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the race, marks bit 0x1, notifies id 35, then schedules a pass; the field must be set
     * before the bit so the pass sees the new race.
     */
    public void setRace(Race race) {
        this.race = race;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(35);
        super.requestRebind();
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
        boolean raceHasVideo = false;
        java.lang.String raceFormattedDateTime = null;
        com.fensabex.app.model.Race race = this.race;
        Spanned raceName = null;
        // Keeps the boxed hasVideo value separately so a null from the getter or a null race can
        // be unboxed to false.
        java.lang.Boolean raceHasVideoBoxedRaceHasVideo = null;

        if ((dirtyFlags & 0x3L) != 0) {



                if (race != null) {
                    // read race.spannedName
                    raceName = race.getSpannedName();
                    // read race.hasVideo
                    raceHasVideoBoxedRaceHasVideo = race.getHasVideo();
                    // read race.formattedDateTime
                    raceFormattedDateTime = race.getFormattedDateTime();
                }


                // read race.hasVideo
                raceHasVideo = ViewDataBinding.safeUnbox(raceHasVideoBoxedRaceHasVideo);
        }
        if ((dirtyFlags & 0x3L) != 0) {

            ViewUtils.setVisible(this.favouriteButton, raceHasVideo);
            // Receives the whole Race, which may be null, rather than one of the values read
            // above.
            ViewUtils.setRaceInfo(this.nameText, race);
            // The spanned name is written to timeText, and detailText gets the formatted
            // date-time.
            ViewUtils.setSpanned(this.timeText, raceName);
            ViewUtils.setText(this.detailText, raceFormattedDateTime);
        }
    }
    /**
     * All bits start set; only 0x1 and 0x2 are ever tested.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): race
        flag 1 (0x2L): invalidate all
    flag mapping end*/
}
