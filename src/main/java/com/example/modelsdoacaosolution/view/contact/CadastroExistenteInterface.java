/*
 * View contract limited to showing and hiding a titled progress message.
 */
package com.example.modelsdoacaosolution.view.contact;

public interface CadastroExistenteInterface {

    void showProgress(String titulo, String message);

    void hideProgress();
}
