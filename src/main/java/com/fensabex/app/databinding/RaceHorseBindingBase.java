/*
 * Declares the views and the two variables of the race row layout: thirteen public final view
 * references filled once by the constructor, plus a Race and a TopRatedHorse. The setters are
 * abstract; in RaceHorseBinding they store the value, set a dirty bit and request a rebind. The
 * getters just return the protected fields, which hold null until a setter runs.
 */
package com.fensabex.app.databinding;

import androidx.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.fensabex.app.model.Race;
import com.fensabex.app.model.TopRatedHorse;

public abstract class RaceHorseBindingBase extends ViewDataBinding {
    public final View bottomDivider;
    public final androidx.constraintlayout.widget.Guideline guideline;
    public final androidx.constraintlayout.widget.Guideline guideline2;
    public final android.widget.TextView horseName;
    public final View leftDivider;
    public final android.widget.Button betButton;
    public final TextView betLink;
    public final ConstraintLayout rootLayout;
    public final View rightDivider;
    public final TextView jockeyName;
    public final ImageView silkImage;
    public final androidx.appcompat.widget.AppCompatTextView raceName;
    public final View topDivider;
    /**
     * Protected so the subclass's setters write them directly; executeBindings reads both into
     * locals once per pass.
     */
    protected Race mRace;
    protected TopRatedHorse mTopRatedHorse;

    /**
     * The parameter order differs from the layout's slot order, so a subclass casting by slot
     * index must match its casts to these positions.
     */
    protected RaceHorseBindingBase(Object _bindingComponent, View _root, int _localFieldCount
        , View bottomDivider, androidx.constraintlayout.widget.Guideline guideline
        , androidx.constraintlayout.widget.Guideline guideline2, android.widget.TextView horseName
        , View leftDivider, android.widget.Button betButton, TextView betLink
        , ConstraintLayout rootLayout, View rightDivider, TextView jockeyName
        , ImageView silkImage, androidx.appcompat.widget.AppCompatTextView raceName
        , View topDivider) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bottomDivider = bottomDivider;
        this.guideline = guideline;
        this.guideline2 = guideline2;
        this.horseName = horseName;
        this.leftDivider = leftDivider;
        this.betButton = betButton;
        this.betLink = betLink;
        this.rootLayout = rootLayout;
        this.rightDivider = rightDivider;
        this.jockeyName = jockeyName;
        this.silkImage = silkImage;
        this.raceName = raceName;
        this.topDivider = topDivider;
    }

    public abstract void setRace(Race Race);

    public abstract void setTopRatedHorse(TopRatedHorse TopRatedHorse);

    /**
     * Returns the last value passed to setRace, or null before one is set; getTopRatedHorse works
     * the same way for its field.
     */
    @Nullable
    public Race getRace() {
        return mRace;
    }

    @Nullable
    public TopRatedHorse getTopRatedHorse() {
        return mTopRatedHorse;
    }
}
