/*
 * Binds CantinaActivity's annotated view fields and its toolbar back click to views under a root
 * view, and clears them in unbind. Each field lookup checks that the id exists and has the
 * declared type. The back arrow is bound both as the retornaToolbar field and as the click target
 * toobarVoltar. unbind runs once and throws IllegalStateException on any further call.
 */
package com.example.modelsdoacaosolution.view.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.CollapsingToolbarLayout;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.modelsdoacaosolution.R;
import com.example.modelsdoacaosolution.view.ui.adapter.MyGridView;

public class CantinaActivity_ViewBinding implements Unbinder {
  private CantinaActivity target;

  private View toolbarVoltarView;

  @UiThread
  public CantinaActivity_ViewBinding(CantinaActivity target) {
    // Using the decor view as the root means setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CantinaActivity_ViewBinding(final CantinaActivity target, View source) {
    this.target = target;

    View view;
    target.txtToobar = Utils.findRequiredViewAsType(source, R.id.txtToobar, "field 'txtToobar'", TextView.class);
    target.icToolbar = Utils.findRequiredViewAsType(source, R.id.icToolbar, "field 'icToolbar'", ImageView.class);
    target.valorDoado = Utils.findRequiredViewAsType(source, R.id.txtDoacaoCreditCard, "field 'valorDoado'", EditText.class);
    target.app_bar = Utils.findRequiredViewAsType(source, R.id.app_bar, "field 'app_bar'", CollapsingToolbarLayout.class);
    target.icToolbarIndicado = Utils.findRequiredViewAsType(source, R.id.icToolbarIndicado, "field 'icToolbarIndicado'", LinearLayout.class);
    target.perfil = Utils.findRequiredViewAsType(source, R.id.perfil, "field 'perfil'", LinearLayout.class);
    // The MyGridView type is checked here, so the layout must use that class for gridView.
    target.gridView = Utils.findRequiredViewAsType(source, R.id.gridView, "field 'gridView'", MyGridView.class);
    target.spnCartao = Utils.findRequiredViewAsType(source, R.id.spinner_cartao, "field 'spnCartao'", Spinner.class);
    // One lookup serves both the field and the click method, and the description names both, so a
    // missing view reports both uses.
    view = Utils.findRequiredView(source, R.id.toolbarVoltar, "field 'retornaToolbar' and method 'toobarVoltar'");
    // castView checks that the view already found is a LinearLayout before storing it.
    target.retornaToolbar = Utils.castView(view, R.id.toolbarVoltar, "field 'retornaToolbar'", LinearLayout.class);
    toolbarVoltarView = view;
    // Debouncing drops clicks that arrive before the main thread runs its next posted task, so a
    // double tap calls toobarVoltar once.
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
    CantinaActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtToobar = null;
    target.icToolbar = null;
    target.valorDoado = null;
    target.app_bar = null;
    target.icToolbarIndicado = null;
    target.perfil = null;
    target.gridView = null;
    target.spnCartao = null;
    // After this the activity no longer holds any of the bound layout views.
    target.retornaToolbar = null;

    // Removing the listener breaks the link from the view back to the activity.
    toolbarVoltarView.setOnClickListener(null);
    toolbarVoltarView = null;
  }
}
