/*
 * Groups the views of one match event row (title and score texts, an icon and three divider views)
 * with the MatchEvent they show. The constructor forwards the data binding arguments to
 * ViewDataBinding and stores each view, and getMatchEvent returns the protected matchEvent field.
 */
package com.fensabex.app.databinding;

import androidx.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.fensabex.app.model.MatchEvent;

public abstract class MatchEventBinding extends ViewDataBinding
{
    @NonNull()
    public final TextView titleText;
    @NonNull()
    public final View topDivider;
    @NonNull()
    public final View bottomDivider;
    @NonNull()
    public final TextView scoreText;
    @NonNull()
    public final View sideDivider;
    @NonNull()
    public final ImageView iconImage;
    
    /**
     * No setter is declared in this class, so the field changes only by a direct write from a
     * subclass or same-package code; until then getMatchEvent returns null.
     */
    @Bindable()
    protected MatchEvent matchEvent;
    
    protected MatchEventBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TextView titleText, View topDivider, View bottomDivider, TextView scoreText,
            View sideDivider, ImageView iconImage) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleText = titleText;
        this.topDivider = topDivider;
        this.bottomDivider = bottomDivider;
        this.scoreText = scoreText;
        this.sideDivider = sideDivider;
        this.iconImage = iconImage;
    }

    @Nullable
    public MatchEvent getMatchEvent() {
        return matchEvent;
    }
}
