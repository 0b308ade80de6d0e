/*
 * Abstract binding holder for one pending greyhound fast result. The constructor passes the
 * binding component, root and field count to ViewDataBinding and keeps three views. A subclass
 * implements setGreyhoundFastResult, and the getter returns the stored model.
 */
package com.fensabex.app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.fensabex.app.model.GreyhoundFastResult;

/**
 * Base for a pending greyhound fast result: its title, the pending label and the container the
 * adapter fills with placeholder rows.
 */
public abstract class GreyhoundFastResultBinding2 extends ViewDataBinding {
    @NonNull
    public final LinearLayout container;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView pending;

    @Bindable
    protected GreyhoundFastResult greyhoundFastResult;

    /**
     * titleText and pending are both TextViews, so swapping their arguments would compile but
     * point each field at the other view.
     */
    protected GreyhoundFastResultBinding2(Object bindingComponent, View root, int localFieldCount
        , LinearLayout container
        , TextView titleText
        , TextView pending
        ) {
        super(bindingComponent, root, localFieldCount);
        this.container = container;
        this.titleText = titleText;
        this.pending = pending;
    }

    /**
     * Accepts null; what the views show for it is up to the subclass.
     */
    public abstract void setGreyhoundFastResult(@Nullable GreyhoundFastResult greyhoundFastResult);

    @Nullable
    public GreyhoundFastResult getGreyhoundFastResult() {
        return greyhoundFastResult;
    }
}
