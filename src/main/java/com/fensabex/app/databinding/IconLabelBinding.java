/*
 * Holds the icon image and text label of a small layout as public final references, filled once
 * through the constructor; it declares no data-binding variables.
 */
package com.fensabex.app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

public abstract class IconLabelBinding extends ViewDataBinding {
    public final ImageView icon;
    public final android.widget.TextView label;

    protected IconLabelBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView icon, android.widget.TextView label) {
        super(_bindingComponent, _root, _localFieldCount);
        this.icon = icon;
        this.label = label;
    }
}
