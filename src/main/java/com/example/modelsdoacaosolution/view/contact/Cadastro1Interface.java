/*
 * View contract that only shows and hides a titled progress message.
 */
package com.example.modelsdoacaosolution.view.contact;

public interface Cadastro1Interface {

    void showProgress(String titulo, String message);

    void hideProgress();
}
