/*
 * Connects CadastroExistenteActivity's view fields and its two click handlers to the views in its
 * layout, then undoes that in unbind. The constructor looks up each view by id under a root view
 * and checks that it exists and has the expected type. It keeps the two views it sets listeners on
 * and routes their clicks to btnCadastroExistente and toobarVoltar. unbind may run once; it clears
 * the activity's fields and both listeners.
 */
package com.example.modelsdoacaosolution.view.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.CollapsingToolbarLayout;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.modelsdoacaosolution.R;

public class CadastroExistenteActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; unbind sets it to null, which is how a second unbind is detected.
   */
  private CadastroExistenteActivity target;

  /**
   * Kept only so unbind can remove the listener set on the confirm button.
   */
  private View btnCadastroExistenteView;

  private View toolbarVoltarView;

  @UiThread
  public CadastroExistenteActivity_ViewBinding(CadastroExistenteActivity target) {
    // Uses the window's decor view as the root, so it must run after setContentView has inflated
    // the layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CadastroExistenteActivity_ViewBinding(final CadastroExistenteActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws an exception naming the field when the id is absent or the
    // view has another type, so a layout mismatch shows up at bind time instead of as a later
    // null.
    target.txtCPFExiste = Utils.findRequiredViewAsType(source, R.id.txtCPFExiste, "field 'txtCPFExiste'", EditText.class);
    target.txtNomeCompletoExiste = Utils.findRequiredViewAsType(source, R.id.txtNomeCompletoExiste, "field 'txtNomeCompletoExiste'", EditText.class);
    target.txtNascimentoExiste = Utils.findRequiredViewAsType(source, R.id.txtNascimentoExiste, "field 'txtNascimentoExiste'", EditText.class);
    target.txtEmailExiste = Utils.findRequiredViewAsType(source, R.id.txtEmailExiste, "field 'txtEmailExiste'", EditText.class);
    target.txtTelefoneExiste = Utils.findRequiredViewAsType(source, R.id.txtTelefoneExiste, "field 'txtTelefoneExiste'", EditText.class);
    target.txtCEPExiste = Utils.findRequiredViewAsType(source, R.id.txtCEPExiste, "field 'txtCEPExiste'", EditText.class);
    target.txtEnderecoExiste = Utils.findRequiredViewAsType(source, R.id.txtEnderecoExiste, "field 'txtEnderecoExiste'", EditText.class);
    target.txtNrExiste = Utils.findRequiredViewAsType(source, R.id.txtNrExiste, "field 'txtNrExiste'", EditText.class);
    target.txtBairroExiste = Utils.findRequiredViewAsType(source, R.id.txtBairroExiste, "field 'txtBairroExiste'", EditText.class);
    target.txtCidadeExiste = Utils.findRequiredViewAsType(source, R.id.txtCidadeExiste, "field 'txtCidadeExiste'", EditText.class);
    target.txtComplementoExiste = Utils.findRequiredViewAsType(source, R.id.txtComplementoExiste, "field 'txtComplementoExiste'", EditText.class);
    target.txtEstadoExiste = Utils.findRequiredViewAsType(source, R.id.txtEstadoExiste, "field 'txtEstadoExiste'", EditText.class);
    target.txtToobar = Utils.findRequiredViewAsType(source, R.id.txtToobar, "field 'txtToobar'", TextView.class);
    target.icToolbar = Utils.findRequiredViewAsType(source, R.id.icToolbar, "field 'icToolbar'", ImageView.class);
    target.app_bar = Utils.findRequiredViewAsType(source, R.id.app_bar, "field 'app_bar'", CollapsingToolbarLayout.class);
    target.icToolbarIndicado = Utils.findRequiredViewAsType(source, R.id.icToolbarIndicado, "field 'icToolbarIndicado'", LinearLayout.class);
    // Views that only carry a click handler are fetched without a type cast, since
    // setOnClickListener is all they need.
    view = Utils.findRequiredView(source, R.id.btnCadastroExistente, "method 'btnCadastroExistente'");
    btnCadastroExistenteView = view;
    // DebouncingOnClickListener drops further clicks that arrive before the main thread runs its
    // next posted task, so a fast double tap starts DoacaoActivity once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnCadastroExistente(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.toolbarVoltar, "method 'toobarVoltar'");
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
    CadastroExistenteActivity target = this.target;
    // A second call throws IllegalStateException instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields releases the activity's references to the layout views.
    target.txtCPFExiste = null;
    target.txtNomeCompletoExiste = null;
    target.txtNascimentoExiste = null;
    target.txtEmailExiste = null;
    target.txtTelefoneExiste = null;
    target.txtCEPExiste = null;
    target.txtEnderecoExiste = null;
    target.txtNrExiste = null;
    target.txtBairroExiste = null;
    target.txtCidadeExiste = null;
    target.txtComplementoExiste = null;
    target.txtEstadoExiste = null;
    target.txtToobar = null;
    target.icToolbar = null;
    target.app_bar = null;
    target.icToolbarIndicado = null;

    // The anonymous listeners capture target, so removing them stops the views from reaching the
    // activity.
    btnCadastroExistenteView.setOnClickListener(null);
    btnCadastroExistenteView = null;
    toolbarVoltarView.setOnClickListener(null);
    toolbarVoltarView = null;
  }
}
