/*
 * Keeps the views of a ride list item (jockey, trainer and odds texts, a silk image, two
 * guidelines and four divider views) with the Ride they display. The constructor forwards the data
 * binding arguments to ViewDataBinding and stores every view, and getRide returns the protected
 * ride field.
 */
package com.fensabex.app.databinding;

import androidx.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.fensabex.app.model.Ride;

public abstract class RideItemBinding2 extends ViewDataBinding
{
    @NonNull()
    public final View topDivider;
    @NonNull()
    public final Guideline leftGuideline;
    @NonNull()
    public final Guideline rightGuideline;
    @NonNull()
    public final TextView jockeyText;
    @NonNull()
    public final View dividerView;
    @NonNull()
    public final TextView trainerText;
    @NonNull()
    public final View footerDivider;
    @NonNull()
    public final TextView oddsText;
    @NonNull()
    public final ImageView silkImage;
    @NonNull()
    public final View bottomDivider;
    
    /**
     * No setter is declared here, so ride changes only when a subclass or same-package code writes
     * the field; until then getRide returns null.
     */
    @Bindable()
    protected Ride ride;
    
    /**
     * Views are stored exactly as passed. The four View arguments share a type, and so do the two
     * Guideline arguments, so the compiler does not catch them being given in the wrong order.
     */
    protected RideItemBinding2(Object _bindingComponent, View _root, int _localFieldCount,
            View topDivider, Guideline leftGuideline, Guideline rightGuideline,
            TextView jockeyText, View dividerView, TextView trainerText, View footerDivider,
            TextView oddsText, ImageView silkImage, View bottomDivider) {
        super(_bindingComponent, _root, _localFieldCount);
        this.topDivider = topDivider;
        this.leftGuideline = leftGuideline;
        this.rightGuideline = rightGuideline;
        this.jockeyText = jockeyText;
        this.dividerView = dividerView;
        this.trainerText = trainerText;
        this.footerDivider = footerDivider;
        this.oddsText = oddsText;
        this.silkImage = silkImage;
        this.bottomDivider = bottomDivider;
    }

    @Nullable
    public Ride getRide() {
        return ride;
    }
}
