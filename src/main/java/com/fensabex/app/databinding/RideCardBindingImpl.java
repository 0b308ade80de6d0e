/*
 * Fills a race-card row from one Ride. Horse, jockey, trainer, odds, rating, weight, form and
 * status values are read with null guards, turned into strings and visibility flags, and written
 * through ViewUtils. Two included layouts in slots 19 and 20 are observed as local fields; a
 * change inside either sets only its own bit and is rebound by executeBindingsOn at the end of
 * every pass, without touching this row's views. setRide and invalidateAll set bits under the
 * lock, and executeBindings copies and clears them, so a setter that runs during a pass causes a
 * further pass.
 */
package com.fensabex.app.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fensabex.android.R;
import com.fensabex.app.model.Betting;
import com.fensabex.app.model.ExternalReference;
import com.fensabex.app.model.FormSummary;
import com.fensabex.app.model.Headgear;
import com.fensabex.app.model.Horse;
import com.fensabex.app.model.HorseLifetimeStat;
import com.fensabex.app.model.Jockey;
import com.fensabex.app.model.ModelReference;
import com.fensabex.app.model.Result;
import com.fensabex.app.model.Ride;
import com.fensabex.app.model.Trainer;
import com.fensabex.app.ui.shared.ViewUtils;

import java.util.List;

/**
 * Binds one Ride into a race-card row and drives two included layouts. Dirty bits: 0x1 means
 * headerInclude changed, 0x2 means footerInclude changed, 0x4 means ride was set, 0x8 means full
 * invalidate. Bits 0x10 to 0x8000 are set only inside executeBindings, to record which side of
 * each condition was taken.
 */
