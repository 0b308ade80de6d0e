/*
 * Holds the six views of a meeting header and the Meeting they show. Subclasses fill the view
 * fields through the constructor and assign meeting. getMeeting returns that field as stored,
 * which is null before any assignment.
 */
package com.fensabex.app.databinding;

import androidx.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.fensabex.app.model.Meeting;

public abstract class MeetingHeaderBinding extends ViewDataBinding {

    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView abandonedDivider;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView abandonedText;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView courseName;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView goingText;
    @NonNull
    public final ImageView sponsorLogo;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView surfaceText;
    // variables
    protected Meeting meeting;

    /**
     * The parameter order (abandonedText, goingText, abandonedDivider, courseName, sponsorLogo,
     * surfaceText) differs from the field order. A subclass must pass mapped views in this
     * parameter order, because five parameters share a type, so two swapped views still compile
     * but land in the wrong fields.
     */
    protected MeetingHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.appcompat.widget.AppCompatTextView abandonedText
        , androidx.appcompat.widget.AppCompatTextView goingText
        , androidx.appcompat.widget.AppCompatTextView abandonedDivider
        , androidx.appcompat.widget.AppCompatTextView courseName
        , android.widget.ImageView sponsorLogo
        , androidx.appcompat.widget.AppCompatTextView surfaceText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.abandonedText = abandonedText;
        this.goingText = goingText;
        this.abandonedDivider = abandonedDivider;
        this.courseName = courseName;
        this.sponsorLogo = sponsorLogo;
        this.surfaceText = surfaceText;
    }

    @Nullable
    public Meeting getMeeting() {
        return meeting;
    }
}
