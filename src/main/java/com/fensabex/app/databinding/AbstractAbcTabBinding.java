/*
 * Holds the tab layout and view pager that a concrete binding looks up and passes in, exposing
 * them as final public fields for callers to wire together.
 */
package com.fensabex.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

public abstract class AbstractAbcTabBinding extends ViewDataBinding {
    @NonNull
    public final TabLayout tabLayout;
    @NonNull
    public final ViewPager viewPager;

    protected AbstractAbcTabBinding(Object bindingComponent, View root, int localFieldCount
        , @Nullable TabLayout tabLayout
        , @Nullable ViewPager viewPager
        ) {
        // localFieldCount sizes the parent's table of observed fields; AbcTabBinding passes 0.
        super(bindingComponent, root, localFieldCount);
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
    }
}
