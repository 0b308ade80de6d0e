/*
 * Abstract binding base for a run result row made of nine text views and a layout guideline, all
 * assigned once in the constructor from a subclass's arguments. The bound RunResult sits in
 * mResult and getResult returns it.
 */
package com.fensabex.app.databinding;

import androidx.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.fensabex.app.model.RunResult;

public abstract class RunResultBinding extends ViewDataBinding {
  public final TextView number;

  public final TextView name;

  public final TextView jockey;

  public final TextView trainer;

  public final TextView weight;

  public final Guideline guideline;

  public final TextView distance;

  public final TextView going;

  public final TextView time;

  public final TextView status;

  /**
   * Protected so a subclass can store the bound RunResult; getResult returns null until one does.
   */
  protected RunResult mResult;

  protected RunResultBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView number, TextView name, TextView jockey, TextView trainer, TextView weight,
      Guideline guideline, TextView distance, TextView going, TextView time, TextView status) {
    // localFieldCount tells the base class how many observable fields a subclass tracks.
    super(_bindingComponent, _root, _localFieldCount);
    this.number = number;
    this.name = name;
    this.jockey = jockey;
    this.trainer = trainer;
    this.weight = weight;
    this.guideline = guideline;
    this.distance = distance;
    this.going = going;
    this.time = time;
    this.status = status;
  }

    @Nullable
    public RunResult getResult() {
        return mResult;
    }
}
