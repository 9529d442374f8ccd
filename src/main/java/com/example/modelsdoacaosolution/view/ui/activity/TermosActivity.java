/*
 * Shows the terms layout through TelaDeVolta's two-argument onCreate, which also makes the window
 * full screen; the return button and Back are handled there.
 */
package com.example.modelsdoacaosolution.view.ui.activity;

import android.os.Bundle;

import com.example.modelsdoacaosolution.R;
import com.example.modelsdoacaosolution.presenter.TermosPresenter;
import com.example.modelsdoacaosolution.view.contact.TermosInterface;

/**
 * The Termos module: the terms of use.
 */
public class TermosActivity extends TelaDeVolta implements TermosInterface {

    TermosPresenter termosPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState, R.layout.activity_termos);
        termosPresenter = new TermosPresenter();
    }
}
