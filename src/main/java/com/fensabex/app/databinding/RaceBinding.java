/*
 * Holds references to a race screen's views: an image, four text views, a StyledPlayerView video
 * player, a RecyclerView and a FrameLayout. It also holds one bindable Race. A concrete subclass
 * passes the views to the protected constructor and implements setRace, and getRace returns the
 * protected mRace field.
 */
package com.fensabex.app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.exoplayer2.ui.StyledPlayerView;
import com.fensabex.app.model.Race;

public abstract class RaceBinding extends ViewDataBinding {

    @NonNull
    public final ImageView imageView;
    @NonNull
    public final TextView firstText;
    @NonNull
    public final TextView secondText;
    @NonNull
    public final TextView thirdText;
    @NonNull
    public final TextView fourthText;
    @NonNull
    public final StyledPlayerView playerView;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final FrameLayout frameContainer;

    @Bindable
    protected Race mRace;

    /**
     * Views are positional, and the four TextView parameters share a type. Passing them in another
     * order still compiles but points each field at a different view.
     */
    protected RaceBinding(Object _bindingComponent, View _root, int _localFieldCount
            , ImageView imageView
            , TextView firstText
            , TextView secondText
            , TextView thirdText
            , TextView fourthText
            , StyledPlayerView playerView
            , RecyclerView recyclerView
            , FrameLayout frameContainer
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imageView = imageView;
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
        this.fourthText = fourthText;
        this.playerView = playerView;
        this.recyclerView = recyclerView;
        this.frameContainer = frameContainer;
    }

    public abstract void setRace(@Nullable Race Race);

    @Nullable
    public Race getRace() {
        return mRace;
    }
}
