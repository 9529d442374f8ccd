/*
 * Connects Cadastro2Activity to its layout. The constructor finds each view by id and stores it in
 * the activity's matching field. It also attaches click listeners to the continue and back views,
 * which call continuarCadView2 and toobarVoltar. unbind reverses this by clearing the fields and
 * detaching the listeners. unbind can succeed only once per instance.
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

public class Cadastro2Activity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses it to detect a second call.
   */
  private Cadastro2Activity target;

  /**
   * The clickable views are kept so unbind can remove their listeners later.
   */
  private View btnContinuar2View;

  private View toolbarVoltarView;

  @UiThread
  public Cadastro2Activity_ViewBinding(Cadastro2Activity target) {
    // Uses the window's decor view as the lookup root, so any view in the activity's content can
    // be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Cadastro2Activity_ViewBinding(final Cadastro2Activity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws an IllegalStateException when the id is missing from the
    // layout or the view is not of the given class. The quoted text names the field in that
    // message.
    target.txtCPF = Utils.findRequiredViewAsType(source, R.id.txtCPF2, "field 'txtCPF'", TextView.class);
    target.txtNomeCompleto = Utils.findRequiredViewAsType(source, R.id.editNomeCad2, "field 'txtNomeCompleto'", EditText.class);
    target.txtEmail = Utils.findRequiredViewAsType(source, R.id.editEmailCad2, "field 'txtEmail'", EditText.class);
    target.txtNascimento = Utils.findRequiredViewAsType(source, R.id.editNascimentoCad2, "field 'txtNascimento'", EditText.class);
    target.txtTelefone = Utils.findRequiredViewAsType(source, R.id.editTelefoneCad2, "field 'txtTelefone'", EditText.class);
    target.pulaBotao = Utils.findRequiredViewAsType(source, R.id.editBtn, "field 'pulaBotao'", EditText.class);
    target.txtToobar = Utils.findRequiredViewAsType(source, R.id.txtToobar, "field 'txtToobar'", TextView.class);
    target.icToolbar = Utils.findRequiredViewAsType(source, R.id.icToolbar, "field 'icToolbar'", ImageView.class);
    target.app_bar = Utils.findRequiredViewAsType(source, R.id.app_bar, "field 'app_bar'", CollapsingToolbarLayout.class);
    target.icToolbarIndicado = Utils.findRequiredViewAsType(source, R.id.icToolbarIndicado, "field 'icToolbarIndicado'", LinearLayout.class);
    // Only the View type is needed here, since the view is just used to register a click listener.
    view = Utils.findRequiredView(source, R.id.btnContinuar2, "method 'continuarCadView2'");
    btnContinuar2View = view;
    // The debouncing listener drops a second tap that arrives before the first one has been
    // handled, so a double tap runs continuarCadView2 once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.continuarCadView2(p0);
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
    // The target is read and cleared first, so a repeated unbind finds null and throws instead of
    // clearing twice.
    Cadastro2Activity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtCPF = null;
    target.txtNomeCompleto = null;
    target.txtEmail = null;
    target.txtNascimento = null;
    target.txtTelefone = null;
    target.pulaBotao = null;
    target.txtToobar = null;
    target.icToolbar = null;
    target.app_bar = null;
    target.icToolbarIndicado = null;

    // Removing the listeners drops the anonymous classes that hold the final target, so the views
    // no longer keep the activity alive.
    btnContinuar2View.setOnClickListener(null);
    btnContinuar2View = null;
    toolbarVoltarView.setOnClickListener(null);
    toolbarVoltarView = null;
  }
}
