/*
 * Binds ComprarActivity's six public view fields. The constructor looks each id up in the source
 * view (the window's decor view by default) and requires it to exist with the expected type.
 * unbind clears the fields and may run only once per binding.
 */
package com.example.modelsdoacaosolution.view.ui.activity.sorteio;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.modelsdoacaosolution.R;

public class ComprarActivity_ViewBinding implements Unbinder {
  private ComprarActivity target;

  @UiThread
  public ComprarActivity_ViewBinding(ComprarActivity target) {
    // Uses the whole window so every id in the activity layout can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ComprarActivity_ViewBinding(ComprarActivity target, View source) {
    this.target = target;

    target.cpf = Utils.findRequiredViewAsType(source, R.id.editCpfSorteio, "field 'cpf'", EditText.class);
    target.nome = Utils.findRequiredViewAsType(source, R.id.editNomeSorteio, "field 'nome'", EditText.class);
    target.email = Utils.findRequiredViewAsType(source, R.id.editEmailSorteio, "field 'email'", EditText.class);
    target.celular = Utils.findRequiredViewAsType(source, R.id.editTelefoneSorteio, "field 'celular'", EditText.class);
    target.descricao = Utils.findRequiredViewAsType(source, R.id.descricao, "field 'descricao'", TextView.class);
    target.premios = Utils.findRequiredViewAsType(source, R.id.premios, "field 'premios'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ComprarActivity target = this.target;
    // A second unbind throws, because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cpf = null;
    target.nome = null;
    target.email = null;
    target.celular = null;
    target.descricao = null;
    target.premios = null;
  }
}
