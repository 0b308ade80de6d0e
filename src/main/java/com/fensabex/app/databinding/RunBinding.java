/*
 * Abstract binding base for one runner row. It holds name, number, jockey, trainer, weight, odds,
 * form, age, status, comment and price texts, a silk image and a divider, all stored once by the
 * constructor. Two bound values sit in protected fields, the Run and a finished flag, and each is
 * read back through its own Nullable getter.
 */
package com.fensabex.app.databinding;

import androidx.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.fensabex.app.model.Run;

public abstract class RunBinding extends ViewDataBinding {
    public final TextView nameText;
    public final ImageView silkImage;
    public final TextView numberText;
    public final TextView jockeyText;
    public final TextView trainerText;
    public final TextView weightText;
    public final TextView oddsText;
    public final TextView formText;
    public final TextView ageText;
    public final TextView statusText;
    public final TextView commentText;
    public final View divider;
    public final TextView priceText;
    /**
     * Null until a subclass assigns it.
     */
    protected Run run;
    /**
     * A boxed Boolean, so besides true and false it can be null, which is its value until a
     * subclass sets it.
     */
    protected Boolean finished;

    protected RunBinding(Object bindingComponent, View root, int localFieldCount, TextView nameText, ImageView silkImage, TextView numberText, TextView jockeyText, TextView trainerText, TextView weightText, TextView oddsText, TextView formText, TextView ageText, TextView statusText, TextView commentText, View divider, TextView priceText) {
        super(bindingComponent, root, localFieldCount);
        this.nameText = nameText;
        this.silkImage = silkImage;
        this.numberText = numberText;
        this.jockeyText = jockeyText;
        this.trainerText = trainerText;
        this.weightText = weightText;
        this.oddsText = oddsText;
        this.formText = formText;
        this.ageText = ageText;
        this.statusText = statusText;
        this.commentText = commentText;
        this.divider = divider;
        this.priceText = priceText;
    }

    @Nullable
    public Run getRun() {
        return run;
    }

    @Nullable
    public Boolean getFinished() {
        return finished;
    }
}
