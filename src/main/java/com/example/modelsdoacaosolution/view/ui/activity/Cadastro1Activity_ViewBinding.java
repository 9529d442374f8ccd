/*
 * Connects Cadastro1Activity's @BindView fields and its back toolbar click handler to the views of
 * its layout, and unbind detaches them. Each lookup is required, so the layout must contain every
 * id, with the matching view type, when the binding is built.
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

public class Cadastro1Activity_ViewBinding implements Unbinder {
  private Cadastro1Activity target;

  private View toolbarVoltarView;

  @UiThread
  public Cadastro1Activity_ViewBinding(Cadastro1Activity target) {
    // The decor view as root lets the lookups cover the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Cadastro1Activity_ViewBinding(final Cadastro1Activity target, View source) {
    this.target = target;

    View view;
    // Throws when the id is absent or the view is not of the requested type; the quoted text names
    // the field in the error.
    target.txtCPF = Utils.findRequiredViewAsType(source, R.id.txtCPF1, "field 'txtCPF'", EditText.class);
    target.txtToobar = Utils.findRequiredViewAsType(source, R.id.txtToobar, "field 'txtToobar'", TextView.class);
    target.icToolbar = Utils.findRequiredViewAsType(source, R.id.icToolbar, "field 'icToolbar'", ImageView.class);
    target.app_bar = Utils.findRequiredViewAsType(source, R.id.app_bar, "field 'app_bar'", CollapsingToolbarLayout.class);
    target.icToolbarIndicado = Utils.findRequiredViewAsType(source, R.id.icToolbarIndicado, "field 'icToolbarIndicado'", LinearLayout.class);
    // The back toolbar is both a field and a click target. Its view is kept in toolbarVoltarView
    // so unbind can clear the listener.
    view = Utils.findRequiredView(source, R.id.toolbarVoltar, "field 'retornaToolbar' and method 'toobarVoltar'");
    target.retornaToolbar = Utils.castView(view, R.id.toolbarVoltar, "field 'retornaToolbar'", LinearLayout.class);
    toolbarVoltarView = view;
    // Debouncing turns quick repeated taps into a single toobarVoltar call.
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
    Cadastro1Activity target = this.target;
    // Unbinding twice throws, because target is already null after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtCPF = null;
    target.txtToobar = null;
    target.icToolbar = null;
    target.app_bar = null;
    target.icToolbarIndicado = null;
    target.retornaToolbar = null;

    // Clearing the listener drops its reference to the activity.
    toolbarVoltarView.setOnClickListener(null);
    toolbarVoltarView = null;
  }
}
