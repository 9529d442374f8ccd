/*
 * Connects BoletoActivity's @BindView fields and @OnClick methods to the views of its layout, and
 * unbind detaches them again. The constructor looks up each view by id, casts it to the field's
 * type and stores it on the activity. It also attaches click listeners for the back toolbar and
 * the send button. Every lookup is required, so the binding can only be built once the layout
 * containing all these ids is set.
 */
package com.example.modelsdoacaosolution.view.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.CollapsingToolbarLayout;
import android.view.View;
import android.widget.Button;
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

public class BoletoActivity_ViewBinding implements Unbinder {
  private BoletoActivity target;

  private View toolbarVoltarView;

  private View btnEmailView;

  @UiThread
  public BoletoActivity_ViewBinding(BoletoActivity target) {
    // Uses the window's decor view as the root, so the lookups cover the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BoletoActivity_ViewBinding(final BoletoActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing or the view has another type; the
    // quoted text names the field in that error.
    target.nomeActivity = Utils.findRequiredViewAsType(source, R.id.txtToobar, "field 'nomeActivity'", TextView.class);
    target.cpf = Utils.findRequiredViewAsType(source, R.id.editCPFTicket, "field 'cpf'", EditText.class);
    target.nascimento = Utils.findRequiredViewAsType(source, R.id.editNascimentoTicket, "field 'nascimento'", EditText.class);
    target.nome = Utils.findRequiredViewAsType(source, R.id.editNomeTicket, "field 'nome'", EditText.class);
    target.email = Utils.findRequiredViewAsType(source, R.id.editEmailTicket, "field 'email'", EditText.class);
    target.celular = Utils.findRequiredViewAsType(source, R.id.editCelularTicket, "field 'celular'", EditText.class);
    target.boleto_valor = Utils.findRequiredViewAsType(source, R.id.editBoletoValor, "field 'boleto_valor'", EditText.class);
    target.icVoltar = Utils.findRequiredViewAsType(source, R.id.icToolbar, "field 'icVoltar'", ImageView.class);
    target.spnBoleto = Utils.findRequiredViewAsType(source, R.id.spinner_boleto, "field 'spnBoleto'", Spinner.class);
    target.gridView = Utils.findRequiredViewAsType(source, R.id.gridView, "field 'gridView'", MyGridView.class);
    target.btn = Utils.findRequiredViewAsType(source, R.id.btnEsdcolhaDia, "field 'btn'", Button.class);
    target.app_bar = Utils.findRequiredViewAsType(source, R.id.app_bar, "field 'app_bar'", CollapsingToolbarLayout.class);
    target.icToolbarIndicado = Utils.findRequiredViewAsType(source, R.id.icToolbarIndicado, "field 'icToolbarIndicado'", LinearLayout.class);
    target.perfil = Utils.findRequiredViewAsType(source, R.id.perfil, "field 'perfil'", LinearLayout.class);
    // toolbarVoltar backs both a field and a click method. It is looked up once, cast for the
    // field, and kept in toolbarVoltarView so unbind can clear its listener.
    view = Utils.findRequiredView(source, R.id.toolbarVoltar, "field 'retornaToolbar' and method 'toobarVoltar'");
    target.retornaToolbar = Utils.castView(view, R.id.toolbarVoltar, "field 'retornaToolbar'", LinearLayout.class);
    toolbarVoltarView = view;
    // DebouncingOnClickListener ignores further clicks until the current one has been handled, so
    // quick repeated taps give a single toobarVoltar call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toobarVoltar(p0);
      }
    });
    // btn_email has no field, only the btnEnviaEmail click handler. The view is kept so unbind can
    // remove that listener.
    view = Utils.findRequiredView(source, R.id.btn_email, "method 'btnEnviaEmail'");
    btnEmailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnEnviaEmail(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BoletoActivity target = this.target;
    // A second unbind throws, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the activity's references to the layout views.
    target.nomeActivity = null;
    target.cpf = null;
    target.nascimento = null;
    target.nome = null;
    target.email = null;
    target.celular = null;
    target.boleto_valor = null;
    target.icVoltar = null;
    target.spnBoleto = null;
    target.gridView = null;
    target.btn = null;
    target.app_bar = null;
    target.icToolbarIndicado = null;
    target.perfil = null;
    target.retornaToolbar = null;

    // The click listeners are removed as well, since each one holds the target activity.
    toolbarVoltarView.setOnClickListener(null);
    toolbarVoltarView = null;
    btnEmailView.setOnClickListener(null);
    btnEmailView = null;
  }
}
