/*
 * Binds up to three TopHorse items and one Race into a grid of text views and a button. Each
 * setter stores its value, sets its own bit (third 0x1, first 0x2, race 0x4, second 0x8) and
 * requests a rebind, and invalidateAll sets 0x10. executeBindings clears the flags under the lock
 * and runs four independent groups, so changing one value rewrites only that value's views. For
 * each horse, it writes the name, an ordinal string from ViewUtils.getOrdinalSuffix and the raw
 * position, and passes its non-null check to ViewUtils.setVisible.
 */
package com.fensabex.app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fensabex.app.model.Race;
import com.fensabex.app.model.TopHorse;

public class TopHorseItemBinding extends RaceTopHorsesBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Ids 12 to 16 are the dividers and the guideline, which take no expressions. The root at 0
     * and the views at 1 to 11 are found by their tags.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(com.fensabex.android.R.id.topDivider, 12);
        sViewsWithIds.put(com.fensabex.android.R.id.leftDivider, 13);
        sViewsWithIds.put(com.fensabex.android.R.id.rightDivider, 14);
        sViewsWithIds.put(com.fensabex.android.R.id.bottomDivider, 15);
        sViewsWithIds.put(com.fensabex.android.R.id.guideline, 16);
    }

    /**
     * Bits 0x1, 0x2, 0x4 and 0x8 stand for the third horse, first horse, race and second horse,
     * and 0x10 for a full refresh.
     */
    private long dirtyFlags = -1;

    public TopHorseItemBinding(DataBindingComponent bindingComponent, View root) {
        // There are 17 slots, numbered 0 to 16.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }

    private TopHorseItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 local observable fields. Each cast picks a slot by index, so the order must
        // match the superclass constructor's parameters.
        super(bindingComponent, root, 0
                , (android.view.View) bindings[15]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
                , (androidx.constraintlayout.widget.Guideline) bindings[16]
                , (android.widget.ImageButton) bindings[11]
                , (android.view.View) bindings[13]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[10]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
                , (android.view.View) bindings[14]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
                , (android.view.View) bindings[12]
                );
        // Clears the tags that mapBindings used to find the bound views, including the root
        // container.
        this.container.setTag(null);
        this.favouriteButton.setTag(null);
        this.numberText.setTag(null);
        this.horseNameText.setTag(null);
        this.jockeyText.setTag(null);
        this.trainerText.setTag(null);
        this.oddsText.setTag(null);
        this.formText.setTag(null);
        this.weightText.setTag(null);
        this.ageText.setTag(null);
        this.priceText.setTag(null);
        this.statusText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Called when the data binding is updated.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Reads each field once, so a group works on one reference for the whole pass.
        TopHorse thirdHorseField = thirdHorse;
        TopHorse firstHorseField = firstHorse;
        Race raceField = race;
        TopHorse secondHorseField = secondHorse;

        // Each group's mask is its own bit plus 0x10, so a full refresh runs all four groups. For
        // example, flags 0x2 from setFirstHorse give 0x12 a nonzero result while 0x11, 0x14 and
        // 0x18 give zero, so only the first horse's views are rewritten.
        long thirdHorseDirty = dirtyFlags & 0x11L;
        int thirdHorseDrawNumber = 0;
        String thirdHorseOrdinalPosition = null;
        String thirdHorseName = null;
        boolean thirdHorseNotNull = false;
        if (thirdHorseDirty != 0) {
            // A null horse leaves the position at 0, both strings null and the non-null check
            // false.
            if (thirdHorseField != null) {
                thirdHorseDrawNumber = thirdHorseField.getPosition();
                thirdHorseOrdinalPosition = com.fensabex.app.ui.shared.ViewUtils.getOrdinalSuffix(thirdHorseField.getPosition());
                thirdHorseName = thirdHorseField.getName();
            }
            thirdHorseNotNull = thirdHorseField != null;
        }

        long firstHorseDirty = dirtyFlags & 0x12L;
        int firstHorseDrawNumber = 0;
        String firstHorseOrdinalPosition = null;
        String firstHorseName = null;
        boolean firstHorseNotNull = false;
        if (firstHorseDirty != 0) {
            if (firstHorseField != null) {
                firstHorseName = firstHorseField.getName();
                // The ordinal text and the number both come from getPosition, so the two views
                // show the same position.
                firstHorseOrdinalPosition = com.fensabex.app.ui.shared.ViewUtils.getOrdinalSuffix(firstHorseField.getPosition());
                firstHorseDrawNumber = firstHorseField.getPosition();
            }
            firstHorseNotNull = firstHorseField != null;
        }

        long raceDirty = dirtyFlags & 0x14L;
        String raceOrdinalTime = null;
        boolean raceWatchRaceLive = false;
        if (raceDirty != 0) {
            Boolean raceGetWatchRaceLive = null;
            if (raceField != null) {
                raceGetWatchRaceLive = raceField.getHasVideo();
                raceOrdinalTime = raceField.getFormattedOffTime();
            }
            // safeUnbox turns a null Boolean into false, whether it comes from a null race or from
            // getHasVideo returning null.
            raceWatchRaceLive = ViewDataBinding.safeUnbox(raceGetWatchRaceLive);
        }

        long secondHorseDirty = dirtyFlags & 0x18L;
        int secondHorseDrawNumber = 0;
        String secondHorseOrdinalPosition = null;
        String secondHorseName = null;
        boolean secondHorseNotNull = false;
        if (secondHorseDirty != 0) {
            if (secondHorseField != null) {
                secondHorseName = secondHorseField.getName();
                secondHorseOrdinalPosition = com.fensabex.app.ui.shared.ViewUtils.getOrdinalSuffix(secondHorseField.getPosition());
                secondHorseDrawNumber = secondHorseField.getPosition();
            }
            secondHorseNotNull = secondHorseField != null;
        }

        // Only groups whose mask was nonzero write anything, so the views of unchanged groups keep
        // their current text and visibility.
        if (raceDirty != 0) {
            com.fensabex.app.ui.shared.ViewUtils.setVisible(this.favouriteButton, raceWatchRaceLive);
            com.fensabex.app.ui.shared.ViewUtils.setText(this.statusText, raceOrdinalTime);
        }
        if (firstHorseDirty != 0) {
            com.fensabex.app.ui.shared.ViewUtils.setText(this.numberText, firstHorseName);
            com.fensabex.app.ui.shared.ViewUtils.setVisible(this.numberText, firstHorseNotNull);
            com.fensabex.app.ui.shared.ViewUtils.setText(this.trainerText, firstHorseOrdinalPosition);
            com.fensabex.app.ui.shared.ViewUtils.setVisible(this.trainerText, firstHorseNotNull);
            com.fensabex.app.ui.shared.ViewUtils.setNumber(this.weightText, firstHorseDrawNumber);
            com.fensabex.app.ui.shared.ViewUtils.setVisible(this.weightText, firstHorseNotNull);
        }
        if (secondHorseDirty != 0) {
            com.fensabex.app.ui.shared.ViewUtils.setText(this.horseNameText, secondHorseName);
            com.fensabex.app.ui.shared.ViewUtils.setVisible(this.horseNameText, secondHorseNotNull);
            com.fensabex.app.ui.shared.ViewUtils.setText(this.oddsText, secondHorseOrdinalPosition);
            com.fensabex.app.ui.shared.ViewUtils.setVisible(this.oddsText, secondHorseNotNull);
            com.fensabex.app.ui.shared.ViewUtils.setNumber(this.ageText, secondHorseDrawNumber);
            com.fensabex.app.ui.shared.ViewUtils.setVisible(this.ageText, secondHorseNotNull);
        }
        if (thirdHorseDirty != 0) {
            com.fensabex.app.ui.shared.ViewUtils.setText(this.jockeyText, thirdHorseName);
            com.fensabex.app.ui.shared.ViewUtils.setVisible(this.jockeyText, thirdHorseNotNull);
            com.fensabex.app.ui.shared.ViewUtils.setText(this.formText, thirdHorseOrdinalPosition);
            com.fensabex.app.ui.shared.ViewUtils.setVisible(this.formText, thirdHorseNotNull);
            com.fensabex.app.ui.shared.ViewUtils.setNumber(this.priceText, thirdHorseDrawNumber);
            com.fensabex.app.ui.shared.ViewUtils.setVisible(this.priceText, thirdHorseNotNull);
        }
    }

    /**
     * Returns true while some bindings are still waiting to be executed.
     */
    @Override
    public boolean hasPendingBindings() {
        // Any bit set by a setter or by invalidateAll counts as pending until the next pass clears
        // the flags.
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Used by the data binding infrastructure to mark data as stale and to re-execute
     * executeBindings().
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x10 alone passes all four group masks.
                dirtyFlags = 0x10L;
        }
        requestRebind();
    }

    /**
     * No observable fields are bound here, so nothing is ever invalidated.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Sets the given variable to the given value.  Returns true if the variable
     * was affected, false otherwise.
     */
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            // Variable ids 13, 11, 35 and 12 select the third horse, first horse, race and second
            // horse. Any other id returns false.
            if (13 == variableId) {

                setThirdHorse((com.fensabex.app.model.TopHorse) variable);
        }
        else if (11 == variableId) {

                setFirstHorse((com.fensabex.app.model.TopHorse) variable);
        }
        else if (35 == variableId) {

                setRace((com.fensabex.app.model.Race) variable);
        }
        else if (12 == variableId) {

                setSecondHorse((com.fensabex.app.model.TopHorse) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setThirdHorse(com.fensabex.app.model.TopHorse ThirdHorse) {
        // The value is stored before the bit is set and the rebind is requested, so the next pass
        // reads it. notifyPropertyChanged uses the same id that setVariable matches.
        this.thirdHorse = ThirdHorse;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }
    @Override
    public void setFirstHorse(com.fensabex.app.model.TopHorse FirstHorse) {
        // Bit 0x2 limits the next pass to the first horse's group, unless other bits are also
        // pending.
        this.firstHorse = FirstHorse;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }
    @Override
    public void setRace(com.fensabex.app.model.Race Race) {
        // Bit 0x4 rewrites only the button visibility and the formatted time.
        this.race = Race;
        synchronized(this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(35);
        super.requestRebind();
    }
    @Override
    public void setSecondHorse(com.fensabex.app.model.TopHorse SecondHorse) {
        // Stored in secondHorse, which executeBindings reads as the second horse.
        this.secondHorse = SecondHorse;
        synchronized(this) {
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }
}
