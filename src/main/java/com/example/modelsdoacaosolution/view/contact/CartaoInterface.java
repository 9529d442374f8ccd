/*
 * View contract for titled progress show and hide, and for showing an error message on a given
 * EditText.
 */
package com.example.modelsdoacaosolution.view.contact;

import android.widget.EditText;

public interface CartaoInterface {

    void showProgress(String title, String message);

    void hideProgress();

    void erroMensagem(EditText campoErro, String error);

}
