/*
 * Binds one greyhound run row into a shared run layout from two inputs, a Run and a selected flag,
 * both set through setters or setVariable. No LiveData is observed, so onFieldChange returns false
 * and rebinds come only from the setters and invalidateAll. executeBindings formats run and
 * greyhound details into the row's text views. The flag switches the row between a pre-result view
 * (best time, form, last time, sex and colour) and a result view (odds, run description, finish
 * distance, position and run time). The view fields keep the base layout's names, and the setText
 * block shows what each one holds here.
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
import com.fensabex.app.model.Betting;
import com.fensabex.app.model.Greyhound;
import com.fensabex.app.model.Result;
import com.fensabex.app.model.Run;
import com.fensabex.app.model.TrainerGreyhound;
import com.fensabex.app.ui.shared.ViewUtils;

import java.util.List;

public class GreyhoundRunBinding extends RunBinding {
    /**
     * There are no included layouts. The id map fills slots 12 and 13 of the 14-slot array; the
     * other slots are filled by mapBindings without it.
     */
    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    private static final SparseIntArray VIEWS_WITH_IDS = new SparseIntArray();

    static {
        VIEWS_WITH_IDS.put(R.id.topDivider, 12);
        VIEWS_WITH_IDS.put(R.id.clothImage, 13);
    }

    private final ConstraintLayout rootLayout;
    /**
     * Bits: 1 run set, 2 selected set, 4 full invalidation. executeBindings adds 8 or 16 (not
     * selected or selected), 32 or 64 (no trainer or trainer) and 128 or 256 (no colour or colour)
     * to its local copy to pick formatted strings.
     */
    private long dirtyFlags = -1;

    public GreyhoundRunBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 14, INCLUDES, VIEWS_WITH_IDS));
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // 42 sets the run and 37 the selected flag; any other id returns false.
        if (42 == variableId) {
            setRun((Run) variable);
        } else if (37 != variableId) {
            return false;
        } else {
            setSelected((Boolean) variable);
        }
        return true;
    }

    /**
     * Stores the flag in the inherited finished field. Bit 2 refreshes visibility and the trainer
     * view's padding.
     */
    public void setSelected(Boolean selected) {
        this.finished = selected;
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        notifyPropertyChanged(37);
        super.requestRebind();
    }

    /**
     * Bit 1 refreshes every text and the visibility rules that depend on run values.
     */
    public void setRun(Run run) {
        this.run = run;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(42);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirty;
        synchronized (this) {
            dirty = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        Run run = this.run;
        Boolean selected = this.finished;
        Greyhound greyhound;
        String bestTime;
        String odds;
        String greyhoundName;
        String colour;
        String trainerName;
        boolean hasColour;
        String runTime;
        boolean hasTrainer;
        String form;
        String lastTime;
        String finishDistance;
        String finishPositionText;
        boolean showRunTime;
        String runDescription;
        boolean showFinishDistance;
        boolean showFinishPosition;
        float trainerPadding;
        boolean notSelected;
        boolean isSelected;
        if ((dirty & 7) != 0) {
            // Masks: 5 is run or invalidation, 6 is selected or invalidation, 7 is any of the
            // three.
            long runDirty = dirty & 5;
            if (runDirty != 0) {
                String runTimeValue;
                String bestTimeValue;
                Betting betting;
                TrainerGreyhound trainer;
                if (run != null) {
                    runDescription = run.getRunDescription();
                    runTimeValue = run.getRunTime();
                    bestTimeValue = run.getBestRunTime();
                    betting = run.getBetting();
                    greyhound = run.getGreyhound();
                    trainer = run.getTrainer();
                } else {
                    runDescription = null;
                    runTimeValue = null;
                    bestTimeValue = null;
                    betting = null;
                    greyhound = null;
                    trainer = null;
                }
                // Each resource string is formatted even when its argument is null. A null run
                // still yields run time, best time and form strings, built with null arguments.
                runTime = this.commentText.getResources().getString(R.string.run_time, new Object[]{runTimeValue});
                bestTime = this.nameText.getResources().getString(R.string.best_time, new Object[]{bestTimeValue});
                odds = betting != null ? betting.getOddsWithFavourite() : null;
                String recentResults;
                List<Result> previousResults;
                if (greyhound != null) {
                    greyhoundName = greyhound.getName();
                    colour = greyhound.getColour();
                    recentResults = greyhound.formatRecentResults();
                    previousResults = greyhound.getPreviousResults();
                } else {
                    greyhoundName = null;
                    colour = null;
                    recentResults = null;
                    previousResults = null;
                }
                if (trainer != null) {
                    trainerName = trainer.getName();
                } else {
                    trainerName = null;
                }
                hasColour = colour != null;
                form = this.jockeyText.getResources().getString(R.string.form, new Object[]{recentResults});
                hasTrainer = trainerName != null;
                if (runDirty != 0) {
                    // 256 when the greyhound has a colour, else 128; 64 when a trainer name
                    // exists, else 32. These bits pick the sex/colour and trainer strings below.
                    dirty |= hasColour ? 256 : 128;
                }
                if ((dirty & 5) != 0) {
                    dirty |= hasTrainer ? 64 : 32;
                }
                Result lastResult;
                if (previousResults != null) {
                    // getFromList returns null for an empty list, so a greyhound with no previous
                    // results still gets a last-time string, formatted with a null time.
                    lastResult = getFromList(previousResults, 0);
                } else {
                    lastResult = null;
                }
                String lastRunTime = lastResult != null ? lastResult.getRunTime() : null;
                lastTime = this.oddsText.getResources().getString(R.string.last_time, new Object[]{lastRunTime});
            } else {
                hasTrainer = false;
                hasColour = false;
                lastTime = null;
                form = null;
                runTime = null;
                bestTime = null;
                odds = null;
                greyhoundName = null;
                colour = null;
                runDescription = null;
                trainerName = null;
                greyhound = null;
            }
            boolean hasRunTime;
            Integer finishPosition;
            // These values are read whenever the run or the flag changes, because visibility
            // combines them with the flag.
            if (run != null) {
                hasRunTime = run.hasRunTime();
                finishDistance = run.getFinishDistance();
                finishPosition = run.getFinishPosition();
            } else {
                hasRunTime = false;
                finishPosition = null;
                finishDistance = null;
            }
            isSelected = safeUnbox(selected);
            if ((dirty & 6) != 0) {
                dirty |= isSelected ? 16 : 8;
            }
            boolean hasFinishDistance = finishDistance != null;
            // A null position unboxes to 0, which counts as no position. Example: position 3 with
            // selected true shows "3"; position null or 0 hides it.
            int position = safeUnbox(finishPosition);
            boolean selectedWithDistance = isSelected & hasFinishDistance;
            boolean hasPosition = position != 0;
            showRunTime = safeUnbox(hasRunTime & isSelected);
            showFinishDistance = safeUnbox(selectedWithDistance);
            showFinishPosition = hasPosition & isSelected;
            // The position text is built only under the run mask, the same mask that guards its
            // setText call.
            finishPositionText = (dirty & 5) != 0 && finishPosition != null ? finishPosition.toString() : null;
            // Selected rows get padding_half_small start padding on the trainer view and others
            // get padding_medium. notSelected drives the pre-result views that hide once a result
            // shows.
            if ((dirty & 6) != 0) {
                if (isSelected) {
                    trainerPadding = this.trainerText.getResources().getDimension(R.dimen.padding_half_small);
                } else {
                    trainerPadding = this.trainerText.getResources().getDimension(R.dimen.padding_medium);
                }
                notSelected = safeUnbox(!isSelected);
            } else {
                trainerPadding = 0.0f;
                notSelected = false;
            }
        } else {
            finishPositionText = null;
            lastTime = null;
            form = null;
            isSelected = false;
            trainerPadding = 0.0f;
            notSelected = false;
            hasTrainer = false;
            runTime = null;
            runDescription = null;
            finishDistance = null;
            bestTime = null;
            odds = null;
            greyhoundName = null;
            colour = null;
            showRunTime = false;
            trainerName = null;
            hasColour = false;
            greyhound = null;
            showFinishDistance = false;
            showFinishPosition = false;
        }
        String trainerLabel;
        // Bit 64 means a trainer name exists, so the label is formatted with that name; without
        // one it is replaced by a dash below.
        if ((dirty & 64) != 0) {
            trainerLabel = this.priceText.getResources().getString(R.string.trainer, new Object[]{trainerName});
        } else {
            trainerLabel = null;
        }
        String sexColour;
        String sex;
        // 384 is 128 plus 256, so sex is read whenever the run path ran. The combined
        // sex-and-colour string is formatted only when bit 256 says a colour exists.
        if ((dirty & 384) != 0) {
            if (greyhound != null) {
                sex = greyhound.getSex();
            } else {
                sex = null;
            }
            if ((dirty & 256) != 0) {
                sexColour = this.statusText.getResources().getString(R.string.sex_colour, new Object[]{sex, colour});
            } else {
                sexColour = null;
            }
        } else {
            sexColour = null;
            sex = null;
        }
        long runChanged = dirty & 5;
        String statusValue;
        if (runChanged != 0) {
            // With no trainer name, the label is formatted with '-' in place of the name.
            if (!hasTrainer) {
                trainerLabel = this.priceText.getResources().getString(R.string.trainer, new Object[]{Character.valueOf('-')});
            }
            // Example: a greyhound with no colour shows just its sex; with a colour it shows the
            // formatted sex_colour string.
            statusValue = !hasColour ? sex : sexColour;
        } else {
            trainerLabel = null;
            statusValue = null;
        }
        // Content under the run mask: nameText best time, numberText finish distance, jockeyText
        // form, trainerText greyhound name, weightText position, oddsText last time, formText
        // odds, ageText run description, statusText sex/colour, commentText run time, priceText
        // trainer label.
        if (runChanged != 0) {
            ViewUtils.setText(this.nameText, bestTime);
            ViewUtils.setText(this.numberText, finishDistance);
            ViewUtils.setText(this.jockeyText, form);
            ViewUtils.setText(this.trainerText, greyhoundName);
            ViewUtils.setText(this.weightText, finishPositionText);
            ViewUtils.setText(this.oddsText, lastTime);
            ViewUtils.setText(this.formText, odds);
            ViewUtils.setText(this.ageText, runDescription);
            ViewUtils.setText(this.statusText, statusValue);
            ViewUtils.setText(this.commentText, runTime);
            ViewUtils.setText(this.priceText, trainerLabel);
        }
        // Before selection the best time, form, last time and sex/colour views show, while odds
        // and run description stay hidden; selection flips both groups.
        if ((dirty & 6) != 0) {
            ViewUtils.setVisible(this.nameText, notSelected);
            ViewUtils.setVisible(this.jockeyText, notSelected);
            androidx.databinding.adapters.ViewBindingAdapter.setPaddingStart(this.trainerText, trainerPadding);
            ViewUtils.setVisible(this.oddsText, notSelected);
            ViewUtils.setVisible(this.formText, isSelected);
            ViewUtils.setVisible(this.ageText, isSelected);
            ViewUtils.setVisible(this.statusText, notSelected);
        }
        // Each of these shows only when the row is selected and its value exists: distance
        // non-null, position non-zero, and the run reports a run time.
        if ((dirty & 7) != 0) {
            ViewUtils.setVisible(this.numberText, showFinishDistance);
            ViewUtils.setVisible(this.weightText, showFinishPosition);
            ViewUtils.setVisible(this.commentText, showRunTime);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 4 is in masks 5, 6 and 7, so the next pass rebinds every view.
            this.dirtyFlags = 4;
        }
        requestRebind();
    }

    private GreyhoundRunBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 observed local fields; the casts follow the slot numbers, with the divider and cloth
        // image coming from the id map's slots 12 and 13.
        super(bindingComponent, root, 0, (TextView) bindings[7], (ImageView) bindings[13], (TextView) bindings[2], (TextView) bindings[9], (TextView) bindings[3], (TextView) bindings[1], (TextView) bindings[8], (TextView) bindings[5], (TextView) bindings[11], (TextView) bindings[4], (TextView) bindings[6], (View) bindings[12], (TextView) bindings[10]);
        this.nameText.setTag(null);
        this.numberText.setTag(null);
        this.jockeyText.setTag(null);
        this.trainerText.setTag(null);
        this.weightText.setTag(null);
        this.oddsText.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.formText.setTag(null);
        this.ageText.setTag(null);
        this.statusText.setTag(null);
        this.commentText.setTag(null);
        this.priceText.setTag(null);
        // Calling invalidateAll last makes the first pass bind every view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
