package com.example.modelsdoacaosolution.view.ui.activity;

import android.os.Bundle;
import android.widget.Button;

import com.example.modelsdoacaosolution.R;

/**
 * Secretaria › Casamento: a wedding request, taken like a baptism request (date, time, thank-you).
 */
public class CasamentoActivity extends BatizadoActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // super.onCreate must run first: it inflates the baptism layout and sets txtToobar, which
        // are relabelled below.
        super.onCreate(savedInstanceState);
        txtToobar.setText("Casamento");
        ((Button) findViewById(R.id.btnDataBatismo)).setText("Data do casamento");
        ((Button) findViewById(R.id.btnHoraBatismo)).setText("Hora do casamento");
    }
}
