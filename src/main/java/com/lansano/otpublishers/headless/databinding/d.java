/*
 * View binding for a RelativeLayout row holding an image, a switch, two text views, a plain view
 * and an inner RelativeLayout. b inflates the layout unattached, optionally adds it to the parent,
 * then hands the view to c, which looks up each required child in a fixed order. The first missing
 * child stops the lookup and c throws a NullPointerException naming that child's resource.
 */
package com.lansano.otpublishers.headless.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;

public final class d implements ViewBinding {

    public final RelativeLayout a;

    public final ImageView b;

    public final SwitchCompat c;

    public final TextView d_3;

    public final View e_3;

    public final TextView f;

    public final RelativeLayout g;

    public d(RelativeLayout relativeLayout, ImageView imageView, SwitchCompat switchCompat, TextView textView, View view, TextView textView2, RelativeLayout relativeLayout2) {
        this.a = relativeLayout;
        this.b = imageView;
        this.c = switchCompat;
        this.d_3 = textView;
        this.e_3 = view;
        this.f = textView2;
        this.g = relativeLayout2;
    }

    public static d b(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // Inflating with attach false returns the row itself rather than the parent, which c needs
        // as its root; a null viewGroup with attachToParent true throws at addView.
        View view = layoutInflater.inflate(com.lansano.otpublishers.headless.e.l, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(view);
        }
        return c(view);
    }

    public static d c(View view) {
        View viewFindViewById;
        // i is reassigned before every lookup, so when one fails i still holds that child's id for
        // the exception message.
        int i = com.lansano.otpublishers.headless.ResourceIds.resourceIdUpperQ1;
        ImageView imageView = (ImageView) view.findViewById(i);
        if (imageView != null) {
            i = com.lansano.otpublishers.headless.ResourceIds.resourceIdLowerM4;
            SwitchCompat switchCompat = (SwitchCompat) view.findViewById(i);
            if (switchCompat != null) {
                i = com.lansano.otpublishers.headless.ResourceIds.resourceIdUpperV5;
                TextView textView = (TextView) view.findViewById(i);
                // The assignment to i sits after the textView check, so a null textView
                // short-circuits with i still holding resourceIdUpperV5 and the message names the
                // right view.
                if (textView != null && (viewFindViewById = view.findViewById((i = com.lansano.otpublishers.headless.ResourceIds.resourceIdLowerG6))) != null) {
                    i = com.lansano.otpublishers.headless.ResourceIds.resourceIdLowerO6;
                    TextView textView2 = (TextView) view.findViewById(i);
                    if (textView2 != null) {
                        i = com.lansano.otpublishers.headless.ResourceIds.resourceIdLowerP6;
                        RelativeLayout relativeLayout = (RelativeLayout) view.findViewById(i);
                        if (relativeLayout != null) {
                            return new d((RelativeLayout) view, imageView, switchCompat, textView, viewFindViewById, textView2, relativeLayout);
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @Override
    public RelativeLayout getRoot() {
        return this.a;
    }
}
