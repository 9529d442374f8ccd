package com.example.modelsdoacaosolution.view.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.example.modelsdoacaosolution.R;

/**
 * A full-screen page that only informs (declined payment, registration done, terms, video): its
 * button and Back lead to the main menu.
 */
abstract class TelaDeVolta extends Activity {

    /**
     * Subclasses call this overload with their layout. The title feature is requested before
     * setContentView, as Android requires.
     */
    protected void onCreate(Bundle savedInstanceState, int layout) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(layout);
    }

    /**
     * Handler for the page's button; it behaves exactly like Back.
     */
    public void voltarInicio(View view) {
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        // Back never returns to the previous screen. This page closes and HomeActivity is started,
        // with a reverse slide.
        finish();
        startActivity(new Intent(this, HomeActivity.class));
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }
}
