/*
 * Fills DebitoActivity's view fields from the layout and attaches its two click handlers through
 * ButterKnife debounced listeners: toobarVoltar on toolbarVoltar and btnAgendaDebito on
 * btnAgendarDebito. toolbarVoltar is both the bound field retornaToolbar and a click target, so it
 * is looked up once and then cast. The two clickable views are stored so unbind can clear their
 * listeners. unbind also nulls every field and the target, and a second call throws.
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

public class DebitoActivity_ViewBinding implements Unbinder {
  private DebitoActivity target;

  private View view2131362374;

  private View view2131361862;

  @UiThread
  public DebitoActivity_ViewBinding(DebitoActivity target) {
    // Uses the window's decor view as the search root, so the content must already be set;
    // DebitoActivity binds right after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DebitoActivity_ViewBinding(final DebitoActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view has another class, and the quoted text
    // names the field in that message; gridView must be a MyGridView.
    target.gridView = Utils.findRequiredViewAsType(source, R.id.gridView, "field 'gridView'", MyGridView.class);
    target.debito_valor = Utils.findRequiredViewAsType(source, R.id.editDebitoValor, "field 'debito_valor'", EditText.class);
    target.spnDebito = Utils.findRequiredViewAsType(source, R.id.spinner_debito, "field 'spnDebito'", Spinner.class);
    target.btn = Utils.findRequiredViewAsType(source, R.id.btnEsdcolhaDia, "field 'btn'", Button.class);
    target.txtToobar = Utils.findRequiredViewAsType(source, R.id.txtToobar, "field 'txtToobar'", TextView.class);
    target.icToolbar = Utils.findRequiredViewAsType(source, R.id.icToolbar, "field 'icToolbar'", ImageView.class);
    target.cpf = Utils.findRequiredViewAsType(source, R.id.editCPFDebito, "field 'cpf'", EditText.class);
    target.nascimento = Utils.findRequiredViewAsType(source, R.id.editNascimentoDebito, "field 'nascimento'", EditText.class);
    target.email = Utils.findRequiredViewAsType(source, R.id.editEmailDebito, "field 'email'", EditText.class);
    target.celular = Utils.findRequiredViewAsType(source, R.id.editTelefoneDebito, "field 'celular'", EditText.class);
    target.nome = Utils.findRequiredViewAsType(source, R.id.editNomeDebito, "field 'nome'", EditText.class);
    target.agencia = Utils.findRequiredViewAsType(source, R.id.editAgenciaDebito, "field 'agencia'", EditText.class);
    target.conta = Utils.findRequiredViewAsType(source, R.id.editContaDebito, "field 'conta'", EditText.class);
    target.digito = Utils.findRequiredViewAsType(source, R.id.editDigitoDebito, "field 'digito'", EditText.class);
    target.app_bar = Utils.findRequiredViewAsType(source, R.id.app_bar, "field 'app_bar'", CollapsingToolbarLayout.class);
    target.icToolbarIndicado = Utils.findRequiredViewAsType(source, R.id.icToolbarIndicado, "field 'icToolbarIndicado'", LinearLayout.class);
    target.perfil = Utils.findRequiredViewAsType(source, R.id.perfil, "field 'perfil'", LinearLayout.class);
    // One lookup serves both the field and the click method; castView then checks the view is a
    // LinearLayout before storing it.
    view = Utils.findRequiredView(source, R.id.toolbarVoltar, "field 'retornaToolbar' and method 'toobarVoltar'");
    target.retornaToolbar = Utils.castView(view, R.id.toolbarVoltar, "field 'retornaToolbar'", LinearLayout.class);
    view2131362374 = view;
    // The debouncing listener drops rapid repeat clicks, so a quick double tap does not run
    // toobarVoltar twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toobarVoltar(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnAgendarDebito, "method 'btnAgendaDebito'");
    view2131361862 = view;
    // The same debounce guards the schedule button, so a double tap hands the form to the
    // presenter once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnAgendaDebito(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DebitoActivity target = this.target;
    // target serves as the bound flag; null means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gridView = null;
    target.debito_valor = null;
    target.spnDebito = null;
    target.btn = null;
    target.txtToobar = null;
    target.icToolbar = null;
    target.cpf = null;
    target.nascimento = null;
    target.email = null;
    target.celular = null;
    target.nome = null;
    target.agencia = null;
    target.conta = null;
    target.digito = null;
    target.app_bar = null;
    target.icToolbarIndicado = null;
    target.perfil = null;
    target.retornaToolbar = null;

    // Listeners are removed before the references are dropped, so the views no longer hold
    // anonymous listeners that point back to the activity.
    view2131362374.setOnClickListener(null);
    view2131362374 = null;
    view2131361862.setOnClickListener(null);
    view2131361862 = null;
  }
}
