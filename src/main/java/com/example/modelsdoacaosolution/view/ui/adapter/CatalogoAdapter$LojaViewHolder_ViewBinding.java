/*
 * Copies five views from a CatalogoAdapter.LojaViewHolder row into the holder's fields by id, and
 * nulls them again in unbind. A missing id, or a view of a different type, makes
 * Utils.findRequiredViewAsType fail with the field named in its message. unbind may run only once;
 * a second call throws because target is already null.
 */
package com.example.modelsdoacaosolution.view.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.modelsdoacaosolution.R;

public class CatalogoAdapter$LojaViewHolder_ViewBinding implements Unbinder {
  private CatalogoAdapter.LojaViewHolder target;

  @UiThread
  public CatalogoAdapter$LojaViewHolder_ViewBinding(CatalogoAdapter.LojaViewHolder target,
      View source) {
    this.target = target;

    target.imCatalogo = Utils.findRequiredViewAsType(source, R.id.imCatalogo, "field 'imCatalogo'", ImageView.class);
    target.txtTituloCatalogo = Utils.findRequiredViewAsType(source, R.id.txtTituloCatalogo, "field 'txtTituloCatalogo'", TextView.class);
    // Field and id names differ here: txtValorUnitario takes txtValorProduto, and favorito below
    // takes imFavorito.
    target.txtValorUnitario = Utils.findRequiredViewAsType(source, R.id.txtValorProduto, "field 'txtValorUnitario'", TextView.class);
    target.linearLayoutIm = Utils.findRequiredViewAsType(source, R.id.linearLayoutIm, "field 'linearLayoutIm'", LinearLayout.class);
    target.favorito = Utils.findRequiredViewAsType(source, R.id.imFavorito, "field 'favorito'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CatalogoAdapter.LojaViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any repeated unbind call stop at the check above.
    this.target = null;

    target.imCatalogo = null;
    target.txtTituloCatalogo = null;
    target.txtValorUnitario = null;
    target.linearLayoutIm = null;
    target.favorito = null;
  }
}
