/*
 * Base for the fast-result row binding: it keeps the horse image and four text views as final
 * fields and the bound FastResult in a bindable field. FastResultBinding4 passes the views in and
 * implements setFastResult, which stores the result, marks it dirty and schedules a rebind;
 * getFastResult returns that stored value.
 */
package com.fensabex.app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.fensabex.app.model.FastResult;

public abstract class AbstractFastResultBinding extends ViewDataBinding {
    @NonNull
    public final ImageView horseImage;
    @NonNull
    public final TextView nameText;
    @NonNull
    public final TextView priceText;
    @NonNull
    public final TextView detailText;
    @NonNull
    public final TextView statusText;
    /**
     * Assigned directly by the subclass setter, so reads through getFastResult see the new value
     * before the rebind runs.
     */
    @Bindable
    protected FastResult fastResult;

    protected AbstractFastResultBinding(Object bindingComponent, View root, int localFieldCount
        , @Nullable ImageView horseImage
        , @Nullable TextView nameText
        , @Nullable TextView priceText
        , @Nullable TextView detailText
        , @Nullable TextView statusText
        ) {
        super(bindingComponent, root, localFieldCount);
        this.horseImage = horseImage;
        this.nameText = nameText;
        this.priceText = priceText;
        this.detailText = detailText;
        this.statusText = statusText;
    }
    public abstract void setFastResult(@Nullable FastResult FastResult);

    @Nullable
    public FastResult getFastResult() {
        return fastResult;
    }
}
