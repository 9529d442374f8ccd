/*
 * View contract for toasts, error text on a TextView, redirecting from a Context to an Activity
 * class, and showing or hiding a one-message progress display.
 */
package com.example.modelsdoacaosolution.view.contact;

import android.content.Context;
import android.widget.TextView;

public interface LoginInterface {

    void showToast(String s);

    void erroMensagem(TextView campoErro, String error);

    void redirectActivity(Context context, Class<?> cls);

    void showProgress(String mensagem);

    void hideProgress();
}
