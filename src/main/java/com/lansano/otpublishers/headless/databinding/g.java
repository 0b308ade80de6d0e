/*
 * View binding for a RelativeLayout root with eight required children: two switches, an image,
 * three text views, a plain view and an inner RelativeLayout. b inflates the layout unattached,
 * adds it to the parent only on request, then calls c, which checks the children in a fixed order
 * and throws a NullPointerException naming the first one missing. Its ids cover all of d's except
 * resourceIdUpperQ1 and add resourceIdUpperZ1, resourceIdLowerD4 and resourceIdLowerC6.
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

public final class g implements ViewBinding {

    public final RelativeLayout a;

    public final SwitchCompat b;

    public final ImageView c;

    public final SwitchCompat d_3;

    public final TextView e_3;

    public final View f;

    public final TextView g;

    public final RelativeLayout h;

    /**
     * Parameters follow lookup order, not field order; for example textView3 lands in field g and
     * the inner layout in h.
     */
    public g(RelativeLayout relativeLayout, SwitchCompat switchCompat, ImageView imageView, SwitchCompat switchCompat2, TextView textView, TextView textView2, View view, TextView textView3, RelativeLayout relativeLayout2) {
        this.a = relativeLayout;
        this.b = switchCompat;
        this.c = imageView;
        this.d_3 = switchCompat2;
        this.e_3 = textView;
        this.f = view;
        this.g = textView3;
        this.h = relativeLayout2;
    }

    public static g b(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // Attach is false so inflate returns the row itself, which c needs as its root; a null
        // viewGroup with attachToParent true throws at addView.
        View view = layoutInflater.inflate(com.lansano.otpublishers.headless.e.N, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(view);
        }
        return c(view);
    }

    public static g c(View view) {
        // Each branch assigns i before its lookup, so i names the failing child when control falls
        // through to the throw.
        int i = com.lansano.otpublishers.headless.ResourceIds.resourceIdUpperZ1;
        SwitchCompat switchCompat = (SwitchCompat) view.findViewById(i);
        if (switchCompat != null) {
            i = com.lansano.otpublishers.headless.ResourceIds.resourceIdLowerD4;
            ImageView imageView = (ImageView) view.findViewById(i);
            if (imageView != null) {
                i = com.lansano.otpublishers.headless.ResourceIds.resourceIdLowerM4;
                SwitchCompat switchCompat2 = (SwitchCompat) view.findViewById(i);
                if (switchCompat2 != null) {
                    i = com.lansano.otpublishers.headless.ResourceIds.resourceIdUpperV5;
                    TextView textView = (TextView) view.findViewById(i);
                    if (textView != null) {
                        i = com.lansano.otpublishers.headless.ResourceIds.resourceIdLowerC6;
                        TextView textView2 = (TextView) view.findViewById(i);
                        if (textView2 != null) {
                            i = com.lansano.otpublishers.headless.ResourceIds.resourceIdLowerG6;
                            View viewFindViewById = view.findViewById(i);
                            if (viewFindViewById != null) {
                                i = com.lansano.otpublishers.headless.ResourceIds.resourceIdLowerO6;
                                TextView textView3 = (TextView) view.findViewById(i);
                                if (textView3 != null) {
                                    i = com.lansano.otpublishers.headless.ResourceIds.resourceIdLowerP6;
                                    RelativeLayout relativeLayout = (RelativeLayout) view.findViewById(i);
                                    if (relativeLayout != null) {
                                        // The root is cast only once every child is found, so a
                                        // wrong root type shows up as ClassCastException after all
                                        // lookups succeed.
                                        return new g((RelativeLayout) view, switchCompat, imageView, switchCompat2, textView, textView2, viewFindViewById, textView3, relativeLayout);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // One throw serves all eight checks; the message ends with the resource name of the id
        // left in i.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @Override
    public RelativeLayout getRoot() {
        return this.a;
    }
}
