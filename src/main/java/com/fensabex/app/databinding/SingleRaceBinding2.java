/*
 * Binds a SingleRaceViewModel to the single race screen, turning its show-error flag, refreshing
 * flag and race details LiveData into visibility and text. It also passes the race details to two
 * included child bindings. LiveData changes arrive at onFieldChange by slot, and each slot sets
 * one dirty bit; setting the view model or calling invalidateAll sets bits that every mask
 * includes. executeBindings drains the bits, recomputes only the groups whose masks are touched,
 * writes the views, then runs the child bindings and any inflated verdict binding.
 * setLifecycleOwner hands the same owner to each child, since LiveData updates arrive only once an
 * owner is set.
 */
package com.fensabex.app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewStub;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.fensabex.android.R;
import com.fensabex.app.TextViewSpinner;
import com.fensabex.app.horseRacingUi.shared.singleRace.SingleRaceViewModel;
import com.fensabex.app.model.PreviousWinner;
import com.fensabex.app.model.Prize;
import com.fensabex.app.model.Prizes;
import com.fensabex.app.model.Race;
import com.fensabex.app.model.RaceDetails;
import com.fensabex.app.model.Ride;
import com.fensabex.app.ui.shared.ViewUtils;

import java.util.List;

/**
 * Binding for the single race screen. Dirty bits: 1 isFavourite, 2 bettingForecast, 4 and 8 the
 * two isRefreshing registrations (slots 2 and 3), 16 prizeBreakdown, 32 raceDetails LiveData, 64
 * singleRace, 128 invalidate all. Bits 256 to 2048 exist only inside executeBindings.
 */
