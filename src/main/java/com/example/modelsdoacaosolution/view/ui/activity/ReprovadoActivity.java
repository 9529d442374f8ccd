package com.example.modelsdoacaosolution.view.ui.activity;

import android.os.Bundle;

import com.example.modelsdoacaosolution.R;
import com.example.modelsdoacaosolution.presenter.ReprovadoPresenter;
import com.example.modelsdoacaosolution.view.contact.ReprovadoInterface;

/**
 * Payment declined: says so and goes back to the main menu.
 */
public class ReprovadoActivity extends TelaDeVolta implements ReprovadoInterface {

    ReprovadoPresenter reprovadoPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // TelaDeVolta makes the screen full-screen and sets this layout. Its button and Back go to
        // the main menu.
        super.onCreate(savedInstanceState, R.layout.activity_reprovado);
        reprovadoPresenter = new ReprovadoPresenter();
    }
}
