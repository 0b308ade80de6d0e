/*
 * View binding for a FrameLayout root holding nine required children: four text views, two
 * switches, an image, a RelativeLayout and a plain view. b inflates the layout unattached,
 * optionally adds it to the parent and passes the view to c. c looks the children up one at a time
 * in a fixed nested order and throws a NullPointerException with the resource name of the first
 * one missing. The ids resourceIdLowerM4, resourceIdLowerG6 and resourceIdLowerO6 are also looked
 * up by d and g.
 */
package com.lansano.otpublishers.headless.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;

public final class e implements ViewBinding {

    public final FrameLayout a;

    public final TextView b;

    public final RelativeLayout c;

    public final SwitchCompat d_3;

    public final TextView e_3;

    public final TextView f;

    public final SwitchCompat g;

    public final View h;

    public final TextView i;

    /**
     * The root arrives as both frameLayout and frameLayout2 because c passes the same view for
     * each.
     */
    public e(FrameLayout frameLayout, TextView textView, RelativeLayout relativeLayout, SwitchCompat switchCompat, TextView textView2, FrameLayout frameLayout2, TextView textView3, ImageView imageView, SwitchCompat switchCompat2, View view, TextView textView4) {
        this.a = frameLayout;
        this.b = textView;
        this.c = relativeLayout;
        this.d_3 = switchCompat;
        this.e_3 = textView2;
        this.f = textView3;
        this.g = switchCompat2;
        this.h = view;
        this.i = textView4;
    }

    public static e b(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // Attach is false so inflate returns this row, not the parent; attachToParent then decides
        // whether it is added.
        View view = layoutInflater.inflate(com.lansano.otpublishers.headless.e.y, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(view);
        }
        return c(view);
    }

    public static e c(View view) {
        // i always holds the id of the lookup in progress, so the throw after the nest names
        // exactly the first missing child.
        int i = com.lansano.otpublishers.headless.ResourceIds.resourceIdUpperC;
        TextView textView = (TextView) view.findViewById(i);
        if (textView != null) {
            i = com.lansano.otpublishers.headless.ResourceIds.resourceIdUpperU1;
            RelativeLayout relativeLayout = (RelativeLayout) view.findViewById(i);
            if (relativeLayout != null) {
                i = com.lansano.otpublishers.headless.ResourceIds.resourceIdUpperZ1;
                SwitchCompat switchCompat = (SwitchCompat) view.findViewById(i);
                if (switchCompat != null) {
                    i = com.lansano.otpublishers.headless.ResourceIds.resourceIdUpperJ3;
                    TextView textView2 = (TextView) view.findViewById(i);
                    if (textView2 != null) {
                        // The root cast sits midway: it runs only after the first four children
                        // are found, and a root of another type throws ClassCastException here
                        // rather than NullPointerException.
                        FrameLayout frameLayout = (FrameLayout) view;
                        i = com.lansano.otpublishers.headless.ResourceIds.resourceIdUpperR3;
                        TextView textView3 = (TextView) view.findViewById(i);
                        if (textView3 != null) {
                            i = com.lansano.otpublishers.headless.ResourceIds.resourceIdLowerD4;
                            ImageView imageView = (ImageView) view.findViewById(i);
                            if (imageView != null) {
                                i = com.lansano.otpublishers.headless.ResourceIds.resourceIdLowerM4;
                                SwitchCompat switchCompat2 = (SwitchCompat) view.findViewById(i);
                                if (switchCompat2 != null) {
                                    i = com.lansano.otpublishers.headless.ResourceIds.resourceIdLowerG6;
                                    View viewFindViewById = view.findViewById(i);
                                    if (viewFindViewById != null) {
                                        i = com.lansano.otpublishers.headless.ResourceIds.resourceIdLowerO6;
                                        TextView textView4 = (TextView) view.findViewById(i);
                                        if (textView4 != null) {
                                            // frameLayout fills both the first and the sixth
                                            // parameter, so the stored root is the view passed to
                                            // c.
                                            return new e(frameLayout, textView, relativeLayout, switchCompat, textView2, frameLayout, textView3, imageView, switchCompat2, viewFindViewById, textView4);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached from any failed check; getResourceName turns the id left in i into its resource
        // name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @Override
    public FrameLayout getRoot() {
        return this.a;
    }
}
