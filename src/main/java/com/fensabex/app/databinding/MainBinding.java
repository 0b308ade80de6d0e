/*
 * Abstract binding for the main screen layout. It holds an app bar, a fragment container and eight
 * spacer views, all passed once to the constructor, plus a MainViewModel variable.
 * setMainViewModel is left to subclasses. getMainViewModel returns mViewModel as stored, so it
 * stays null until subclass code assigns it.
 */
package com.fensabex.app.databinding;

import androidx.annotation.Nullable;
import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import com.google.android.material.appbar.AppBarLayout;
import com.fensabex.app.ui.main.MainViewModel;

public abstract class MainBinding extends ViewDataBinding {
    public final View spacerTop;

    public final View spacerStart;

    protected MainViewModel mViewModel;

    public final View spacerBottom;
    public final View spacerLeft;
    public final View spacerFooter;
    public final View spacerEnd;
    public final AppBarLayout appBar;

    public final View spacerRight;
    public final FragmentContainerView fragmentContainer;

    public final View spacerMiddle;

    /**
     * Arguments are matched by position, so a subclass must supply the views in this order, which
     * is not the field declaration order.
     */
    protected MainBinding(Object _bindingComponent, View _root, int _localFieldCount,
                          View spacerTop, View spacerBottom, FragmentContainerView fragmentContainer, View spacerLeft,
                          View spacerRight, AppBarLayout appBar, View spacerMiddle, View spacerStart, View spacerEnd,
                          View spacerFooter) {
        super(_bindingComponent, _root, _localFieldCount);
        this.spacerTop = spacerTop;
        this.spacerBottom = spacerBottom;
        this.fragmentContainer = fragmentContainer;
        this.spacerLeft = spacerLeft;
        this.spacerRight = spacerRight;
        this.appBar = appBar;
        this.spacerMiddle = spacerMiddle;
        this.spacerStart = spacerStart;
        this.spacerEnd = spacerEnd;
        this.spacerFooter = spacerFooter;


    }

    public abstract void setMainViewModel(MainViewModel viewModel);

    @Nullable
    public MainViewModel getMainViewModel() {
        return mViewModel;
    }
}
