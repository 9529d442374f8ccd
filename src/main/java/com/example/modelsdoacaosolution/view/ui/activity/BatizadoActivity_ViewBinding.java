/*
 * ButterKnife binding for BatizadoActivity. The constructor finds required views by id, assigns
 * txtToobar and icToolbar on the target, and attaches debouncing click listeners that call
 * finalizar and toobarVoltar. unbind reverses all of this and can run only once.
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

public class BatizadoActivity_ViewBinding implements Unbinder {
  private BatizadoActivity target;

  private View btnBatizado;

  private View toolbarVoltar;

  @UiThread
  public BatizadoActivity_ViewBinding(BatizadoActivity target) {
    // Uses the window's decor view as the root, so ids are searched across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BatizadoActivity_ViewBinding(final BatizadoActivity target, View source) {
    this.target = target;

    View view;
    // The call fails if the id is absent or the view has another type. The quoted description
    // names the field in that error.
    target.txtToobar = Utils.findRequiredViewAsType(source, R.id.txtToobar, "field 'txtToobar'", TextView.class);
    target.icToolbar = Utils.findRequiredViewAsType(source, R.id.icToolbar, "field 'icToolbar'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btn_batizado, "method 'finalizar'");
    btnBatizado = view;
    // The debouncing listener ignores rapid repeat clicks, so a double tap does not open two
    // dialogs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.finalizar(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.toolbarVoltar, "method 'toobarVoltar'");
    toolbarVoltar = view;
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
    BatizadoActivity target = this.target;
    // target is nulled right after this check, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtToobar = null;
    target.icToolbar = null;

    // Removing the listeners stops the views from holding a reference to the activity through
    // them.
    btnBatizado.setOnClickListener(null);
    btnBatizado = null;
    toolbarVoltar.setOnClickListener(null);
    toolbarVoltar = null;
  }
}
