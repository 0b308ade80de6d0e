/*
 * Base binding for a racecards screen driven by a NextRaceViewModel. It exposes a swipe-to-refresh
 * layout, a RecyclerView list, a card view with venue, flag, date, time, title and count texts,
 * plus a background image and two dividers. The view model lives in a protected field that the
 * subclass sets through the abstract setter and the getter returns as is.
 */
package com.fensabex.app.databinding;

import androidx.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.fensabex.app.horseRacingUi.racecards.NextRaceViewModel;

public abstract class RacecardsBinding2 extends ViewDataBinding {

    protected NextRaceViewModel mRacecardsViewModel;

    public final ImageView backgroundImage;
    public final View dividerView;
    public final CardView cardView;
    public final RecyclerView racecardList;
    public final ConstraintLayout contentLayout;
    public final AppCompatTextView countText;
    public final SwipeRefreshLayout refreshLayout;
    public final AppCompatTextView dateText;
    public final AppCompatTextView timeText;
    public final AppCompatTextView titleText;
    public final ImageView flagImage;
    public final AppCompatTextView venueText;
    public final View bottomDivider;

    /**
     * Most parameters are named only by type, so the mapping rests entirely on position. The first
     * ImageView is the background and the second the flag. The first extra View is the divider and
     * the second the bottom divider. The five AppCompatTextViews are, in order, count, date, time,
     * title and venue. Passing them in another order swaps the views without any error.
     */
    protected RacecardsBinding2(Object obj, View view, int i,
                                ImageView imageView,
                                View view2,
                                CardView cardView,
                                RecyclerView recyclerView,
                                ConstraintLayout constraintLayout,
                                AppCompatTextView appCompatTextView,
                                SwipeRefreshLayout swipeRefreshLayout,
                                AppCompatTextView appCompatTextView2,
                                AppCompatTextView appCompatTextView3,
                                AppCompatTextView appCompatTextView4,
                                ImageView imageView2,
                                AppCompatTextView appCompatTextView5,
                                View view3) {
        super(obj, view, i);
        this.backgroundImage = imageView;
        this.dividerView = view2;
        this.cardView = cardView;
        this.racecardList = recyclerView;
        this.contentLayout = constraintLayout;
        this.countText = appCompatTextView;
        this.refreshLayout = swipeRefreshLayout;
        this.dateText = appCompatTextView2;
        this.timeText = appCompatTextView3;
        this.titleText = appCompatTextView4;
        this.flagImage = imageView2;
        this.venueText = appCompatTextView5;
        this.bottomDivider = view3;
    }

    public abstract void setRacecardsViewModel(NextRaceViewModel nextRaceViewModel);

    @Nullable
    public NextRaceViewModel getRacecardsViewModel() {
        return mRacecardsViewModel;
    }
}
