/*
 * Abstract base binding for a video player layout. It exposes the player view, two images and the
 * container as final fields, plus a ready flag for a subclass to set.
 */
package com.fensabex.app.databinding;

import androidx.annotation.Nullable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import com.google.android.exoplayer2.ui.StyledPlayerView;

public abstract class VideoPlayerBinding extends ViewDataBinding {
    public final FrameLayout playerContainer;
    public final StyledPlayerView playerView;
    public final ImageView thumbnailImage;
    public final ImageView posterImage;
    /**
     * ready is false until a subclass assigns it, and getReady only returns it.
     */
    protected boolean ready;

    protected VideoPlayerBinding(Object bindingComponent, View root, int localFieldCount, StyledPlayerView playerView,
            ImageView thumbnailImage, ImageView posterImage, FrameLayout playerContainer) {
        super(bindingComponent, root, localFieldCount);
        this.playerView = playerView;
        this.thumbnailImage = thumbnailImage;
        this.posterImage = posterImage;
        this.playerContainer = playerContainer;
    }

    @Nullable
    public boolean getReady() {
        return ready;
    }
}
