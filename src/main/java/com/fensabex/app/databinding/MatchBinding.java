/*
 * Abstract binding base holding a button, a divider and a Match; the views are fixed at
 * construction and getMatch reads the stored value.
 */
package com.fensabex.app.databinding;

import androidx.annotation.Nullable;
import android.view.View;
import android.widget.Button;

import androidx.databinding.ViewDataBinding;

import com.fensabex.app.model.Match;

public abstract class MatchBinding extends ViewDataBinding {
  public final Button button;

  public final View divider;

  /**
   * Protected so a subclass can store the Match; it stays null until one does.
   */
  protected Match mMatch;

  protected MatchBinding(Object _bindingComponent, View _root, int _localFieldCount, Button button,
      View divider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.button = button;
    this.divider = divider;
  }

    @Nullable
    public Match getMatch() {
        return mMatch;
    }
}
