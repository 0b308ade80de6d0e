/*
 * Holds the quick links RecyclerView and the QuickLinksViewModel assigned to the layout. The
 * subclass supplies the list view through the constructor, and getQuickLinks returns the model as
 * last stored, which is null until a value is set.
 */
package com.fensabex.app.databinding;

import androidx.annotation.Nullable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.fensabex.app.footballUi.quickLinks.QuickLinksViewModel;

public abstract class QuickLinksBaseBinding extends ViewDataBinding {

    @NonNull
    public final androidx.recyclerview.widget.RecyclerView quickLinksList;
    // variables
    protected QuickLinksViewModel quickLinks;

    protected QuickLinksBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.recyclerview.widget.RecyclerView quickLinksList
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.quickLinksList = quickLinksList;
    }

    @Nullable
    public QuickLinksViewModel getQuickLinks() {
        return quickLinks;
    }
}
