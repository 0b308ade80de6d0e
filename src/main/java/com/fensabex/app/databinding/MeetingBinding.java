/*
 * Holds a meeting row's icon, name text and nested list of races, plus the Meeting it displays.
 * getMeeting returns the stored model, which is null until assigned. A subclass supplies the views
 * in constructor order.
 */
package com.fensabex.app.databinding;

import androidx.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.fensabex.app.model.Meeting;

/**
 * Data binding support class.
 */
public abstract class MeetingBinding extends ViewDataBinding {
    public final ImageView iconImage;
    protected Meeting meeting;
    public final AppCompatTextView nameText;
    /**
     * A nested RecyclerView; no adapter is set in this class.
     */
    public final RecyclerView racesList;

    protected MeetingBinding(Object bindingComponent, View root, int localFieldsCount, ImageView flagImageView, AppCompatTextView raceNameTextView, RecyclerView recyclerView) {
        super(bindingComponent, root, localFieldsCount);
        this.iconImage = flagImageView;
        this.nameText = raceNameTextView;
        this.racesList = recyclerView;
    }

    @Nullable
    public Meeting getMeeting() {
        return meeting;
    }
}
