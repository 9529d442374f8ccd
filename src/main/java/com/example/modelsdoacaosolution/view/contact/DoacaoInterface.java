/*
 * View contract with a voltarDoacao2 callback that takes a View, and a criaListView setup method.
 */
package com.example.modelsdoacaosolution.view.contact;

import android.view.View;

public interface DoacaoInterface {

    void voltarDoacao2(View view);

    void criaListView();
}
