/*
 * Holds direct references to the views of a calendar screen that has a tab layout, a view pager
 * and a header image, so callers reach them without ID lookups. It declares no bindable variables,
 * and the constructor only stores the views a subclass passes in.
 */
package com.fensabex.app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

public abstract class CalendarTabsBinding extends ViewDataBinding {
    public final com.fensabex.app.CalendarView calendarView;
    public final ConstraintLayout contentLayout;
    public final ImageView headerImage;
    public final View separatorView;
    public final LinearLayout tabContainer;
    public final TabLayout tabLayout;
    public final ViewPager viewPager;

    /**
     * Parameters arrive in a different order from the field declarations. A subclass must pass the
     * separator view second and the tab layout last, following this signature rather than the
     * field list.
     */
    protected CalendarTabsBinding(java.lang.Object obj, View view, int i,
                                  com.fensabex.app.CalendarView calendarView,
                                  View view2,
                                  ImageView imageView,
                                  LinearLayout linearLayout,
                                  ViewPager viewPager,
                                  ConstraintLayout constraintLayout,
                                  TabLayout tabLayout) {
        super(obj, view, i);
        this.calendarView = calendarView;

        this.separatorView = view2;
        this.headerImage = imageView;
        this.tabContainer = linearLayout;

        this.viewPager = viewPager;
        this.contentLayout = constraintLayout;

        this.tabLayout = tabLayout;
    }
}
