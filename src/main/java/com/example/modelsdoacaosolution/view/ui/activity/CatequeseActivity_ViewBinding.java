/*
 * Binds CatequeseActivity's toolbar title and icon into its fields and routes clicks on the submit
 * button and the toolbar back control to finalizar and toobarVoltar. Both clickable views are kept
 * so unbind can detach them; unbind then clears the fields and listeners and may run only once.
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

public class CatequeseActivity_ViewBinding implements Unbinder {
  private CatequeseActivity target;

  private View view2131361895;

  private View view2131362374;

  @UiThread
  public CatequeseActivity_ViewBinding(CatequeseActivity target) {
    // The decor view is the lookup root, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CatequeseActivity_ViewBinding(final CatequeseActivity target, View source) {
    this.target = target;

    View view;
    target.txtToobar = Utils.findRequiredViewAsType(source, R.id.txtToobar, "field 'txtToobar'", TextView.class);
    target.icToolbar = Utils.findRequiredViewAsType(source, R.id.icToolbar, "field 'icToolbar'", ImageView.class);
    // Required lookup: if the view is missing, this throws with a message built from the
    // description string.
    view = Utils.findRequiredView(source, R.id.btn_catequese, "method 'finalizar'");
    view2131361895 = view;
    // Repeated taps in quick succession are dropped, so finalizar does not open two dialogs from
    // one double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.finalizar(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.toolbarVoltar, "method 'toobarVoltar'");
    view2131362374 = view;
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
    CatequeseActivity target = this.target;
    // A second unbind call throws rather than clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtToobar = null;
    target.icToolbar = null;

    // Detaching the listener stops the view from keeping the activity reachable through the
    // captured target.
    view2131361895.setOnClickListener(null);
    view2131361895 = null;
    view2131362374.setOnClickListener(null);
    view2131362374 = null;
  }
}
