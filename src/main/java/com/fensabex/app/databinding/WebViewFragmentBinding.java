/*
 * Drives a web screen's loading state from a LiveData progress counter on WebViewModel. Setting
 * the model or a counter change marks the binding dirty. executeBindings then reads the counter
 * and shows the progress bar, logo and WebView according to fixed thresholds. Bit 1 marks a
 * counter change, bit 2 a new model and bit 4 a full invalidation, and any of them triggers a full
 * recompute.
 */
package com.fensabex.app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.fensabex.android.R;
import com.fensabex.app.ui.shared.ViewUtils;
import com.fensabex.app.ui.webView.WebViewModel;

public class WebViewFragmentBinding extends WebViewBaseBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        // Views found by ID alone take slots 4 to 6 of the 7-entry array. Slots 0 to 3 are the
        // tagged root, WebView, logo and progress bar.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.cross_sell_bar, 4);
        sViewsWithIds.put(R.id.toolbar_with_text, 5);
        sViewsWithIds.put(R.id.shareFab, 6);
    }

    private long mDirtyFlags = -1L;
    /**
     * Kept here because the base class has no fields for the root layout or the progress bar.
     */
    private final ConstraintLayout rootLayout;
    private final ProgressBar progressBar;

    public WebViewFragmentBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root,
                mapBindings(bindingComponent, root,
                        7, sIncludes,  sViewsWithIds));
    }

    /**
     * Sets bit 1 and returns true only when the id passed in is 0. Any other id returns false and
     * requests no rebind from this path.
     */
    private boolean onChangeProgress(androidx.lifecycle.MutableLiveData<Integer> viewProgressVal, int localFieldId) {

        if (localFieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setWebViewModel (WebViewModel webViewModel) {
        // Bit 2 makes the next pass read the counter from the new model and move the LiveData
        // registration to it.
        this.mWebViewModel = webViewModel;
        synchronized (this) {
            this.mDirtyFlags |= 2L;
        }
        notifyPropertyChanged(48);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        com.fensabex.app.ui.webView.WebViewModel webViewModel = this.mWebViewModel;

        int progress = 0;
            boolean progressBarVisi;
            boolean webViewVisi;
            boolean logoImageVisi;
        long flags = dirtyFlags & 7;
        if (flags != 0L) {

            LiveData viewProgressVal = null;
            if (webViewModel != null) {
                viewProgressVal = webViewModel.getCounter();
            }
            // Registers the counter as local field 0, or clears the registration when it is null,
            // so its changes reach onFieldChange. Observing LiveData this way needs a lifecycle
            // owner set on the binding.
            updateLiveDataRegistration(0, viewProgressVal);

            // A null model or a null value unboxes to 0, which shows the logo and the progress bar
            // and hides the WebView.
            progress = ViewDataBinding.safeUnbox(viewProgressVal != null ? (Integer) viewProgressVal.getValue() : null);
            // Examples: at 50 the logo and bar show. At 80 the WebView and bar show. At 95 or more
            // only the WebView shows. At exactly 65 neither the WebView nor the logo is visible.
            webViewVisi = progress > 65;
            logoImageVisi = progress < 65;
            progressBarVisi = progress < 95;
        }
        else {
            progressBarVisi = false;
            logoImageVisi = false;
            webViewVisi = false;
        }
        if (flags != 0L) {

            this.progressBar.setProgress(progress);
            ViewUtils.setVisible(this.progressBar, progressBarVisi);
            ViewUtils.setVisible(this.logoImage, logoImageVisi);
            ViewUtils.setVisible(this.webView, webViewVisi);
        }

    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Setting bit 4 alone is enough, because executeBindings tests bits 1, 2 and 4
            // together before recomputing everything.
            this.mDirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeProgress((androidx.lifecycle.MutableLiveData<Integer>) object, fieldId);
        }
        return false;
    }

    private WebViewFragmentBinding(androidx.databinding.DataBindingComponent bindingComponent,
                                 View root, Object[] bindings) {
        // The 1 tells ViewDataBinding that one local field, the counter, is observed. The base
        // views come from slots 4, 2, 6, 5 and 1, in the base constructor's order.
        super(bindingComponent, root, 1
            ,(View) bindings[4]
            , (ImageView) bindings[2]
            , (FloatingActionButton) bindings[6]
            , (View) bindings[5]

            , (WebView) bindings[1]
        );
        // Clears the mapping tags on the tagged views, attaches the binding to the root and
        // schedules the first pass.
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.progressBar = (ProgressBar) bindings[3];
        this.progressBar.setTag(null);
        this.logoImage.setTag(null);
        this.webView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Id 48 is the one setWebViewModel reports through notifyPropertyChanged. Other ids are
        // rejected with false.
        if (48 == variableId) {
            setWebViewModel((WebViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
