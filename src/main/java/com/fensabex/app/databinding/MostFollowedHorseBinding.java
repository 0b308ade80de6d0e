/*
 * Declares the views of one most-followed-horse row and a MostFollowedHorse variable. A concrete
 * subclass supplies setHorse and the code that writes the horse into these views, while getHorse
 * reads back the stored value.
 */
package com.fensabex.app.databinding;

import androidx.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.fensabex.app.model.MostFollowedHorse;

public abstract class MostFollowedHorseBinding extends ViewDataBinding {
    public final View background;
    public final TextView changeText;
    /**
     * Null until setHorse runs in the subclass, so getHorse may return null.
     */
    protected MostFollowedHorse horse;
    public final TextView horseNameText;
    public final TextView followersText;
    public final ImageView favouriteIcon;
    public final TextView jockeyText;
    public final TextView rankText;
    public final ImageView silkImage;
    public final TextView trainerText;

    /**
     * Views must be passed in this parameter order, which differs from the field order. The six
     * TextView parameters can be swapped without a compile error.
     */
    protected MostFollowedHorseBinding(Object _bindingComponent, View _root, int _localFieldCount, View background,
                                          TextView changeText, TextView horseNameText, TextView followersText,
                                          TextView jockeyText, ImageView favouriteIcon, ImageView silkImage,
                                          TextView rankText, TextView trainerText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.background = background;
        this.changeText = changeText;
        this.horseNameText = horseNameText;
        this.followersText = followersText;
        this.favouriteIcon = favouriteIcon;
        this.jockeyText = jockeyText;
        this.rankText = rankText;
        this.silkImage = silkImage;
        this.trainerText = trainerText;
    }

    public abstract void setHorse(MostFollowedHorse horse);

    @Nullable
    public MostFollowedHorse getHorse() {
        return horse;
    }
}
