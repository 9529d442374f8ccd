/*
 * Binds CalendarioActivity's toolbar title and icon fields and its back-arrow click to the views
 * under a root view, and clears them again in unbind. The one-argument constructor uses the
 * activity's decor view as that root, so the content view must be set first. unbind may be called
 * only once; a further call throws IllegalStateException.
 */
package com.example.modelsdoacaosolution.view.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.modelsdoacaosolution.R;

public class CalendarioActivity_ViewBinding implements Unbinder {
  private CalendarioActivity target;

  private View toolbarVoltarView;

  @UiThread
  public CalendarioActivity_ViewBinding(CalendarioActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CalendarioActivity_ViewBinding(final CalendarioActivity target, View source) {
    this.target = target;

    View view;
    target.txtToobar = Utils.findRequiredViewAsType(source, R.id.txtToobar, "field 'txtToobar'", TextView.class);
    target.icToolbar = Utils.findRequiredViewAsType(source, R.id.icToolbar, "field 'icToolbar'", ImageView.class);
    // The back arrow is found by id only, and its clicks go through a debouncing listener to
    // toobarVoltar.
    view = Utils.findRequiredView(source, R.id.toolbarVoltar, "method 'toobarVoltar'");
    toolbarVoltarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toobarVoltar(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CalendarioActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtToobar = null;
    target.icToolbar = null;

    // The listener captures the activity, so it is removed along with the fields.
    toolbarVoltarView.setOnClickListener(null);
    toolbarVoltarView = null;
  }
}
