/*
 * Binds CarrinhoActivity's annotated views and click handlers and undoes that binding on request.
 * The constructor looks up each required view by id under a root view, stores it in the activity's
 * fields, and attaches debounced click listeners that call finalizarCompra and toolbarVoltar.
 * unbind nulls those fields and detaches both listeners; it may be called only once.
 */
package com.example.modelsdoacaosolution.view.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.modelsdoacaosolution.R;

public class CarrinhoActivity_ViewBinding implements Unbinder {
  private CarrinhoActivity target;

  /**
   * Keeps the pay button view so unbind can detach its listener.
   */
  private View view2131361888;

  /**
   * Keeps the back-toolbar view so unbind can detach its listener.
   */
  private View view2131362374;

  @UiThread
  public CarrinhoActivity_ViewBinding(CarrinhoActivity target) {
    // Without an explicit root, views are looked up under the window's decor view, so the layout
    // must be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CarrinhoActivity_ViewBinding(final CarrinhoActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent under source or the view has another type,
    // so each of these ids must exist in the layout.
    target.textTotal = Utils.findRequiredViewAsType(source, R.id.textTotal, "field 'textTotal'", TextView.class);
    target.txtToobar = Utils.findRequiredViewAsType(source, R.id.txtToobar, "field 'txtToobar'", TextView.class);
    target.txtQuantidadeCarrinho = Utils.findRequiredViewAsType(source, R.id.textQuantidadeCarrinho, "field 'txtQuantidadeCarrinho'", TextView.class);
    target.icToolbar = Utils.findRequiredViewAsType(source, R.id.icToolbar, "field 'icToolbar'", ImageView.class);
    target.recyclerCarrinho = Utils.findRequiredViewAsType(source, R.id.recyclerCarrinho, "field 'recyclerCarrinho'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btnPagarLoja, "method 'finalizarCompra'");
    view2131361888 = view;
    // The debouncing listener ignores further clicks until it re-enables itself, so a fast double
    // tap reaches finalizarCompra only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.finalizarCompra(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.toolbarVoltar, "method 'toolbarVoltar'");
    view2131362374 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toolbarVoltar(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CarrinhoActivity target = this.target;
    // target doubles as the bound flag, so a second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textTotal = null;
    target.txtToobar = null;
    target.txtQuantidadeCarrinho = null;
    target.icToolbar = null;
    target.recyclerCarrinho = null;

    // Detaching the listeners releases the anonymous classes that hold the activity.
    view2131361888.setOnClickListener(null);
    view2131361888 = null;
    view2131362374.setOnClickListener(null);
    view2131362374 = null;
  }
}
