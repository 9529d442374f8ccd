/*
 * Gates the launch screen on PrefenceManager's first-launch flag. On later launches it forwards to
 * LoginActivity before any layout is set. On the first launch it shows a full-screen presentation
 * whose button clears the flag and forwards the same way.
 */
package com.example.modelsdoacaosolution.view.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.example.modelsdoacaosolution.R;
import com.example.modelsdoacaosolution.model.PrefenceManager;

/**
 * Presentation shown on the first launch; "Começar" goes on to the login, and later launches go
 * straight there.
 */
public class ApresentacaoActivity extends AppCompatActivity {

    private PrefenceManager prefenceManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        prefenceManager = new PrefenceManager(this);
        if (!prefenceManager.isFirstTimeLaunch()) {
            abreLogin();
            // Returning skips the window setup and layout, since the activity is already
            // finishing.
            return;
        }
        // requestWindowFeature must come before setContentView, or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_apresentacao);
    }

    public void comecar(View view) {
        prefenceManager.setFirstTimeLaunch(false);
        abreLogin();
    }

    private void abreLogin() {
        startActivity(new Intent(this, LoginActivity.class));
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        // finish removes this screen from the back stack, so Back from the login does not return
        // here.
        finish();
    }
}
