/*
 * Connects DetalhesActivity to its layout. The constructor looks up fourteen views by id and
 * stores them in the activity's fields. It also attaches click listeners to btnRetornar and
 * toolbarVoltar that call retornaCatalogo and toobarVoltar. unbind reverses each of these steps,
 * so it can run once, and only after construction.
 */
package com.example.modelsdoacaosolution.view.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.modelsdoacaosolution.R;

public class DetalhesActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value marks the bindings as already
   * released.
   */
  private DetalhesActivity target;

  /**
   * The two clickable views are kept so unbind can detach their listeners.
   */
  private View btnRetornarView;

  private View toolbarVoltarView;

  @UiThread
  public DetalhesActivity_ViewBinding(DetalhesActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DetalhesActivity_ViewBinding(final DetalhesActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup requires the view to exist with the given type. The description string names the
    // field, so a failed lookup reports which binding broke.
    target.nomeItem = Utils.findRequiredViewAsType(source, R.id.nomeItem, "field 'nomeItem'", TextView.class);
    target.descricaoItem = Utils.findRequiredViewAsType(source, R.id.textDescricaoItem, "field 'descricaoItem'", TextView.class);
    target.valorItem = Utils.findRequiredViewAsType(source, R.id.valorItem, "field 'valorItem'", TextView.class);
    target.spCorItem = Utils.findRequiredViewAsType(source, R.id.spCorItem, "field 'spCorItem'", Spinner.class);
    target.spTamanhoItem = Utils.findRequiredViewAsType(source, R.id.spTamanhoItem, "field 'spTamanhoItem'", Spinner.class);
    target.spQuantidade = Utils.findRequiredViewAsType(source, R.id.spQuantidade, "field 'spQuantidade'", Spinner.class);
    target.btnCarrinho = Utils.findRequiredViewAsType(source, R.id.btnCarrinho, "field 'btnCarrinho'", Button.class);
    target.txtToobar = Utils.findRequiredViewAsType(source, R.id.txtToobar, "field 'txtToobar'", TextView.class);
    target.icToolbar = Utils.findRequiredViewAsType(source, R.id.icToolbar, "field 'icToolbar'", ImageView.class);
    target.imCatalogo = Utils.findRequiredViewAsType(source, R.id.im_catalgo, "field 'imCatalogo'", ImageView.class);
    target.txtTamanho = Utils.findRequiredViewAsType(source, R.id.txtTamanho, "field 'txtTamanho'", TextView.class);
    target.txtTotal = Utils.findRequiredViewAsType(source, R.id.txtTotal, "field 'txtTotal'", TextView.class);
    target.layoutOcultaBtn = Utils.findRequiredViewAsType(source, R.id.layoutOcultaBtn, "field 'layoutOcultaBtn'", LinearLayout.class);
    target.layoutSpeenderTamanho = Utils.findRequiredViewAsType(source, R.id.layoutSpeenderTamanho, "field 'layoutSpeenderTamanho'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btnRetornar, "method 'retornaCatalogo'");
    btnRetornarView = view;
    // DebouncingOnClickListener forwards clicks through doClick and drops a repeat click that
    // arrives immediately after the first. This helps keep a quick double tap from running
    // guardaItemCarrnho twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.retornaCatalogo(p0);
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
    DetalhesActivity target = this.target;
    // A second call throws IllegalStateException instead of nulling fields that are already
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The listeners capture target, so removing them along with the field references stops the
    // views from keeping the activity reachable.
    target.nomeItem = null;
    target.descricaoItem = null;
    target.valorItem = null;
    target.spCorItem = null;
    target.spTamanhoItem = null;
    target.spQuantidade = null;
    target.btnCarrinho = null;
    target.txtToobar = null;
    target.icToolbar = null;
    target.imCatalogo = null;
    target.txtTamanho = null;
    target.txtTotal = null;
    target.layoutOcultaBtn = null;
    target.layoutSpeenderTamanho = null;

    btnRetornarView.setOnClickListener(null);
    btnRetornarView = null;
    toolbarVoltarView.setOnClickListener(null);
    toolbarVoltarView = null;
  }
}
