/*
 * Binds one Ride onto a racecard row. The constructor maps the inflated layout into view fields
 * and two included sub-bindings. setRide or setVariable stores the ride and marks it dirty, and
 * executeBindings later reads the ride once, derives labels and visibility flags, and pushes them
 * to the views through ViewUtils. A long dirty mask, guarded by synchronizing on this binding, is
 * the state shared between setters and the binding pass: value 1 and value 2 flag changes in the
 * two includes, 4 a new ride and 8 a full invalidation. Only 4 and 8 rewrite this row's own views,
 * while both includes are re-executed on every pass.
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

public class RacecardRideBinding extends RideItemBinding3 {

    /**
     * Slot 0, the root, includes the form layout at slot 19 and the last-run layout at slot 20 of
     * the 30-slot array that mapBindings fills.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Puts id-only views at slots 21 to 29; the lower slots read in the constructor are found by
     * mapBindings from the layout's own binding tags.
     */
    private static final SparseIntArray sViewsWithIds;
    private final ConstraintLayout rootLayout;
    /**
     * Starts all-set, but the constructor's invalidateAll replaces it with 8. executeBindings
     * reads and zeroes it under the lock, so a flag raised during a pass is kept for the next one.
     */
    private long mDirtyFlags = -1L;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(30);
        sIncludes.setIncludes(0, new String[]{"racecard_ride_form", "racecard_ride_last_run"}, new int[]{19, 20}, new int[]{R.layout.racecard_ride_form, R.layout.racecard_ride_last_run});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.silkImage, 21);
        sViewsWithIds.put(R.id.iconContainer, 22);
        sViewsWithIds.put(R.id.startMargin, 23);
        sViewsWithIds.put(R.id.rideFlexBox, 24);
        sViewsWithIds.put(R.id.guideline5, 25);
        sViewsWithIds.put(R.id.guideline6, 26);
        sViewsWithIds.put(R.id.formTabs, 27);
        sViewsWithIds.put(R.id.formButton, 28);
        sViewsWithIds.put(R.id.lastRunButton, 29);
    }

    public RacecardRideBinding(DataBindingComponent component, View view) {
        // Maps the root view's tree into a 30-entry array, which the private constructor unpacks
        // by index.
        this(component, view, mapBindings(component, view, 30, sIncludes, sViewsWithIds));
    }

    private RacecardRideBinding(DataBindingComponent component, View view, Object[] o) {
        // Each cast relies on the slot numbers matching sIncludes and sViewsWithIds, and a slot
        // holding another view type throws ClassCastException here. The 2 is the number of
        // observed local fields, which are the two includes.
        super(component, view, 2, (TextView) o[6], (ImageView) o[16], (TextView) o[1], (TextView) o[2], (TextView) o[17], (Button) o[28], (ResultsListBinding) o[19], (TextView) o[18], (LinearLayout) o[27], (Guideline) o[25], (Guideline) o[26], (TextView) o[4], null, (TextView) o[3], (LinearLayout) o[22], (TextView) o[10], (TextView) o[5], (Button) o[29], (HorseLifetimeStatBinding) o[20], (Button) o[8], (TextView) o[9], (TextView) o[12], (FlexboxLayout) o[24], (AppCompatTextView) o[13], (AppCompatImageView) o[21], (LinearLayout) o[14], (Guideline) o[23], (ImageView) o[15], (TextView) o[11], (TextView) o[7]);
        // The binding tags served only to let mapBindings find these views, so they are cleared
        // once mapped.
        numberText.setTag(null);
        arrowImage.setTag(null);
        priceText.setTag(null);
        tertiaryText.setTag(null);
        formText.setTag(null);
        // Marks the include as contained in this binding, so its rebind requests are routed
        // through this one.
        setContainedBinding(footerInclude);
        oddsPlacesText.setTag(null);
        nameText.setTag(null);
        statusText.setTag(null);
        subtitleText.setTag(null);
        labelText.setTag(null);
        setContainedBinding(headerInclude);
        rootLayout = (ConstraintLayout) o[0];
        rootLayout.setTag(null);
        secondaryButton.setTag(null);
        oddsText.setTag(null);
        extraText.setTag(null);
        valueText.setTag(null);
        oddsContainer.setTag(null);
        logoImage.setTag(null);
        trainerText.setTag(null);
        footerText.setTag(null);
        // Tags the root with this binding so it can be retrieved from the view later.
        setRootTag(view);
        // Schedules the first full bind with bit 8, so the views are filled even before a ride is
        // set.
        invalidateAll();
    }

    /**
     * Any property change in the form include (property 0 covers all properties) sets bit 2. That
     * bit does not rewrite this row's views; it only triggers a pass in which executeBindingsOn
     * refreshes the include.
     */
    private boolean onChangeRideForm(ResultsListBinding binding, int i) {
        if (i == 0) {
            synchronized (this) {
                mDirtyFlags |= 2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Same as the form include, but for the last-run include, which sets bit 1.
     */
    private boolean onChangeRideLastRun(HorseLifetimeStatBinding binding, int i) {
        if (i == 0) {
            synchronized (this) {
                mDirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId != 0) {
            if (localFieldId == 1) {
                return onChangeRideForm((ResultsListBinding) object, fieldId);
            }
            return false;
        }
        return onChangeRideLastRun((HorseLifetimeStatBinding) object, fieldId);
    }

    /**
     * The ride is stored in the inherited field before bit 4 is raised, so the next
     * executeBindings reads the new value. The id passed to notifyPropertyChanged is the same one
     * setVariable accepts.
     */
    public void setRide(Ride ride) {
        this.ride = ride;
        synchronized (this) {
            mDirtyFlags |= 4L;
        }
        notifyPropertyChanged(39);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Snapshotting and clearing under the lock means a setter that runs during the pass
            // queues a new rebind instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        Ride ride = this.ride;
        // 0x4: ride changed, 0x8: full invalidation
        long rideDirty = dirtyFlags & 0xcL;
        Integer indicator = null;
        Object form = null;
        boolean hasIndicator;
        boolean hasHeadgear;
        boolean hasOdds;
        ExternalReference externalReference;
        String weightLabel;
        String drawLabel;
        boolean hasExternalReference;
        boolean hasRideInfo;
        boolean hasRating;
        Result lastResult;
        Integer clothNumber;
        boolean lastDaysVisible;
        String formLabel;
        boolean hasJockey;
        Object formValue;
        String rideInfo;
        String lastDaysLabel;
        String trainerLabel;
        String headgearLabel;
        HorseLifetimeStat lifetimeStat;
        boolean hasForm;
        String ratingLabel;
        boolean hasTrainer;
        String horseName;
        String ageLabel;
        Integer daysSinceLastRun;
        boolean formDisplayed;
        String jockeyLabel;
        String odds;
        // When only an include changed, the else branch leaves every derived value at its default
        // and the view block below is skipped, so those defaults are never written to the views.
        if (rideDirty != 0L) {
            List<Headgear> headgear;
            String rating;
            ModelReference modelReference;
            Trainer trainer;
            String jockeyDescription;
            Horse horse;
            String weight;
            Jockey jockey;
            List<HorseLifetimeStat> lifetimeStats;
            Betting betting;
            // A null ride makes every source null. Optional views are then hidden, while views
            // that are always shown still receive labels formatted with null arguments.
            if (ride != null) {
                headgear = ride.getHeadGear();
                rideInfo = ride.getRideDescription();
                rating = ride.getOfficialRating();
                lifetimeStats = ride.getHorseLifetimeStats();
                betting = ride.getBetting();
                modelReference = ride.getRideReference();
                trainer = ride.getTrainer();
                // jockeyDescription needs a Context, which is taken from the root view.
                jockeyDescription = ride.jockeyDescription(getRoot().getContext());
                drawLabel = ride.getDrawNumberLabel();
                horse = ride.getHorse();
                weight = ride.getHandicap();
                headgearLabel = ride.getHeadgearText();
                indicator = ride.getRating123();
                jockey = ride.getJockey();
                clothNumber = ride.getClothNumber();
            } else {
                clothNumber = null;
                lifetimeStats = null;
                betting = null;
                jockeyDescription = null;
                drawLabel = null;
                headgear = null;
                rideInfo = null;
                rating = null;
                modelReference = null;
                trainer = null;
                horse = null;
                weight = null;
                headgearLabel = null;
                indicator = null;
                jockey = null;
            }
            // A null list and an empty headgear list both give 0, and 0 hides nameText.
            int headgearCount = headgear != null ? headgear.size() : 0;
            hasRideInfo = rideInfo != null;
            hasRating = rating != null;
            // Formatted even when rating is null; it is extraText's visibility, driven by
            // hasRating, that hides a missing rating.
            String formattedRating = String.format(extraText.getResources().getString(R.string.rating), rating);
            // subtitleText's visibility follows the jockey's name, not this description.
            jockeyLabel = jockeyDescription + " |";
            weightLabel = String.format(footerText.getResources().getString(R.string.weight), weight);
            hasIndicator = indicator != null;
            // The 0x800 and 0x400 bits record which branch was taken; of the two, only 0x800 is
            // read later, to decide whether indicatorNonZero is computed.
            if (rideDirty != 0L) {
                if (hasIndicator) {
                    dirtyFlags |= 0x800L;
                } else {
                    dirtyFlags |= 0x400L;
                }
            }
            // getFromList yields null for an empty list, so a horse with no stats passes null to
            // the header include.
            lifetimeStat = lifetimeStats != null ? getFromList(lifetimeStats, 0) : null;
            if (betting != null) {
                odds = betting.getCurrentOdds();
            } else {
                odds = null;
            }
            List<ExternalReference> externalReferences;
            if (modelReference != null) {
                externalReferences = modelReference.getExternalReference();
            } else {
                externalReferences = null;
            }
            String trainerName;
            if (trainer != null) {
                trainerName = trainer.getName();
            } else {
                trainerName = null;
            }
            FormSummary formSummary;
            Integer age;
            List<Result> results;
            if (horse != null) {
                results = horse.getPreviousResults();
                formSummary = horse.getFormSummary();
                age = horse.getAge();
                horseName = horse.getName();
                daysSinceLastRun = horse.getLastRanDays();
            } else {
                formSummary = null;
                age = null;
                daysSinceLastRun = null;
                horseName = null;
                results = null;
            }
            String jockeyName = jockey != null ? jockey.getName() : null;
            hasHeadgear = headgearCount != 0;
            ratingLabel = "| " + formattedRating;
            hasOdds = odds != null;
            hasTrainer = trainerName != null;
            trainerLabel = String.format(trainerText.getResources().getString(R.string.trainer), trainerName);
            ageLabel = String.format(numberText.getResources().getString(R.string.age), age);
            lastDaysLabel = String.format(labelText.getResources().getString(R.string.lastDays), daysSinceLastRun);
            // safeUnbox turns a null day count into 0, so an unknown count and a zero count both
            // hide labelText; a count of 14 shows it.
            int lastDays = safeUnbox(daysSinceLastRun);
            hasJockey = jockeyName != null;
            // Of the bits set here, only 0x80 (odds present) is read later, where it gates
            // showOddsText.
            if ((dirtyFlags & 0xcL) != 0L) {
                if (hasOdds) {
                    dirtyFlags |= 0x80L;
                    dirtyFlags |= 32768L;
                } else {
                    dirtyFlags |= 0x40L;
                    dirtyFlags |= 16384L;
                }
            }
            if (externalReferences != null) {
                externalReference = getFromList(externalReferences, 0);
            } else {
                externalReference = null;
            }
            lastResult = results != null ? getFromList(results, 0) : null;
            // Without a summary, form keeps its initial null, which makes hasForm false and keeps
            // formText and arrowImage hidden.
            if (formSummary != null) {
                form = formSummary.getDisplayText();
                formDisplayed = formSummary.hasDisplayableText();
            } else {
                formDisplayed = false;
            }
            lastDaysVisible = lastDays != 0;
            hasExternalReference = externalReference != null;
            String formFormat = formText.getResources().getString(R.string.form);
            formLabel = String.format(formFormat, form);
            hasForm = form != null;
            // 0x20 marks a non-null form, and only with it set is formNotEmpty evaluated below.
            if ((dirtyFlags & 0xcL) != 0L) {
                if (hasForm) {
                    dirtyFlags |= 0x20L;
                } else {
                    dirtyFlags |= 0x10L;
                }
            }
            formValue = form;
        } else {
            formValue = null;
            drawLabel = null;
            ageLabel = null;
            horseName = null;
            externalReference = null;
            clothNumber = null;
            formLabel = null;
            headgearLabel = null;
            jockeyLabel = null;
            trainerLabel = null;
            rideInfo = null;
            ratingLabel = null;
            odds = null;
            daysSinceLastRun = null;
            lifetimeStat = null;
            lastDaysLabel = null;
            weightLabel = null;
            lastResult = null;
            formDisplayed = false;
            hasIndicator = false;
            hasOdds = false;
            hasHeadgear = false;
            hasTrainer = false;
            hasForm = false;
            hasJockey = false;
            hasExternalReference = false;
            lastDaysVisible = false;
            hasRideInfo = false;
            hasRating = false;
        }
        // Each of these three flags is computed only where its branch bit was set, and the block
        // below folds in the null checks. For example, form "" gives false, while form "1-2" with
        // hasForm true gives true.
        boolean formNotEmpty = (dirtyFlags & 0x20L) != 0L && !"".equals(formValue);
        boolean indicatorNonZero = (dirtyFlags & 0x800L) != 0L && safeUnbox(indicator) != 0;
        // Odds appear as plain text only when there is no external reference; with one, the
        // clickable secondaryButton shows them instead, so at most one of the two is visible.
        boolean showOddsText = (dirtyFlags & 0x80L) != 0L && externalReference == null;
        long oddsDirty = dirtyFlags & 0xcL;
        boolean showOddsButton;
        if (oddsDirty != 0L) {
            showOddsButton = hasOdds ? hasExternalReference : false;
        } else {
            showOddsButton = false;
        }
        boolean showIndicator;
        if (oddsDirty != 0L) {
            if (!hasForm) {
                formNotEmpty = false;
            }
            if (!hasOdds) {
                showOddsText = false;
            }
            if (hasIndicator) {
                // showIndicator drives oddsContainer and logoImage and needs only a non-null,
                // non-zero indicator, regardless of the form.
                showIndicator = indicatorNonZero;
            } else {
                showIndicator = false;
            }
            if (oddsDirty != 0L) {
                dirtyFlags |= formNotEmpty ? 8192L : 4096L;
            }
        } else {
            showOddsText = false;
            showIndicator = false;
            formNotEmpty = false;
        }
        long formDirty = dirtyFlags & 0xcL;
        if (formDirty != 0L) {
            // From here on, hasIndicator means the indicator is present and the form is non-empty,
            // which is the gate for oddsPlacesText.
            if (!formNotEmpty) {
                hasIndicator = false;
            }
            if (formDirty != 0L) {
                if (hasIndicator) {
                    dirtyFlags |= 0x200L;
                } else {
                    dirtyFlags |= 0x100L;
                }
            }
        } else {
            hasIndicator = false;
        }
        // 0x200 is set only when hasIndicator survived the form check, so indicator is non-null
        // when it is unboxed here.
        if ((dirtyFlags & 0x200L) != 0L) {
            indicatorNonZero = safeUnbox(indicator) != 0;
        }
        long bindDirty = dirtyFlags & 0xcL;
        // Example: indicator 3 with form "21-4" shows oddsPlacesText; indicator 3 with an empty
        // form, or indicator 0, hides it.
        boolean showFormIndicator = bindDirty != 0L && hasIndicator ? indicatorNonZero : false;
        if (bindDirty != 0L) {
            // All of these views are rewritten as a group whenever bit 4 or 8 was set, so each
            // setter call must leave the view in a complete state.
            ViewUtils.setText(numberText, ageLabel);
            ViewUtils.setVisible(arrowImage, formDisplayed);
            ViewUtils.setNumber(priceText, clothNumber);
            ViewUtils.setText(tertiaryText, drawLabel);
            ViewUtils.setText(formText, formLabel);
            ViewUtils.setVisible(formText, formDisplayed);
            ViewUtils.setVisible(oddsPlacesText, showFormIndicator);
            ViewUtils.setText(nameText, headgearLabel);
            ViewUtils.setVisible(nameText, hasHeadgear);
            ViewUtils.setText(statusText, horseName);
            ViewUtils.setText(subtitleText, jockeyLabel);
            ViewUtils.setVisible(subtitleText, hasJockey);
            ViewUtils.setText(labelText, lastDaysLabel);
            ViewUtils.setVisible(labelText, lastDaysVisible);
            // The header include receives the first lifetime stat, the day count and the most
            // recent previous result, and applies them in its own pass at the end.
            headerInclude.setLifetimeStat(lifetimeStat);
            headerInclude.setRaceCount(daysSinceLastRun);
            headerInclude.setResult(lastResult);
            // secondaryButton is clickable only with an external reference, which is the same
            // condition that makes it visible through showOddsButton.
            secondaryButton.setClickable(hasExternalReference);
            ViewUtils.setText(secondaryButton, odds);
            ViewUtils.setVisible(secondaryButton, showOddsButton);
            ViewUtils.setText(oddsText, odds);
            ViewUtils.setVisible(oddsText, showOddsText);
            ViewUtils.setText(extraText, ratingLabel);
            ViewUtils.setVisible(extraText, hasRating);
            ViewUtils.setText(valueText, rideInfo);
            ViewUtils.setVisible(valueText, hasRideInfo);
            ViewUtils.setVisible(oddsContainer, showIndicator);
            ViewUtils.setVisible(logoImage, showIndicator);
            ViewUtils.setText(trainerText, trainerLabel);
            ViewUtils.setVisible(trainerText, hasTrainer);
            // footerText has no visibility toggle, so a missing weight still shows its format
            // string.
            ViewUtils.setText(footerText, weightLabel);
        }
        // Runs on every pass, even when only bit 1 or 2 was set, so include-only changes still
        // reach their views.
        ViewDataBinding.executeBindingsOn(footerInclude);
        ViewDataBinding.executeBindingsOn(headerInclude);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // A pending flag here or in either include counts, so a caller waiting for a settled
            // row also waits on the includes.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return footerInclude.hasPendingBindings() || headerInclude.hasPendingBindings();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, because bit 8 alone forces the full view block; the
            // includes' own changes are covered by invalidating them next.
            mDirtyFlags = 8L;
        }
        footerInclude.invalidateAll();
        headerInclude.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean setVariable(int i, Object variable) {
        boolean variableSet = false;
        // Only the ride variable id, the same one setRide notifies, is accepted; any other id
        // returns false.
        if (39 == i) {
            setRide((Ride) variable);
            variableSet = true;
        }
        return variableSet;
    }
}
