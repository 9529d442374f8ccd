package com.example.modelsdoacaosolution.view.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.example.modelsdoacaosolution.R;
import com.example.modelsdoacaosolution.model.Doador;

/**
 * Registration done: names the new donor, who may go on to donate or back to the main menu.
 */
public class SucessoActivity extends Activity {

    private Doador doador;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_sucesso);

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
        finish();
    }

    public void voltarInicio(View view) {
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        finish();
        startActivity(new Intent(this, HomeActivity.class));
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }
}
