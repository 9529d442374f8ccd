package com.example.modelsdoacaosolution.view.ui.activity;

import android.os.Bundle;

/**
 * Secretaria › Casamento: a wedding request, taken like a baptism request (date, time, thank-you).
 */
public class CasamentoActivity extends BatizadoActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        txtToobar.setText("Casamento");
    }
}
