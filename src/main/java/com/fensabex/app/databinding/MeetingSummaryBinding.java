/*
 * Holds the single text view of a meeting summary row and the MeetingSummary bound to it. The
 * getter returns the stored model, which is null until assigned, and subclasses pass the text view
 * through the constructor.
 */
package com.fensabex.app.databinding;

import androidx.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.fensabex.app.model.MeetingSummary;

/**
 * Data binding support class.
 */
public abstract class MeetingSummaryBinding extends ViewDataBinding {
    protected MeetingSummary meetingSummary;
    public final TextView summaryText;

    protected MeetingSummaryBinding(Object bindingComponent, View root, int localFieldsCount, TextView summary) {
        super(bindingComponent, root, localFieldsCount);
        this.summaryText = summary;
    }

    @Nullable
    public MeetingSummary getMeetingSummary() {
        return meetingSummary;
    }
}
