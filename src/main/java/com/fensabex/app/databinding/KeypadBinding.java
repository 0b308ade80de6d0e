/*
 * Holds final references to a keypad layout's views: twenty-three buttons, a LinearLayout row, a
 * divider View, a display TextView and a label TextView. It declares no bindable variables and no
 * binding logic. A concrete subclass hands every view to the protected constructor, and the base
 * ViewDataBinding does the rest.
 */
package com.fensabex.app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class KeypadBinding extends ViewDataBinding {

    @NonNull
    public final Button keypadButton1;
    @NonNull
    public final Button keypadButton2;
    @NonNull
    public final Button keypadButton3;
    @NonNull
    public final Button keypadButton4;
    @NonNull
    public final Button keypadButton5;
    @NonNull
    public final Button keypadButton6;
    @NonNull
    public final Button keypadButton7;
    /**
     * keypadRow sits between the seventh and eighth buttons, both here and in the constructor, so
     * the fields are not grouped by view type.
     */
    @NonNull
    public final LinearLayout keypadRow;
    @NonNull
    public final Button keypadButton8;
    @NonNull
    public final Button keypadButton9;
    @NonNull
    public final Button keypadButton10;
    @NonNull
    public final Button keypadButton11;
    @NonNull
    public final Button keypadButton12;
    @NonNull
    public final View keypadDivider;
    @NonNull
    public final Button keypadButton13;
    @NonNull
    public final TextView keypadDisplay;
    @NonNull
    public final Button keypadButton14;
    @NonNull
    public final Button keypadButton15;
    @NonNull
    public final Button keypadButton16;
    @NonNull
    public final Button keypadButton17;
    @NonNull
    public final Button keypadButton18;
    @NonNull
    public final Button keypadButton19;
    @NonNull
    public final Button keypadButton20;
    @NonNull
    public final Button keypadButton21;
    @NonNull
    public final Button keypadButton22;
    @NonNull
    public final Button keypadButton23;
    @NonNull
    public final TextView keypadLabel;

    /**
     * Parameters are positional, and the non-button views are interleaved among the buttons. A
     * subclass must pass the views in exactly this order. Swapping two Button arguments still
     * compiles but points each field at a different view.
     */
    protected KeypadBinding(Object _bindingComponent, View _root, int _localFieldCount
            , Button keypadButton1
            , Button keypadButton2
            , Button keypadButton3
            , Button keypadButton4
            , Button keypadButton5
            , Button keypadButton6
            , Button keypadButton7
            , LinearLayout keypadRow
            , Button keypadButton8
            , Button keypadButton9
            , Button keypadButton10
            , Button keypadButton11
            , Button keypadButton12
            , View keypadDivider
            , Button keypadButton13
            , TextView keypadDisplay
            , Button keypadButton14
            , Button keypadButton15
            , Button keypadButton16
            , Button keypadButton17
            , Button keypadButton18
            , Button keypadButton19
            , Button keypadButton20
            , Button keypadButton21
            , Button keypadButton22
            , Button keypadButton23
            , TextView keypadLabel
    ) {
        // Java requires the super call first; the count passed on tells the base binding how many
        // observed fields to track.
        super(_bindingComponent, _root, _localFieldCount);
        // Each field is final and assigned once here, so these references never change for the
        // life of the binding.
        this.keypadButton1 = keypadButton1;
        this.keypadButton2 = keypadButton2;
        this.keypadButton3 = keypadButton3;
        this.keypadButton4 = keypadButton4;
        this.keypadButton5 = keypadButton5;
        this.keypadButton6 = keypadButton6;
        this.keypadButton7 = keypadButton7;
        this.keypadRow = keypadRow;
        this.keypadButton8 = keypadButton8;
        this.keypadButton9 = keypadButton9;
        this.keypadButton10 = keypadButton10;
        this.keypadButton11 = keypadButton11;
        this.keypadButton12 = keypadButton12;
        this.keypadDivider = keypadDivider;
        this.keypadButton13 = keypadButton13;
        this.keypadDisplay = keypadDisplay;
        this.keypadButton14 = keypadButton14;
        this.keypadButton15 = keypadButton15;
        this.keypadButton16 = keypadButton16;
        this.keypadButton17 = keypadButton17;
        this.keypadButton18 = keypadButton18;
        this.keypadButton19 = keypadButton19;
        this.keypadButton20 = keypadButton20;
        this.keypadButton21 = keypadButton21;
        this.keypadButton22 = keypadButton22;
        this.keypadButton23 = keypadButton23;
        this.keypadLabel = keypadLabel;
    }
}
