/*
 * View binding for a CoordinatorLayout root with one required child, which is wrapped in a nested
 * binding built by f.a. The static factory b looks the child up, throws a NullPointerException
 * naming the missing resource, and stores the root in both a and c.
 */
package com.lansano.otpublishers.headless.databinding;

import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

public final class b implements ViewBinding {

    public final CoordinatorLayout a;

    public final f b;

    public final CoordinatorLayout c;

    public b(CoordinatorLayout coordinatorLayout, f binding, CoordinatorLayout coordinatorLayout2) {
        this.a = coordinatorLayout;
        this.b = binding;
        this.c = coordinatorLayout2;
    }

    public static b b(View view) {
        int i = com.lansano.otpublishers.headless.ResourceIds.resourceIdLowerK2;
        View viewFindViewById = view.findViewById(i);
        if (viewFindViewById == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
        }
        f binding = f.a(viewFindViewById);
        // The root is cast only after the child is found; a root of another type throws
        // ClassCastException here.
        CoordinatorLayout coordinatorLayout = (CoordinatorLayout) view;
        return new b(coordinatorLayout, binding, coordinatorLayout);
    }

    @Override
    public CoordinatorLayout getRoot() {
        return this.a;
    }
}
