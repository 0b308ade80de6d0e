/*
 * Binds a GreyhoundFastResult onto a race result card. setFastResult stores the result and marks
 * it dirty. executeBindings reads the course, start time, status, off time, forecast, tricast,
 * winning trainer and expanded flag, derives texts and visibility flags from them, and pushes
 * these into the views. Each optional value drives both a text and the visibility of its views, so
 * a null value hides a pair of views together. dirtyFlags, guarded by synchronizing on the
 * binding, carries changes from the setter to the binding pass, and the constructor ends with
 * invalidateAll so that the first pass binds everything.
 */
package com.fensabex.app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fensabex.app.model.GreyhoundFastResult;
import com.fensabex.app.model.TrainerGreyhound;
import com.fensabex.app.ui.shared.ViewUtils;

public class GreyhoundResultBinding2 extends GreyhoundFastResultBinding {
    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Maps view ids to slots 14 to 20 of the bindings array for views found by id rather than by
     * tag.
     */
    private static final SparseIntArray sViewsWithIds;
    // bit 1: fast result, bit 2: invalidate all
    private long dirtyFlags;

    @Override // androidx.databinding.ViewDataBinding
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, since the local field count is 0, so a field change
        // never triggers a rebind here.
        return false;
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean setVariable(int variableId, Object variable) {
        // Only this one variable id is accepted. Any other id returns false and leaves the binding
        // unchanged.
        if (38 != variableId) {
            return false;
        }
        setFastResult((GreyhoundFastResult) variable);
        return true;
    }

