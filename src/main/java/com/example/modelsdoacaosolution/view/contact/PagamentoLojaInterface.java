/*
 * View contract with one method, which shows a titled OK dialog.
 */
package com.example.modelsdoacaosolution.view.contact;

public interface PagamentoLojaInterface {

    void showOkDialog(String title, String message);
}
