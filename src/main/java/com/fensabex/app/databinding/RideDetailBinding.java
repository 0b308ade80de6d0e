/*
 * Binds a Ride to a detail row. setRide stores the ride and asks for a rebind. executeBindings
 * reads the ride's horse, betting, trainer, jockey and references, formats labels from string
 * resources, and sets text, visibility and clickability through ViewUtils. Dirty bits are guarded
 * by synchronized(this). During a bind, extra bits from 0x4 to 0x80 are ORed into the local copy
 * only, to record which case a value took. Of these, 0x8 and 0x20 are read back to decide whether
 * the star icon and the plain odds text are shown. The odds appear either on the action button or
 * on the plain text, depending on whether the first external reference exists.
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
import androidx.databinding.DataBindingComponent;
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

public class RideDetailBinding extends RideBinding4 {
    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Slots 16 to 23 are views with ids but no binding expressions.
     */
    private static final SparseIntArray viewIds = new SparseIntArray();

    // 0x1L: ride, 0x2L: invalidate all, 0x4L/0x8L: timeform stars null/set,
    // 0x10L/0x20L and 0x40L/0x80L: odds null/set
    private long dirtyFlags = -1L;

    static {
        viewIds.put(com.fensabex.android.R.id.silkImage, 16);
        viewIds.put(com.fensabex.android.R.id.horseDetailBox, 17);
        viewIds.put(com.fensabex.android.R.id.iconContainer, 18);
        viewIds.put(com.fensabex.android.R.id.startMargin, 19);
        viewIds.put(com.fensabex.android.R.id.rideFlexBox, 20);
        viewIds.put(com.fensabex.android.R.id.guideline5, 21);
        viewIds.put(com.fensabex.android.R.id.guideline6, 22);
        viewIds.put(com.fensabex.android.R.id.bottomDivider2, 23);
    }

    public RideDetailBinding(DataBindingComponent bindingComponent, View root) {
        // 24 slots: 0 to 15 are tagged bound views and 16 to 23 come from viewIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 24, includes, viewIds));
    }

    private RideDetailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The cast order must match the superclass constructor's parameters exactly; slot 0 is the
        // ConstraintLayout that becomes container.
        super(bindingComponent, root, 0
                , (TextView) bindings[6]
                , (View) bindings[23]
                , (TextView) bindings[1]
                , (TextView) bindings[2]
                , (TextView) bindings[15]
                , (Guideline) bindings[21]
                , (Guideline) bindings[22]
                , (TextView) bindings[4]
                , (FlexboxLayout) bindings[17]
                , (TextView) bindings[3]
                , (LinearLayout) bindings[18]
                , (TextView) bindings[10]
                , (TextView) bindings[5]
                , (Button) bindings[8]
                , (TextView) bindings[9]
                , (ConstraintLayout) bindings[0]
                , (TextView) bindings[12]
                , (FlexboxLayout) bindings[20]
                , (AppCompatTextView) bindings[13]
                , (AppCompatImageView) bindings[16]
                , (Guideline) bindings[19]
                , (ImageView) bindings[14]
                , (TextView) bindings[11]
                , (TextView) bindings[7]
        );
        this.ageText.setTag(null);
        this.descriptionText.setTag(null);
        this.locationText.setTag(null);
        this.formText.setTag(null);
        this.priceText.setTag(null);
        this.rideNameText.setTag(null);
        this.timeText.setTag(null);
        this.tagText.setTag(null);
        this.actionButton.setTag(null);
        this.oddsText.setTag(null);
        this.container.setTag(null);
        this.statusText.setTag(null);
        this.distanceText.setTag(null);
        this.photoImage.setTag(null);
        this.titleText.setTag(null);
        this.extraText.setTag(null);
        setRootTag(root);
        // Forces the first pass to bind everything even before a ride is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces pending bits with 0x2, which falls inside the 0x3 mask used throughout
            // executeBindings.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only the ride id is accepted; any other id returns false.
        if (39 == variableId) {
            setRide((Ride) variable);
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
    public void setRide(Ride ride) {
        this.ride = ride;
        synchronized (this) {
            // OR keeps other pending bits; the instance field is named dirtyFlags, the same as the
            // local copy in executeBindings.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(39);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Reading and clearing under the lock means a setRide during binding schedules another
            // pass instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        Ride ride = this.ride;
        // Nonzero when the ride changed or everything was invalidated; when it is zero, the else
        // branch gives defaults and no view is written.
        long rideDirty = dirtyFlags & 0x3L;
        String jockeyLabel;
        String lastRunLabel;
        ExternalReference externalReference;
        boolean trainerVisible;
        String headgearLabel;
        boolean commentaryVisible;
        Integer clothNumber;
        String ratingLabel;
        boolean lastRunVisible;
        String commentary;
        String trainerLabel;
        String formLabel;
        boolean formVisible;
        boolean hasOdds;
        String drawNumberLabel;
        boolean jockeyVisible;
        boolean hasExternalReference;
        String horseName;
        Integer timeformStars;
        String ageLabel;
        boolean hasTimeformStars;
        boolean ratingVisible;
        boolean headgearVisible;
        String weightLabel;
        String odds;
        if (rideDirty != 0) {
            List<Headgear> headgear;
            Horse horse;
            String officialRating;
            String handicap;
            Betting betting;
            ModelReference reference;
            Trainer trainer;
            String jockeyDescription;
            Jockey jockey;
            // A null ride makes every local null, so the later null checks leave all the
            // visibility flags false.
            if (ride != null) {
                headgear = ride.getHeadGear();
                commentary = ride.getCommentary();
                horse = ride.getHorse();
                officialRating = ride.getOfficialRating();
                handicap = ride.getHandicap();
                betting = ride.getBetting();
                reference = ride.getRideReference();
                trainer = ride.getTrainer();
                headgearLabel = ride.getHeadgearText();
                timeformStars = ride.getTimeformStars();
                // jockeyDescription needs a Context, taken from the root view.
                jockeyDescription = ride.jockeyDescription(getRoot().getContext());
                jockey = ride.getJockey();
                drawNumberLabel = ride.getDrawNumberLabel();
                clothNumber = ride.getClothNumber();
            } else {
                clothNumber = null;
                jockeyDescription = null;
                headgear = null;
                commentary = null;
                horse = null;
                officialRating = null;
                handicap = null;
                betting = null;
                reference = null;
                trainer = null;
                headgearLabel = null;
                timeformStars = null;
                jockey = null;
                drawNumberLabel = null;
            }
            // A null headgear list counts as 0, so the headgear text is hidden both when the list
            // is absent and when it is empty.
            int headgearCount = headgear != null ? headgear.size() : 0;
            commentaryVisible = commentary != null;
            // The rating string is formatted even when officialRating is null; ratingVisible then
            // hides statusText.
            String rating = String.format(statusText.getResources().getString(com.fensabex.android.R.string.rating), officialRating);
            ratingVisible = officialRating != null;
            String weight = String.format(extraText.getResources().getString(com.fensabex.android.R.string.weight), handicap);
            hasTimeformStars = timeformStars != null;
            // The jockey text's visibility follows jockeyName further down, not this description.
            jockeyLabel = jockeyDescription + " |";
            // Always true here, since this code sits inside the rideDirty branch; it records 0x8
            // when stars are present and 0x4 when they are null.
            if (rideDirty != 0) {
                if (hasTimeformStars) {
                    dirtyFlags |= 0x8L;
                } else {
                    dirtyFlags |= 0x4L;
                }
            }
            FormSummary formSummary;
            Integer age;
            Integer lastRanDays;
            if (horse != null) {
                formSummary = horse.getFormSummary();
                age = horse.getAge();
                horseName = horse.getName();
                lastRanDays = horse.getLastRanDays();
            } else {
                formSummary = null;
                age = null;
                horseName = null;
                lastRanDays = null;
            }
            if (betting != null) {
                odds = betting.getOddsWithFavourite();
            } else {
                odds = null;
            }
            List<ExternalReference> externalReferences;
            if (reference != null) {
                externalReferences = reference.getExternalReference();
            } else {
                externalReferences = null;
            }
            String trainerName;
            if (trainer != null) {
                trainerName = trainer.getName();
            } else {
                trainerName = null;
            }
            String jockeyName = jockey != null ? jockey.getName() : null;
            headgearVisible = headgearCount != 0;
            ratingLabel = "| " + rating;
            weightLabel = "| " + weight;
            ageLabel = String.format(ageText.getResources().getString(com.fensabex.android.R.string.age), age);
            lastRunLabel = String.format(tagText.getResources().getString(com.fensabex.android.R.string.lastDays), lastRanDays);
            // safeUnbox turns a null day count into 0, so the last-run tag is hidden both when the
            // days are unknown and when they are 0.
            int lastRanDaysValue = ViewDataBinding.safeUnbox(lastRanDays);
            hasOdds = odds != null;
            trainerVisible = trainerName != null;
            trainerLabel = String.format(titleText.getResources().getString(com.fensabex.android.R.string.trainer), trainerName);
            jockeyVisible = jockeyName != null;
            // Records 0x20 and 0x80 when odds are present, or 0x10 and 0x40 when they are not; of
            // these only 0x20 is read later.
            if ((dirtyFlags & 0x3L) != 0) {
                if (hasOdds) {
                    dirtyFlags |= 0x20L;
                    dirtyFlags |= 0x80L;
                } else {
                    dirtyFlags |= 0x10L;
                    dirtyFlags |= 0x40L;
                }
            }
            String formDisplayText;
            if (formSummary != null) {
                formDisplayText = formSummary.getDisplayText();
                // Form visibility comes from hasDisplayableText, not from whether the display text
                // itself is null.
                formVisible = formSummary.hasDisplayableText();
            } else {
                formDisplayText = null;
                formVisible = false;
            }
            if (externalReferences != null) {
                // getFromList returns the first reference, or null when the list is empty, so an
                // empty list counts as having no reference.
                externalReference = ViewDataBinding.getFromList(externalReferences, 0);
            } else {
                externalReference = null;
            }
            lastRunVisible = lastRanDaysValue != 0;
            formLabel = String.format(formText.getResources().getString(com.fensabex.android.R.string.form), formDisplayText);
            hasExternalReference = externalReference != null;
        } else {
            // No ride change: every local gets a default so it is definitely assigned, but the
            // write block below is skipped anyway.
            hasTimeformStars = false;
            jockeyVisible = false;
            formVisible = false;
            headgearVisible = false;
            ratingVisible = false;
            hasOdds = false;
            hasExternalReference = false;
            lastRunVisible = false;
            trainerVisible = false;
            commentaryVisible = false;
            drawNumberLabel = null;
            ageLabel = null;
            jockeyLabel = null;
            lastRunLabel = null;
            formLabel = null;
            clothNumber = null;
            headgearLabel = null;
            timeformStars = null;
            horseName = null;
            weightLabel = null;
            trainerLabel = null;
            commentary = null;
            ratingLabel = null;
            odds = null;
            externalReference = null;
        }
        // The star icon needs stars that are non-null and non-zero: null stars set 0x4 and hide
        // it, and stars of 0 set 0x8 but unbox to 0 and hide it.
        boolean timeformStarsVisible = (dirtyFlags & 0x8L) != 0 && ViewDataBinding.safeUnbox(timeformStars) != 0;
        // True only when odds exist (0x20) and there is no external reference.
        boolean noExternalReference = (dirtyFlags & 0x20L) != 0 && externalReference == null;
        long bindDirty = dirtyFlags & 0x3L;
        // Odds go on the button when the ride has an external reference, otherwise on the plain text.
        boolean oddsButtonVisible = bindDirty != 0 && hasOdds ? hasExternalReference : false;
        boolean oddsTextVisible;
        if (bindDirty != 0) {
            if (!hasTimeformStars) {
                timeformStarsVisible = false;
            }
            // With odds, exactly one of the button and the plain odds text is visible; without
            // odds, both are hidden.
            oddsTextVisible = hasOdds ? noExternalReference : false;
        } else {
            oddsTextVisible = false;
            timeformStarsVisible = false;
        }
        if (bindDirty != 0) {
            ViewUtils.setText(ageText, ageLabel);
            ViewUtils.setNumber(descriptionText, clothNumber);
            ViewUtils.setText(locationText, drawNumberLabel);
            ViewUtils.setText(formText, formLabel);
            ViewUtils.setVisible(formText, formVisible);
            ViewUtils.setText(priceText, headgearLabel);
            ViewUtils.setVisible(priceText, headgearVisible);
            ViewUtils.setText(rideNameText, horseName);
            ViewUtils.setText(timeText, jockeyLabel);
            ViewUtils.setVisible(timeText, jockeyVisible);
            ViewUtils.setText(tagText, lastRunLabel);
            ViewUtils.setVisible(tagText, lastRunVisible);
            // The button is clickable only when a reference exists, regardless of its visibility.
            this.actionButton.setClickable(hasExternalReference);
            ViewUtils.setText(actionButton, odds);
            ViewUtils.setVisible(actionButton, oddsButtonVisible);
            ViewUtils.setText(oddsText, odds);
            ViewUtils.setVisible(oddsText, oddsTextVisible);
            ViewUtils.setText(statusText, ratingLabel);
            ViewUtils.setVisible(statusText, ratingVisible);
            ViewUtils.setText(distanceText, commentary);
            ViewUtils.setVisible(distanceText, commentaryVisible);
            // Only the visibility of photoImage is bound here; no image content is set.
            ViewUtils.setVisible(photoImage, timeformStarsVisible);
            ViewUtils.setText(titleText, trainerLabel);
            ViewUtils.setVisible(titleText, trainerVisible);
            // extraText gets the weight label but no visibility toggle, so it stays in whatever
            // visibility state the layout gives it.
            ViewUtils.setText(extraText, weightLabel);
        }
    }
}
