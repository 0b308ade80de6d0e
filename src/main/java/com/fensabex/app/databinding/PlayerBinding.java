/*
 * Declares the three views of a player row and the Player a subclass binds to them; getPlayer
 * returns whatever a subclass stored in player, or null before that.
 */
package com.fensabex.app.databinding;

import androidx.annotation.Nullable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.fensabex.app.model.Player;

public abstract class PlayerBinding extends ViewDataBinding {

    public final LinearLayout container;
    public final TextView detailText;
    public final TextView nameText;

    protected Player player;

    /**
     * nameText comes before detailText here, so subclasses must pass views in this order.
     */
    protected PlayerBinding(Object bindingComponent, View root, int localFieldCount
        , LinearLayout container
        , TextView nameText
        , TextView detailText
    ) {
        super(bindingComponent, root, localFieldCount);
        this.container = container;
        this.detailText = detailText;
        this.nameText = nameText;
    }

    @Nullable
    public Player getPlayer() {
        return player;
    }
}
