/*
 * Abstract binding base for one result row. It holds position, name, time, distance, jockey and
 * trainer texts plus a flag image, each stored once by the constructor. The Result shown sits in a
 * protected field that getResult returns.
 */
package com.fensabex.app.databinding;

import androidx.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.fensabex.app.model.Result;

public abstract class ResultBinding extends ViewDataBinding {
    public final TextView positionText;
    public final TextView nameText;
    public final TextView timeText;
    public final TextView distanceText;
    public final TextView jockeyText;
    public final TextView trainerText;
    public final ImageView flagImage;
    /**
     * Null until a subclass assigns it, so callers of getResult must allow for null.
     */
    protected Result result;

    protected ResultBinding(Object bindingComponent, View root, int localFieldCount, TextView positionText, TextView nameText, TextView timeText, TextView distanceText, TextView jockeyText, TextView trainerText, ImageView flagImage) {
        super(bindingComponent, root, localFieldCount);
        this.positionText = positionText;
        this.nameText = nameText;
        this.timeText = timeText;
        this.distanceText = distanceText;
        this.jockeyText = jockeyText;
        this.trainerText = trainerText;
        this.flagImage = flagImage;
    }

    @Nullable
    public Result getResult() {
        return result;
    }
}
