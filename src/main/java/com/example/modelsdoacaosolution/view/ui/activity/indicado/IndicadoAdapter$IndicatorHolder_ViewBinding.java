/*
 * Fills and releases the title view of an IndicadoAdapter.IndicatorHolder. The constructor finds
 * the TextView in the row view and stores it in the holder. unbind clears both that field and this
 * binding's own reference to the holder.
 */
package com.example.modelsdoacaosolution.view.ui.activity.indicado;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.modelsdoacaosolution.R;

public class IndicadoAdapter$IndicatorHolder_ViewBinding implements Unbinder {
  private IndicadoAdapter.IndicatorHolder target;

  @UiThread
  public IndicadoAdapter$IndicatorHolder_ViewBinding(IndicadoAdapter.IndicatorHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view is not a TextView. The quoted
    // field name is used in that error message.
    target.mTextName = Utils.findRequiredViewAsType(source, R.id.main_line_title, "field 'mTextName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IndicadoAdapter.IndicatorHolder target = this.target;
    // A second call finds target already null and throws, so each binding can be released only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTextName = null;
  }
}
