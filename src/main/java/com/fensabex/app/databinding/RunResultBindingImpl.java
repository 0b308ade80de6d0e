/*
 * Fills a result card from the Result nested in a RunResult. Text views receive course name,
 * formatted date, ordinal position, finish distance, run time, distance and formatted odds, and
 * several views are shown or hidden by whether a value is non-null. setResult sets bit 0x1 and
 * requests a rebind; on that bit or the full-rebind bit 0x2, executeBindings recomputes and writes
 * every view.
 */
package com.fensabex.app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.fensabex.android.R;

public class RunResultBindingImpl extends RunResultBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The guideline gets slot 10 only so that the base class can hold it; no expression uses
        // it.
        sViewsWithIds.put(R.id.guideline8, 10);
    }
    // views
    @NonNull
    private final androidx.cardview.widget.CardView cardView;

    // control flags: 0x1 result changed, 0x2 rebind everything
    private long mDirtyFlags = -1L;

    public RunResultBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 11 covers the root card in slot 0 and the ten child views in slots 1 to 10.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private RunResultBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (androidx.constraintlayout.widget.Guideline) bindings[10]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[3]
            );
        this.number.setTag(null);
        this.name.setTag(null);
        this.jockey.setTag(null);
        this.trainer.setTag(null);
        this.weight.setTag(null);
        this.cardView = (androidx.cardview.widget.CardView) bindings[0];
        this.cardView.setTag(null);
        this.going.setTag(null);
        this.time.setTag(null);
        this.status.setTag(null);
        this.distance.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 43, the result, is accepted here.
        if (43 == variableId) {
            setResult((com.fensabex.app.model.RunResult) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setResult(@Nullable com.fensabex.app.model.RunResult Result) {
        this.mResult = Result;
        synchronized(this) {
            // Bit 0x1 is part of mask 0x3, which is the only mask executeBindings tests.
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
        java.lang.String resultCourseName = null;
        java.lang.String resultFormattedDate = null;
        java.lang.String resultPositionOrdinal = null;
        java.lang.String resultFinished = null;
        java.lang.String resultJockeyText = null;
        java.lang.String resultStartTimeText = null;
        java.lang.String resultsOddsResourcesGetStringSp = null;
        boolean resultFinishedNotNull = false;
        boolean resultJockeyNotNull = false;
        boolean resultStartTimeNotNull = false;
        com.fensabex.app.model.RunResult result = this.mResult;

        if ((dirtyFlags & 0x3L) != 0) {
            com.fensabex.app.model.Result resultResult = null;
            java.lang.String resultJockey = null;
            java.lang.String resultStartTime = null;
            java.lang.String resultOdds = null;

            // A null RunResult or a null nested Result leaves every string null, so every
            // visibility flag computes to false.
            if (result != null) {
                resultResult = result.getResult();
            }
            if (resultResult != null) {
                resultFinished = resultResult.getFinishDistance();
                resultFormattedDate = resultResult.formattedDate();
                resultJockey = resultResult.getRunTime();
                resultPositionOrdinal = resultResult.getPositionOrdinal();
                resultStartTime = resultResult.getDistance();
                resultCourseName = resultResult.getCourseName();
                resultOdds = resultResult.getOdds();
            }

            resultFinishedNotNull = (resultFinished) != (null);
            // String concatenation turns null into the text "null", so a null run time gives ",
            // null". The weight view that shows this text is hidden by resultJockeyNotNull in that
            // case; a run time of "1:52" gives ", 1:52".
            resultJockeyText = ", " + resultJockey;
            resultJockeyNotNull = (resultJockey) != (null);
            resultStartTimeNotNull = (resultStartTime) != (null);
            // Example: a distance of "1600" gives "1600m"; a null distance gives "nullm", but
            // resultStartTimeNotNull hides the trainer view.
            resultStartTimeText = resultStartTime + "m";
            // The odds are put into the sp resource string through the distance view's resources;
            // null odds are formatted too, because this call is not guarded.
            resultsOddsResourcesGetStringSp = (distance.getResources()).getString(R.string.sp, resultOdds);
        }

        if ((dirtyFlags & 0x3L) != 0) {
            // Values go to views by position rather than by view name: number shows the course
            // name, name the date, going the ordinal and status the finish distance.
            com.fensabex.app.ui.shared.ViewUtils.setText(this.number, resultCourseName);
            com.fensabex.app.ui.shared.ViewUtils.setText(this.name, resultFormattedDate);
            // The jockey view only has its visibility set, and that follows whether a distance is
            // present.
            com.fensabex.app.ui.shared.ViewUtils.setVisible(this.jockey, resultStartTimeNotNull);
            com.fensabex.app.ui.shared.ViewUtils.setText(this.trainer, resultStartTimeText);
            com.fensabex.app.ui.shared.ViewUtils.setVisible(this.trainer, resultStartTimeNotNull);
            com.fensabex.app.ui.shared.ViewUtils.setText(this.weight, resultJockeyText);
            com.fensabex.app.ui.shared.ViewUtils.setVisible(this.weight, resultJockeyNotNull);
            com.fensabex.app.ui.shared.ViewUtils.setText(this.going, resultPositionOrdinal);
            // The time view likewise has only its visibility set, and that follows whether a
            // finish distance is present.
            com.fensabex.app.ui.shared.ViewUtils.setVisible(this.time, resultFinishedNotNull);
            com.fensabex.app.ui.shared.ViewUtils.setText(this.status, resultFinished);
            com.fensabex.app.ui.shared.ViewUtils.setVisible(this.status, resultFinishedNotNull);
            com.fensabex.app.ui.shared.ViewUtils.setText(this.distance, resultsOddsResourcesGetStringSp);
        }
    }
}
