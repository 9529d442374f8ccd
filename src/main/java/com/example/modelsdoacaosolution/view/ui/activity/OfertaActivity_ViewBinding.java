/*
 * Assigns OfertaActivity's offering form fields from the layout by id, including the donor's
 * personal and address inputs, the amount, the recurring checkbox and the day picker. It also
 * attaches two debounced click handlers: back and continue. The binder keeps the target and both
 * clicked views until unbind, which nulls every field and removes both listeners. A second unbind
 * throws because the target has already been cleared.
 */
package com.example.modelsdoacaosolution.view.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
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
 * Binds OfertaActivity's form; btncontinuar finishes the offering and toobar_voltar goes back.
 */
public class OfertaActivity_ViewBinding implements Unbinder {
  /**
   * Non-null between construction and unbind. A null value means the bindings are gone.
   */
  private OfertaActivity target;

  /**
   * The back view has no field in the activity and is held here only to detach its listener.
   */
  private View toobar_voltarView;

  /**
   * Kept only so that unbind can detach the continue button's listener.
   */
  private View btncontinuarView;

  @UiThread
  public OfertaActivity_ViewBinding(OfertaActivity target) {
    // The search starts at the window's decor view, so the activity's content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OfertaActivity_ViewBinding(final OfertaActivity target, View source) {
    this.target = target;


    View view;
    // Every required lookup throws if the id is missing or the view's type does not match. The
    // quoted text names the member in the error.
    target.txtToobar = Utils.findRequiredViewAsType(source, R.id.txtToobar, "field 'txtToobar'", TextView.class);
    target.txtsexo = Utils.findRequiredViewAsType(source, R.id.oferta_txtsexo, "field 'txtsexo'", TextView.class);
    target.oferta_txtrecorrente = Utils.findRequiredViewAsType(source, R.id.oferta_txtrecorrente, "field 'oferta_txtrecorrente'", TextView.class);
    target.cpf = Utils.findRequiredViewAsType(source, R.id.oferta_cpf, "field 'cpf'", EditText.class);
    target.nascimento = Utils.findRequiredViewAsType(source, R.id.oferta_nascimento, "field 'nascimento'", EditText.class);
    target.nome = Utils.findRequiredViewAsType(source, R.id.oferta_nome, "field 'nome'", EditText.class);
    target.email = Utils.findRequiredViewAsType(source, R.id.oferta_email, "field 'email'", EditText.class);
    target.celular = Utils.findRequiredViewAsType(source, R.id.oferta_telefone, "field 'celular'", EditText.class);
    target.cep = Utils.findRequiredViewAsType(source, R.id.oferta_cep, "field 'cep'", EditText.class);
    target.endereco = Utils.findRequiredViewAsType(source, R.id.oferta_endereco, "field 'endereco'", EditText.class);
    target.numero = Utils.findRequiredViewAsType(source, R.id.oferta_numero, "field 'numero'", EditText.class);
    target.complemento = Utils.findRequiredViewAsType(source, R.id.oferta_complemento, "field 'complemento'", EditText.class);
    target.cidade = Utils.findRequiredViewAsType(source, R.id.oferta_cidade, "field 'cidade'", EditText.class);
    target.estado = Utils.findRequiredViewAsType(source, R.id.oferta_estado, "field 'estado'", Spinner.class);
    target.sexo = Utils.findRequiredViewAsType(source, R.id.oferta_sexo_spinner, "field 'sexo'", Spinner.class);
    target.icToolbar = Utils.findRequiredViewAsType(source, R.id.icToolbar, "field 'icToolbar'", ImageView.class);
    target.icNfc = Utils.findRequiredViewAsType(source, R.id.icNfc, "field 'icNfc'", ImageView.class);
    target.gridView = Utils.findRequiredViewAsType(source, R.id.gridView, "field 'gridView'", GridView.class);
    target.oferta_valor = Utils.findRequiredViewAsType(source, R.id.oferta_valor, "field 'oferta_valor'", EditText.class);
    // oferta_chkrecorrente is a CheckBox, found by the id oferta_recorrente. Its label is the
    // separate TextView oferta_txtrecorrente.
    target.oferta_chkrecorrente = Utils.findRequiredViewAsType(source, R.id.oferta_recorrente, "field 'oferta_chkrecorrente'", CheckBox.class);
    // ocultaEdit is a LinearLayout section, found by the id ocultaEditOferta.
    target.ocultaEdit = Utils.findRequiredViewAsType(source, R.id.ocultaEditOferta, "field 'ocultaEdit'", LinearLayout.class);
    // The field btn comes from the id btnEsdcolhaDia, and its caption view is txtEsdcolhaDia.
    target.btn = Utils.findRequiredViewAsType(source, R.id.btnEsdcolhaDia, "field 'btn'", Button.class);
    target.txtEsdcolhaDia = Utils.findRequiredViewAsType(source, R.id.txtEsdcolhaDia, "field 'txtEsdcolhaDia'", TextView.class);
    target.btn_oferta = Utils.findRequiredViewAsType(source, R.id.btn_oferta, "field 'btn_oferta'", Button.class);
    // toobar_voltar is a different id from txtToobar and icToolbar, and it is bound only as a
    // click source.
    view = Utils.findRequiredView(source, R.id.toobar_voltar, "method 'toobarVoltar'");
    toobar_voltarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Debouncing means a quick double tap runs toobarVoltar once.
        target.toobarVoltar(p0);
      }
    });
    // The continue button has no field, only the devolverOferta handler.
    view = Utils.findRequiredView(source, R.id.btncontinuar, "method 'devolverOferta'");
    btncontinuarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // devolverOferta takes no argument, so the clicked view is dropped.
        target.devolverOferta();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OfertaActivity target = this.target;
    // A repeated unbind fails here instead of touching the views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first marks the binder as spent before the fields are nulled.
    this.target = null;

    // All view fields bound in the constructor are nulled, so the activity no longer holds them.
    target.txtToobar = null;
    target.txtsexo = null;
    target.oferta_txtrecorrente = null;
    target.cpf = null;
    target.nascimento = null;
    target.nome = null;
    target.email = null;
    target.celular = null;
    target.cep = null;
    target.endereco = null;
    target.numero = null;
    target.complemento = null;
    target.cidade = null;
    target.estado = null;
    target.sexo = null;
    target.icToolbar = null;
    target.icNfc = null;
    target.gridView = null;
    target.oferta_valor = null;
    target.oferta_chkrecorrente = null;
    target.ocultaEdit = null;
    target.btn = null;
    target.txtEsdcolhaDia = null;
    target.btn_oferta = null;

    // The anonymous listeners capture the activity, so removing them drops the views' references
    // to it.
    toobar_voltarView.setOnClickListener(null);
    toobar_voltarView = null;

    btncontinuarView.setOnClickListener(null);
    btncontinuarView = null;
  }
}
