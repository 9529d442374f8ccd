/*
 * Runs a full-screen screen with no title bar, a toolbar as its action bar, and an
 * IndicadoFragment in its content frame. The back button does nothing here.
 */
package com.example.modelsdoacaosolution.view.ui.activity.indicado;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Window;
import android.view.WindowManager;

import com.example.modelsdoacaosolution.R;

public class IndicadoActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must come before setContentView, or Android throws once content has
        // been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.activity_grupo);
        Toolbar grupoToolbar = findViewById(R.id.toolbar);

        setSupportActionBar(grupoToolbar);
        setDefaultFragment();

    }

    public void setDefaultFragment() {
        Fragment fragment = null;

        try {
            // Reflection calls the public no-argument constructor. On either exception only the
            // stack trace is printed, and fragment keeps its null start value.
            fragment = IndicadoFragment.class.newInstance();
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }

        // replace removes any fragment already in frame_indicado_content, so a second call swaps
        // the fragment instead of stacking one on top. commit schedules the transaction to run
        // later on the main thread.
        getSupportFragmentManager().beginTransaction().replace(R.id.frame_indicado_content, fragment).commit();
    }


    /**
     * Empty body: pressing back neither finishes this activity nor pops anything.
     */
    @Override
    public void onBackPressed() {
        // DESABILITAR VOLTAR
    }
}
