/*
 * Holds typed references to the three views of a cross-sell bar layout, so callers can reach them
 * without lookups. A subclass resolves the views and passes them in, and the constructor stores
 * each one once in a final field.
 */
package com.fensabex.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class CrossSellBarBaseBinding extends ViewDataBinding {

    @NonNull
    public final androidx.compose.ui.platform.ComposeView composeView;
    @NonNull
    public final android.view.View crossSellBar;
    @NonNull
    public final android.view.View toolbarWithText;

    /**
     * Views arrive in the order composeView, crossSellBar, toolbarWithText, and a subclass must
     * pass them in that order.
     */
    protected CrossSellBarBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.compose.ui.platform.ComposeView composeView
        , android.view.View crossSellBar
        , android.view.View toolbarWithText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.composeView = composeView;
        this.crossSellBar = crossSellBar;
        this.toolbarWithText = toolbarWithText;
    }
}
