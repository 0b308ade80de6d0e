package com.lansano.otpublishers.headless.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

/**
 * Binding for the one required child that b looks up; a wraps that child view as its root.
 */
public final class f implements ViewBinding {

    public final View a;

    public f(View view) {
        this.a = view;
    }

    public static f a(View view) {
        return new f(view);
    }

    @Override
    public View getRoot() {
        return this.a;
    }
}
