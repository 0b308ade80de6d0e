/*
 * Abstract base binding for a ride item layout. It holds public references to the layout's views,
 * including two included-layout bindings, and a protected Ride field. A subclass looks the views
 * up, passes them through the constructor and writes the ride field. Callers can then reach the
 * views and the ride through this type alone.
 */
package com.fensabex.app.databinding;

import androidx.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.google.android.flexbox.FlexboxLayout;
import com.fensabex.app.model.Ride;

public abstract class RideItemBinding3 extends ViewDataBinding {
    public final Button actionButton;
    public final LinearLayout bottomContainer;
    public final Guideline centerGuideline;
    public final FlexboxLayout badgeLayout;
    public final ImageView arrowImage;
    public final Button detailsButton;
    /**
     * footerInclude and headerInclude are bindings of included layouts, not views. Their own views
     * are reached through them.
     */
    public final ResultsListBinding footerInclude;
    public final HorseLifetimeStatBinding headerInclude;
    public final LinearLayout infoContainer;
    public final LinearLayout oddsContainer;
    public final TextView tertiaryText;
    public final Guideline endGuideline;
    public final Guideline startGuideline;
    public final AppCompatImageView iconImage;
    public final FlexboxLayout tagsLayout;
    public final ImageView logoImage;
    public final TextView formText;
    public final TextView numberText;
    public final TextView footerText;
    public final TextView statusText;
    public final AppCompatTextView labelText;
    public final TextView trainerText;
    public final TextView priceText;
    public final TextView subtitleText;
    public final TextView valueText;
    public final TextView nameText;
    public final Button secondaryButton;
    public final TextView extraText;
    public final TextView oddsText;
    public final TextView oddsPlacesText;
    /**
     * ride stays null until a subclass assigns it, so getRide may return null.
     */
    protected Ride ride;

    /**
     * The parameters come in a different order from the field declarations. A subclass must pass
     * each view in this parameter order. Many arguments share a type such as TextView, Button or
     * Guideline, so a swapped pair would still compile and bind the wrong views.
     */
    protected RideItemBinding3(Object bindingComponent, View root, int localFieldCount, TextView tertiaryText,
            ImageView arrowImage, TextView formText, TextView numberText, TextView footerText, Button actionButton,
            ResultsListBinding footerInclude, TextView statusText, LinearLayout bottomContainer,
            Guideline centerGuideline, Guideline endGuideline, TextView trainerText, FlexboxLayout badgeLayout,
            TextView priceText, LinearLayout infoContainer, TextView subtitleText, TextView valueText,
            Button detailsButton, HorseLifetimeStatBinding headerInclude, Button secondaryButton, TextView nameText,
            TextView extraText, FlexboxLayout tagsLayout, AppCompatTextView labelText, AppCompatImageView iconImage,
            LinearLayout oddsContainer, Guideline startGuideline, ImageView logoImage, TextView oddsText,
            TextView oddsPlacesText) {
        // localFieldCount sizes the base class's table of observed fields.
        super(bindingComponent, root, localFieldCount);
        this.tertiaryText = tertiaryText;
        this.arrowImage = arrowImage;
        this.formText = formText;
        this.numberText = numberText;
        this.footerText = footerText;
        this.actionButton = actionButton;
        this.footerInclude = footerInclude;
        this.statusText = statusText;
        this.bottomContainer = bottomContainer;
        this.centerGuideline = centerGuideline;
        this.endGuideline = endGuideline;
        this.trainerText = trainerText;
        this.badgeLayout = badgeLayout;
        this.priceText = priceText;
        this.infoContainer = infoContainer;
        this.subtitleText = subtitleText;
        this.valueText = valueText;
        this.detailsButton = detailsButton;
        this.headerInclude = headerInclude;
        this.secondaryButton = secondaryButton;
        this.nameText = nameText;
        this.extraText = extraText;
        this.tagsLayout = tagsLayout;
        this.labelText = labelText;
        this.iconImage = iconImage;
        this.oddsContainer = oddsContainer;
        this.startGuideline = startGuideline;
        this.logoImage = logoImage;
        this.oddsText = oddsText;
        this.oddsPlacesText = oddsPlacesText;
    }

    @Nullable
    public Ride getRide() {
        return ride;
    }
}
