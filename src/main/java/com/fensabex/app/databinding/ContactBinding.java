/*
 * Holds direct references to every view of a contact card and one ContactUsViewModel variable, for
 * a concrete subclass to fill in and bind. The subclass constructor passes the views in, the
 * subclass's setContact stores the model and drives the view updates, and getContact reads it
 * back. No view value is written here; the class only fixes which views exist and what type each
 * one has.
 */
package com.fensabex.app.databinding;

import androidx.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.fensabex.app.ui.contact.ContactUsViewModel;

public abstract class ContactBinding extends ViewDataBinding {
    public final TextView addressText;
    public final ImageView avatarImage;
    public final Button callButton;
    /**
     * Null until setContact stores a model, so getContact may return null; it is protected so the
     * implementing subclass can write it.
     */
    protected ContactUsViewModel contact;
    public final TextView contactNameText;
    public final ImageView closeImage;
    public final TextView detailText;
    public final View dividerBottom;
    public final View dividerMiddle;
    public final View dividerTop;
    public final Button emailButton;
    public final TextView emailText;
    public final ImageView mapImage;
    public final TextView phoneText;
    public final TextView postcodeText;
    public final Button shareButton;
    public final TextView websiteText;
    public final TextView titleText;

    /**
     * Views arrive in a different order from the field declarations, so a subclass must match this
     * parameter list exactly. Two arguments of the same type swapped, such as phoneText and
     * emailText, would still compile and bind the wrong views.
     */
    protected ContactBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView addressText,
                                Button callButton, ImageView avatarImage, TextView contactNameText, TextView emailText, TextView phoneText,
                                View dividerTop, View dividerMiddle, View dividerBottom, TextView detailText, TextView postcodeText,
                                Button emailButton, ImageView mapImage, TextView websiteText, Button shareButton, ImageView closeImage,
                                TextView titleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.addressText = addressText;
        this.avatarImage = avatarImage;
        this.callButton = callButton;
        this.contactNameText = contactNameText;
        this.emailText = emailText;
        this.phoneText = phoneText;
        this.dividerTop = dividerTop;
        this.dividerMiddle = dividerMiddle;
        this.dividerBottom = dividerBottom;
        this.detailText = detailText;
        this.postcodeText = postcodeText;
        this.emailButton = emailButton;
        this.mapImage = mapImage;
        this.websiteText = websiteText;
        this.shareButton = shareButton;
        this.closeImage = closeImage;
        this.titleText = titleText;
    }

    public abstract void setContact(ContactUsViewModel Contact);

    @Nullable
    public ContactUsViewModel getContact() {
        return contact;
    }
}
