/*
 * ButterKnife binding for IndicadoFragment. The constructor finds the RecyclerView in the source
 * view and stores it in the fragment's field, and unbind clears both that field and the stored
 * target.
 */
package com.example.modelsdoacaosolution.view.ui.activity.indicado;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.modelsdoacaosolution.R;

/**
 * Binds IndicadoFragment's list to the fragment's view.
 */
public class IndicadoFragment_ViewBinding implements Unbinder {
  private IndicadoFragment target;

  @UiThread
  public IndicadoFragment_ViewBinding(final IndicadoFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or of another type, and the quoted text
    // names the field in that error.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycle_indicado, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IndicadoFragment target = this.target;
    // A second unbind throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
