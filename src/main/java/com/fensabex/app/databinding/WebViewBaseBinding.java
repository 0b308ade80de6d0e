/*
 * Base binding for a web content screen with a WebView, a logo image, a share button and two bar
 * views. A WebViewModel is stored by the subclass through the abstract setter and returned by the
 * getter.
 */
package com.fensabex.app.databinding;

import androidx.annotation.Nullable;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.fensabex.app.ui.webView.WebViewModel;

public abstract class WebViewBaseBinding extends ViewDataBinding {

    protected WebViewModel mWebViewModel;
    public final View crossSellBar;
    public final ImageView logoImage;
    public final FloatingActionButton shareFab;
    public final View toolbarWithText;
    public final WebView webView;

    /**
     * The two plain View parameters are told apart only by position: the first is the cross-sell
     * bar, the second the toolbar.
     */
    protected WebViewBaseBinding(Object obj, View view, int i, View view2, ImageView imageView, FloatingActionButton floatingActionButton, View view3, WebView webView) {
        super(obj, view, i);
        this.crossSellBar = view2;
        this.logoImage = imageView;
        this.shareFab = floatingActionButton;
        this.toolbarWithText = view3;
        this.webView = webView;
    }

    public abstract void setWebViewModel(WebViewModel webViewModel);

    @Nullable
    public WebViewModel getWebViewModel() {
        return mWebViewModel;
    }
}
