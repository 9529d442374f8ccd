/*
 * View contract combining titled progress show and hide, redirecting from a Context to an Activity
 * class, and EditText error messages.
 */
package com.example.modelsdoacaosolution.view.contact;

import android.content.Context;
import android.widget.EditText;

public interface Cadastro3Interface {

    void showProgress(String titulo, String message);

    void hideProgress();

    void redirectActivity(Context context, Class<?> cls);

    void erroMensagem(EditText campoErro, String error);
}
