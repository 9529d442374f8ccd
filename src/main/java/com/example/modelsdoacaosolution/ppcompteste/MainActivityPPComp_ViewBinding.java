/*
 * Connects MainActivityPPComp to its layout: the button pc_pay goes into btn_finalizar and
 * forwards clicks to btnFinalizar, and editPPP is looked up by id. unbind reverses this once and
 * rejects a second call.
 */
package com.example.modelsdoacaosolution.ppcompteste;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.modelsdoacaosolution.R;

public class MainActivityPPComp_ViewBinding implements Unbinder {
  private MainActivityPPComp target;

  private View viewPcPay;

  @UiThread
  public MainActivityPPComp_ViewBinding(MainActivityPPComp target) {
    // Looks views up under the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivityPPComp_ViewBinding(final MainActivityPPComp target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.pc_pay, "field 'btn_finalizar' and method 'btnFinalizar'");
    target.btn_finalizar = Utils.castView(view, R.id.pc_pay, "field 'btn_finalizar'", Button.class);
    viewPcPay = view;
    // Butter Knife's debouncing listener drops further clicks until the main thread has handled
    // the current one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnFinalizar(p0);
      }
    });
    target.editPPP = Utils.findRequiredViewAsType(source, R.id.editPPP, "field 'editPPP'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivityPPComp target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btn_finalizar = null;
    target.editPPP = null;

    // Clearing the listener removes the view's last reference to target.
    viewPcPay.setOnClickListener(null);
    viewPcPay = null;
  }
}
