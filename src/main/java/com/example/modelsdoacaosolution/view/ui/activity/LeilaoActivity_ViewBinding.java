/*
 * Connects LeilaoActivity's annotated view fields to the views in its layout and clears them
 * again. The one-argument constructor searches from the window's decor view. The two-argument one
 * looks up each id in source and casts it, and ButterKnife's findRequiredViewAsType throws if a
 * view is missing or of another type. unbind nulls the stored target and every field.
 */
package com.example.modelsdoacaosolution.view.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.modelsdoacaosolution.R;

public class LeilaoActivity_ViewBinding implements Unbinder {
  private LeilaoActivity target;

  @UiThread
  public LeilaoActivity_ViewBinding(LeilaoActivity target) {
    // Delegates with the decor view, so ids anywhere in the activity's window can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LeilaoActivity_ViewBinding(LeilaoActivity target, View source) {
    this.target = target;

    target.txtToobar = Utils.findRequiredViewAsType(source, R.id.txtToobar, "field 'txtToobar'", TextView.class);
    target.nome = Utils.findRequiredViewAsType(source, R.id.txtNomeCompleto, "field 'nome'", EditText.class);
    target.email = Utils.findRequiredViewAsType(source, R.id.txtEmail, "field 'email'", EditText.class);
    target.celular = Utils.findRequiredViewAsType(source, R.id.txtCelular, "field 'celular'", EditText.class);
    target.observacao = Utils.findRequiredViewAsType(source, R.id.txtObservacao, "field 'observacao'", EditText.class);
    target.valorLeilao = Utils.findRequiredViewAsType(source, R.id.textValor, "field 'valorLeilao'", EditText.class);
    target.btnDinheiro = Utils.findRequiredViewAsType(source, R.id.btnDinheiro, "field 'btnDinheiro'", Button.class);
    target.btnCartao = Utils.findRequiredViewAsType(source, R.id.btnCartao, "field 'btnCartao'", Button.class);
    target.btnpagarLeilao = Utils.findRequiredViewAsType(source, R.id.pagarLeilao, "field 'btnpagarLeilao'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LeilaoActivity target = this.target;
    // unbind may run only once: target is nulled before the fields, so a second call sees null and
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtToobar = null;
    target.nome = null;
    target.email = null;
    target.celular = null;
    target.observacao = null;
    target.valorLeilao = null;
    target.btnDinheiro = null;
    target.btnCartao = null;
    target.btnpagarLeilao = null;
  }
}
