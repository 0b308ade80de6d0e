/*
 * Abstract binding base for a result row made of a LinearLayout and two TextViews. The constructor
 * stores the views once, and the FastResult in use sits in a protected field that subclasses fill
 * through setFastResult and getFastResult reads back.
 */
package com.fensabex.app.databinding;

import androidx.annotation.Nullable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.fensabex.app.model.FastResult;

public abstract class FastResultBinding2 extends ViewDataBinding {
    public final LinearLayout layout;
    public final TextView timeText;
    public final TextView positionText;
    /**
     * Starts as null until a subclass assigns it, which is why the getter is Nullable.
     */
    protected FastResult fastResult;

    public abstract void setFastResult(FastResult fastResult);

    protected FastResultBinding2(Object bindingComponent, View root, int localFieldCount, LinearLayout layout, TextView timeText, TextView positionText) {
        super(bindingComponent, root, localFieldCount);
        this.layout = layout;
        this.timeText = timeText;
        this.positionText = positionText;
    }

    @Nullable
    public FastResult getFastResult() {
        return fastResult;
    }
}
