/*
 * View contract that only shows and hides a titled progress message.
 */
package com.example.modelsdoacaosolution.view.contact;

public interface CartaoTabletInterface {

    void showProgress(String title, String message);

    void hideProgress();
}
