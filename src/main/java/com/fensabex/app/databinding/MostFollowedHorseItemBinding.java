/*
 * Binds one MostFollowedHorse item into four text views of a row layout. setHorse or setVariable
 * stores the item and sets bit 0x1, and invalidateAll sets bit 0x2. executeBindings clears the
 * flags under the object's lock. When either bit was set, it reads the item's form, nested horse
 * and trainer, and writes four strings through ViewUtils.setText. No observable fields are
 * registered, so the row only refreshes when the variable is set again or the bindings are
 * invalidated.
 */
package com.fensabex.app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fensabex.android.R;
import com.fensabex.app.model.Horse;
import com.fensabex.app.model.MostFollowedHorse;
import com.fensabex.app.model.Trainer;

public class MostFollowedHorseItemBinding extends MostFollowedHorseBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.divider, 5);
        sViewsWithIds.put(R.id.horseSilk, 6);
        sViewsWithIds.put(R.id.horseFormDesc, 7);
        sViewsWithIds.put(R.id.trainerDesc, 8);
        sViewsWithIds.put(R.id.myStableIcon, 9);
    }

    private final ConstraintLayout rootLayout;

    /**
     * Bit 0x1 marks a new horse item and 0x2 a full refresh. The field starts fully set until the
     * constructor's invalidateAll.
     */
    private long dirtyFlags = -1;

    public MostFollowedHorseItemBinding(DataBindingComponent bindingComponent, View root) {
        // There are 10 slots: the root at 0, the tagged text views at 1 to 4 and the ids from
        // sViewsWithIds at 5 to 9.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private MostFollowedHorseItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 local observable fields, because this layout registers no LiveData or
        // observable.
        super(bindingComponent, root, 0
                , (android.view.View) bindings[5]
                , (android.widget.TextView) bindings[7]
                , (android.widget.TextView) bindings[2]
                , (android.widget.TextView) bindings[4]
                , (android.widget.TextView) bindings[1]
                , (android.widget.ImageView) bindings[9]
                , (android.widget.ImageView) bindings[6]
                , (android.widget.TextView) bindings[3]
                , (android.widget.TextView) bindings[8]
                );
        this.rankText.setTag(null);
        this.horseNameText.setTag(null);
        this.jockeyText.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.followersText.setTag(null);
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
        // Every derived value starts as null or false. A null item, nested horse or trainer
        // therefore leaves the matching text null instead of throwing.
        MostFollowedHorse horseField = horse;
        Horse horseHorse = null;
        Trainer horseTrainer = null;
        String horseFormFormString = null;
        String horseTrainerName = null;
        String horseHorseNameString = null;
        boolean horseInMyStable = false;
        String myStableButtonText = null;

        if ((dirtyFlags & 0x3L) != 0) {
            if (horseField != null) {
                // read horse.form
                horseFormFormString = horseField.getForm();
                // read horse.horse
                horseHorse = horseField.getHorse();
                // read horse.trainer
                horseTrainer = horseField.getTrainer();
            }
            if (horseHorse != null) {
                // read horse.horse.horseName
                horseHorseNameString = horseHorse.getName();
                // read horse.horse.getInMyStable()
                horseInMyStable = horseHorse.isInMySelection();
            }
                if ((dirtyFlags & 0x3L) != 0) {
                    if (horseInMyStable) {
                            dirtyFlags |= 0x8L;
                    }
                    else {
                            dirtyFlags |= 0x4L;
                    }
                }
            if (horseTrainer != null) {
                // read horse.trainer.name
                horseTrainerName = horseTrainer.getName();
            }

                // read horse.horse.getInMyStable() ? following : my_stable
                myStableButtonText = ((horseInMyStable) ? (rankText.getResources().getString(R.string.following)) : (rankText.getResources().getString(R.string.my_stable)));
        }

        // All four views are written together whenever bit 0x1 or 0x2 is set. The string resource
        // chosen for myStableButtonText is R.string.following when isInMySelection is true, and
        // R.string.my_stable otherwise, including when the item or nested horse is null.
        if ((dirtyFlags & 0x3L) != 0) {
            com.fensabex.app.ui.shared.ViewUtils.setText(this.rankText, myStableButtonText);
            com.fensabex.app.ui.shared.ViewUtils.setText(this.horseNameText, horseFormFormString);
            com.fensabex.app.ui.shared.ViewUtils.setText(this.jockeyText, horseHorseNameString);
            com.fensabex.app.ui.shared.ViewUtils.setText(this.followersText, horseTrainerName);
        }
    }

    /**
     * Returns true while some bindings are still waiting to be executed.
     */
    @Override
    public boolean hasPendingBindings() {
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
                // Bit 0x2 alone is enough, because executeBindings tests the mask 0x3.
                dirtyFlags = 0x2L;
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
            // 26 is the id of the horse variable. Any other id returns false.
            if (26 == variableId) {

                setHorse((com.fensabex.app.model.MostFollowedHorse) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setHorse(com.fensabex.app.model.MostFollowedHorse Horse) {
        // The item is stored before the flag is set and the rebind is requested, so the next pass
        // reads it. Its getters are called only during that pass, so later changes inside the same
        // object appear only after another set or invalidate.
        this.horse = Horse;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(26);
        super.requestRebind();
    }
}
