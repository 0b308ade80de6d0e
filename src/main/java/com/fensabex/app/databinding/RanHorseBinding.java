/*
 * Holds references to a row's views: two guidelines, four detail text views and a silk image. It
 * also holds two bindable values, a RanHorse and a label string. A concrete subclass passes the
 * views to the protected constructor and implements setRanHorse and setLabel. getRanHorse and
 * getLabel return the protected fields as they stand.
 */
package com.fensabex.app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.fensabex.app.model.RanHorse;

public abstract class RanHorseBinding extends ViewDataBinding {

    @NonNull
    public final Guideline startGuideline;
    @NonNull
    public final Guideline endGuideline;
    @NonNull
    public final TextView firstDetailText;
    @NonNull
    public final TextView secondDetailText;
    @NonNull
    public final TextView thirdDetailText;
    @NonNull
    public final TextView fourthDetailText;
    @NonNull
    public final ImageView silkImage;

    /**
     * Both fields start null, so both getters can return null.
     */
    @Bindable
    protected RanHorse mRanHorse;
    @Bindable
    protected String mLabel;

    /**
     * Parameters are positional, and the two Guideline and four TextView parameters share types.
     * Reordering them compiles but attaches fields to different views.
     */
    protected RanHorseBinding(Object _bindingComponent, View _root, int _localFieldCount
            , Guideline startGuideline
            , Guideline endGuideline
            , TextView firstDetailText
            , TextView secondDetailText
            , TextView thirdDetailText
            , TextView fourthDetailText
            , ImageView silkImage
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.startGuideline = startGuideline;
        this.endGuideline = endGuideline;
        this.firstDetailText = firstDetailText;
        this.secondDetailText = secondDetailText;
        this.thirdDetailText = thirdDetailText;
        this.fourthDetailText = fourthDetailText;
        this.silkImage = silkImage;
    }

    public abstract void setRanHorse(@Nullable RanHorse RanHorse);

    public abstract void setLabel(@Nullable String Label);

    @Nullable
    public RanHorse getRanHorse() {
        return mRanHorse;
    }

    @Nullable
    public String getLabel() {
        return mLabel;
    }
}
