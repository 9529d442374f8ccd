/*
 * A full-screen calendar screen. It binds its toolbar with ButterKnife, gives it a title and back
 * icon, and hands the activity to CalendarioPresenter. Back, from the toolbar or the device, opens
 * Menu2Activity.
 */
package com.example.modelsdoacaosolution.view.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.modelsdoacaosolution.R;
import com.example.modelsdoacaosolution.presenter.CalendarioPresenter;

/**
 * Secretaria › Calendário: the masses in a week view (CalendarioPresenter).
 */
public class CalendarioActivity extends AppCompatActivity {
    @BindView(R.id.txtToobar)
    TextView txtToobar;
    @BindView(R.id.icToolbar)
    ImageView icToolbar;

    CalendarioPresenter calendarioPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_calendario);
        // Binding must follow setContentView, because the bound views come from that layout.
        ButterKnife.bind(this);
        txtToobar.setText("Calendário");
        icToolbar.setImageResource(R.drawable.bg_ic_voltar);

        // The presenter is created last, once the layout and bindings exist.
        calendarioPresenter = new CalendarioPresenter(this);
    }

    @OnClick(R.id.toolbarVoltar)
    public void toobarVoltar(View view) {
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called, so this activity is not finished. Menu2Activity opens
        // on top of it, with a slide back to the left.
        startActivity(new Intent(this, Menu2Activity.class));
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }
}
