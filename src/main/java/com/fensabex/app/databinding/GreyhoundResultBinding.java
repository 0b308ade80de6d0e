/*
 * Abstract binding for a greyhound result row. It holds the row's position, name and odds text
 * views, an image view and three guidelines, all fixed at construction, plus a RanGreyhound
 * variable and a name variable. The setters for those two variables are left to subclasses. The
 * getters return the protected fields as stored, so they stay null until subclass code assigns
 * them.
 */
package com.fensabex.app.databinding;

import androidx.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.fensabex.app.model.RanGreyhound;

public abstract class GreyhoundResultBinding extends ViewDataBinding {

    public final TextView positionText;

    public final TextView nameText;
    protected RanGreyhound mGreyhound;

    public final Guideline leftGuideline;

    public final Guideline centerGuideline;

    public final Guideline rightGuideline;
    public final TextView oddsText;
    protected String mGreyhoundName;
    public final ImageView imageView;

    /**
     * Arguments are matched by position, so a subclass must pass the views in this parameter
     * order, which differs from the order the fields are declared in.
     */
    protected GreyhoundResultBinding(Object _bindingComponent, View _root, int _localFieldCount,

                                     TextView positionText, TextView nameText, Guideline leftGuideline, Guideline
                                             centerGuideline,
                                     Guideline rightGuideline, TextView oddsText, ImageView imageView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.positionText = positionText;
        this.nameText = nameText;
        this.leftGuideline = leftGuideline;
        this.centerGuideline = centerGuideline;
        this.rightGuideline = rightGuideline;
        this.oddsText = oddsText;
        this.imageView = imageView;
    }

    public abstract void setGreyhound(RanGreyhound greyhound);

    public abstract void setGreyhoundName(String greyhoundName);

    @Nullable
    public RanGreyhound getGreyhound() {
        return mGreyhound;
    }

    @Nullable
    public String getGreyhoundName() {
        return mGreyhoundName;
    }
}
