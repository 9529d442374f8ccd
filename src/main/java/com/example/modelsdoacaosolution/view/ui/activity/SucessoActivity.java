/*
 * Shows the registered donor taken from the "doador" extra. doar then forwards that donor and the
 * incoming "forma_doacao" extra to DoacaoActivity and closes this screen.
 */
package com.example.modelsdoacaosolution.view.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.example.modelsdoacaosolution.R;
import com.example.modelsdoacaosolution.model.Doador;

/**
 * Registration done: names the new donor, who may go on to donate or back to the main menu.
 */
public class SucessoActivity extends TelaDeVolta {

    private Doador doador;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState, R.layout.activity_sucesso);

        // The extra may be absent. In that case the name keeps its layout text, and doar passes
        // null on as the donor.
        doador = (Doador) getIntent().getSerializableExtra("doador");
        if (doador != null) {
            ((TextView) findViewById(R.id.txtNomeSucesso)).setText(doador.getNomeUsuario());
        }
    }

    public void doar(View view) {
        Intent intent = new Intent(this, DoacaoActivity.class);
        intent.putExtra("doador", doador);
        intent.putExtra("forma_doacao", getIntent().getStringExtra("forma_doacao"));
        startActivity(intent);
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        // Finishing here means Back from the donation screen does not return to this page.
        finish();
    }
}
