/*
 * Binds one MatchedRace to a row of eight views. It reads the race summary and the first ride out
 * of the model, derives display strings and visibility flags, and writes them through ViewUtils.
 * setMatchedRace or setVariable stores the model, sets a dirty bit and requests a rebind. The data
 * binding runtime later calls executeBindings, which copies and clears the bits under the lock and
 * writes every view when either the model bit or the full-invalidate bit is set. mDirtyFlags is
 * the only state that the setters and the binding pass share.
 */
package com.fensabex.app.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fensabex.android.R;
import com.fensabex.app.model.MatchedRace;
import com.fensabex.app.ui.shared.ViewUtils;

public class MatchedRaceBindingImpl extends MatchedRaceBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps layout ids to slots 8 to 11 of the bindings array; these views have no bound values and
     * are only handed to the superclass.
     */
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.fullResult, 8);
        sViewsWithIds.put(R.id.chevron, 9);
        sViewsWithIds.put(R.id.topDivider, 10);
        sViewsWithIds.put(R.id.middleDivider, 11);
    }
    // views
    private final ConstraintLayout mboundView0;

    public MatchedRaceBindingImpl(@androidx.annotation.Nullable DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        // mapBindings fills a 12-slot array with the root in slot 0, and the private constructor
        // below takes each view out of it by index.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private MatchedRaceBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[9]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (android.view.View) bindings[11]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            , (android.widget.TextView) bindings[1]
            , (android.view.View) bindings[10]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            );
        // mapBindings found these views through their tags; once the array holds them, the tags
        // are cleared.
        this.notesText.setTag(null);
        this.subtitleText.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.timeText.setTag(null);
        this.footerText.setTag(null);
        this.leftText.setTag(null);
        this.rightText.setTag(null);
        this.centerText.setTag(null);
        setRootTag(root);
        // The constructor ends by invalidating, so the first pass fills every view even if no
        // MatchedRace is ever set; with a null model the views get null text and false flags.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-invalidate bit. It replaces any pending bits rather than adding
                // to them, and executeBindings treats it like a model change because its mask 0x3
                // covers both bits.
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
        // Only variable id 23 is accepted; any other id returns false so the caller knows this
        // layout has no such variable, and a value of the wrong type fails at the cast.
        if (23 == variableId) {
            setMatchedRace((MatchedRace) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setMatchedRace(MatchedRace MatchedRace) {
        // The field is written before the lock is taken; the lock guards only the dirty bits,
        // which executeBindings reads and clears in one step.
        this.mMatchedRace = MatchedRace;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(23);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so no observable fields are registered and this always
        // returns false.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copying and zeroing the flags under one lock means a setter that runs during this pass
        // sets a fresh bit and causes another pass, so its change is not lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String jockeyName = null;
        java.lang.String name = null;
        java.lang.String trainerName = null;
        java.lang.String jockeyString = null;
        java.lang.String trainerString = null;
        boolean hasJockey = false;
        boolean hasTrainer = false;
        com.fensabex.app.model.Jockey jockey = null;
        com.fensabex.app.model.Horse horse = null;
        com.fensabex.app.model.Race raceSummary = null;
        java.lang.String courseName = null;
        java.util.List<com.fensabex.app.model.Ride> rideList = null;
        java.lang.String dateTime = null;
        com.fensabex.app.model.MatchedRace value = this.mMatchedRace;
        com.fensabex.app.model.Trainer trainer = null;
        java.lang.String formattedDate = null;
        java.lang.String name2 = null;
        com.fensabex.app.model.RaceDetails value2 = null;
        com.fensabex.app.model.Ride ride = null;

                if ((dirtyFlags & 0x3L) != 0) {


                    // Every read is null-guarded, so a null model, race or summary leaves the
                    // derived strings null and the views get null text instead of an exception.
                    if (value != null) {
                        // read matchedRace.race
                        value2 = value.getRace();
                    }


                    if (value2 != null) {
                        // read race.raceSummary
                        raceSummary = value2.getRaceSummary();
                        // read race.rides
                        rideList = value2.getRides();
                    }


                    // formattedDateTime and courseName are later joined with a space only when
                    // both are non-null: "A" and "B" give "A B", and if either is null rightText
                    // gets null, never half a string.
                    if (raceSummary != null) {
                        // read raceSummary.name
                        name2 = raceSummary.getName();
                        // read raceSummary.formattedDate
                        formattedDate = raceSummary.getFormattedDate();
                        // read raceSummary.formattedDateTime
                        dateTime = raceSummary.getFormattedDateTime();
                        // read raceSummary.courseName
                        courseName = raceSummary.getCourseName();
                    }


                    // Only the first ride is shown; a null or empty list leaves jockey, horse and
                    // trainer null.
                    if (rideList != null && !rideList.isEmpty()) {
                        // read rides[0]
                        ride = rideList.get(0);
                    }


                    // read dateTime + " "
                    dateTime = (dateTime != null && courseName != null) ? dateTime + " " : null;

                    if (ride != null) {
                        // read ride.jockey
                        jockey = ride.getJockey();
                        // read ride.horse
                        horse = ride.getHorse();
                        // read ride.trainer
                        trainer = ride.getTrainer();
                    }


                    // read (dateTime + " ") + (courseName)
                    dateTime = dateTime != null ? dateTime + courseName : null;


                    if (jockey != null) {
                        // read ride.jockey.name
                        jockeyName = jockey.getName();
                    }


                    if (horse != null) {
                        // read ride.horse.name
                        name = horse.getName();
                    }


                    if (trainer != null) {
                        // read ride.trainer.name
                        trainerName = trainer.getName();
                    }


                    // read String.format(@string/jockey, ride.jockey.name)
                    jockeyString = String.format(subtitleText.getResources().getString(R.string.jockey), jockeyName);
                    // The jockey and trainer strings are formatted even when the name is null;
                    // visibility is decided separately by hasJockey and hasTrainer, which test the
                    // names themselves.
                    hasJockey = jockeyName != null;
                    hasTrainer = trainerName != null;
                    // read String.format(@string/trainer, ride.trainer.name)
                    trainerString = String.format(centerText.getResources().getString(R.string.trainer), trainerName);
                }

        if ((dirtyFlags & 0x3L) != 0) {

            // notesText gets the horse name, leftText the race name and timeText the formatted
            // date, while footerText is given the whole summary object rather than a string.
            ViewUtils.setText(this.notesText, name);
            ViewUtils.setText(this.subtitleText, jockeyString);
            ViewUtils.setVisible(this.subtitleText, hasJockey);
            ViewUtils.setText(this.timeText, formattedDate);
            ViewUtils.setRaceInfo(this.footerText, raceSummary);
            ViewUtils.setText(this.leftText, name2);
            ViewUtils.setText(this.rightText, dateTime);
            ViewUtils.setText(this.centerText, trainerString);
            ViewUtils.setVisible(this.centerText, hasTrainer);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): matchedRace
        flag 1 (0x2L): null
    flag mapping end*/
}
