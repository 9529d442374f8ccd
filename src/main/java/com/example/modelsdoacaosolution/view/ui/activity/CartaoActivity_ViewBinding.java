/*
 * Binds CartaoActivity's annotated views and its back-toolbar click handler, and undoes that
 * binding on request. The constructor resolves each required view by id under a root view into the
 * activity's fields. toolbarVoltar is both stored as retornaToolbar and given a debounced listener
 * that calls toobarVoltar. unbind nulls every bound field and detaches that listener, and may be
 * called only once.
 */
package com.example.modelsdoacaosolution.view.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.CollapsingToolbarLayout;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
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

public class CartaoActivity_ViewBinding implements Unbinder {
  private CartaoActivity target;

  /**
   * Keeps the back-toolbar view so unbind can detach its click listener.
   */
  private View view2131362374;

  @UiThread
  public CartaoActivity_ViewBinding(CartaoActivity target) {
    // Without an explicit root, lookups use the window's decor view, so the content view must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CartaoActivity_ViewBinding(final CartaoActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing under source or the view isn't of the
    // expected type, so every one of these ids must exist in activity_cartao.
    target.txtToobar = Utils.findRequiredViewAsType(source, R.id.txtToobar, "field 'txtToobar'", TextView.class);
    target.icToolbar = Utils.findRequiredViewAsType(source, R.id.icToolbar, "field 'icToolbar'", ImageView.class);
    target.gridView = Utils.findRequiredViewAsType(source, R.id.gridView, "field 'gridView'", MyGridView.class);
    target.cpf = Utils.findRequiredViewAsType(source, R.id.txtCPF, "field 'cpf'", EditText.class);
    target.nome = Utils.findRequiredViewAsType(source, R.id.txtNomeCompleto, "field 'nome'", EditText.class);
    target.nascimento = Utils.findRequiredViewAsType(source, R.id.txtNascimento, "field 'nascimento'", EditText.class);
    target.email = Utils.findRequiredViewAsType(source, R.id.txtEmail, "field 'email'", EditText.class);
    target.celular = Utils.findRequiredViewAsType(source, R.id.txtCelular, "field 'celular'", EditText.class);
    target.valorDoado = Utils.findRequiredViewAsType(source, R.id.txtDoacaoCreditCard, "field 'valorDoado'", EditText.class);
    target.btnDoar = Utils.findRequiredViewAsType(source, R.id.btnPagarCreditCard2, "field 'btnDoar'", Button.class);
    target.checkBoxRecorrencia = Utils.findRequiredViewAsType(source, R.id.ckRecorrente, "field 'checkBoxRecorrencia'", CheckBox.class);
    target.spnCartao = Utils.findRequiredViewAsType(source, R.id.spinner_cartao, "field 'spnCartao'", Spinner.class);
    target.app_bar = Utils.findRequiredViewAsType(source, R.id.app_bar, "field 'app_bar'", CollapsingToolbarLayout.class);
    target.icToolbarIndicado = Utils.findRequiredViewAsType(source, R.id.icToolbarIndicado, "field 'icToolbarIndicado'", LinearLayout.class);
    target.perfil = Utils.findRequiredViewAsType(source, R.id.perfil, "field 'perfil'", LinearLayout.class);
    // This id serves both a field and a click method, so the view is found once and then cast to
    // LinearLayout for the field.
    view = Utils.findRequiredView(source, R.id.toolbarVoltar, "field 'retornaToolbar' and method 'toobarVoltar'");
    target.retornaToolbar = Utils.castView(view, R.id.toolbarVoltar, "field 'retornaToolbar'", LinearLayout.class);
    view2131362374 = view;
    // The debouncing listener drops repeat taps until it re-enables itself, so rapid taps don't
    // run the back logic twice.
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
    CartaoActivity target = this.target;
    // A cleared target marks the binding as released, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtToobar = null;
    target.icToolbar = null;
    target.gridView = null;
    target.cpf = null;
    target.nome = null;
    target.nascimento = null;
    target.email = null;
    target.celular = null;
    target.valorDoado = null;
    target.btnDoar = null;
    target.checkBoxRecorrencia = null;
    target.spnCartao = null;
    target.app_bar = null;
    target.icToolbarIndicado = null;
    target.perfil = null;
    target.retornaToolbar = null;

    // Removing the listener lets go of the anonymous class that references the activity.
    view2131362374.setOnClickListener(null);
    view2131362374 = null;
  }
}
