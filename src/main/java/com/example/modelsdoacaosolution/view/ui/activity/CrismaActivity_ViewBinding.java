/*
 * Connects CrismaActivity to its layout. It looks up the two toolbar views into the activity's
 * fields and sends clicks on btn_batizado and toolbarVoltar to finalizar and toobarVoltar through
 * debounced listeners. The clicked views are kept in fields so unbind can detach their listeners
 * and drop every reference. After that, the instance cannot be unbound again.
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

public class CrismaActivity_ViewBinding implements Unbinder {
  private CrismaActivity target;

  private View view2131361893;

  private View view2131362374;

  @UiThread
  public CrismaActivity_ViewBinding(CrismaActivity target) {
    // The one-argument form searches the window's decor view, so it only works after
    // setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CrismaActivity_ViewBinding(final CrismaActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type; the quoted
    // text names the field in that error.
    target.txtToobar = Utils.findRequiredViewAsType(source, R.id.txtToobar, "field 'txtToobar'", TextView.class);
    target.icToolbar = Utils.findRequiredViewAsType(source, R.id.icToolbar, "field 'icToolbar'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btn_batizado, "method 'finalizar'");
    view2131361893 = view;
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
    CrismaActivity target = this.target;
    // target serves as the bound flag, so a second unbind fails fast.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtToobar = null;
    target.icToolbar = null;

    view2131361893.setOnClickListener(null);
    view2131361893 = null;
    view2131362374.setOnClickListener(null);
    view2131362374 = null;
  }
}