    @Override // com.fensabex.app.databinding.GreyhoundFastResultBinding
    public void setFastResult(GreyhoundFastResult greyhoundFastResult) {
        this.mFastResult = greyhoundFastResult;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        // Tells observers that the variable changed, then schedules executeBindings instead of
        // binding at once.
        notifyPropertyChanged(38);
        super.requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    protected void executeBindings() {
        long dirty;
        // The flags are read and cleared under the lock, so a setFastResult call during binding
        // queues a new pass instead of being lost.
        synchronized (this) {
            dirty = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        GreyhoundFastResult greyhoundFastResult = this.mFastResult;
        // Mask 3 matches either the result bit or the invalidate-all bit.
        long resultDirty = dirty & 3;
        String offDateTime;
        String status;
        String tricastText;
        boolean hasTricast;
        String forecastText;
        boolean hasForecast;
        boolean hasOffDateTime;
        String trainerName;
        String raceTitle;
        String detailsLabel;
        boolean hasTrainer;
        boolean isFinalResult;
        if (resultDirty != 0) {
            String tricast;
            String straightForecast;
            TrainerGreyhound winningTrainers;
            boolean expanded;
            String startDateTime;
            String courseName;
            // A null result leaves every value null and expanded false. All optional rows are then
            // hidden, trapIcon and gradeText are hidden, and the label reads "Race Details".
            if (greyhoundFastResult != null) {
                tricast = greyhoundFastResult.getTricast();
                straightForecast = greyhoundFastResult.getStraightForecast();
                offDateTime = greyhoundFastResult.getOffDateTime();
                status = greyhoundFastResult.getStatus();
                winningTrainers = greyhoundFastResult.getWinningTrainers();
                startDateTime = greyhoundFastResult.getStartDateTime();
                courseName = greyhoundFastResult.getCourseName();
                expanded = greyhoundFastResult.getExpanded();
            } else {
                expanded = false;
                courseName = null;
                startDateTime = null;
                tricast = null;
                straightForecast = null;
                offDateTime = null;
                status = null;
                winningTrainers = null;
            }
            if (resultDirty != 0) {
                // Bit 8 marks an expanded result and bit 4 a collapsed one. The checks below use
                // only mask 3.
                dirty |= expanded ? 8L : 4L;
            }
            // The currency format string is read through the view's resources. The text is built
            // even when tricast is null, and in that case hasTricast hides both timeValue and
            // speedText.
            tricastText = String.format(this.timeValue.getResources().getString(com.fensabex.android.R.string.formatCurrency), tricast);
            hasTricast = tricast != null;
            // The forecast follows the same pattern: hasForecast controls both timeText and
            // distanceText.
            forecastText = String.format(this.timeText.getResources().getString(com.fensabex.android.R.string.formatCurrency), straightForecast);
            hasForecast = straightForecast != null;
            hasOffDateTime = offDateTime != null;
            // raceTitle is the start time, a space, then the course name. For example, a start of
            // 14:05 and a course of Oakfield give "14:05 Oakfield".
            String datePrefix = startDateTime + " ";
            detailsLabel = expanded ? "Close Details" : "Race Details";
            // Only the exact, case-sensitive status "Final Result" shows trapIcon and gradeText. A
            // null status counts as not final.
            isFinalResult = status != null ? status.equals("Final Result") : false;
            // When there are no winning trainers, trainerName is null and hasTrainer hides both
            // weightText and bendText.
            if (winningTrainers != null) {
                trainerName = winningTrainers.getName();
            } else {
                trainerName = null;
            }
            raceTitle = datePrefix + courseName;
            hasTrainer = trainerName != null;
        } else {
            // These defaults are never pushed to views, because the block below uses the same mask
            // and is skipped too.
            hasTrainer = false;
            raceTitle = null;
            tricastText = null;
            hasTricast = false;
            forecastText = null;
            isFinalResult = false;
            detailsLabel = null;
            hasForecast = false;
            hasOffDateTime = false;
            offDateTime = null;
            status = null;
            trainerName = null;
        }
        if ((dirty & 3) != 0) {
            ViewUtils.setVisible(this.trapIcon, isFinalResult);
            ViewUtils.setText(this.trapText, detailsLabel);
            ViewUtils.setText(this.timeText, forecastText);
            ViewUtils.setVisible(this.timeText, hasForecast);
            ViewUtils.setVisible(this.distanceText, hasForecast);
            ViewUtils.setVisible(this.gradeText, isFinalResult);
            // The off date-time both fills position and controls whether position and trapNumber
            // are shown.
            ViewUtils.setText(this.position, offDateTime);
            ViewUtils.setVisible(this.position, hasOffDateTime);
            ViewUtils.setVisible(this.trapNumber, hasOffDateTime);
            ViewUtils.setText(this.oddsText, raceTitle);
            ViewUtils.setText(this.nameText, status);
            ViewUtils.setText(this.timeValue, tricastText);
            ViewUtils.setVisible(this.timeValue, hasTricast);
            ViewUtils.setVisible(this.speedText, hasTricast);
            ViewUtils.setText(this.weightText, trainerName);
            ViewUtils.setVisible(this.weightText, hasTrainer);
            ViewUtils.setVisible(this.bendText, hasTrainer);
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 2L;
        }
        requestRebind();
    }

    public GreyhoundResultBinding2(DataBindingComponent bindingComponent, View root) {
        // Twenty-one slots run from the root at 0 to the guideline at 20.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 21, includes, sViewsWithIds));
    }

    private GreyhoundResultBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each slot is cast to the type of the superclass constructor parameter in the same
        // position. Local field count 0 means nothing is observed.
        super(bindingComponent, root, 0, (View) bindings[16], (ImageView) bindings[3], (ConstraintLayout) bindings[0], (TextView) bindings[4], (ConstraintLayout) bindings[19], (TextView) bindings[11], (TextView) bindings[10], (TextView) bindings[2], (LinearLayout) bindings[15], (Guideline) bindings[20], (LinearLayout) bindings[17], (ImageView) bindings[18], (TextView) bindings[9], (TextView) bindings[8], (TextView) bindings[1], (TextView) bindings[5], (View) bindings[14], (TextView) bindings[13], (TextView) bindings[12], (TextView) bindings[7], (TextView) bindings[6]);
        this.dirtyFlags = -1L;
        // Clears the tags that mapBindings used to find the bound views.
        this.trapIcon.setTag(null);
        this.headerLayout.setTag(null);
        this.trapText.setTag(null);
        this.timeText.setTag(null);
        this.distanceText.setTag(null);
        this.gradeText.setTag(null);
        this.position.setTag(null);
        this.trapNumber.setTag(null);
        this.oddsText.setTag(null);
        this.nameText.setTag(null);
        this.timeValue.setTag(null);
        this.speedText.setTag(null);
        this.weightText.setTag(null);
        this.bendText.setTag(null);
        setRootTag(root);
        // Replaces the all-ones flags with the invalidate-all bit, so that the first pass binds
        // every view.
        invalidateAll();
    }

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(com.fensabex.android.R.id.topDivider, 14);
        sparseIntArray.put(com.fensabex.android.R.id.greyhoundContainer, 15);
        sparseIntArray.put(com.fensabex.android.R.id.bottomDivider, 16);
        sparseIntArray.put(com.fensabex.android.R.id.moreDetail, 17);
        sparseIntArray.put(com.fensabex.android.R.id.moreDetailsChevron, 18);
        sparseIntArray.put(com.fensabex.android.R.id.extraView, 19);
        sparseIntArray.put(com.fensabex.android.R.id.guideline, 20);
    }
}
