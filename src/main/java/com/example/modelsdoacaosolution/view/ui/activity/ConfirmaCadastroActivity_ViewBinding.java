/*
 * Binds ConfirmaCadastroActivity's twelve donor text fields and its toolbar views into the
 * activity's fields. It also routes clicks on the confirm button and the toolbar back control to
 * btnCadastar and toobarVoltar. Both clickable views are stored so unbind can detach their
 * listeners; unbind then nulls every bound field and may be called only once.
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

public class ConfirmaCadastroActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value marks the bindings as already released.
   */
  private ConfirmaCadastroActivity target;

  /**
   * Confirm button, kept only so unbind can remove its listener.
   */
  private View view2131361875;

  private View view2131362374;

  @UiThread
  public ConfirmaCadastroActivity_ViewBinding(ConfirmaCadastroActivity target) {
    // Looks up views under the decor view, so the activity's content view must be set before this
    // constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ConfirmaCadastroActivity_ViewBinding(final ConfirmaCadastroActivity target, View source) {
    this.target = target;

    View view;
    // Each of these lookups throws if the id is missing or the view is not an EditText, naming the
    // field in the message.
    target.txtCPFConfirma = Utils.findRequiredViewAsType(source, R.id.txtCPFConfirma, "field 'txtCPFConfirma'", EditText.class);
    target.txtNomeCompletoConfirma = Utils.findRequiredViewAsType(source, R.id.txtNomeCompletoConfirma, "field 'txtNomeCompletoConfirma'", EditText.class);
    target.txtEmailCorfima = Utils.findRequiredViewAsType(source, R.id.txtEmailCorfima, "field 'txtEmailCorfima'", EditText.class);
    target.txtNascimentoConfirma = Utils.findRequiredViewAsType(source, R.id.txtNascimentoConfirma, "field 'txtNascimentoConfirma'", EditText.class);
    target.txtTelefoneConfirma = Utils.findRequiredViewAsType(source, R.id.txtTelefoneConfirma, "field 'txtTelefoneConfirma'", EditText.class);
    target.txtCEPConfirma = Utils.findRequiredViewAsType(source, R.id.txtCEPConfirma, "field 'txtCEPConfirma'", EditText.class);
    target.txtEnderecoConfirma = Utils.findRequiredViewAsType(source, R.id.txtEnderecoConfirma, "field 'txtEnderecoConfirma'", EditText.class);
    target.txtNrConfirma = Utils.findRequiredViewAsType(source, R.id.txtNrConfirma, "field 'txtNrConfirma'", EditText.class);
    target.txtBairroConfirma = Utils.findRequiredViewAsType(source, R.id.txtBairroConfirma, "field 'txtBairroConfirma'", EditText.class);
    target.txtCidadeConfima = Utils.findRequiredViewAsType(source, R.id.txtCidadeConfima, "field 'txtCidadeConfima'", EditText.class);
    target.txtComplementoConfirma = Utils.findRequiredViewAsType(source, R.id.txtComplementoConfirma, "field 'txtComplementoConfirma'", EditText.class);
    target.txtEstadoConfirma = Utils.findRequiredViewAsType(source, R.id.txtEstadoConfirma, "field 'txtEstadoConfirma'", EditText.class);
    // Here the field name differs from the layout id: icVoltar is filled from icToolbar.
    target.icVoltar = Utils.findRequiredViewAsType(source, R.id.icToolbar, "field 'icVoltar'", ImageView.class);
    target.app_bar = Utils.findRequiredViewAsType(source, R.id.app_bar, "field 'app_bar'", CollapsingToolbarLayout.class);
    target.icToolbarIndicado = Utils.findRequiredViewAsType(source, R.id.icToolbarIndicado, "field 'icToolbarIndicado'", LinearLayout.class);
    // nomeActivity is filled from the txtToobar id, not an id of its own name.
    target.nomeActivity = Utils.findRequiredViewAsType(source, R.id.txtToobar, "field 'nomeActivity'", TextView.class);
    // The confirm button has only a click method, so no activity field receives it.
    view = Utils.findRequiredView(source, R.id.btnConfirmar3, "method 'btnCadastar'");
    view2131361875 = view;
    // Repeated taps in quick succession are dropped, so one double tap does not call btnCadastar,
    // and through it salvaDados, twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnCadastar(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.toolbarVoltar, "method 'toobarVoltar'");
    view2131362374 = view;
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
    ConfirmaCadastroActivity target = this.target;
    // Calling unbind a second time throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All sixteen bound fields are nulled so the activity no longer holds its views.
    target.txtCPFConfirma = null;
    target.txtNomeCompletoConfirma = null;
    target.txtEmailCorfima = null;
    target.txtNascimentoConfirma = null;
    target.txtTelefoneConfirma = null;
    target.txtCEPConfirma = null;
    target.txtEnderecoConfirma = null;
    target.txtNrConfirma = null;
    target.txtBairroConfirma = null;
    target.txtCidadeConfima = null;
    target.txtComplementoConfirma = null;
    target.txtEstadoConfirma = null;
    target.icVoltar = null;
    target.app_bar = null;
    target.icToolbarIndicado = null;
    target.nomeActivity = null;

    // Listeners are removed before dropping the references, since each captures the activity.
    view2131361875.setOnClickListener(null);
    view2131361875 = null;
    view2131362374.setOnClickListener(null);
    view2131362374 = null;
  }
}
