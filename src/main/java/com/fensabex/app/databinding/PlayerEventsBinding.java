/*
 * Shows a Player's display name and shirt number in two text views. setPlayer stores the player,
 * sets dirty bit 1 and requests a rebind, and executeBindings then reads the player and writes
 * both texts. invalidateAll forces the same work through bit 2. Nothing is observed, so the texts
 * change only when setPlayer is called again.
 */
package com.fensabex.app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fensabex.android.R;
import com.fensabex.app.model.Player;
import com.fensabex.app.ui.shared.ViewUtils;

public class PlayerEventsBinding extends PlayerBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        // playerEvents is found by its id and mapped to index 3, the LinearLayout handed to the
        // superclass; executeBindings never writes to it.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.playerEvents, 3);
    }

    private long mDirtyFlags = -1L;
    private final ConstraintLayout mRootLayout;

    public PlayerEventsBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 4, sIncludes, sViewsWithIds));
    }

    public void setPlayer(Player player) {
        this.player = player;
        synchronized (this) {
            this.mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(32);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        String detailText = null;
        Player player = this.player;
        String nameText = null;
        // Mask 3 covers a new player (bit 1) and full invalidation (bit 2). A null player or a
        // null shirt number leaves the matching text null; for example, shirt number 7 gives a
        // detail text of "7".
        if ((dirtyFlags & 3L) != 0L) {
            Integer shirtNumber = null;
            if (player != null) {
                shirtNumber = player.getShirtNumber();
                nameText = player.getDisplayName();
            }
            if (shirtNumber != null) {
                detailText = shirtNumber.toString();
            }
        }
        if ((dirtyFlags & 3L) != 0L) {
            ViewUtils.setText(this.nameText, nameText);
            ViewUtils.setText(this.detailText, detailText);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 2 falls within mask 3, so a full invalidation rewrites both texts even when no
            // player has been set.
            this.mDirtyFlags = 2L;
        }
        requestRebind();
    }

    private PlayerEventsBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, 0, (LinearLayout) bindings[3], (TextView) bindings[2], (TextView) bindings[1]);
        this.mRootLayout = (ConstraintLayout) bindings[0];
        this.mRootLayout.setTag(null);
        this.nameText.setTag(null);
        this.detailText.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only id 32 matches, the id that setPlayer reports to property listeners.
        if (32 != variableId) {
            return false;
        }
        setPlayer((Player) variable);
        return true;
    }
}
