/*
 * Concrete binding that fills one ride row from a Ride: cloth number, horse name, and jockey and
 * trainer lines that hide when their name is missing. The public constructor has mapBindings fill
 * six slots, and the private one passes slots 1 to 5 to RideBindingBase and keeps slot 0 as the
 * root layout. setRide, or setVariable with id 39, stores the ride, marks bit 0x1 dirty and
 * requests a rebind. executeBindings then copies and clears the flags under the lock, walks from
 * the ride to its jockey, trainer and horse, and hands the results to ViewUtils.
 */
package com.fensabex.app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.fensabex.android.R;

public class RideBinding3 extends RideBindingBase
{
    
    @Nullable()
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    
    
    /**
     * Only slot 5 is found through this map; slot 0 is the root layout, and mapBindings fills the
     * other slots too, which is why it is asked for 6.
     */
    @Nullable()
    private static final SparseIntArray viewIdMap = new SparseIntArray();
    
    static
    {
        viewIdMap.put(R.id.odds, 5);
    }
    
    @NonNull()
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    
    public RideBinding3(@NonNull()
    androidx.databinding.DataBindingComponent bindingComponent, @NonNull()
    View root) {
        this(bindingComponent, root,
                ViewDataBinding.mapBindings(bindingComponent, root, 6,
                        RideBinding3.includedLayouts, RideBinding3.viewIdMap));
    }
    
    private RideBinding3(androidx.databinding.DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.TextView) bindings[1]
                , (android.widget.TextView) bindings[2]
                , (android.widget.TextView) bindings[4]
                , (android.widget.TextView) bindings[5]
                , (android.widget.TextView) bindings[3]
                );
        // Tags are cleared on the four text views that executeBindings writes to and on the root
        // layout. The fifth text view passed to the base class is not written here and keeps its
        // tag.
        this.ageText.setTag(null);
        this.formText.setTag(null);
        this.jockeyText.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.weightText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    
    @Override()
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x2L;
        }
        requestRebind();
    }
    
    @Override()
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    
    @Override()
    public boolean setVariable(int variableId, @Nullable()
    Object variable) {
        boolean variableSet = true;
        // A non-Ride object for id 39 throws ClassCastException; null is accepted and resets the
        // row's derived values on the next pass.
        if (39 == variableId) {
            setRide((com.fensabex.app.model.Ride) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
    
    @Override()
    public void setRide(@Nullable()
    com.fensabex.app.model.Ride ride) {
        // Assigns the inherited mRide that executeBindings reads and then sets bit 0x1. For
        // example, right after construction the flags are 0x2, and this call makes them 0x3.
        this.mRide = ride;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(39);
        super.requestRebind();
    }
    
    @Override()
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    
    @Override()
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        com.fensabex.app.model.Ride ride = this.mRide;
        java.lang.String num = null;
        java.lang.String trainer = null;
        com.fensabex.app.model.Horse horse = null;
        com.fensabex.app.model.Trainer trainerObj = null;
        boolean showTrainer = false;
        java.lang.String jockeyText = null;
        boolean showJockey = false;
        java.lang.String trainerText = null;
        com.fensabex.app.model.Jockey jockeyObj = null;
        java.lang.Integer cloth = null;
        java.lang.String jockey = null;
        
        if ((dirtyFlags & 0x3L) != 0) {
            // Each getter is reached only through a non-null parent, so a null ride, jockey,
            // trainer or horse leaves the matching value null instead of throwing.
            if (ride != null) {
                jockeyObj = ride.getJockey();
                cloth = ride.getClothNumber();
                trainerObj = ride.getTrainer();
                horse = ride.getHorse();
            }
            if (jockeyObj != null) {
                jockey = jockeyObj.getName();
            }
            if (trainerObj != null) {
                trainer = trainerObj.getName();
            }
            if (horse != null) {
                // num receives the horse's name, not a number, and is written to formText below.
                num = horse.getName();
            }
            // Both lines are formatted even when the name is null. The showJockey and showTrainer
            // flags then decide visibility, so a missing name hides its line rather than showing
            // the formatted text.
            jockeyText = this.jockeyText.getResources().getString(R.string.jockey, jockey);
            showJockey = jockey != null;
            showTrainer = trainer != null;
            trainerText = weightText.getResources().getString(R.string.trainer, trainer);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // The cloth number goes as a nullable Integer through ViewUtils.setNumber into
            // ageText, and the trainer line goes to weightText.
            com.fensabex.app.ui.shared.ViewUtils.setNumber(this.ageText, cloth);
            com.fensabex.app.ui.shared.ViewUtils.setText(this.formText, num);
            com.fensabex.app.ui.shared.ViewUtils.setText(this.jockeyText, jockeyText);
            com.fensabex.app.ui.shared.ViewUtils.setVisible(this.jockeyText, showJockey);
            com.fensabex.app.ui.shared.ViewUtils.setText(this.weightText, trainerText);
            com.fensabex.app.ui.shared.ViewUtils.setVisible(this.weightText, showTrainer);
        }
    }
    // dirty flag
    private  long dirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): ride
        flag 1 (0x2L): null
    flag mapping end*/
}
