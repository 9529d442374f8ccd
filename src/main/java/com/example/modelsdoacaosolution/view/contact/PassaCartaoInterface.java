/*
 * View contract for showing a progress display built from two strings, and for hiding it.
 */
package com.example.modelsdoacaosolution.view.contact;

public interface PassaCartaoInterface {

    void showProgress(String mensagem, String message);

    void hideProgress();
}
