/*
 * Connects a SorteioAdapter.MyViewHolder to its row layout. The constructor looks up six child
 * views by id inside the source view and stores them in the holder's fields, and unbind sets those
 * fields back to null. The target reference is the shared state that records whether the binding
 * is still live, so unbind can succeed only once per instance.
 */
package com.example.modelsdoacaosolution.view.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.modelsdoacaosolution.R;

public class SorteioAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private SorteioAdapter.MyViewHolder target;

  @UiThread
  public SorteioAdapter$MyViewHolder_ViewBinding(SorteioAdapter.MyViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws an exception that names the field if the id is absent or the
    // view has another type. item_sorteio must therefore contain all six ids with these widget
    // types.
    target.sorteio = Utils.findRequiredViewAsType(source, R.id.sorteio, "field 'sorteio'", TextView.class);
    target.descricao = Utils.findRequiredViewAsType(source, R.id.descricao, "field 'descricao'", TextView.class);
    target.exibir = Utils.findRequiredViewAsType(source, R.id.exibir, "field 'exibir'", LinearLayout.class);
    target.ocultar = Utils.findRequiredViewAsType(source, R.id.ocultar, "field 'ocultar'", LinearLayout.class);
    target.premios = Utils.findRequiredViewAsType(source, R.id.premios, "field 'premios'", TextView.class);
    target.comprar = Utils.findRequiredViewAsType(source, R.id.comprar, "field 'comprar'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SorteioAdapter.MyViewHolder target = this.target;
    // A second unbind finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields is what makes any later unbind hit the check above.
    this.target = null;

    target.sorteio = null;
    target.descricao = null;
    target.exibir = null;
    target.ocultar = null;
    target.premios = null;
    target.comprar = null;
  }
}
