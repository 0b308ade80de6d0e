/*
 * Base for a race details binding that holds header, info, odds and footer layouts, a status text
 * and two plain views, plus the bound RaceDetails. Views are fixed at construction; the
 * RaceDetails sits in a bindable field that a subclass's setRaceDetails fills and getRaceDetails
 * returns.
 */
package com.fensabex.app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.fensabex.app.model.RaceDetails;

public abstract class AbstractRaceDetailsBinding extends ViewDataBinding {
    @Nullable
    public final View dividerView;
    @NonNull
    public final LinearLayout infoLayout;
    @Nullable
    public final LinearLayout oddsLayout;
    @NonNull
    public final TextView statusText;
    @Nullable
    public final View separatorView;
    @Nullable
    public final LinearLayout footerLayout;
    @NonNull
    public final LinearLayout headerLayout;
    /**
     * Null until a subclass stores a value.
     */
    @Bindable
    protected RaceDetails raceDetails;

    protected AbstractRaceDetailsBinding(Object bindingComponent, View root, int localFieldCount
        , @Nullable View dividerView
        , @Nullable LinearLayout infoLayout
        , @Nullable LinearLayout oddsLayout
        , @Nullable TextView statusText
        , @Nullable View separatorView
        , @Nullable LinearLayout footerLayout
        , @Nullable LinearLayout headerLayout
        ) {
        super(bindingComponent, root, localFieldCount);
        this.dividerView = dividerView;
        this.infoLayout = infoLayout;
        this.oddsLayout = oddsLayout;
        this.statusText = statusText;
        this.separatorView = separatorView;
        this.footerLayout = footerLayout;
        this.headerLayout = headerLayout;
    }
    public abstract void setRaceDetails(@Nullable RaceDetails RaceDetails);

    @Nullable
    public RaceDetails getRaceDetails() {
        return raceDetails;
    }
}
