/*
 * Groups the left, right, details and footer layouts and the title text of a race details view
 * with the RaceDetails they bind to. A subclass implements setRaceDetails, and getRaceDetails
 * returns the protected raceDetails field, which is null until set.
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

public abstract class RaceDetailsBinding3 extends ViewDataBinding
{
    @NonNull()
    public final TextView titleText;
    @NonNull()
    public final LinearLayout footerLayout;
    @NonNull()
    public final LinearLayout detailsLayout;
    @NonNull()
    public final LinearLayout leftLayout;
    @NonNull()
    public final LinearLayout rightLayout;
    
    @Bindable()
    protected RaceDetails raceDetails;
    
    /**
     * The parameter order differs from the field order: callers pass leftLayout and rightLayout
     * first and footerLayout last. Because four arguments are LinearLayout, swapping two of them
     * compiles but binds the wrong views.
     */
    protected RaceDetailsBinding3(Object _bindingComponent, View _root, int _localFieldCount,
            LinearLayout leftLayout, LinearLayout rightLayout, TextView titleText,
            LinearLayout detailsLayout, LinearLayout footerLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.leftLayout = leftLayout;
        this.rightLayout = rightLayout;
        this.titleText = titleText;
        this.detailsLayout = detailsLayout;
        this.footerLayout = footerLayout;
    }
    
    public abstract void setRaceDetails(@Nullable()
    RaceDetails raceDetails);

    @Nullable
    public RaceDetails getRaceDetails() {
        return raceDetails;
    }
}
