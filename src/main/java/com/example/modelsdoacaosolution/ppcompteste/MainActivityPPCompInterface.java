/*
 * Lets the presenter drive the screen's progress dialog and CVV row.
 */
package com.example.modelsdoacaosolution.ppcompteste;

public interface MainActivityPPCompInterface {
    void showProgress(String titulo, String messagem);
    void hideProgress();
    void showEditTextCvv();
}
