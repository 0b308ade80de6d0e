/*
 * Holds the views of a match card (buttons, status, date, time and venue texts, two rows and
 * several dividers) plus three bound values: a Match, a favourite flag and a match id. The
 * constructor stores the views, and the getters return the protected values, which stay null until
 * assigned. No setters or binding logic appear in this class.
 */
package com.fensabex.app.databinding;

import androidx.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.fensabex.app.model.Match;

/**
 * Data binding support class.
 */
public abstract class MatchCardBinding extends ViewDataBinding {
    public final Button actionButton;
    public final View bottomDivider;
    public final ConstraintLayout cardLayout;
    public final LinearLayout contentLayout;
    public final TextView dateText;
    public final View divider;
    public final Button primaryButton;
    public final LinearLayout leftRow;
    public final LinearLayout rightRow;
    protected Match match;
    public final View footerDivider;
    protected Boolean isFavourite;
    protected String matchId;
    public final TextView statusText;
    public final Button secondaryButton;
    public final TextView subtitleText;
    public final TextView timeText;
    public final TextView titleText;
    public final TextView venueText;

    /**
     * Fields are filled by position, and several parameter names differ from the fields they land
     * in. The LinearLayout passed as cardLayout becomes contentLayout, the ConstraintLayout passed
     * as footerView becomes cardLayout, and textView and venueNameView become leftRow and
     * rightRow. A subclass must follow the parameter order, not the names.
     */
    protected MatchCardBinding(Object bindingComponent, View root, int localFieldsCount, LinearLayout cardLayout, Button buttonView, TextView timeTextView, TextView titleTextView, Button square, View divider, TextView currentRaceView, ConstraintLayout footerView, Button upcomingSection, TextView statusTextView, TextView eventDateTextView, TextView dateView, View lastRunsTitleView, LinearLayout textView, LinearLayout venueNameView, View footerReasonView) {
        super(bindingComponent, root, localFieldsCount);
        this.contentLayout = cardLayout;
        this.primaryButton = buttonView;
        this.titleText = timeTextView;
        this.subtitleText = titleTextView;
        this.secondaryButton = square;
        this.divider = divider;
        this.statusText = currentRaceView;
        this.cardLayout = footerView;
        this.actionButton = upcomingSection;
        this.timeText = statusTextView;
        this.dateText = eventDateTextView;
        this.venueText = dateView;
        this.footerDivider = lastRunsTitleView;
        this.leftRow = textView;
        this.rightRow = venueNameView;
        this.bottomDivider = footerReasonView;
    }

    @Nullable
    public Match getMatch() {
        return match;
    }

    /**
     * A boxed Boolean, so null (never set) stays distinct from false.
     */
    @Nullable
    public Boolean getIsFavourite() {
        return isFavourite;
    }

    @Nullable
    public String getMatchId() {
        return matchId;
    }
}
