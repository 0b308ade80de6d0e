/*
 * Binds one FastResult to an expanded result card: race title, the details toggle text, finishing
 * distances, several currency amounts (tricast, tote win, exacta and others), non-runners, runner
 * count, stewards message, unplaced favourites, the first winning jockey and trainer, and a flag
 * and video image for weighed-in results. setFastResult stores the result, marks bit 1 and
 * requests a rebind, and invalidateAll marks bit 2. executeBindings later takes and clears the
 * flags under the lock and, when either bit is set, recomputes the values from the result and
 * writes them to the views. Most optional values hide their text view and a companion view when
 * missing or empty. The fastResult field and mDirtyFlags are the state shared between setter and
 * binding pass, and the flags are guarded by synchronizing on this.
 */
package com.fensabex.app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;

import com.fensabex.android.R;
import com.fensabex.app.model.CurrencyString;
import com.fensabex.app.model.FastResult;
import com.fensabex.app.model.Jockey;
import com.fensabex.app.model.Trainer;
import com.fensabex.app.model.Video;
import com.fensabex.app.ui.shared.ViewUtils;

import java.util.List;

public class FastResultDetailsBinding extends FastResultBinding {

    /**
     * No included layouts, so mapBindings receives null for includes.
     */
    private static final IncludedLayouts sIncludes = null;
    /**
     * Maps layout view IDs to slots 33 to 39 of the 40-slot bindings array; these views have IDs
     * but no binding expressions, so they are only handed to the superclass constructor.
     */
    private static final SparseIntArray sViewsWithIds =
        new SparseIntArray();

    // data
    private long mDirtyFlags = -1L;

    static {
        sViewsWithIds.put(R.id.topDivider, 33);
        sViewsWithIds.put(R.id.horseContainer, 34);
        sViewsWithIds.put(R.id.bottomDivider, 35);
        sViewsWithIds.put(R.id.moreDetail, 36);
        sViewsWithIds.put(R.id.moreDetailsChevron, 37);
        sViewsWithIds.put(R.id.extraView, 38);
        sViewsWithIds.put(R.id.guideline, 39);
    }

