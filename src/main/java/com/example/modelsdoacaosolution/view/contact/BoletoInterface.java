/*
 * View contract offering OK dialogs, titled progress show and hide, and error messages set on a
 * given EditText.
 */
package com.example.modelsdoacaosolution.view.contact;

import android.widget.EditText;

public interface BoletoInterface {

    void showOkDialog(String title, String message);

    void showProgress(String title, String message);

    void hideProgress();

    void erroMensagem(EditText campoErro, String error);

}
