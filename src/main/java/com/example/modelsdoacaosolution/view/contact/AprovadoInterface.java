/*
 * View contract for showing and hiding a titled progress message, and for redirecting.
 */
package com.example.modelsdoacaosolution.view.contact;

public interface AprovadoInterface {

    void showProgress(String titulo, String message);

    void hideProgress();

    void redirectActivity();
}
