/*
 * Binds one Ride to a racecard ride row. setRide stores the ride and marks it dirty, and
 * executeBindings later turns the ride's horse, jockey, trainer, betting, form and headgear data
 * into formatted labels and visibility flags on the row's views. A long of dirty bits connects the
 * two: bit 1 means the ride changed and bit 2 means a full invalidation. Higher bits are set only
 * on a local copy during one pass, to record which branch a derived boolean took. All view writes
 * happen in one block guarded by bits 1 and 2.
 */
package com.fensabex.app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.google.android.flexbox.FlexboxLayout;
import com.fensabex.app.model.Betting;
import com.fensabex.app.model.ExternalReference;
import com.fensabex.app.model.FormSummary;
import com.fensabex.app.model.Headgear;
import com.fensabex.app.model.Horse;
import com.fensabex.app.model.Jockey;
import com.fensabex.app.model.ModelReference;
import com.fensabex.app.model.Ride;
import com.fensabex.app.model.Trainer;
import com.fensabex.app.ui.shared.ViewUtils;

import java.util.List;

public class RideItemBindingImpl2 extends RideBinding4 {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps views found only by ID to slots 16 to 22 of the 23-entry bindings array. Slots 0 to 15
     * hold the tagged views whose tags the constructor clears.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.fensabex.android.R.id.silkImage, 16);
        sViewsWithIds.put(com.fensabex.android.R.id.iconContainer, 17);
        sViewsWithIds.put(com.fensabex.android.R.id.startMargin, 18);
        sViewsWithIds.put(com.fensabex.android.R.id.rideFlexBox, 19);
        sViewsWithIds.put(com.fensabex.android.R.id.guideline5, 20);
        sViewsWithIds.put(com.fensabex.android.R.id.guideline6, 21);
        sViewsWithIds.put(com.fensabex.android.R.id.bottomDivider2, 22);
    }

    /**
     * The initial -1 is replaced by invalidateAll at the end of the constructor, which leaves bit
     * 2 as the pending flag for the first pass.
     */
    private long mDirtyFlags = -1L;

    /**
     * mapBindings walks the inflated root and collects the 23 views into an array, which the
     * private constructor then unpacks by index.
     */
    public RideItemBindingImpl2(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }

    @Override
    public void setRide(Ride ride) {
        // The ride goes into a field of the RideBinding4 base class, and bit 1 marks it for the
        // next pass. Id 39 is the same one setVariable routes here, and requestRebind schedules
        // executeBindings rather than running it at once.
        this.ride = ride;
        synchronized (this) {
            this.mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(39);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Bits are copied and cleared under the lock. A setRide that arrives during this pass
            // sets bit 1 again and triggers another rebind instead of being lost.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        Ride ride = this.ride;
        // Only bits 1 and 2 decide whether anything is recomputed; the higher bits are derived
        // further down.
        long flags = dirtyFlags & 3;

        String jockeyText;
        String lastRanDaysText;
        boolean hasJockey;
        ExternalReference reference;
        boolean hasTrainer;
        String headgearText;
        String drawText;
        boolean hasCommentaryText;
        boolean hasReference;
        String ratingLabel;
        boolean hasLastRanDays;
        String commentaryText;
        String trainerLabel;
        Integer clothNumber;
        boolean hasTimeformStars;
        boolean hasForm;
        boolean hasOdds;
        String formLabel;
        String nameText;
        Integer timeformStars;
        String ageLabel;
        boolean hasOfficialRating;
        boolean hasHeadgear;
        String weightLabel;
        String oddsText;
        if (flags != 0L) {
            List<Headgear> headGears;
            Horse horse;
            String officialRatingText;
            String handicapText;
            Betting betting;
            ModelReference rideReference;
            Trainer trainer;
            String jockeyDescription;
            Jockey jockey;
            // With no ride, every extracted value becomes null, which later turns each has-flag
            // false and hides every view whose visibility follows a flag.
            if (ride != null) {
                headGears = ride.getHeadGear();
                commentaryText = ride.getCommentary();
                horse = ride.getHorse();
                officialRatingText = ride.getOfficialRating();
                handicapText = ride.getHandicap();
                betting = ride.getBetting();
                rideReference = ride.getRideReference();
                trainer = ride.getTrainer();
                headgearText = ride.getHeadgearText();
                timeformStars = ride.getTimeformStars();
                // Unlike the other getters, jockeyDescription takes a Context, supplied here from
                // the row's root view.
                jockeyDescription = ride.jockeyDescription(this.getRoot().getContext());
                jockey = ride.getJockey();
                drawText = ride.getDrawNumberLabel();
                clothNumber = ride.getClothNumber();
            }
            else {
                clothNumber = null;
                jockeyDescription = null;
                headGears = null;
                commentaryText = null;
                horse = null;
                officialRatingText = null;
                handicapText = null;
                betting = null;
                rideReference = null;
                trainer = null;
                headgearText = null;
                timeformStars = null;
                jockey = null;
                drawText = null;
            }
            // A missing headgear list counts as zero items, so the headgear text is hidden both
            // when the list is null and when it is empty.
            int headGearCount = headGears != null ? headGears.size() : 0;
            hasCommentaryText = (commentaryText != null);
            String officialRating = String.format(this.extraText.getResources().getString(com.fensabex.android.R.string.rating), officialRatingText);
            hasOfficialRating = (officialRatingText != null);
            weightLabel = String.format(this.formText.getResources().getString(com.fensabex.android.R.string.weight), handicapText);
            hasTimeformStars = null != timeformStars;
            // The jockey label ends in a bar. Its visibility comes from hasJockey, which checks
            // the jockey's name, not this description.
            jockeyText = jockeyDescription + " |";
            if (flags != 0L) {

                // Records on the local copy which way timeformStars went: bit 8 when present, bit
                // 4 when null. Bit 8 is read again when deciding whether to show the photo.
                if (hasTimeformStars) {
                    dirtyFlags = (dirtyFlags
                            | 8L);
                }
                else {
                    dirtyFlags = (dirtyFlags
                            | 4L);
                }
            }
            FormSummary formSummary;
            Integer age;
            Integer lastRanDays;
            if (horse != null) {
                formSummary = horse.getFormSummary();
                age = horse.getAge();
                nameText = horse.getName();
                lastRanDays = horse.getLastRanDays();
            }
            else {
                formSummary = null;
                age = null;
                nameText = null;
                lastRanDays = null;
            }
            if (betting != null) {
                oddsText = betting.getOddsWithFavourite();
            }
            else {
                oddsText = null;
            }
            List<ExternalReference> externalReferenceList;
            if (rideReference != null) {
                externalReferenceList = rideReference.getExternalReference();
            }
            else {
                externalReferenceList = null;
            }
            String trainerName;
            if (trainer != null) {
                trainerName = trainer.getName();
            }
            else {
                trainerName = null;
            }
            String jockeyName = jockey != null ? jockey.getName() : null;
            hasHeadgear = (headGearCount != 0);
            ratingLabel = "| " + officialRating;
            ageLabel = String.format(this.rideNameText.getResources().getString(com.fensabex.android.R.string.age), age);
            lastRanDaysText = String.format(this.locationText.getResources().getString(com.fensabex.android.R.string.lastDays), lastRanDays);
            // safeUnbox turns a null day count into 0. An unknown last-run gap and a gap of 0 days
            // therefore both hide the location text.
            int lastRanDaysValue = ViewDataBinding.safeUnbox(lastRanDays);
            hasOdds = (oddsText != null);
            hasTrainer = (trainerName != null);
            trainerLabel = String.format(this.ageText.getResources().getString(com.fensabex.android.R.string.trainer), trainerName);
            hasJockey = (jockeyName != null);
            if ((dirtyFlags & 3) != 0) {
                // Bits 32 and 128 mark that odds exist, and bits 16 and 64 that they don't. Only
                // bit 32 is read later, to gate the odds-text check.
                if (hasOdds) {
                    dirtyFlags |= 32L;
                    dirtyFlags |= 128L;
                }
                else {
                    dirtyFlags |= 16L;
                    dirtyFlags |= 64L;
                }
            }
            String formDisplayText;
            if (formSummary != null) {
                formDisplayText = formSummary.getDisplayText();
                hasForm = formSummary.hasDisplayableText();
            }
            else {
                formDisplayText = null;
                hasForm = false;
            }
            if (externalReferenceList != null) {
                // getFromList returns null for an index outside the list. An empty reference list
                // therefore gives no reference, and the odds button stays hidden.
                reference = ViewDataBinding.getFromList(externalReferenceList, 0);
            }
            else {
                reference = null;
            }
            hasLastRanDays = (lastRanDaysValue != 0);
            String formTitle = this.priceText.getResources().getString(com.fensabex.android.R.string.form);
            formLabel = String.format(formTitle, formDisplayText);
            hasReference = (reference != null);
        }
        else {
            // Used for a pass where neither bit 1 nor bit 2 is set. The view-writing block is
            // skipped then, so these values only satisfy Java's definite assignment.
            hasJockey = false;
            hasTimeformStars = false;
            hasForm = false;
            hasHeadgear = false;
            hasOfficialRating = false;
            hasOdds = false;
            hasReference = false;
            hasLastRanDays = false;
            hasTrainer = false;
            hasCommentaryText = false;
            ageLabel = null;
            jockeyText = null;
            formLabel = null;
            lastRanDaysText = null;
            clothNumber = null;
            drawText = null;
            headgearText = null;
            timeformStars = null;
            nameText = null;
            weightLabel = null;
            trainerLabel = null;
            commentaryText = null;
            ratingLabel = null;
            oddsText = null;
            reference = null;
        }
        // Example: a timeformStars of 0 sets bit 8 but unboxes to 0, so the photo stays hidden. A
        // value of 3 shows it. A null sets bit 4 instead and hides it.
        boolean showPhoto = (dirtyFlags & 8L) != 0L && ViewDataBinding.safeUnbox(timeformStars) != 0;
        // True only when odds exist (bit 32) and no external reference was found, which selects
        // plain odds text over the button.
        boolean missingReference = (dirtyFlags & 32L) != 0L && reference == null;
        long flags2 = dirtyFlags & 3;
        // The odds button is used when the odds link somewhere, plain odds text otherwise
        boolean showOddsButton = (flags2 != 0L && hasOdds) ? hasReference : false;
        boolean showOddsText;
        if (flags2 != 0L) {
            if (!hasTimeformStars) {
                showPhoto = false;
            }
            // With odds present, exactly one of the button and the plain text is visible, chosen
            // by whether a reference exists. With no odds, both are hidden.
            showOddsText = hasOdds ? missingReference : false;
        }
        else {
            showOddsText = false;
            showPhoto = false;
        }
        // Views with no visibility flag here (age label, cloth number, draw, horse name and
        // weight) always get their text set, even when the value is null.
        if (flags2 != 0) {
            ViewUtils.setText(this.rideNameText, ageLabel);
            ViewUtils.setNumber(this.tagText, clothNumber);
            ViewUtils.setText(this.statusText, drawText);
            ViewUtils.setText(this.priceText, formLabel);
            ViewUtils.setVisible(this.priceText, hasForm);
            ViewUtils.setText(this.oddsText, headgearText);
            ViewUtils.setVisible(this.oddsText, hasHeadgear);
            ViewUtils.setText(this.descriptionText, nameText);
            ViewUtils.setText(this.timeText, jockeyText);
            ViewUtils.setVisible(this.timeText, hasJockey);
            ViewUtils.setText(this.locationText, lastRanDaysText);
            ViewUtils.setVisible(this.locationText, hasLastRanDays);
            // The button is clickable only when a reference exists, which is also the only case in
            // which it is shown. The same odds string is written to the plain-text view too.
            this.actionButton.setClickable(hasReference);
            ViewUtils.setText(this.actionButton, oddsText);
            ViewUtils.setVisible(this.actionButton, showOddsButton);
            ViewUtils.setText(this.distanceText, oddsText);
            ViewUtils.setVisible(this.distanceText, showOddsText);
            ViewUtils.setText(this.extraText, ratingLabel);
            ViewUtils.setVisible(this.extraText, hasOfficialRating);
            ViewUtils.setText(this.titleText, commentaryText);
            ViewUtils.setVisible(this.titleText, hasCommentaryText);
            ViewUtils.setVisible(this.photoImage, showPhoto);
            ViewUtils.setText(this.ageText, trainerLabel);
            ViewUtils.setVisible(this.ageText, hasTrainer);
            ViewUtils.setText(this.formText, weightLabel);

        }

    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This assigns rather than ORs, so a pending bit 1 is overwritten. The next pass still
            // rereads the ride from its field, so the ride's value is not lost.
            this.mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {

        return false;
    }

    private RideItemBindingImpl2(androidx.databinding.DataBindingComponent bindingComponent, View root,
                                 Object[] bindings) {
        // Each slot is cast to the view type the base constructor expects, in that constructor's
        // parameter order. One slot receives null instead of a view.
        super(bindingComponent, root, 0
                , (TextView) bindings[6]
                , (View) bindings[22]

                , (TextView) bindings[1]
                , (TextView) bindings[2]
                , (TextView) bindings[15]
                , (Guideline) bindings[20]
                , (Guideline) bindings[21]
                , (TextView) bindings[4]

                , null

                , (TextView) bindings[3]
                , (LinearLayout) bindings[17]
                , (TextView) bindings[10]
                , (TextView) bindings[5]
                , (Button) bindings[8]
                , (TextView) bindings[9]
                , (ConstraintLayout) bindings[0]
                , (TextView) bindings[12]
                , (FlexboxLayout) bindings[19]
                , (AppCompatTextView) bindings[13]
                , (AppCompatImageView) bindings[16]
                , (Guideline) bindings[18]
                , (ImageView) bindings[14]
                , (TextView) bindings[11]
                , (TextView) bindings[7]


        );
        // Clears the layout tags used to find these views during mapping, then attaches this
        // binding to the root and schedules the first pass.
        this.rideNameText.setTag(null);
        this.tagText.setTag(null);
        this.statusText.setTag(null);
        this.priceText.setTag(null);
        this.oddsText.setTag(null);
        this.descriptionText.setTag(null);
        this.timeText.setTag(null);
        this.locationText.setTag(null);
        this.actionButton.setTag(null);
        this.distanceText.setTag(null);
        this.container.setTag(null);
        this.extraText.setTag(null);
        this.titleText.setTag(null);
        this.photoImage.setTag(null);
        this.ageText.setTag(null);
        this.formText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (39 == variableId) {
            setRide((Ride) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

}
