/*
 * View contract for flagging an EditText with an error and redirecting to an Activity class while
 * passing a Doador.
 */
package com.example.modelsdoacaosolution.view.contact;

import android.content.Context;
import android.widget.EditText;

import com.example.modelsdoacaosolution.model.Doador;

public interface Cadastro2Interface {

    void erroMensagem(EditText campoErro, String error);

    void redirectActivity(Context context, Class<?> cls, Doador doador);
}
