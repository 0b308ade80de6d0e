/*
 * Binds a horse's lifetime statistics, a race count, a course name, a horse name and one race
 * Result into a constraint layout of text views and a button. Each setter stores its value, sets
 * one dirty bit and requests a rebind. executeBindings later takes and clears the bits under the
 * lock and updates only the views whose inputs changed. Null checks made during a pass are kept as
 * extra bits, so the visibility of paired views depends on both values being present. The
 * constructor invalidates everything, so the first pass fills every view.
 */
package com.fensabex.app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.fensabex.android.R;
import com.fensabex.app.model.Result;
import com.fensabex.app.model.Video;
import com.fensabex.app.ui.shared.ViewUtils;

public class LifetimeStatBinding extends HorseLifetimeStatBinding  {

    /**
     * This layout includes no other layouts, so mapBindings receives null for includes.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views found only by resource id take slots 23 to 26 of the bindings array; the other bound
     * views are located by their layout tags.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.lastRunGuideline, 23);
        sViewsWithIds.put(R.id.lifetimeFormBackground, 24);
        sViewsWithIds.put(R.id.lifetimeForm, 25);
        sViewsWithIds.put(R.id.runs, 26);
    }
    /**
     * Root of the layout, held in slot 0 of the bindings array; it is kept here because the base
     * constructor takes no field for it.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    // Bits 0x1..0x10 mark changed variables, 0x20 a full rebind; higher bits record which null checks passed.
    private long mDirtyFlags = -1L;

    /**
     * Scans the root's view tree once into a 27-slot array and hands it to the private
     * constructor: the root at 0, tagged views at 1 to 22 and id-only views at 23 to 26.
     */
    public LifetimeStatBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 27, sIncludes, sViewsWithIds));
    }
    /**
     * Casts each slot to the type the base constructor expects; the order of arguments, not the
     * slot numbers, decides which base field gets which view. The field count of 0 means no
     * observable fields are watched.
     */
    private LifetimeStatBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (androidx.constraintlayout.widget.Guideline) bindings[23]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[25]
            , (android.view.View) bindings[24]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[18]
            , (android.widget.Button) bindings[17]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[20]
            );
        // Clears the tags that mapBindings used to locate each bound view, leaving those tags free
        // for other use.
        this.positionText.setTag(null);
        this.nameText.setTag(null);
        this.ageText.setTag(null);
        this.sexText.setTag(null);
        this.colourText.setTag(null);
        this.sireText.setTag(null);
        this.damText.setTag(null);
        this.wonCountText.setTag(null);
        this.placedCountText.setTag(null);
        this.runCountText.setTag(null);
        this.prizeMoneyText.setTag(null);
        this.bestTimeText.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.formText.setTag(null);
        this.raceCountText.setTag(null);
        this.lastRaceDateText.setTag(null);
        this.courseText.setTag(null);
        this.distanceText.setTag(null);
        this.goingText.setTag(null);
        this.weightText.setTag(null);
        this.blinkersText.setTag(null);
        this.headgearText.setTag(null);
        this.trainerText.setTag(null);
        // setRootTag links the root view to this binding; invalidateAll then sets the full-rebind
        // bit and schedules the first pass.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reports pending work while any dirty bit is set; executeBindings clears all of them at
        // the start of a pass.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        // Replaces the flags instead of ORing them, because 0x20 alone already enters every
        // guarded block in executeBindings: each mask there (0x2d, 0x25, 0x29, 0x21, 0x22, 0x30)
        // includes it.
        synchronized(this) {
            mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (14 == variableId) {
            setLifetimeStat((com.fensabex.app.model.HorseLifetimeStat) variable);
        }
        else if (18 == variableId) {
            setRaceCount((java.lang.Integer) variable);
        }
        else if (49 == variableId) {
            setCourseName((java.lang.String) variable);
        }
        else if (31 == variableId) {
            setHorseName((java.lang.String) variable);
        }
        else if (33 == variableId) {
            setResult((com.fensabex.app.model.Result) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setLifetimeStat(@Nullable com.fensabex.app.model.HorseLifetimeStat LifetimeStat) {
        // Every setter follows the same order: store the value, set its bit under the lock, notify
        // observers of the property id, then request a rebind, so a pass always sees the new value
        // together with its bit. This one uses bit 0x1 and id 14.
        this.mLifetimeStat = LifetimeStat;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }
    @Override
    public void setRaceCount(@Nullable Integer RaceCount) {
        // Bit 0x2, id 18; only colourText and sireText depend on the race count.
        this.mRaceCount = RaceCount;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }
    @Override
    public void setHorseName(@Nullable String HorseName) {
        // Bit 0x8, id 31; of all the views, only the place summary uses the horse name.
        this.mHorseName = HorseName;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(31);
        super.requestRebind();
    }
    @Override
    public void setResult(@Nullable Result Result) {
        // Bit 0x10, id 33; it drives every view that is filled from Result.
        this.mResult = Result;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(33);
        super.requestRebind();
    }
    @Override
    public void setCourseName(@Nullable String CourseName) {
        // Bit 0x4, id 49; of all the views, only the win summary uses the course name.
        this.mCourseName = CourseName;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(49);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the flags in one locked step, so a setter running during this pass
        // marks work for the next pass and its change is not lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Reads each variable into a local once, so the whole pass uses one consistent value even
        // if a setter runs meanwhile.
        final com.fensabex.app.model.HorseLifetimeStat LifetimeStat = this.mLifetimeStat;
        final java.lang.Integer RaceCount = this.mRaceCount;
        final java.lang.String HorseName = this.mHorseName;
        final java.lang.String CourseName = this.mCourseName;
        final com.fensabex.app.model.Result Result = this.mResult;

        java.lang.String LifetimeStatRunCount = null;
        java.lang.String LifetimeStatWinCount = null;
        java.lang.String LifetimeStatPlaceCount = null;
        boolean winCountNotNull = false;
        boolean placeCountNotNull = false;
        // 0x2d covers the stat, course name, horse name or a full rebind, which are the inputs of
        // both summaries. The run count is fetched in all these cases because both summaries use
        // it.
        if ((dirtyFlags & 0x2dL) != 0) {
            // 0x25 (stat, course name or full) needs the win count. For example, when only the
            // course name changes, the win count is fetched again to rebuild the summary, but the
            // 0x21 check fails, so the win visibility is left as it was.
            if ((dirtyFlags & 0x25L) != 0) {
                if (LifetimeStat != null) {
                    LifetimeStatWinCount = LifetimeStat.getWinCount();
                }
                if ((dirtyFlags & 0x21L) != 0) {
                    winCountNotNull = LifetimeStatWinCount != null;
                    if ((dirtyFlags & 0x21L) != 0) {
                        // Records the null check as 0x80 when present or 0x40 when absent, so
                        // later expressions can test it from the flags alone.
                        dirtyFlags |= winCountNotNull ? 0x80L : 0x40L;
                    }
                }
            }
            // 0x29 (stat, horse name or full) needs the place count; its null check is recorded as
            // 0x2000 when present or 0x1000 when absent.
            if ((dirtyFlags & 0x29L) != 0) {
                if (LifetimeStat != null) {
                    LifetimeStatPlaceCount = LifetimeStat.getPlaceCount();
                }
                if ((dirtyFlags & 0x21L) != 0) {
                    placeCountNotNull = LifetimeStatPlaceCount != null;
                    if ((dirtyFlags & 0x21L) != 0) {
                        dirtyFlags |= placeCountNotNull ? 0x2000L : 0x1000L;
                    }
                }
            }
            if (LifetimeStat != null) {
                LifetimeStatRunCount = LifetimeStat.getRunCount();
            }
        }

        java.lang.String RaceCountRaceCountToString = null;
        boolean raceCountNotNull = false;
        // For a race count of 12, sireText receives "12" and both colourText and sireText receive
        // true for visibility; for null the text is null and both flags are false.
        if ((dirtyFlags & 0x22L) != 0) {
            raceCountNotNull = RaceCount != null;
            if (RaceCount != null) {
                RaceCountRaceCountToString = RaceCount.toString();
            }
        }

        java.lang.String winSummary = null;
        if ((dirtyFlags & 0x25L) != 0) {
            // Formats the win count, run count and course name into the win_count resource string;
            // null arguments are passed to String.format as they are.
            winSummary = String.format(trainerText.getResources().getString(R.string.win_count), LifetimeStatWinCount, LifetimeStatRunCount, CourseName);
        }
        java.lang.String placeSummary = null;
        if ((dirtyFlags & 0x29L) != 0) {
            // Formats the place count, run count and horse name into the place_count resource
            // string in the same way.
            placeSummary = String.format(raceCountText.getResources().getString(R.string.place_count), LifetimeStatPlaceCount, LifetimeStatRunCount, HorseName);
        }

        java.lang.String ResultDistance = null;
        java.lang.String ResultRaceClass = null;
        java.lang.String ResultRiderDescription = null;
        java.lang.String ResultGoing = null;
        java.lang.String ResultCourseName = null;
        java.lang.Integer ResultPositionRunners = null;
        java.lang.String lastRunSummary = null;
        java.lang.String positionSummary = null;
        java.lang.String stringValueOfResultBHA = null;
        boolean videoNotNull = false;
        boolean distanceNotNull = false;
        boolean positionNotNull = false;
        boolean raceClassNotEmpty = false;
        boolean bhaNotNull = false;
        boolean goingNotNull = false;
        boolean oddsNotNull = false;
        boolean courseNameNotNull = false;
        // Runs on 0x10 or a full rebind. With a null Result every getter is skipped, so all values
        // stay null and each not-null flag is false.
        if ((dirtyFlags & 0x30L) != 0) {
            Video ResultVideo = null;
            java.lang.String ResultPosition = null;
            java.lang.Float ResultBHA = null;
            java.lang.String ResultOdds = null;
            if (Result != null) {
                ResultVideo = Result.getVideo();
                ResultDistance = Result.getDistance();
                ResultPosition = Result.getPosition();
                ResultRaceClass = Result.getRaceClass();
                ResultRiderDescription = Result.getRideDescription();
                ResultBHA = Result.getBha();
                ResultGoing = Result.getGoing();
                ResultOdds = Result.getOdds();
                ResultCourseName = Result.getCourseName();
                ResultPositionRunners = Result.getRunnerCount();
            }
            videoNotNull = ResultVideo != null;
            distanceNotNull = ResultDistance != null;
            positionNotNull = ResultPosition != null;
            // Only the exact empty string counts as empty: a null race class, which includes the
            // case of a null Result, yields true.
            raceClassNotEmpty = !"".equals(ResultRaceClass);
            bhaNotNull = ResultBHA != null;
            goingNotNull = ResultGoing != null;
            // The summary is formatted even when the odds or the description are null; the
            // visibility flags below decide whether it shows.
            lastRunSummary = String.format(bestTimeText.getResources().getString(R.string.last_run_summary), ResultOdds, ResultRiderDescription);
            oddsNotNull = ResultOdds != null;
            courseNameNotNull = ResultCourseName != null;
            positionSummary = String.format(courseText.getResources().getString(R.string.position_of), ResultPosition, ResultPositionRunners);
            if ((dirtyFlags & 0x30L) != 0) {
                // The position and odds null checks are kept as bits for the visibility
                // expressions: 0x800 or 0x400 for position, 0x200 or 0x100 for odds.
                dirtyFlags |= positionNotNull ? 0x800L : 0x400L;
            }
            if ((dirtyFlags & 0x30L) != 0) {
                dirtyFlags |= oddsNotNull ? 0x200L : 0x100L;
            }
            if (ResultBHA != null) {
                stringValueOfResultBHA = ResultBHA.toString();
            }
        }

        // Each flag needs both a bit recorded in this pass and a second non-null value. With odds
        // present and a description, 0x200 is set and lastRunVisible becomes true; with a null
        // description it is false.
        boolean rideDescriptionVisible = (dirtyFlags & 0x200L) != 0 && ResultRiderDescription != null;
        boolean runnerCountVisible = (dirtyFlags & 0x800L) != 0 && ResultPositionRunners != null;
        // 0x2080 is set when this pass found a win count or a place count. Example: win "3", place
        // null and runs "10" give bits 0x80 and 0x1000, so runCountVisible is true, winStatVisible
        // is true and placeStatVisible is false.
        boolean runCountVisible = (dirtyFlags & 0x2080L) != 0 && LifetimeStatRunCount != null;

        boolean placeStatVisible = false;
        boolean winStatVisible = false;
        // These flags are computed only when the stat changed or on a full rebind; otherwise they
        // stay false but are never applied, because the block that uses them has the same guard.
        if ((dirtyFlags & 0x21L) != 0) {
            winStatVisible = winCountNotNull ? runCountVisible : false;
            placeStatVisible = placeCountNotNull ? runCountVisible : false;
        }
        boolean lastRunVisible = false;
        boolean positionVisible = false;
        if ((dirtyFlags & 0x30L) != 0) {
            lastRunVisible = oddsNotNull ? rideDescriptionVisible : false;
            positionVisible = positionNotNull ? runnerCountVisible : false;
        }

        // Pairs each value with a leading view: both receive the same visibility flag, and the
        // value view also receives the text. The exception is blinkersText, which only follows
        // whether a video exists.
        if ((dirtyFlags & 0x30L) != 0) {
            ViewUtils.setVisible(positionText, raceClassNotEmpty);
            ViewUtils.setText(nameText, ResultRaceClass);
            ViewUtils.setVisible(nameText, raceClassNotEmpty);
            ViewUtils.setVisible(ageText, courseNameNotNull);
            ViewUtils.setText(sexText, ResultCourseName);
            ViewUtils.setVisible(sexText, courseNameNotNull);
            ViewUtils.setVisible(damText, distanceNotNull);
            ViewUtils.setText(wonCountText, ResultDistance);
            ViewUtils.setVisible(wonCountText, distanceNotNull);
            ViewUtils.setVisible(placedCountText, goingNotNull);
            ViewUtils.setText(runCountText, ResultGoing);
            ViewUtils.setVisible(runCountText, goingNotNull);
            ViewUtils.setVisible(prizeMoneyText, lastRunVisible);
            ViewUtils.setText(bestTimeText, lastRunSummary);
            ViewUtils.setVisible(bestTimeText, lastRunVisible);
            ViewUtils.setVisible(lastRaceDateText, positionVisible);
            ViewUtils.setText(courseText, positionSummary);
            ViewUtils.setVisible(courseText, positionVisible);
            ViewUtils.setVisible(distanceText, bhaNotNull);
            ViewUtils.setText(goingText, stringValueOfResultBHA);
            ViewUtils.setVisible(goingText, bhaNotNull);
            ViewUtils.setVisible(blinkersText, videoNotNull);
        }
        if ((dirtyFlags & 0x22L) != 0) {
            ViewUtils.setVisible(colourText, raceCountNotNull);
            ViewUtils.setText(sireText, RaceCountRaceCountToString);
            ViewUtils.setVisible(sireText, raceCountNotNull);
        }
        // Runs only on stat changes: formText and raceCountText follow the place figures,
        // headgearText and trainerText follow the win figures, and weightText shows the run count.
        if ((dirtyFlags & 0x21L) != 0) {
            ViewUtils.setVisible(formText, placeStatVisible);
            ViewUtils.setVisible(raceCountText, placeStatVisible);
            ViewUtils.setText(weightText, LifetimeStatRunCount);
            ViewUtils.setVisible(headgearText, winStatVisible);
            ViewUtils.setVisible(trainerText, winStatVisible);
        }
        // The summaries are written under their own wider masks, so a change of name alone
        // refreshes the text without touching visibility.
        if ((dirtyFlags & 0x29L) != 0) {
            ViewUtils.setText(raceCountText, placeSummary);
        }
        if ((dirtyFlags & 0x25L) != 0) {
            ViewUtils.setText(trainerText, winSummary);
        }
    }
}
