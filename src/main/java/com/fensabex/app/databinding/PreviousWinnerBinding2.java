/*
 * Binds a PreviousWinner to a ConstraintLayout row of four text views: the horse name, a jockey
 * label, a trainer label, and yearText, which receives the value of getOdds. setPreviousWinner
 * stores the model, sets dirty bit 0x1 and schedules a rebind, while invalidateAll sets bit 0x2.
 * executeBindings then takes and clears the bits under the lock, reads the model's nested objects
 * and writes the views through ViewUtils. Nothing inside the model is observed, so changes show
 * only after another setPreviousWinner or invalidateAll.
 */
package com.fensabex.app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fensabex.android.R;
import com.fensabex.app.model.Horse;
import com.fensabex.app.model.Jockey;
import com.fensabex.app.model.PreviousWinner;
import com.fensabex.app.model.Trainer;
import com.fensabex.app.ui.shared.ViewUtils;

public class PreviousWinnerBinding2 extends PreviousWinnerBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    @Nullable
    private static final SparseIntArray sparseViewIds = null;

    // views
    @NonNull
    private final ConstraintLayout mboundView0;

    /**
     * Starts with every bit set, but the constructor's invalidateAll replaces it with 0x2 before
     * any bind runs.
     */
    private long mDirtyFlags = -1L;

    public PreviousWinnerBinding2(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a five-slot array: slot 0 is the root and slots 1 to 4 are the text
        // views. There are no included layouts and no id-only views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, includedLayouts, sparseViewIds));
    }

    private PreviousWinnerBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means nothing is observed, which is why onFieldChange always
        // returns false.
        super(bindingComponent, root, 0
                , (TextView) bindings[1]
                , (TextView) bindings[3]
                , (TextView) bindings[2]
                , (TextView) bindings[4]
        );
        // Clears the tags that mapBindings used to find each view.
        this.winnerNameText.setTag(null);
        this.jockeyText.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.yearText.setTag(null);
        this.trainerText.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first frame binds even while the model is still null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only id 34 is accepted; any other id returns false, telling the caller this binding has
        // no such variable.
        if (34 == variableId) {
            setPreviousWinner((PreviousWinner) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setPreviousWinner(@Nullable PreviousWinner PreviousWinner) {
        // The field is assigned before the flag, so the scheduled executeBindings reads the new
        // model.
        this.previousWinner = PreviousWinner;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(34);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // Copying and zeroing under the lock means a setter that runs afterwards sets its bit
            // again and triggers its own rebind instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        PreviousWinner previousWinner = this.previousWinner;
        long previousWinnerDirty = dirtyFlags & 0x3L;
        boolean jockeyVisible = false;
        String horseName = null;
        String previousWinnerYear;
        String trainerLabel;
        String jockeyLabel;
        if (previousWinnerDirty != 0) {
            Trainer previousWinnerTrainer;
            Jockey previousWinnerJockey;
            Horse previousWinnerHorse;
            // A null winner leaves every derived value null, so the texts are cleared rather than
            // keeping old values.
            if (previousWinner != null) {
                previousWinnerTrainer = previousWinner.getTrainer();
                previousWinnerYear = previousWinner.getOdds();
                previousWinnerJockey = previousWinner.getJockey();
                previousWinnerHorse = previousWinner.getHorse();
            } else {
                previousWinnerTrainer = null;
                previousWinnerHorse = null;
                previousWinnerYear = null;
                previousWinnerJockey = null;
            }
            String trainerName = previousWinnerTrainer != null ? previousWinnerTrainer.getName() : null;
            String jockeyName;
            if (previousWinnerJockey != null) {
                jockeyName = previousWinnerJockey.getName();
            } else {
                jockeyName = null;
            }
            if (previousWinnerHorse != null) {
                horseName = previousWinnerHorse.getName();
            }
            // Both labels are formatted from string resources even when the name is null. Only the
            // jockey view gets a visibility binding.
            trainerLabel = trainerText.getResources().getString(R.string.trainer, trainerName);
            jockeyLabel = jockeyText.getResources().getString(R.string.jockey, jockeyName);
            if (jockeyName != null) {
                jockeyVisible = true;
            }
        } else {
            trainerLabel = null;
            jockeyLabel = null;
            previousWinnerYear = null;
        }
        // For example, a winner with a jockey shows the jockey label, while a winner whose
        // getJockey returns null gets the label set and then hidden.
        if (previousWinnerDirty != 0) {
            ViewUtils.setText(this.winnerNameText, horseName);
            ViewUtils.setText(this.jockeyText, jockeyLabel);
            ViewUtils.setVisible(this.jockeyText, jockeyVisible);
            ViewUtils.setText(this.yearText, previousWinnerYear);
            ViewUtils.setText(this.trainerText, trainerLabel);
        }
    }
}