public class SingleRaceBinding2 extends SingleRaceBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private final ConstraintLayout rootLayout;
    private final FlagBinding includedNetworkError;

    private long mDirtyFlags;

    static {
        // The array has twenty-one slots. network_error sits inside the view at slot 1 and its
        // binding goes to slot 13. betting_forecast and racecard_prize_breakdown sit inside slot 3
        // and go to slots 11 and 12.
        sIncludes = new ViewDataBinding.IncludedLayouts(21);
        sIncludes.setIncludes(1, new String[]{"network_error"},
                new int[]{13},
                new int[]{R.layout.network_error});
        sIncludes.setIncludes(3, new String[]{"betting_forecast", "racecard_prize_breakdown"},
                new int[]{11, 12},
                new int[]{R.layout.betting_forecast, R.layout.racecard_prize_breakdown});
        sViewsWithIds = new SparseIntArray();
        // These views have an id but no binding expression and take slots 8 and 14 to 20. Slot 8
        // is the verdict ViewStub, which is wrapped in a proxy below.
        sViewsWithIds.put(R.id.verdictView, 8);
        sViewsWithIds.put(R.id.sortBox, 14);
        sViewsWithIds.put(R.id.runnersSort, 15);
        sViewsWithIds.put(R.id.runnersContainer, 16);
        sViewsWithIds.put(R.id.nonRunnersTextView, 17);
        sViewsWithIds.put(R.id.nonRunnersContainer, 18);
        sViewsWithIds.put(R.id.lastWinnersTextView, 19);
        sViewsWithIds.put(R.id.lastWinnersContainer, 20);
    }

    public SingleRaceBinding2(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }

    private SingleRaceBinding2(DataBindingComponent bindingComponent, View root, Object[] objects) {
        // The 6 is the number of observed slots, matching cases 0 to 5 in onFieldChange. The views
        // are passed by slot, so each cast index must match the mapping above.
        super(bindingComponent, root, 6, (TextView) objects[6], (RaceDetailsBinding) objects[11], (LinearLayout) objects[20], (TextView) objects[19],
                (LinearLayout) objects[9], (ProgressBar) objects[10], (LinearLayout) objects[7], (RecyclerView) objects[18],
                (TextView) objects[17], (RaceDetailsBinding3) objects[12], (TextView) objects[4], (ConstraintLayout) objects[1],
                (TextView) objects[5], (SwipeRefreshLayout) objects[0], (RecyclerView) objects[16], (TextViewSpinner) objects[15],
                (NestedScrollView) objects[2], (LinearLayout) objects[14], new ViewStubProxy((ViewStub) objects[8]));
        // Every bit starts set, and invalidateAll below replaces the flags with bit 128.
        this.mDirtyFlags = -1L;
        this.title.setTag(null);
        // Registering each included binding as contained ties its rebind requests to this binding.
        setContainedBinding(this.bettingForecast);
        this.loadingLayout.setTag(null);
        this.progressBar.setTag(null);
        this.includedNetworkError = (FlagBinding) objects[13];
        setContainedBinding(this.includedNetworkError);
        this.rootLayout = (ConstraintLayout) objects[3];
        this.rootLayout.setTag(null);
        this.errorLayout.setTag(null);
        setContainedBinding(this.prizeBreakdown);
        this.countText.setTag(null);
        this.contentLayout.setTag(null);
        this.dateText.setTag(null);
        this.refreshLayout.setTag(null);
        this.scrollView.setTag(null);
        // Once the verdict stub is inflated, its binding belongs to this binding.
        this.verdictStub.setContainingBinding(this);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 128 is in every mask that executeBindings tests, so the next pass recomputes
            // every value. The child bindings are invalidated as well.
            this.mDirtyFlags = 128L;
        }
        this.bettingForecast.invalidateAll();
        this.prizeBreakdown.invalidateAll();
        this.includedNetworkError.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }
        // Pending work in any included binding also counts, so this binding reports pending even
        // when its own flags are clear.
        return this.bettingForecast.hasPendingBindings() || this.prizeBreakdown.hasPendingBindings()
                || this.includedNetworkError.hasPendingBindings();
    }

    @Override
    public boolean setVariable(int i, Object obj) {
        // Only variable id 48 is handled. Any other id returns false.
        if (48 != i) {
            return false;
        }
        setSingleRace((SingleRaceViewModel) obj);
        return true;
    }

    @Override
    public void setSingleRace(SingleRaceViewModel singleRace) {
        this.singleRace = singleRace;
        synchronized (this) {
            // Bit 64 is in every mask, so a new view model causes all its LiveData to be read
            // again and the observers to be registered again.
            this.mDirtyFlags |= 64L;
        }
        notifyPropertyChanged(48);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.bettingForecast.setLifecycleOwner(lifecycleOwner);
        this.prizeBreakdown.setLifecycleOwner(lifecycleOwner);
        this.includedNetworkError.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 5 is filled in executeBindings from the race details LiveData, and slots 0, 2 and 3
        // from the show-error and refreshing LiveData. An unknown slot returns false and triggers
        // nothing.
        switch (localFieldId) {
            case 0:
                return onChangeViewModelIsFavourite((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 1:
                return onChangeRaceDetailsBinding((RaceDetailsBinding) object, fieldId);
            case 2:
                return onChangeViewModelHasResults((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 3:
                return onChangeViewModelIsSelected((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 4:
                return onChangePrizeBreakdown((RaceDetailsBinding3) object, fieldId);
            case 5:
                return onChangeViewModelRaceDetails((LiveData) object, fieldId);
            default:
                return false;
        }
    }

    /**
     * This handler and the five below share one rule: a fieldId of 0 means the whole observed
     * object changed, and any other id is ignored. Returning true asks for a rebind.
     */
    private boolean onChangeViewModelIsFavourite(androidx.lifecycle.MutableLiveData<Boolean> isFavourite, int i) {
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1L;
        }
        return true;
    }

    private boolean onChangeRaceDetailsBinding(RaceDetailsBinding raceDetailsBinding, int i) {
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 2L;
        }
        return true;
    }

    private boolean onChangeViewModelHasResults(androidx.lifecycle.MutableLiveData<Boolean> hasResults, int i) {
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 4L;
        }
        return true;
    }

    private boolean onChangeViewModelIsSelected(androidx.lifecycle.MutableLiveData<Boolean> isSelected, int i) {
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 8L;
        }
        return true;
    }

    private boolean onChangePrizeBreakdown(RaceDetailsBinding3 raceDetailsBinding3, int i) {
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 16L;
        }
        return true;
    }

    private boolean onChangeViewModelRaceDetails(LiveData<RaceDetails> liveData, int i) {
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 32L;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Reading and clearing in one locked step means a change during binding sets bits for
            // the next pass.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        SingleRaceViewModel singleRaceViewModel = this.singleRace;
        boolean progressBarVisible = false;
        LiveData isFavourite;
        Boolean isFavouriteValue;
        boolean notSelected;
        boolean isSelected;
        RaceDetails raceDetails;
        boolean hasPreviousWinners;
        boolean hasRides;
        String name;
        boolean hasPrize;
        boolean titleVisible;
        boolean hasVerdict;
        String date;
        boolean isFavouriteUnboxed;
        // Mask 0xed leaves out bits 2 and 16. A change that comes only from the two included
        // bindings therefore skips all recomputation and just lets the children run at the end.
        if ((dirtyFlags & 0xedL) != 0L) {
            // Mask 0xc1 covers bit 1, the view model and full invalidation. isFavourite holds the
            // LiveData returned by getShowError.
            if ((dirtyFlags & 0xc1L) != 0L) {
                if (singleRaceViewModel != null) {
                    isFavourite = singleRaceViewModel.getShowError();
                } else {
                    isFavourite = null;
                }
                // Re-registering slot 0 moves the observer to the current view model's LiveData
                // and drops the previous one. A null LiveData leaves the slot empty.
                updateLiveDataRegistration(0, isFavourite);
                if (isFavourite != null) {
                    isFavouriteValue = (Boolean) isFavourite.getValue();
                } else {
                    isFavouriteValue = null;
                }
                // safeUnbox turns a null value into false.
                isFavouriteUnboxed = ViewDataBinding.safeUnbox(isFavouriteValue);
            } else {
                isFavouriteUnboxed = false;
                isFavourite = null;
                isFavouriteValue = null;
            }
            // Mask 0xc5 includes bit 1 as well as bit 4, because the progress bar depends on both
            // the refreshing and show-error values.
            long notSelectedFlags = dirtyFlags & 0xc5L;
            if (notSelectedFlags != 0L) {
                LiveData selected;
                if (singleRaceViewModel != null) {
                    selected = singleRaceViewModel.isRefreshing();
                } else {
                    selected = null;
                }
                updateLiveDataRegistration(2, selected);
                // notSelected is true when isRefreshing is false or has no value.
                notSelected = !ViewDataBinding.safeUnbox(selected != null ? (Boolean) selected.getValue() : null);
                if (notSelectedFlags != 0L) {
                    // Bit 2048 records that the progress bar may be shown and so needs the
                    // show-error value; bit 1024 records that it cannot be shown.
                    dirtyFlags |= notSelected ? 2048L : 1024L;
                }
            } else {
                notSelected = false;
            }
            // The scroll view uses the same steps, driven by slot 3 and bit 8.
            long selectedFlags = dirtyFlags & 0xc9L;
            if (selectedFlags != 0L) {
                LiveData selected;
                if (singleRaceViewModel != null) {
                    selected = singleRaceViewModel.isRefreshing();
                } else {
                    selected = null;
                }
                // The same isRefreshing LiveData is observed again in slot 3. A change there only
                // sets bit 8, which drives the scroll view.
                updateLiveDataRegistration(3, selected);
                Boolean selectedValue;
                if (selected != null) {
                    selectedValue = (Boolean) selected.getValue();
                } else {
                    selectedValue = null;
                }
                if (selectedValue != null) {
                    isSelected = selectedValue;
                } else {
                    isSelected = false;
                }
                if (selectedFlags != 0L) {
                    // Bit 512 records that the scroll view may be shown and needs the show-error
                    // value; bit 256 records that it cannot be shown.
                    dirtyFlags |= isSelected ? 512L : 256L;
                }
            } else {
                isSelected = false;
            }
            // Mask 0xe0 covers a race details change, the view model and full invalidation.
            if ((dirtyFlags & 0xe0L) != 0L) {
                LiveData<RaceDetails> raceDetailsData;
                if (singleRaceViewModel != null) {
                    raceDetailsData = singleRaceViewModel.getRaceDetails();
                } else {
                    raceDetailsData = null;
                }
                // A change in slot 5 sets bit 32.
                updateLiveDataRegistration(5, raceDetailsData);
                if (raceDetailsData != null) {
                    raceDetails = raceDetailsData.getValue();
                } else {
                    raceDetails = null;
                }
                List<PreviousWinner> previousWinners;
                Race race;
                Prizes prizes;
                List<Ride> rides;
                if (raceDetails != null) {
                    previousWinners = raceDetails.getLastYearsWinners();
                    race = raceDetails.getRaceSummary();
                    // The title is shown only when the details carry a betting forecast.
                    titleVisible = raceDetails.getBettingForecast() != null;
                    prizes = raceDetails.getPrizes();
                    rides = raceDetails.getRides();
                    date = raceDetails.getRaceSummary() != null ? raceDetails.getRaceSummary().getFormattedDateTime() : null;
                } else {
                    titleVisible = false;
                    previousWinners = null;
                    race = null;
                    prizes = null;
                    rides = null;
                    date = null;
                }
                // Only an empty previous winners list hides its layout, and the same rule applies
                // to rides below.
                boolean previousWinnersEmpty = previousWinners != null ? previousWinners.isEmpty() : false;
                String verdict;
                if (race != null) {
                    verdict = race.getVerdict();
                    name = race.getName();
                } else {
                    name = null;
                    verdict = null;
                }
                List<Prize> prizeList;
                if (prizes != null) {
                    prizeList = prizes.getPrizeList();
                } else {
                    prizeList = null;
                }
                boolean ridesEmpty = rides != null ? rides.isEmpty() : false;
                hasPreviousWinners = !previousWinnersEmpty;
                hasVerdict = verdict != null;
                hasRides = !ridesEmpty;
                // getFromList returns null when the list is null or has no index 0, so an empty
                // prize list gives false. hasPrize is true only when a non-null first prize
                // exists.
                hasPrize = (prizeList != null ? (Prize) ViewDataBinding.getFromList(prizeList, 0) : null) != null;
            } else {
                hasRides = false;
                hasPreviousWinners = false;
                hasPrize = false;
                titleVisible = false;
                hasVerdict = false;
                date = null;
                raceDetails = null;
                name = null;
            }
        } else {
            // Nothing relevant changed. These defaults are never written, because each write below
            // checks its own mask.
            hasRides = false;
            isSelected = false;
            notSelected = false;
            hasPreviousWinners = false;
            isFavouriteUnboxed = false;
            hasPrize = false;
            titleVisible = false;
            hasVerdict = false;
            isFavourite = null;
            date = null;
            raceDetails = null;
            isFavouriteValue = null;
            name = null;
        }
        boolean notFavourite;
        // Mask 0xa00 is bits 512 and 2048, so show-error is read here only when the refreshing
        // state leaves a view that may be shown. For example, with refreshing false and show-error
        // false, bit 2048 is set and notFavourite becomes true, so the progress bar is visible and
        // the scroll view is not.
        if ((dirtyFlags & 0xa00L) != 0L) {
            if (singleRaceViewModel != null) {
                isFavourite = singleRaceViewModel.getShowError();
            }
            updateLiveDataRegistration(0, isFavourite);
            // When there is no LiveData, the value read earlier is used instead.
            isFavouriteUnboxed = ViewDataBinding.safeUnbox(isFavourite != null ? (Boolean) isFavourite.getValue() : isFavouriteValue);
            notFavourite = !isFavouriteUnboxed;
        } else {
            notFavourite = false;
        }
        long selectedFlags = 0xc9L & dirtyFlags;
        // The && binds before ?:, so the scroll view is visible only when refreshing is true and
        // show-error is false.
        boolean scrollViewVisible = selectedFlags != 0L && isSelected ? notFavourite : false;
        long notSelectedFlags = dirtyFlags & 0xc5L;
        // The progress bar is visible only when refreshing is false and show-error is false.
        if (notSelectedFlags != 0L && notSelected) {
            progressBarVisible = notFavourite;
        }
        // The loading layout follows the previous winners and the error layout follows the rides.
        // Both children receive the same race details.
        if ((dirtyFlags & 0xe0L) != 0L) {
            ViewUtils.setVisible(this.title, titleVisible);
            this.bettingForecast.setRaceDetails(raceDetails);
            ViewUtils.setVisible(this.loadingLayout, hasPreviousWinners);
            ViewUtils.setVisible(this.errorLayout, hasRides);
            ViewUtils.setVisible(this.prizeBreakdown.getRoot(), hasPrize);
            this.prizeBreakdown.setRaceDetails(raceDetails);
            ViewUtils.setText(this.countText, name);
            ViewUtils.setText(this.dateText, date);
            // The stub's visibility is set only before inflation, while the ViewStub is still
            // available.
            if (!this.verdictStub.isInflated()) {
                ViewUtils.setVisible(this.verdictStub.getViewStub(), hasVerdict);
            }
        }
        if (notSelectedFlags != 0L) {
            ViewUtils.setVisible(this.progressBar, progressBarVisible);
        }
        if ((dirtyFlags & 0xc1L) != 0L) {
            // The network error binding receives the show-error value as its flag.
            this.includedNetworkError.setFlag(isFavouriteUnboxed);
        }
        if (selectedFlags != 0L) {
            ViewUtils.setVisible(this.scrollView, scrollViewVisible);
        }
        // The children run after their variables were set above, so they bind the new race details
        // in this same pass.
        ViewDataBinding.executeBindingsOn(this.bettingForecast);
        ViewDataBinding.executeBindingsOn(this.prizeBreakdown);
        ViewDataBinding.executeBindingsOn(this.includedNetworkError);
        // The verdict binding exists only after the stub has been inflated.
        if (this.verdictStub.getBinding() != null) {
            ViewDataBinding.executeBindingsOn(this.verdictStub.getBinding());
        }
    }
}
