/*
 * Shows one run result in a card. setRunResult stores a RunResult and sets bit 0x1, setFutureEntry
 * stores a Boolean and sets bit 0x2, and invalidateAll sets bit 0x4. When 0x1 or 0x4 is set (mask
 * 0x5), executeBindings reads horse and result data and fills eight text views, choosing a blank
 * or a formatted string for the BHA and SP values. When 0x2 or 0x4 is set (mask 0x6), it shows or
 * hides the distance text from the Boolean. Bits 0x8 to 0x40 live only inside a single
 * executeBindings call and record which string each value needs.
 */
package com.fensabex.app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fensabex.android.R;

public class RunResultBinding4 extends RunResultBinding3 {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Only the guideline in slot 9 is found by id. Slots 0 to 8 come from binding tags, with
        // the CardView root in slot 0.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.futureEntryGuideline, 9);
    }
    // views
    private final androidx.cardview.widget.CardView mboundView0;

    // Constructor
    public RunResultBinding4(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private RunResultBinding4(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[7]
            , (androidx.constraintlayout.widget.Guideline) bindings[9]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[1]
            );
        this.positionText.setTag(null);
        this.horseNameText.setTag(null);
        this.jockeyText.setTag(null);
        this.oddsText.setTag(null);
        this.weightText.setTag(null);
        this.distanceText.setTag(null);
        this.mboundView0 = (androidx.cardview.widget.CardView) bindings[0];
        this.mboundView0.setTag(null);
        this.timeText.setTag(null);
        this.trainerText.setTag(null);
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
    public boolean setVariable(int variableId, Object variable) {
          boolean variableSet = true;
            // 43 and 5 are the variable ids for the run result and the future-entry flag; any
            // other id returns false.
            if (43 == variableId) {
                setRunResult((com.fensabex.app.model.RunResult) variable);
            }
            else if (5 == variableId) {
                setFutureEntry((java.lang.Boolean) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    /**
     * The Boolean is kept in mHighlighted and later unboxed with safeUnbox, so null reaches
     * setVisible as false.
     */
    public void setFutureEntry(java.lang.Boolean FutureEntry) {
        this.mHighlighted = FutureEntry;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }
    public void setRunResult(com.fensabex.app.model.RunResult value) {
        this.mRunResult = value;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(43);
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
        com.fensabex.app.model.Horse runResultHorse = null;
        com.fensabex.app.model.Result runResultResult = null;
        java.lang.String horseDistance = null;
        java.lang.Float resultBha = null;
        java.lang.String resultOdds = null;
        java.lang.String resultJockey = null;
        java.lang.String resultHorseName = null;
        java.lang.String resultInfo = null;
        java.lang.String resultSp = null;
        java.lang.String resultTrainer = null;
        java.lang.String distanceTextValue = null;
        boolean resultBhaIsNull = false;
        boolean resultSpIsNull = false;
        boolean highlightedBoolean = false;
        java.lang.String bhaText = null;
        java.lang.String spText = null;
        java.lang.String positionTextValue = null;
        java.lang.String timeTextValue = null;
        // The flags are copied and cleared under the lock. The local copy can then gain the choice
        // bits 0x8 to 0x40 without touching the shared field.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.fensabex.app.model.RunResult runResult2 = this.mRunResult;
        java.lang.Boolean highlighted2 = this.mHighlighted;

        if ((dirtyFlags & 0x5L) != 0) {
            // With a null runResult every getter is skipped, so resultBha and resultSp stay null
            // and both blank strings are chosen below.
            if (runResult2 != null) {
                runResultHorse = runResult2.getHorse();
                runResultResult = runResult2.getResult();
            }
            if (runResultHorse != null) {
                // The distance comes from the result, but it is read only when a horse is present;
                // without a horse, horseDistance stays null.
                horseDistance = runResultResult != null ? runResultResult.getDistance() : null;
            }
            if (runResultResult != null) {
                resultOdds = runResultResult.getOdds();
                resultBha = runResultResult.getBha();
                resultJockey = runResultResult.getRideDescription();
                resultHorseName = runResultResult.getRaceName();
                resultInfo = runResultResult.getRaceDetails();
                resultSp = runResultResult.getOdds();
                // The trainer name needs both a horse and a trainer; otherwise trainerText
                // receives null.
                resultTrainer = runResultHorse != null && runResultHorse.getTrainer() != null ? runResultHorse.getTrainer().getName() : null;
            }
            resultBhaIsNull = (resultBha) == (null);
            resultSpIsNull = (resultSp) == (null);
            // pick the blank or the formatted text for each value
            if (resultBhaIsNull) {
                    // 0x40 marks a blank BHA and 0x20 a formatted one. Exactly one of them is set
                    // per pass, so only the needed resource lookup runs.
                    dirtyFlags |= 0x40L;
            }
            else {
                    dirtyFlags |= 0x20L;
            }
            // Likewise 0x10 marks a blank SP and 0x8 a formatted one; e.g. getOdds() returning
            // null sets 0x10, and the sp_blank string is shown.
            if (resultSpIsNull) {
                    dirtyFlags |= 0x10L;
            }
            else {
                    dirtyFlags |= 0x8L;
            }
            // String concatenation turns a null distance into the text (null), so the parentheses
            // are always present.
            distanceTextValue = ("(" + horseDistance) + ")";
        }
        // Mask 0x6 is 0x2 | 0x4, which covers a new future-entry value or a full invalidation.
        if ((dirtyFlags & 0x6L) != 0) {
            // read ViewDataBinding.safeUnbox(highlighted)
            highlightedBoolean = ViewDataBinding.safeUnbox(highlighted2);
        }
        if ((dirtyFlags & 0x20L) != 0) {
            // The BHA Float is passed as the format argument of the bha string resource, and only
            // when it is non-null (bit 0x20).
            bhaText = positionText.getResources().getString(R.string.bha, resultBha);
        }
        if ((dirtyFlags & 0x8L) != 0) {
            spText = timeText.getResources().getString(R.string.sp, resultSp);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            // The null checks are repeated here so that each formatted string is used only when
            // its bit was set; otherwise the blank resource takes its place.
            timeTextValue = resultSpIsNull ? timeText.getResources().getString(R.string.sp_blank) : spText;
            positionTextValue = resultBhaIsNull ? positionText.getResources().getString(R.string.bha_blank) : bhaText;
        }
        if ((dirtyFlags & 0x5L) != 0) {
            com.fensabex.app.ui.shared.ViewUtils.setText(this.positionText, positionTextValue);
            com.fensabex.app.ui.shared.ViewUtils.setText(this.horseNameText, resultHorseName);
            com.fensabex.app.ui.shared.ViewUtils.setText(this.jockeyText, resultJockey);
            com.fensabex.app.ui.shared.ViewUtils.setText(this.oddsText, resultOdds);
            com.fensabex.app.ui.shared.ViewUtils.setText(this.weightText, resultInfo);
            com.fensabex.app.ui.shared.ViewUtils.setText(this.distanceText, distanceTextValue);
            com.fensabex.app.ui.shared.ViewUtils.setText(this.timeText, timeTextValue);
            com.fensabex.app.ui.shared.ViewUtils.setText(this.trainerText, resultTrainer);
        }
        // Visibility depends only on the future-entry value, so setting only the result (0x1)
        // leaves it unchanged.
        if ((dirtyFlags & 0x6L) != 0) {
            com.fensabex.app.ui.shared.ViewUtils.setVisible(this.distanceText, highlightedBoolean);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): runResult
        flag 1 (0x2L): futureEntry
        flag 2 (0x4L): null
    flag mapping end*/
}
