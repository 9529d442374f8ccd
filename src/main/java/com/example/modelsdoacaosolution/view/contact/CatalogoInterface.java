/*
 * View contract for showing a progress display with one message, and for hiding it.
 */
package com.example.modelsdoacaosolution.view.contact;

public interface CatalogoInterface {

    void showProgress(String message);

    void hideProgress();
}
