/*
 * Connects Cadastro3Activity to its layout. The constructor finds each view by id, including the
 * spinner and the number field under R.id.txtNumero, and stores it in the activity's matching
 * field. It also attaches click listeners to the conclude and back views, which call btnConcluir
 * and toobarVoltar. unbind reverses this by clearing the fields and detaching both listeners.
 * unbind can succeed only once per instance.
 */
package com.example.modelsdoacaosolution.view.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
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

public class Cadastro3Activity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses it to detect a second call.
   */
  private Cadastro3Activity target;

  /**
   * The clickable views are kept so unbind can remove their listeners later.
   */
  private View btnConcluir3View;

  private View toolbarVoltarView;

  @UiThread
  public Cadastro3Activity_ViewBinding(Cadastro3Activity target) {
    // Uses the window's decor view as the lookup root, so any view in the activity's content can
    // be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Cadastro3Activity_ViewBinding(final Cadastro3Activity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws an IllegalStateException when the id is missing or the view is not the
    // expected class; the quoted text names the field in that message.
    target.txtCEP = Utils.findRequiredViewAsType(source, R.id.txtCEP, "field 'txtCEP'", EditText.class);
    target.txtEndereco = Utils.findRequiredViewAsType(source, R.id.txtEndereco, "field 'txtEndereco'", EditText.class);
    // Here the field name and the layout id differ: txtNr is filled from R.id.txtNumero.
    target.txtNr = Utils.findRequiredViewAsType(source, R.id.txtNumero, "field 'txtNr'", EditText.class);
    target.txtBairro = Utils.findRequiredViewAsType(source, R.id.txtBairro, "field 'txtBairro'", EditText.class);
    target.txtCidade = Utils.findRequiredViewAsType(source, R.id.txtCidade, "field 'txtCidade'", EditText.class);
    target.txtComplemento = Utils.findRequiredViewAsType(source, R.id.txtComplemento, "field 'txtComplemento'", EditText.class);
    target.spinner = Utils.findRequiredViewAsType(source, R.id.spinner, "field 'spinner'", Spinner.class);
    target.txtToobar = Utils.findRequiredViewAsType(source, R.id.txtToobar, "field 'txtToobar'", TextView.class);
    target.icToolbar = Utils.findRequiredViewAsType(source, R.id.icToolbar, "field 'icToolbar'", ImageView.class);
    target.app_bar = Utils.findRequiredViewAsType(source, R.id.app_bar, "field 'app_bar'", CollapsingToolbarLayout.class);
    target.icToolbarIndicado = Utils.findRequiredViewAsType(source, R.id.icToolbarIndicado, "field 'icToolbarIndicado'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btnConcluir3, "method 'btnConcluir'");
    btnConcluir3View = view;
    // The debouncing listener drops a second tap that arrives before the first one has been
    // handled, so a double tap runs btnConcluir once and starts one confirm screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnConcluir(p0);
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
    Cadastro3Activity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtCEP = null;
    target.txtEndereco = null;
    target.txtNr = null;
    target.txtBairro = null;
    target.txtCidade = null;
    target.txtComplemento = null;
    target.spinner = null;
    target.txtToobar = null;
    target.icToolbar = null;
    target.app_bar = null;
    target.icToolbarIndicado = null;

    // Removing the listeners drops the anonymous classes that hold the final target, so the views
    // no longer keep the activity alive.
    btnConcluir3View.setOnClickListener(null);
    btnConcluir3View = null;
    toolbarVoltarView.setOnClickListener(null);
    toolbarVoltarView = null;
  }
}
