/*
 * Keeps the views of one fast-result row (root view, constraint container, name, time, price and
 * position texts, a details row and a divider) together with the FastResult they display. The
 * constructor passes the binding component, root and observable-field count to ViewDataBinding and
 * then stores each view. The result is handed in through setResult, which a subclass implements,
 * and getResult reads it back.
 */
package com.fensabex.app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.fensabex.app.model.FastResult;

public abstract class FastResultBinding5 extends ViewDataBinding
{
    @NonNull()
    public final View rootView;
    @NonNull()
    public final androidx.constraintlayout.widget.ConstraintLayout resultContainer;
    @NonNull()
    public final TextView nameText;
    @NonNull()
    public final LinearLayout detailsLayout;
    @NonNull()
    public final TextView timeText;
    @NonNull()
    public final TextView priceText;
    @NonNull()
    public final TextView positionText;
    @NonNull()
    public final View divider;
    
    /**
     * Nullable, so getResult returns null until setResult or another write assigns it.
     */
    @Bindable()
    protected FastResult result;
    
    protected FastResultBinding5(Object _bindingComponent, View _root, int _localFieldCount,
            View rootView, androidx.constraintlayout.widget.ConstraintLayout resultContainer,
            TextView nameText, LinearLayout detailsLayout, TextView timeText, TextView priceText,
            TextView positionText, View divider) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootView = rootView;
        this.resultContainer = resultContainer;
        this.nameText = nameText;
        this.detailsLayout = detailsLayout;
        this.timeText = timeText;
        this.priceText = priceText;
        this.positionText = positionText;
        this.divider = divider;
    }
    
    public abstract void setResult(@Nullable()
    FastResult result);

    @Nullable
    public FastResult getResult() {
        return result;
    }
}
