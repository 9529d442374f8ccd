/*
 * Assigns DizimoActivity's tithe form fields, including the personal, address and bank-account
 * fields, from the layout by id. It also attaches two debounced click handlers: one finishes the
 * tithe, the other goes back. The binder holds the target and both clicked views until unbind,
 * which nulls every field and detaches both listeners. unbind works only once; after that the
 * target is null and another call throws.
 */
package com.example.modelsdoacaosolution.view.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.modelsdoacaosolution.R;

/**
 * Binds DizimoActivity's form; btnDevolverTroco finishes the tithe and icToolbar goes back.
 */
public class DizimoActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind. A null value signals that the bindings are
   * already cleared.
   */
  private DizimoActivity target;

  /**
   * Kept so that unbind can detach its click listener.
   */
  private View btnDevolverTrocoView;

  /**
   * This is the same view as the icToolbar field, kept separately for detaching its listener.
   */
  private View icToolbarView;

  @UiThread
  public DizimoActivity_ViewBinding(DizimoActivity target) {
    // The lookup starts at the window's decor view, so setContentView must have run before this
    // constructor.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DizimoActivity_ViewBinding(final DizimoActivity target, View source) {
    this.target = target;


    View view;
    // Every required lookup throws if the id is absent from the layout or the view is not of the
    // stated type.
    target.txtToobar = Utils.findRequiredViewAsType(source, R.id.txtToobar, "field 'txtToobar'", TextView.class);
    target.gridView = Utils.findRequiredViewAsType(source, R.id.gridView, "field 'gridView'", GridView.class);
    target.cpf = Utils.findRequiredViewAsType(source, R.id.dizimo_cpf, "field 'cpf'", EditText.class);
    target.nascimento = Utils.findRequiredViewAsType(source, R.id.dizimo_nascimento, "field 'nascimento'", EditText.class);
    target.btnDia = Utils.findRequiredViewAsType(source, R.id.btnDiaDizimo, "field 'btnDia'", Button.class);
    target.nome = Utils.findRequiredViewAsType(source, R.id.dizimo_nome, "field 'nome'", EditText.class);
    target.dizimo_valor = Utils.findRequiredViewAsType(source, R.id.dizimo_valor, "field 'dizimo_valor'", EditText.class);
    target.email = Utils.findRequiredViewAsType(source, R.id.dizimo_email, "field 'email'", EditText.class);
    // cadastro and debito are whole LinearLayout sections, not single inputs.
    target.cadastro = Utils.findRequiredViewAsType(source, R.id.dizimo_cadastro, "field 'cadastro'", LinearLayout.class);
    target.debito = Utils.findRequiredViewAsType(source, R.id.dizimo_cadastro_debito, "field 'debito'", LinearLayout.class);
    target.endereco = Utils.findRequiredViewAsType(source, R.id.dizimo_endereco, "field 'endereco'", EditText.class);
    target.cep = Utils.findRequiredViewAsType(source, R.id.dizimo_cep, "field 'cep'", EditText.class);
    target.celular = Utils.findRequiredViewAsType(source, R.id.dizimo_telefone, "field 'celular'", EditText.class);
    target.numero = Utils.findRequiredViewAsType(source, R.id.dizimo_numero, "field 'numero'", EditText.class);
    target.complemento = Utils.findRequiredViewAsType(source, R.id.dizimo_complemento, "field 'complemento'", EditText.class);
    target.cidade = Utils.findRequiredViewAsType(source, R.id.dizimo_cidade, "field 'cidade'", EditText.class);
    target.estado = Utils.findRequiredViewAsType(source, R.id.dizimo_estado, "field 'estado'", Spinner.class);
    target.sexo = Utils.findRequiredViewAsType(source, R.id.dizimo_sexo_spinner, "field 'sexo'", Spinner.class);
    // btnData is found by the id btnDataBatismo, while btnDia uses btnDiaDizimo. The two are
    // different views.
    target.btnData = Utils.findRequiredViewAsType(source, R.id.btnDataBatismo, "field 'btnData'", Button.class);
    target.icNfc = Utils.findRequiredViewAsType(source, R.id.icNfc, "field 'icNfc'", ImageView.class);
    target.txtsexo = Utils.findRequiredViewAsType(source, R.id.dizimo_txtsexo, "field 'txtsexo'", TextView.class);
    target.conta = Utils.findRequiredViewAsType(source, R.id.dizimo_conta, "field 'conta'", EditText.class);
    target.digito = Utils.findRequiredViewAsType(source, R.id.dizimo_conta_digito, "field 'digito'", EditText.class);
    target.agencia = Utils.findRequiredViewAsType(source, R.id.dizimo_agencia, "field 'agencia'", EditText.class);
    // This view has no field, only a handler.
    view = Utils.findRequiredView(source, R.id.btnDevolverTroco, "method 'devolverDizimo'");
    btnDevolverTrocoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // devolverDizimo takes no argument, so the clicked view is not passed on.
        target.devolverDizimo();
      }
    });
    view = Utils.findRequiredView(source, R.id.icToolbar, "field 'icToolbar' and method 'toobarVoltar'");
    // icToolbar is both a field and the back-click source, and castView checks that it is an
    // ImageView.
    target.icToolbar = Utils.castView(view, R.id.icToolbar, "field 'icToolbar'", ImageView.class);
    icToolbarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Debouncing means a quick double tap calls toobarVoltar only once.
        target.toobarVoltar(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DizimoActivity target = this.target;
    // A repeated unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first, so the binder counts as spent even while its fields are being
    // nulled.
    this.target = null;

    // The fields are nulled in a different order from binding. The order does not matter, because
    // every bound field is cleared.
    target.icToolbar = null;
    target.txtToobar = null;
    target.gridView = null;
    target.cpf = null;
    target.nascimento = null;
    target.btnDia = null;
    target.nome = null;
    target.dizimo_valor = null;
    target.email = null;
    target.cadastro = null;
    target.debito = null;
    target.endereco = null;
    target.cep = null;
    target.celular = null;
    target.numero = null;
    target.complemento = null;
    target.cidade = null;
    target.estado = null;
    target.sexo = null;
    target.btnData = null;
    target.icNfc = null;
    target.txtsexo = null;
    target.conta = null;
    target.digito = null;
    target.agencia = null;

    // The listeners capture the activity, so detaching them drops the views' references to it.
    btnDevolverTrocoView.setOnClickListener(null);
    btnDevolverTrocoView = null;

    icToolbarView.setOnClickListener(null);
    icToolbarView = null;
  }
}