public class RideCardBindingImpl extends RideItemBinding3 {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // 31 slots: 0 is the root, 1 to 18 hold the views that executeBindings writes, 19 and 20
        // the two layouts included under the root, and 21 to 30 the id-only views listed next.
        sIncludes = new ViewDataBinding.IncludedLayouts(31);
        sIncludes.setIncludes(0, new String[] {"racecard_ride_form", "racecard_ride_last_run"},
            new int[] {19, 20},
            new int[] {R.layout.racecard_ride_form, R.layout.racecard_ride_last_run});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.silkImage, 21);
        sViewsWithIds.put(R.id.horseDetailBox, 22);
        sViewsWithIds.put(R.id.iconContainer, 23);
        sViewsWithIds.put(R.id.startMargin, 24);
        sViewsWithIds.put(R.id.rideFlexBox, 25);
        sViewsWithIds.put(R.id.guideline5, 26);
        sViewsWithIds.put(R.id.guideline6, 27);
        sViewsWithIds.put(R.id.formTabs, 28);
        sViewsWithIds.put(R.id.formButton, 29);
        sViewsWithIds.put(R.id.lastRunButton, 30);
    }
    // views
    private final ConstraintLayout mboundView0;

    public RideCardBindingImpl(@androidx.annotation.Nullable DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 31, sIncludes, sViewsWithIds));
    }
    private RideCardBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the local field count, covering the two observed included bindings whose
        // changes reach onFieldChange.
        super(bindingComponent, root, 2
            , (android.widget.TextView) bindings[6]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[17]
            , (android.widget.Button) bindings[29]
            , (com.fensabex.app.databinding.ResultsListBinding) bindings[19]
            , (android.widget.TextView) bindings[18]
            , (android.widget.LinearLayout) bindings[28]
            , (androidx.constraintlayout.widget.Guideline) bindings[26]
            , (androidx.constraintlayout.widget.Guideline) bindings[27]
            , (android.widget.TextView) bindings[4]
            , (com.google.android.flexbox.FlexboxLayout) bindings[22]
            , (android.widget.TextView) bindings[3]
            , (android.widget.LinearLayout) bindings[23]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[5]
            , (android.widget.Button) bindings[30]
            , (com.fensabex.app.databinding.HorseLifetimeStatBinding) bindings[20]
            , (android.widget.Button) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[12]
            , (com.google.android.flexbox.FlexboxLayout) bindings[25]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[13]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[21]
            , (android.widget.LinearLayout) bindings[14]
            , (androidx.constraintlayout.widget.Guideline) bindings[24]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[7]
            );
        this.numberText.setTag(null);
        this.arrowImage.setTag(null);
        this.priceText.setTag(null);
        this.tertiaryText.setTag(null);
        this.formText.setTag(null);
        setContainedBinding(this.footerInclude);
        this.oddsPlacesText.setTag(null);
        this.nameText.setTag(null);
        this.statusText.setTag(null);
        this.subtitleText.setTag(null);
        this.labelText.setTag(null);
        setContainedBinding(this.headerInclude);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.secondaryButton.setTag(null);
        this.oddsText.setTag(null);
        this.extraText.setTag(null);
        this.valueText.setTag(null);
        this.oddsContainer.setTag(null);
        this.logoImage.setTag(null);
        this.trainerText.setTag(null);
        this.footerText.setTag(null);
        setRootTag(root);
        // The constructor ends by invalidating, so the first pass writes every view and both
        // includes even if no Ride is ever set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces all pending bits with 0x8, then invalidates both includes so that they
                // rebind fully as well.
                mDirtyFlags = 0x8L;
        }
        this.footerInclude.invalidateAll();
        this.headerInclude.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // An include can have pending work while this row's bits are clear, so all three are
        // checked.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (footerInclude.hasPendingBindings()) {
            return true;
        }
        if (headerInclude.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only variable id 39 is accepted; other ids return false, and a value that is not a Ride
        // fails at the cast.
        if (39 == variableId) {
            setRide((Ride) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setRide(Ride Ride) {
        this.ride = Ride;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(39);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is headerInclude and 1 is footerInclude. Their bits, 0x1 and 0x2, lie outside
        // the 0xc mask, so they rewrite none of this row's own views. Only executeBindingsOn at
        // the end acts on them.
        switch (localFieldId) {
            case 0 :
                return onChangeRideLastRun((com.fensabex.app.databinding.HorseLifetimeStatBinding) object, fieldId);
            case 1 :
                return onChangeRideForm((com.fensabex.app.databinding.ResultsListBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Only fieldId 0 sets the include's bit; any other id returns false, so the change is not
     * reported as handled.
     */
    private boolean onChangeRideForm(com.fensabex.app.databinding.ResultsListBinding RideForm, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Same rule as the method above, for the other include and bit 0x1.
     */
    private boolean onChangeRideLastRun(com.fensabex.app.databinding.HorseLifetimeStatBinding RideLastRun, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The local copy then gains branch bits during the pass, and those never go back into
        // mDirtyFlags.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Integer statusCode = null;
        Object formDisplayText = null;
        boolean hasStatus = false;
        boolean hasHeadGear = false;
        boolean hasOdds = false;
        ExternalReference externalReference = null;
        boolean hasExternalReference = false;
        boolean hasCommentary = false;
        boolean hasOfficialRating = false;
        Result result = null;
        boolean hasLastRanDays = false;
        boolean hasFormText = false;
        String commentary = null;
        String headGearDesc = null;
        String ageString = null;
        String horseName = null;
        String trainerString = null;
        String ratingString = null;
        String weightString = null;
        String drawString = null;
        boolean hasTrainer = false;
        Integer clothNumber = null;
        Integer lastRanDays = null;
        String daysSinceRaceString = null;
        boolean hasJockey = false;
        boolean hasDisplayableText = false;
        String formString = null;
        HorseLifetimeStat lifetimeStat = null;
        String jockeyString = null;
        String oddsWithFavourite = null;
        Ride value = this.ride;

        // Ride-derived values are computed only when the ride was set or everything was
        // invalidated; a change inside an include alone skips straight to the executeBindingsOn
        // calls at the end.
        if ((dirtyFlags & 0xcL) != 0) {
            List<Headgear> headGear = null;
            String officialRating = null;
            List<HorseLifetimeStat> horseLifetimeStats = null;
            Betting betting = null;
            ModelReference rideReference = null;
            Trainer trainer = null;
            String jockeyDescription = null;
            Horse horse = null;
            String weight = null;
            Jockey jockey = null;

            // A null ride leaves every model reference null, and each later read is guarded, so
            // the row gets null-derived strings and false flags.
            if (value != null) {
                headGear = value.getHeadGear();
                commentary = value.getCommentary();
                officialRating = value.getOfficialRating();
                horseLifetimeStats = value.getHorseLifetimeStats();
                betting = value.getBetting();
                rideReference = value.getRideReference();
                trainer = value.getTrainer();
                // Unlike the other reads, the jockey text is built by the ride itself from the
                // root view's Context.
                jockeyDescription = value.jockeyDescription(getRoot().getContext());
                drawString = value.getDrawNumberLabel();
                horse = value.getHorse();
                weight = value.getHandicap();
                headGearDesc = value.getHeadgearText();
                statusCode = value.getRating123();
                jockey = value.getJockey();
                clothNumber = value.getClothNumber();
            }

            // A null headgear list counts as size 0, so hasHeadGear is false for both null and
            // empty lists.
            int headGearSize = headGear != null ? headGear.size() : 0;
            hasCommentary = commentary != null;
            hasOfficialRating = officialRating != null;
            // The rating and weight strings are formatted even when their source is null;
            // extraText's visibility follows hasOfficialRating, while footerText gets no
            // visibility call at all.
            String rating = String.format(extraText.getResources().getString(R.string.rating), officialRating);
            // The jockey text is the description plus " |", but its visibility below tests the
            // jockey's name, not the description.
            jockeyString = jockeyDescription + " |";
            String formattedWeight = String.format(footerText.getResources().getString(R.string.weight), weight);
            hasStatus = statusCode != null;
            if ((dirtyFlags & 0xcL) != 0) {
                if (hasStatus) {
                    dirtyFlags |= 0x800L;
                }
                else {
                    dirtyFlags |= 0x400L;
                }
            }

            // getFromList gives the first element, or null for an empty list, so only the first
            // lifetime stat, first previous result and first external reference are used.
            lifetimeStat = horseLifetimeStats != null ? ViewDataBinding.getFromList(horseLifetimeStats, 0) : null;

            if (betting != null) {
                // read ride.betting.oddsWithFavourite
                oddsWithFavourite = betting.getOddsWithFavourite();
            }

            List<ExternalReference> references = null;
            if (rideReference != null) {
                // read ride.reference.externalReference
                references = rideReference.getExternalReference();
            }

            String trainerName = null;
            if (trainer != null) {
                // read ride.trainer.name
                trainerName = trainer.getName();
            }

            FormSummary formSummary = null;
            Integer age = null;
            List<Result> results = null;
            if (horse != null) {
                // read ride.horse.previousResults
                results = horse.getPreviousResults();
                // read ride.horse.formSummary
                formSummary = horse.getFormSummary();
                // read ride.horse.age
                age = horse.getAge();
                // read ride.horse.name
                horseName = horse.getName();
                // read ride.horse.lastRanDays
                lastRanDays = horse.getLastRanDays();
            }

            String jockeyName = jockey != null ? jockey.getName() : null;
            hasHeadGear = headGearSize != 0;
            // Example: a formatted rating "R" becomes "| R", so rating and weight read as
            // pipe-separated segments.
            ratingString = "| " + rating;
            weightString = "| " + formattedWeight;
            hasOdds = oddsWithFavourite != null;
            hasTrainer = trainerName != null;
            trainerString = String.format(trainerText.getResources().getString(R.string.trainer), trainerName);
            ageString = String.format(numberText.getResources().getString(R.string.age), age);
            // The days label formats the boxed lastRanDays, while the visibility test uses the
            // unboxed value.
            daysSinceRaceString = String.format(labelText.getResources().getString(R.string.lastDays), lastRanDays);
            // safeUnbox turns null into 0, so a missing lastRanDays and a value of 0 both hide
            // labelText.
            int lastRanDaysValue = ViewDataBinding.safeUnbox(lastRanDays);
            hasJockey = jockeyName != null;
            // With odds, bit 0x80 lets showOddsText be computed below; without odds, both the odds
            // text and the odds button stay hidden.
            if ((dirtyFlags & 0xcL) != 0) {
                if (hasOdds) {
                    dirtyFlags |= 0x80L;
                    dirtyFlags |= 0x8000L;
                }
                else {
                    dirtyFlags |= 0x40L;
                    dirtyFlags |= 0x4000L;
                }
            }

            // The first external reference decides between the two odds views: present means the
            // button, absent means the plain odds text.
            if (references != null) {
                externalReference = ViewDataBinding.getFromList(references, 0);
            }
            result = results != null ? ViewDataBinding.getFromList(results, 0) : null;

            if (formSummary != null) {
                // read ride.horse.formSummary.displayText
                formDisplayText = formSummary.getDisplayText();
                // read ride.horse.formSummary.hasDisplayableText
                hasDisplayableText = formSummary.hasDisplayableText();
            }

            hasLastRanDays = lastRanDaysValue != 0;
            hasExternalReference = externalReference != null;
            // read String.format(@string/form, ride.horse.formSummary.displayText)
            formString = String.format(formText.getResources().getString(R.string.form), formDisplayText);
            // The form string was formatted even for a null display text; hasFormText records
            // whether that text exists and picks bit 0x20 or 0x10.
            hasFormText = formDisplayText != null;
            if ((dirtyFlags & 0xcL) != 0) {
                if (hasFormText) {
                    dirtyFlags |= 0x20L;
                }
                else {
                    dirtyFlags |= 0x10L;
                }
            }
        }

        boolean showForm = false;
        // showForm needs a display text that exists (bit 0x20) and is not the empty string; a null
        // text never reaches equals, because 0x20 is then clear.
        if ((dirtyFlags & 0x20L) != 0 && !"".equals(formDisplayText)) {
            showForm = true;
        }
        // statusVisible needs a status code that is non-null and not 0. Example: 2 gives true,
        // while 0 or null gives false; oddsContainer and logoImage both follow it.
        boolean statusNonZero = false;
        if ((dirtyFlags & 0x800L) != 0 && ViewDataBinding.safeUnbox(statusCode) != 0) {
            statusNonZero = true;
        }
        // The plain odds text is shown only with odds and no external reference, and the secondary
        // button only with odds and a reference, so at most one of the two is visible.
        boolean showOddsText = (dirtyFlags & 0x80L) != 0 && externalReference == null;
        boolean oddsButtonVisible = false;
        if ((dirtyFlags & 0xcL) != 0) {
            oddsButtonVisible = hasOdds ? hasExternalReference : false;
        }
        boolean statusVisible;
        if ((dirtyFlags & 0xcL) != 0) {
            if (!hasFormText) {
                showForm = false;
            }
            if (!hasOdds) {
                showOddsText = false;
            }
            statusVisible = hasStatus ? statusNonZero : false;
            // Bit 0x2000 or 0x1000 records the final showForm, after it has been cleared for a
            // missing form text.
            dirtyFlags |= showForm ? 0x2000L : 0x1000L;
        }
        else {
            // When only an include changed, these flags stay false, but no view of this row is
            // written in that case, so they have no effect.
            showOddsText = false;
            statusVisible = false;
            showForm = false;
        }

        // the separator needs both a shown form text and a status
        boolean statusAndForm = false;
        if ((dirtyFlags & 0xcL) != 0) {
            statusAndForm = showForm ? hasStatus : false;
            if (statusAndForm) {
                dirtyFlags |= 0x200L;
            }
            else {
                dirtyFlags |= 0x100L;
            }
        }
        if ((dirtyFlags & 0x200L) != 0) {
            statusNonZero = ViewDataBinding.safeUnbox(statusCode) != 0;
        }
        // This parses as ((mask && statusAndForm) ? statusNonZero : false). Example: display text
        // "F" with status 3 shows the separator; status 0, or an empty or missing form text, hides
        // it.
        boolean formSeparatorVisible = (dirtyFlags & 0xcL) != 0 && statusAndForm ? statusNonZero : false;

        if ((dirtyFlags & 0xcL) != 0) {

            // Values go to these views: numberText takes the age string, priceText the cloth
            // number, tertiaryText the draw label, nameText the headgear text and statusText the
            // horse name.
            ViewUtils.setText(this.numberText, ageString);
            ViewUtils.setVisible(this.arrowImage, hasDisplayableText);
            ViewUtils.setNumber(this.priceText, clothNumber);
            ViewUtils.setText(this.tertiaryText, drawString);
            ViewUtils.setText(this.formText, formString);
            ViewUtils.setVisible(this.formText, hasDisplayableText);
            ViewUtils.setVisible(this.oddsPlacesText, formSeparatorVisible);
            ViewUtils.setText(this.nameText, headGearDesc);
            ViewUtils.setVisible(this.nameText, hasHeadGear);
            ViewUtils.setText(this.statusText, horseName);
            ViewUtils.setText(this.subtitleText, jockeyString);
            ViewUtils.setVisible(this.subtitleText, hasJockey);
            ViewUtils.setText(this.labelText, daysSinceRaceString);
            ViewUtils.setVisible(this.labelText, hasLastRanDays);
            // The include receives its values here but binds them only in executeBindingsOn below,
            // after this row's views are written; raceCount gets the boxed lastRanDays, which can
            // be null.
            this.headerInclude.setLifetimeStat(lifetimeStat);
            this.headerInclude.setRaceCount(lastRanDays);
            this.headerInclude.setResult(result);
            // The button is clickable only with an external reference, which matches its
            // visibility when odds exist.
            this.secondaryButton.setClickable(hasExternalReference);
            ViewUtils.setText(this.secondaryButton, oddsWithFavourite);
            ViewUtils.setVisible(this.secondaryButton, oddsButtonVisible);
            ViewUtils.setText(this.oddsText, oddsWithFavourite);
            ViewUtils.setVisible(this.oddsText, showOddsText);
            ViewUtils.setText(this.extraText, ratingString);
            ViewUtils.setVisible(this.extraText, hasOfficialRating);
            ViewUtils.setText(this.valueText, commentary);
            ViewUtils.setVisible(this.valueText, hasCommentary);
            ViewUtils.setVisible(this.oddsContainer, statusVisible);
            ViewUtils.setVisible(this.logoImage, statusVisible);
            ViewUtils.setText(this.trainerText, trainerString);
            ViewUtils.setVisible(this.trainerText, hasTrainer);
            ViewUtils.setText(this.footerText, weightString);
        }

        // Runs on every pass, including passes triggered only by an include's own change, so
        // pending include bindings are applied even when the mask test above fails.
        ViewDataBinding.executeBindingsOn(this.footerInclude);
        ViewDataBinding.executeBindingsOn(this.headerInclude);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
