/*
 * Binds a RunResult and a highlight flag to a card. From the result's Result it fills race type,
 * course, date, runner count, race name, position, starting price and BHA rating, and from its
 * Horse it fills the bracketed horse name. setRunResult sets dirty bit 0x1, setSelected sets bit
 * 0x2 and invalidateAll sets bit 0x4. executeBindings rewrites the texts when 0x1 or 0x4 is
 * present, and the horse name's visibility when 0x2 or 0x4 is present. Bits 0x8 and 0x10 are never
 * stored; executeBindings adds them only to its local copy while choosing how the BHA rating is
 * shown.
 */
package com.fensabex.app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fensabex.android.R;
import com.fensabex.app.model.Casualty;
import com.fensabex.app.model.Horse;
import com.fensabex.app.model.Result;
import com.fensabex.app.model.RunResult;
import com.fensabex.app.ui.shared.BindingAdapters;

public class RunResultBinding2 extends RunResultDetailBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Only the guideline is found by id; slots 1 to 10 are text views found by binding tags,
        // which the constructor clears below.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.prevResultGuideline, 11);
    }
    @NonNull
    private final CardView mboundView0;
    private long mDirtyFlags = -1L;

    public RunResultBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private RunResultBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's parameter order, not slot order, so the slot number beside
        // each cast decides which view fills which field.
        super(bindingComponent, root, 0
            , (TextView) bindings[10]
            , (TextView) bindings[2]
            , (TextView) bindings[1]
            , (TextView) bindings[9]
            , (TextView) bindings[8]
            , (TextView) bindings[3]
            , (TextView) bindings[5]
            , (Guideline) bindings[11]
            , (TextView) bindings[7]
            , (TextView) bindings[6]
            , (TextView) bindings[4]
            );
        this.extraText.setTag(null);
        this.headerText.setTag(null);
        this.detailText.setTag(null);
        this.labelText.setTag(null);
        this.footerText.setTag(null);
        this.valueText.setTag(null);
        this.statusText.setTag(null);
        this.mboundView0 = (CardView) bindings[0];
        this.mboundView0.setTag(null);
        this.subtitleText.setTag(null);
        this.priceText.setTag(null);
        this.countText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 43 takes a RunResult and id 5 takes a Boolean; a value of the wrong type for its id
        // fails the cast with ClassCastException, and other ids return false.
        if (43 == variableId) {
            setRunResult((RunResult) variable);
        }
        else if (5 == variableId) {
            setSelected((Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores into the parent's mHighlighted field; only the visibility of valueText depends on it.
     */
    public void setSelected(@Nullable Boolean Selected) {
        this.mHighlighted = Selected;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }
    public void setRunResult(@Nullable RunResult RunResult) {
        this.mRunResult = RunResult;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(43);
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
        RunResult runResult = this.mRunResult;
        Boolean highlighted = this.mHighlighted;
        Float bhaRating = null;
        boolean bhaRatingMissing = false;
        String startingPriceValue = null;
        String positionValue = null;
        String horseNameValue = null;
        boolean noCasualty = false;
        String eventDate = null;
        String course = null;
        String raceTitle = null;
        String raceType = null;
        String runnerNumber = null;

        // Mask 0x5 means the run result changed or everything was invalidated; a null RunResult or
        // a null Result leaves the raw fields read below null.
        if ((dirtyFlags & 0x5L) != 0) {
            Horse runResultHorse = null;
            Result runResultPrevious = null;
            if (runResult != null) {
                runResultHorse = runResult.getHorse();
                runResultPrevious = runResult.getResult();
            }
            String horseName = runResultHorse != null ? runResultHorse.getName() : null;
            String position = null;
            Casualty casualty = null;
            String startingPrice = null;
            if (runResultPrevious != null) {
                eventDate = runResultPrevious.formattedDate();
                bhaRating = runResultPrevious.getBha();
                course = runResultPrevious.getCourseName();
                position = runResultPrevious.getPosition();
                raceTitle = runResultPrevious.getRaceName();
                raceType = runResultPrevious.getRunType();
                // The runner count becomes a string only when present, so a missing count leaves
                // footerText's text null.
                runnerNumber = (runResultPrevious.getRunnerCount() != null ? runResultPrevious.getRunnerCount().toString() : null);
                casualty = runResultPrevious.getCasualty();
                startingPrice = runResultPrevious.getOdds();
            }
            bhaRatingMissing = (bhaRating == null);
            // The starting price text is formatted from the sp string resource with the odds as
            // its argument.
            startingPriceValue = this.countText.getResources().getString(R.string.sp, startingPrice);

            // 0x10 selects the blank BHA text, 0x8 the formatted rating
            if (bhaRatingMissing) {
                dirtyFlags |= 0x10L;
            }
            else {
                dirtyFlags |= 0x8L;
            }
            positionValue = position != null ? position.toString() : null;
            String casualtyReason = casualty != null ? casualty.getReason() : null;
            horseNameValue = "(" + horseName + ")";
            // subtitleText and priceText are shown only when there is no casualty reason, which is
            // also the case when there is no casualty or no Result.
            noCasualty = (casualtyReason == null);
        }
        // Example: setSelected(true) alone leaves flags 0x2. Because 0x2 & 0x6 is nonzero,
        // selected is unboxed to true, while 0x2 & 0x5 is zero, so the texts below keep their old
        // values. A null Boolean unboxes to false.
        boolean selected = (dirtyFlags & 0x6L) != 0 ? ViewDataBinding.safeUnbox(highlighted) : false;
        // The rating format runs only when bit 0x8 was added, so a missing rating never reaches
        // R.string.bha. For example, a rating of 3.5 sets 0x8 and is formatted, while null sets
        // 0x10 and bhaRatingMissing picks bha_blank instead.
        String bhaRatingValue = (dirtyFlags & 0x8L) != 0
                ? this.extraText.getResources().getString(R.string.bha, bhaRating) : null;
        String bhaValue = (dirtyFlags & 0x5L) != 0
                ? (bhaRatingMissing ? this.extraText.getResources().getString(R.string.bha_blank) : bhaRatingValue)
                : null;
        if ((dirtyFlags & 0x5L) != 0) {
            BindingAdapters.setText(this.extraText, bhaValue);
            BindingAdapters.setText(this.headerText, raceType);
            BindingAdapters.setText(this.detailText, course);
            BindingAdapters.setText(this.labelText, eventDate);
            BindingAdapters.setText(this.footerText, runnerNumber);
            BindingAdapters.setText(this.valueText, horseNameValue);
            BindingAdapters.setText(this.statusText, raceTitle);
            BindingAdapters.setText(this.subtitleText, positionValue);
            BindingAdapters.setVisible(this.subtitleText, noCasualty);
            BindingAdapters.setVisible(this.priceText, noCasualty);
            BindingAdapters.setText(this.countText, startingPriceValue);
        }
        // A separate mask, so a highlight change alone updates just this visibility.
        if ((dirtyFlags & 0x6L) != 0) {
            BindingAdapters.setVisible(this.valueText, selected);
        }
    }

}
