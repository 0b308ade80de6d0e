/*
 * Holds the TabLayout and NonSwipingViewPager of a tabbed page so callers can connect them. A
 * subclass supplies both views through the constructor, with the tab layout first.
 */
package com.fensabex.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class TabbedPagerBaseBinding extends ViewDataBinding {

    @NonNull
    public final com.google.android.material.tabs.TabLayout tabLayout;
    @NonNull
    public final com.fensabex.app.ui.shared.NonSwipingViewPager viewPager;

    protected TabbedPagerBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.google.android.material.tabs.TabLayout tabLayout
        , com.fensabex.app.ui.shared.NonSwipingViewPager viewPager
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
    }
}
