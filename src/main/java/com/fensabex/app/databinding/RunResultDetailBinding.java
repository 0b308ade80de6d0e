/*
 * Declares the views and variables shared by run-result detail layouts: ten text views that must
 * be present, one optional guideline, and the current RunResult and highlight flag. The view
 * fields are final and set once in the constructor. The two variables are protected and non-final
 * so subclasses can assign them, and the getters return whatever was last stored, null until then.
 */
package com.fensabex.app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.fensabex.app.model.RunResult;

public abstract class RunResultDetailBinding extends ViewDataBinding {

    @NonNull
    public final TextView countText;

    @NonNull
    public final TextView detailText;

    @NonNull
    public final TextView extraText;

    @NonNull
    public final TextView footerText;

    @NonNull
    public final TextView headerText;

    @NonNull
    public final TextView labelText;

    @NonNull
    public final TextView priceText;

    @NonNull
    public final TextView statusText;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final TextView valueText;

    /**
     * The only view that may be absent; code that uses it must check for null.
     */
    @Nullable
    public final Guideline guideline;

    @Nullable
    protected RunResult mRunResult;

    @Nullable
    protected Boolean mHighlighted;

    /**
     * The parameter order differs from the field order: the guideline comes between priceText and
     * statusText, so callers must pass it in that position.
     */
    protected RunResultDetailBinding(@NonNull Object obj, @NonNull View root, int i, @NonNull TextView countText,
            @NonNull TextView detailText, @NonNull TextView extraText, @NonNull TextView footerText, @NonNull TextView headerText,
            @NonNull TextView labelText, @NonNull TextView priceText, @Nullable Guideline guideline, @NonNull TextView statusText,
            @NonNull TextView subtitleText, @NonNull TextView valueText) {
        super(obj, root, i);
        this.countText = countText;
        this.detailText = detailText;
        this.extraText = extraText;
        this.footerText = footerText;
        this.headerText = headerText;
        this.labelText = labelText;
        this.priceText = priceText;
        this.statusText = statusText;
        this.subtitleText = subtitleText;
        this.valueText = valueText;
        this.guideline = guideline;
    }

    @Nullable
    public RunResult getRunResult() {
        return mRunResult;
    }

    @Nullable
    public Boolean getHighlighted() {
        return mHighlighted;
    }
}
