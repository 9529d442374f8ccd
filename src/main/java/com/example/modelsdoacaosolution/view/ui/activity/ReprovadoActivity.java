package com.example.modelsdoacaosolution.view.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.example.modelsdoacaosolution.R;
import com.example.modelsdoacaosolution.presenter.ReprovadoPresenter;
import com.example.modelsdoacaosolution.view.contact.ReprovadoInterface;

/**
 * Payment declined: says so and goes back to the main menu.
 */
public class ReprovadoActivity extends Activity implements ReprovadoInterface {

    ReprovadoPresenter reprovadoPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_reprovado);
        reprovadoPresenter = new ReprovadoPresenter();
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
