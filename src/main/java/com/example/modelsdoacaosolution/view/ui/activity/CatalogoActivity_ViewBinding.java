/*
 * Wires CatalogoActivity's layout into its fields and click handlers, then undoes that wiring. The
 * constructor looks up each view under the given root and assigns it to the matching activity
 * field. For three views it also installs click listeners that forward to activity methods, and
 * keeps those views in fields so unbind can detach them later. unbind may run once after
 * construction and leaves every bound field of the activity null.
 */
package com.example.modelsdoacaosolution.view.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.modelsdoacaosolution.R;

public class CatalogoActivity_ViewBinding implements Unbinder {
  /**
   * Activity receiving the views; unbind sets it to null, which is how a second unbind call is
   * detected.
   */
  private CatalogoActivity target;

  /**
   * Advance button, held only so unbind can remove its click listener.
   */
  private View view2131361864;

  private View view2131362371;

  private View view2131362374;

  @UiThread
  public CatalogoActivity_ViewBinding(CatalogoActivity target) {
    // Uses the window's decor view as the lookup root, so the activity's content view must already
    // be set or every required lookup below fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CatalogoActivity_ViewBinding(final CatalogoActivity target, View source) {
    this.target = target;

    View view;
    // Each findRequiredViewAsType call throws if the id is absent or the view is not of the
    // requested class; the string names the field in that error message.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.lista_loja, "field 'recyclerView'", RecyclerView.class);
    target.loja_main = Utils.findRequiredViewAsType(source, R.id.loja_main, "field 'loja_main'", LinearLayout.class);
    target.txtToobar = Utils.findRequiredViewAsType(source, R.id.txtToobar, "field 'txtToobar'", TextView.class);
    target.icToolbar = Utils.findRequiredViewAsType(source, R.id.icToolbar, "field 'icToolbar'", ImageView.class);
    target.icCarrinho = Utils.findRequiredViewAsType(source, R.id.icCarrinho, "field 'icCarrinho'", ImageView.class);
    target.txtItensCarrinho = Utils.findRequiredViewAsType(source, R.id.txtItensCarrinho, "field 'txtItensCarrinho'", TextView.class);
    // The advance button is both a field and a click source, so it is found once untyped, cast for
    // the field, and the same view gets the listener.
    view = Utils.findRequiredView(source, R.id.btnAvancar, "field 'avancaCarrnho' and method 'avancarCarrinho'");
    target.avancaCarrnho = Utils.castView(view, R.id.btnAvancar, "field 'avancaCarrnho'", Button.class);
    view2131361864 = view;
    // DebouncingOnClickListener drops repeated taps in quick succession, so a double tap does not
    // run avancarCarrinho twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.avancarCarrinho(p0);
      }
    });
    target.btnLayoutFinalizar = Utils.findRequiredViewAsType(source, R.id.btnLayout, "field 'btnLayoutFinalizar'", LinearLayout.class);
    target.retornaToolbar = Utils.findRequiredViewAsType(source, R.id.toobarCatalogoVoltar, "field 'retornaToolbar'", LinearLayout.class);
    // This view only has a click handler; no activity field receives it.
    view = Utils.findRequiredView(source, R.id.toobarCarrinho, "method 'toobarCarrinho'");
    view2131362371 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toobarCarrinho(p0);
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
    CatalogoActivity target = this.target;
    // A second unbind throws instead of silently clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the views be released even while the activity object is still
    // referenced.
    target.recyclerView = null;
    target.loja_main = null;
    target.txtToobar = null;
    target.icToolbar = null;
    target.icCarrinho = null;
    target.txtItensCarrinho = null;
    target.avancaCarrnho = null;
    target.btnLayoutFinalizar = null;
    target.retornaToolbar = null;

    // Listeners are removed before the references are dropped, because each anonymous listener
    // captures the activity and would keep it reachable through the view.
    view2131361864.setOnClickListener(null);
    view2131361864 = null;
    view2131362371.setOnClickListener(null);
    view2131362371 = null;
    view2131362374.setOnClickListener(null);
    view2131362374 = null;
  }
}
