/*
 * View contract with a voltarToolbar callback that takes a View, and a criaListView setup method.
 */
package com.example.modelsdoacaosolution.view.contact;

import android.view.View;

public interface HomeInterface {

    void voltarToolbar(View view);

    void criaListView();
}
