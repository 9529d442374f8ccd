/*
 * Assigns DinheiroActivity's view fields from the layout by id and attaches two debounced click
 * handlers that call back into the activity. The binder keeps the target and both clicked views so
 * that unbind can null every field and remove the listeners. unbind works once; a second call
 * throws.
 */
package com.example.modelsdoacaosolution.view.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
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

/**
 * Binds DinheiroActivity; toolbarVoltar is both the retornaToolbar field and the target of toobarVoltar.
 */
public class DinheiroActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind. A null value means the bindings are already cleared.
   */
  private DinheiroActivity target;

  /**
   * Kept only so that unbind can remove its click listener.
   */
  private View btnPagarView;

  private View toolbarVoltarView;

  @UiThread
  public DinheiroActivity_ViewBinding(DinheiroActivity target) {
    // The window's decor view is used as the search root, so the whole activity window is
    // searched. The content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DinheiroActivity_ViewBinding(final DinheiroActivity target, View source) {
    this.target = target;


    View view;
    // Each lookup throws if the id is missing or the view has another type. The quoted text names
    // the member in the error message.
    target.spnDinheiro = Utils.findRequiredViewAsType(source, R.id.spinner_dinheiro, "field 'spnDinheiro'", Spinner.class);
    target.dinheiroValor = Utils.findRequiredViewAsType(source, R.id.dinheiro_valor, "field 'dinheiroValor'", EditText.class);
    target.gridView = Utils.findRequiredViewAsType(source, R.id.gridView, "field 'gridView'", MyGridView.class);
    target.cpf = Utils.findRequiredViewAsType(source, R.id.txtCPFDinheiro, "field 'cpf'", EditText.class);
    target.nome = Utils.findRequiredViewAsType(source, R.id.txtNomeDinheiro, "field 'nome'", EditText.class);
    target.nascimento = Utils.findRequiredViewAsType(source, R.id.txtNascimentoDinheiro, "field 'nascimento'", EditText.class);
    target.email = Utils.findRequiredViewAsType(source, R.id.txtEmailDinheiro, "field 'email'", EditText.class);
    target.celular = Utils.findRequiredViewAsType(source, R.id.txtCelularDinheiro, "field 'celular'", EditText.class);
    target.txtToobar = Utils.findRequiredViewAsType(source, R.id.txtToobar, "field 'txtToobar'", TextView.class);
    target.icToolbar = Utils.findRequiredViewAsType(source, R.id.icToolbar, "field 'icToolbar'", ImageView.class);
    target.perfil = Utils.findRequiredViewAsType(source, R.id.perfil, "field 'perfil'", LinearLayout.class);
    target.appbar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'appbar'", AppBarLayout.class);
    target.app_bar = Utils.findRequiredViewAsType(source, R.id.app_bar, "field 'app_bar'", CollapsingToolbarLayout.class);
    target.icToolbarIndicado = Utils.findRequiredViewAsType(source, R.id.icToolbarIndicado, "field 'icToolbarIndicado'", LinearLayout.class);
    // btnPagar gets no field, only a click handler.
    view = Utils.findRequiredView(source, R.id.btnPagar, "method 'btnPagar'");
    btnPagarView = view;
    // The debouncing listener drops clicks that arrive before it re-enables on the next
    // main-thread pass, so a double tap calls btnPagar once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnPagar(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.toolbarVoltar, "field 'retornaToolbar' and method 'toobarVoltar'");
    // The same view is both the retornaToolbar field and the back-click source, and castView
    // checks that it is a LinearLayout.
    target.retornaToolbar = Utils.castView(view, R.id.toolbarVoltar, "field 'retornaToolbar'", LinearLayout.class);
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
    DinheiroActivity target = this.target;
    // A second unbind call fails here instead of touching the views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is cleared before the fields are nulled, which marks the binder as
    // spent.
    this.target = null;

    target.spnDinheiro = null;
    target.dinheiroValor = null;
    target.gridView = null;
    target.cpf = null;
    target.nome = null;
    target.nascimento = null;
    target.email = null;
    target.celular = null;
    // Nulling the field does not detach the listener. That happens through toolbarVoltarView
    // below.
    target.retornaToolbar = null;
    target.txtToobar = null;
    target.icToolbar = null;
    target.perfil = null;
    target.appbar = null;
    target.app_bar = null;
    target.icToolbarIndicado = null;

    // The anonymous listeners capture the activity, so they are removed from the views here.
    btnPagarView.setOnClickListener(null);
    btnPagarView = null;

    toolbarVoltarView.setOnClickListener(null);
    toolbarVoltarView = null;
  }
}
