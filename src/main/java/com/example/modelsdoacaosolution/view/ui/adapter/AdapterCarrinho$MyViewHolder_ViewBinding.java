/*
 * Copies five views from an AdapterCarrinho.MyViewHolder row into the holder's fields by id, and
 * clears those fields again on unbind. Utils.findRequiredViewAsType fails when an id is missing or
 * the view has a different type, and its message names the field. unbind works once; a second call
 * throws because target is already null.
 */
package com.example.modelsdoacaosolution.view.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.modelsdoacaosolution.R;

public class AdapterCarrinho$MyViewHolder_ViewBinding implements Unbinder {
  private AdapterCarrinho.MyViewHolder target;

  @UiThread
  public AdapterCarrinho$MyViewHolder_ViewBinding(AdapterCarrinho.MyViewHolder target,
      View source) {
    this.target = target;

    target.imCarrinho = Utils.findRequiredViewAsType(source, R.id.imCarrinho, "field 'imCarrinho'", ImageView.class);
    target.txtTituloCarinho = Utils.findRequiredViewAsType(source, R.id.txtTituloCarinho, "field 'txtTituloCarinho'", TextView.class);
    // The field textQuantidadeCarrinho takes the view with id textItemQuantidadeCarrinho.
    // AdapterCarrinho.onCreateViewHolder also stores that same view in txtItemQntCarrinho.
    target.textQuantidadeCarrinho = Utils.findRequiredViewAsType(source, R.id.textItemQuantidadeCarrinho, "field 'textQuantidadeCarrinho'", TextView.class);
    target.txtValorItemCarrinho = Utils.findRequiredViewAsType(source, R.id.txtValorItemCarrinho, "field 'txtValorItemCarrinho'", TextView.class);
    target.btnRemover = Utils.findRequiredViewAsType(source, R.id.btnRemover, "field 'btnRemover'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AdapterCarrinho.MyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields are nulled, so any repeated call stops at the check
    // above.
    this.target = null;

    target.imCarrinho = null;
    target.txtTituloCarinho = null;
    target.textQuantidadeCarrinho = null;
    target.txtValorItemCarrinho = null;
    target.btnRemover = null;
  }
}