    /**
     * Lets mapBindings walk the inflated root and collect 40 views by binding tag and by the IDs
     * above, then hands the array to the private constructor.
     */
    public FastResultDetailsBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root,
            mapBindings(bindingComponent, root, 40, sIncludes, sViewsWithIds));
    }

    @Override
    public void setFastResult(FastResult fastResult) {
        // The result is stored before bit 1 is marked under the lock; requestRebind schedules
        // executeBindings rather than running it here, and the id passed to notifyPropertyChanged
        // is the one setVariable accepts.
        this.fastResult = fastResult;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(38);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Snapshot and clear happen in one locked step, so a setter running during this pass marks
        // a fresh bit and causes another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        FastResult fastResult = this.fastResult;
        // Mask 3 covers bit 1 (new result) and bit 2 (invalidateAll); the values below are
        // recomputed only when one of them is set.
        long fastResultDirty = dirtyFlags & 3L;
        String raceTitle;
        int distancesVisibility;
        CurrencyString fastResultTricast;
        String fastResultFormattedDistances;
        CurrencyString fastResultTrifecta;
        Integer fastResultStewardsMessage;
        CurrencyString fastResultExacta;
        String winningJockeyName;
        boolean weighedIn;
        int placeWinVisibility;
        int nonRunnersVisibility;
        CurrencyString fastResultToteWin;
        CurrencyString fastResultSwingers;
        CurrencyString fastResultPlaceWin;
        int exactaVisibility;
        String horsesRan;
        String fastResultUnplacedFavourites;
        CurrencyString fastResultStraightForecast;
        String fastResultNonRunnerNames;
        String winningTrainerName;
        String detailsText;
        int runnersVisibility;
        int straightForecastVisibility;
        int swingersVisibility;
        int toteWinVisibility;
        int tricastVisibility;
        int trifectaVisibility;
        boolean hasUnplacedFavourites;
        int winningJockeyVisibility;
        int winningTrainerVisibility;

        if (fastResultDirty != 0L) {
            List<Integer> fastResultNonRunners;
            String fastResultDistances;
            boolean expanded;
            List<Jockey> fastResultWinningJockeys;
            String fastResultTime;
            String runners;
            List<Trainer> fastResultWinningTrainers;
            String fastResultCourseName;
            String fastResultStatus;

            // Each getter is read once up front. A null result leaves every value null and
            // expanded false, which hides every optional row except the runner count and selects
            // the Race Details text.
            if (fastResult != null) {
                fastResultTricast = fastResult.getTricast();
                fastResultToteWin = fastResult.getToteWin();
                fastResultWinningJockeys = fastResult.getWinningJockeys();
                fastResultNonRunners = fastResult.getNonRunners();
                fastResultStraightForecast = fastResult.getStraightForecast();
                fastResultSwingers = fastResult.getSwingers();
                fastResultTime = fastResult.getFormattedDateTime();
                fastResultUnplacedFavourites = fastResult.getUnplacedFavouriteNames();
                runners = fastResult.getRunners();
                fastResultWinningTrainers = fastResult.getWinningTrainers();
                fastResultCourseName = fastResult.getCourseName();
                fastResultFormattedDistances = fastResult.formatDistances();
                fastResultStatus = fastResult.getStatus();
                fastResultPlaceWin = fastResult.getPlaceWin();
                fastResultDistances = fastResult.getDistances();
                fastResultTrifecta = fastResult.getTrifecta();
                expanded = fastResult.getExpanded();
                fastResultStewardsMessage = fastResult.getStewardsMessageRes();
                fastResultNonRunnerNames = fastResult.getNonRunnersText();
                fastResultExacta = fastResult.getExactaWin();
            } else {
                runners = null;
                fastResultWinningTrainers = null;
                fastResultTime = null;
                fastResultUnplacedFavourites = null;
                fastResultWinningJockeys = null;
                fastResultTricast = null;
                fastResultToteWin = null;
                fastResultNonRunners = null;
                fastResultStraightForecast = null;
                fastResultSwingers = null;
                fastResultFormattedDistances = null;
                fastResultPlaceWin = null;
                fastResultDistances = null;
                fastResultTrifecta = null;
                expanded = false;
                fastResultStewardsMessage = null;
                fastResultNonRunnerNames = null;
                fastResultExacta = null;
                fastResultCourseName = null;
                fastResultStatus = null;
            }
            if (fastResultDirty != 0L) {
                if (expanded) {
                    dirtyFlags |= 524288L;
                } else {
                    dirtyFlags |= 262144L;
                }
            }

            // read fastResult.getTricast() == null
            boolean tricastMissing = fastResultTricast == null;
            // read fastResult.getToteWin() == null
            boolean toteWinMissing = fastResultToteWin == null;
            // read fastResult.getStraightForecast() == null
            boolean straightForecastMissing = fastResultStraightForecast == null;
            // read fastResult.getSwingers() == null
            boolean swingersMissing = fastResultSwingers == null;
            // Joined with the course name at raceTitle: time "14:30" and course "Course" give
            // "14:30 Course"; with no result both parts are null and string concatenation renders
            // each as the text null.
            String timePrefix = fastResultTime + " ";
            // read fastResult.getUnplacedFavouriteNames() != null
            hasUnplacedFavourites = fastResultUnplacedFavourites != null;
            // Formats the runner count, passed as the String from getRunners, into the horses_ran
            // string resource; extraSixText is used only to reach Resources.
            horsesRan = String.format(this.extraSixText.getResources().getString(R.string.horses_ran), runners);
            // read fastResult.getPlaceWin() == null
            boolean placeWinMissing = fastResultPlaceWin == null;
            // read fastResult.getDistances() == null
            boolean distancesMissing = fastResultDistances == null;
            // read fastResult.getTrifecta() == null
            boolean trifectaMissing = fastResultTrifecta == null;
            // The toggle label follows the expanded state: expanded gives Close Details, while
            // collapsed or no result gives Race Details; it is written to raceTimeText.
            detailsText = expanded ? "Close Details" : "Race Details";
            // read fastResult.getExactaWin() == null
            boolean exactaMissing = fastResultExacta == null;

            if ((dirtyFlags & 3L) != 0L) {
                if (tricastMissing) {
                    dirtyFlags |= 32L;
                } else {
                    dirtyFlags |= 16L;
                }
            }
            if ((dirtyFlags & 3L) != 0L) {
                if (toteWinMissing) {
                    dirtyFlags |= 8L;
                } else {
                    dirtyFlags |= 4L;
                }
            }
            if ((dirtyFlags & 3L) != 0L) {
                if (straightForecastMissing) {
                    dirtyFlags |= 536870912L;
                } else {
                    dirtyFlags |= 268435456L;
                }
            }
            if ((dirtyFlags & 3L) != 0L) {
                if (swingersMissing) {
                    dirtyFlags |= 2147483648L;
                } else {
                    dirtyFlags |= 1073741824L;
                }
            }
            if ((dirtyFlags & 3L) != 0L) {
                if (placeWinMissing) {
                    dirtyFlags |= 33554432L;
                } else {
                    dirtyFlags |= 16777216L;
                }
            }
            if ((dirtyFlags & 3L) != 0L) {
                if (distancesMissing) {
                    dirtyFlags |= 8192L;
                } else {
                    dirtyFlags |= 4096L;
                }
            }
            if ((dirtyFlags & 3L) != 0L) {
                if (trifectaMissing) {
                    dirtyFlags |= 2048L;
                } else {
                    dirtyFlags |= 1024L;
                }
            }
            if ((dirtyFlags & 3L) != 0L) {
                if (exactaMissing) {
                    dirtyFlags |= 128L;
                } else {
                    dirtyFlags |= 64L;
                }
            }

            // Only the first winning jockey is shown. A null or empty list leaves winningJockey
            // null and later sets both jockey views GONE; for example, a list of two jockeys shows
            // the name of element 0.
            int winningJockeysSize = 0;
            Jockey winningJockey = null;
            if (fastResultWinningJockeys != null) {
                winningJockeysSize = fastResultWinningJockeys.size();
                if (winningJockeysSize != 0) {
                    winningJockey = fastResultWinningJockeys.get(0);
                }
            }
            // A null non-runner list counts as size 0, which hides the non-runner views; the
            // displayed names come from getNonRunnersText, not from this list.
            int nonRunnersSize = fastResultNonRunners != null ? fastResultNonRunners.size() : 0;

            // read fastResult.getRunners() == ""
            boolean runnersEmpty;
            // Only an exact empty string hides the runner views; a null runners value is treated
            // as not empty, so those views stay visible.
            if (runners != null) {
                runnersEmpty = runners.equals("");
            } else {
                runnersEmpty = false;
            }
            if ((dirtyFlags & 3L) != 0L) {
                if (runnersEmpty) {
                    dirtyFlags |= 8388608L;
                } else {
                    dirtyFlags |= 4194304L;
                }
            }

            // Mirrors the jockey logic: only the first trainer is named, and a null or empty list
            // hides both trainer views.
            Trainer winningTrainer = null;
            int winningTrainersSize = 0;
            if (fastResultWinningTrainers != null) {
                winningTrainersSize = fastResultWinningTrainers.size();
                if (winningTrainersSize != 0) {
                    winningTrainer = fastResultWinningTrainers.get(0);
                }
            }

            // Status must equal WEIGHEDIN exactly, case included; any other or null status keeps
            // the flag image, footer value and video image hidden.
            if (fastResultStatus != null) {
                // read fastResult.getStatus().equals("WEIGHEDIN")
                weighedIn = fastResultStatus.equals("WEIGHEDIN");
            } else {
                weighedIn = false;
            }
            if ((dirtyFlags & 3L) != 0L) {
                if (weighedIn) {
                    dirtyFlags |= 0x8000000L;
                } else {
                    dirtyFlags |= 0x4000000L;
                }
            }

            // 8 is View.GONE and 0 is View.VISIBLE, so each missing amount removes its text view
            // and one companion view from the layout instead of leaving blank space.
            tricastVisibility = tricastMissing ? 8 : 0;
            toteWinVisibility = toteWinMissing ? 8 : 0;
            straightForecastVisibility = straightForecastMissing ? 8 : 0;
            swingersVisibility = swingersMissing ? 8 : 0;
            raceTitle = timePrefix + fastResultCourseName;
            placeWinVisibility = placeWinMissing ? 8 : 0;
            distancesVisibility = distancesMissing ? 8 : 0;
            trifectaVisibility = trifectaMissing ? 8 : 0;
            exactaVisibility = exactaMissing ? 8 : 0;

            // Sizes of 0, whether from an empty or a null list, become the empty flags that drive
            // the jockey, trainer and non-runner visibility below.
            boolean winningJockeysEmpty = winningJockeysSize == 0;
            boolean nonRunnersEmpty = nonRunnersSize == 0;
            runnersVisibility = runnersEmpty ? 8 : 0;
            boolean winningTrainersEmpty = winningTrainersSize == 0;

            if ((dirtyFlags & 3L) != 0L) {
                if (winningJockeysEmpty) {
                    dirtyFlags |= 32768L;
                } else {
                    dirtyFlags |= 16384L;
                }
            }
            if ((dirtyFlags & 3L) != 0L) {
                if (nonRunnersEmpty) {
                    dirtyFlags |= 2097152L;
                } else {
                    dirtyFlags |= 1048576L;
                }
            }
            if ((dirtyFlags & 3L) != 0L) {
                if (winningTrainersEmpty) {
                    dirtyFlags |= 131072L;
                } else {
                    dirtyFlags |= 65536L;
                }
            }

            winningJockeyName = winningJockey != null ? winningJockey.getName() : null;
            winningTrainerName = winningTrainer != null ? winningTrainer.getName() : null;
            nonRunnersVisibility = nonRunnersEmpty ? 8 : 0;
            winningTrainerVisibility = winningTrainersEmpty ? 8 : 0;
            winningJockeyVisibility = winningJockeysEmpty ? 8 : 0;
        } else {
            placeWinVisibility = 0;
            detailsText = null;
            raceTitle = null;
            nonRunnersVisibility = 0;
            distancesVisibility = 0;
            horsesRan = null;
            fastResultNonRunnerNames = null;
            fastResultFormattedDistances = null;
            fastResultPlaceWin = null;
            fastResultExacta = null;
            weighedIn = false;
            exactaVisibility = 0;
            winningTrainerName = null;
            hasUnplacedFavourites = false;
            fastResultUnplacedFavourites = null;
            fastResultTrifecta = null;
            fastResultTricast = null;
            fastResultToteWin = null;
            fastResultSwingers = null;
            fastResultStewardsMessage = null;
            fastResultStraightForecast = null;
            runnersVisibility = 0;
            toteWinVisibility = 0;
            tricastVisibility = 0;
            trifectaVisibility = 0;
            winningJockeyVisibility = 0;
            winningTrainerVisibility = 0;
            straightForecastVisibility = 0;
            swingersVisibility = 0;
            winningJockeyName = null;
        }

        List<Video> fastResultVideos;
        boolean showVideos;
        // Bit 0x8000000 is set above only for a weighed-in result, so the video list is read only
        // then; showVideos here means the list is non-null.
        if ((dirtyFlags & 0x8000000L) != 0L) {
            if (fastResult != null) {
                // read fastResult.getVideos()
                fastResultVideos = fastResult.getVideos();
            } else {
                fastResultVideos = null;
            }
            // read fastResult.getVideos() != null
            showVideos = fastResultVideos != null;
        } else {
            fastResultVideos = null;
            showVideos = false;
        }
        long videosDirty = dirtyFlags & 3L;
        if (videosDirty != 0L) {
            // videos only count once the result is weighed in
            if (!weighedIn) {
                showVideos = false;
            }
            if (videosDirty != 0L) {
                if (showVideos) {
                    dirtyFlags |= 0x200L;
                } else {
                    dirtyFlags |= 0x100L;
                }
            }
        } else {
            showVideos = false;
        }

        boolean hasPublishedVideos;
        // Bit 0x200 is set only when showVideos survived the weighed-in check. The list is read
        // again, and counts as published only when it has at least one entry.
        if ((dirtyFlags & 0x200L) != 0L) {
            if (fastResult != null) {
                // read fastResult.getVideos()
                fastResultVideos = fastResult.getVideos();
            }
            // read fastResult.getVideos().size() != 0
            hasPublishedVideos = (fastResultVideos != null ? fastResultVideos.size() : 0) != 0;
        } else {
            hasPublishedVideos = false;
        }
        long viewsDirty = dirtyFlags & 3L;
        // The video image is shown only when status is WEIGHEDIN, the video list is non-null and
        // it has at least one entry; for example, weighed in with an empty list gives false, so
        // secondPlaceImage is hidden.
        boolean videoImageVisible = viewsDirty != 0L ? showVideos ? hasPublishedVideos : false : false;

        // Every view write sits under the same mask, so a pass with no result change leaves the
        // views untouched. Each currency amount is set with setCurrencyText, then its visibility
        // is applied to the text view and a companion view.
        if (viewsDirty != 0L) {
            ViewUtils.setVisible(this.flagImage, weighedIn);
            ViewUtils.setText(this.raceTimeText, detailsText);
            ViewUtils.setText(this.winnerText, fastResultFormattedDistances);
            this.winnerText.setVisibility(distancesVisibility);
            this.secondPlaceName.setVisibility(distancesVisibility);
            ViewUtils.setCurrencyText(this.sectionTitleText, fastResultExacta);
            this.sectionTitleText.setVisibility(exactaVisibility);
            this.thirdPlaceName.setVisibility(exactaVisibility);
            ViewUtils.setVisible(this.footerValueText, weighedIn);
            ViewUtils.setText(this.extraFourText, fastResultNonRunnerNames);
            this.extraFourText.setVisibility(nonRunnersVisibility);
            this.extraFiveText.setVisibility(nonRunnersVisibility);
            ViewUtils.setCurrencyText(this.extraThreeText, fastResultPlaceWin);
            this.extraThreeText.setVisibility(placeWinVisibility);
            this.secondPlaceJockey.setVisibility(placeWinVisibility);
            ViewUtils.setVisible(this.secondPlaceImage, videoImageVisible);
            ViewUtils.setText(this.raceNameText, raceTitle);
            ViewUtils.setText(this.extraSixText, horsesRan);
            this.extraSixText.setVisibility(runnersVisibility);
            this.thirdPlaceOdds.setVisibility(runnersVisibility);
            ViewUtils.setCurrencyText(this.extraOneText, fastResultStraightForecast);
            this.extraOneText.setVisibility(straightForecastVisibility);
            this.secondPlaceOdds.setVisibility(straightForecastVisibility);
            // The stewards message is a nullable Integer resource id handed to
            // setTextFromResource; this view gets no visibility rule here.
            ViewUtils.setTextFromResource(this.extraTwoText, fastResultStewardsMessage);
            ViewUtils.setCurrencyText(this.distanceText, fastResultSwingers);
            this.distanceText.setVisibility(swingersVisibility);
            this.firstPlaceOdds.setVisibility(swingersVisibility);
            ViewUtils.setCurrencyText(this.sectionValueText, fastResultToteWin);
            this.sectionValueText.setVisibility(toteWinVisibility);
            this.firstPlaceName.setVisibility(toteWinVisibility);
            ViewUtils.setCurrencyText(this.trackText, fastResultTricast);
            this.trackText.setVisibility(tricastVisibility);
            this.firstPlaceTrainer.setVisibility(tricastVisibility);
            ViewUtils.setCurrencyText(this.goingText, fastResultTrifecta);
            this.goingText.setVisibility(trifectaVisibility);
            this.firstPlaceJockey.setVisibility(trifectaVisibility);
            ViewUtils.setText(this.commentText, fastResultUnplacedFavourites);
            // timeText is shown and hidden together with the unplaced favourites text, both driven
            // by whether the names are non-null.
            ViewUtils.setVisible(this.commentText, hasUnplacedFavourites);
            ViewUtils.setVisible(this.timeText, hasUnplacedFavourites);
            ViewUtils.setText(this.footerText, winningJockeyName);
            this.footerText.setVisibility(winningJockeyVisibility);
            this.thirdPlaceJockey.setVisibility(winningJockeyVisibility);
            ViewUtils.setText(this.thirdPlaceTrainer, winningTrainerName);
            this.thirdPlaceTrainer.setVisibility(winningTrainerVisibility);
            this.secondPlaceTrainer.setVisibility(winningTrainerVisibility);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        // Pending while any flag bit remains; this binding has no observed fields or nested
        // bindings to check.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        // Assigns bit 2 rather than OR-ing it, since bit 2 alone makes mask 3 match and forces a
        // full pass.
        synchronized (this) {
            mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object obj,
                                    int i) {
        // No observable fields are registered (the constructor passes a local field count of 0),
        // so a field change never triggers a rebind here.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Accepts only variable id 38, the one setFastResult notifies; any other id returns false,
        // telling the caller the variable does not belong to this binding.
        boolean variableSet = true;
        if (38 == variableId) {
            setFastResult((FastResult) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    private FastResultDetailsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The bindings array is indexed by slot: slots 33 to 39 come from sViewsWithIds and the
        // rest are views found by binding tag. The argument order must match the superclass
        // constructor exactly, or views are cast to the wrong fields.
        super(bindingComponent, root, 0
            , (View) bindings[35]
            , (ImageView) bindings[3]
            , (ConstraintLayout) bindings[0]
            , (TextView) bindings[5]
            , (TextView) bindings[18]
            , (TextView) bindings[17]
            , (TextView) bindings[24]
            , (TextView) bindings[23]
            , (ConstraintLayout) bindings[38]
            , (TextView) bindings[2]
            , (Guideline) bindings[39]
            , (LinearLayout) bindings[34]
            , (LinearLayout) bindings[36]
            , (ImageView) bindings[37]
            , (TextView) bindings[14]
            , (TextView) bindings[13]
            , (TextView) bindings[22]
            , (TextView) bindings[21]
            , (ImageView) bindings[4]
            , (TextView) bindings[1]
            , (TextView) bindings[12]
            , (TextView) bindings[11]
            , (TextView) bindings[28]
            , (TextView) bindings[27]
            , (TextView) bindings[6]
            , (TextView) bindings[32]
            , (TextView) bindings[31]
            , (View) bindings[33]
            , (TextView) bindings[20]
            , (TextView) bindings[19]
            , (TextView) bindings[30]
            , (TextView) bindings[29]
            , (TextView) bindings[26]
            , (TextView) bindings[25]
            , (TextView) bindings[16]
            , (TextView) bindings[15]
            , (TextView) bindings[10]
            , (TextView) bindings[9]
            , (TextView) bindings[8]
            , (TextView) bindings[7]
        );
        // Clears the tags that mapBindings used to find these views, then tags the root with this
        // binding and forces the first full pass through invalidateAll.
        this.flagImage.setTag(null);
        this.headerLayout.setTag(null);
        this.raceTimeText.setTag(null);
        this.winnerText.setTag(null);
        this.secondPlaceName.setTag(null);
        this.sectionTitleText.setTag(null);
        this.thirdPlaceName.setTag(null);
        this.footerValueText.setTag(null);
        this.extraFourText.setTag(null);
        this.extraFiveText.setTag(null);
        this.extraThreeText.setTag(null);
        this.secondPlaceJockey.setTag(null);
        this.secondPlaceImage.setTag(null);
        this.raceNameText.setTag(null);
        this.extraSixText.setTag(null);
        this.thirdPlaceOdds.setTag(null);
        this.extraOneText.setTag(null);
        this.secondPlaceOdds.setTag(null);
        this.extraTwoText.setTag(null);
        this.distanceText.setTag(null);
        this.firstPlaceOdds.setTag(null);
        this.sectionValueText.setTag(null);
        this.firstPlaceName.setTag(null);
        this.trackText.setTag(null);
        this.firstPlaceTrainer.setTag(null);
        this.goingText.setTag(null);
        this.firstPlaceJockey.setTag(null);
        this.commentText.setTag(null);
        this.timeText.setTag(null);
        this.footerText.setTag(null);
        this.thirdPlaceJockey.setTag(null);
        this.thirdPlaceTrainer.setTag(null);
        this.secondPlaceTrainer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

}
