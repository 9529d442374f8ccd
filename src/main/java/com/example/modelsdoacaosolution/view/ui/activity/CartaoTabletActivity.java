/*
 * Takes a card typed by hand into four fields and hands the fields to CartaoTabletPresenter when
 * the pay button is pressed. The presenter gets the intent extras in onCreate, before any click
 * can reach pagar. Through CartaoTabletInterface it calls back showProgress and hideProgress,
 * which share the one progressDialog field.
 */
package com.example.modelsdoacaosolution.view.ui.activity;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;

import com.example.modelsdoacaosolution.R;
import com.example.modelsdoacaosolution.presenter.CartaoTabletPresenter;
import com.example.modelsdoacaosolution.util.MaskUtil;
import com.example.modelsdoacaosolution.view.contact.CartaoTabletInterface;

/**
 * Card typed by hand, for a terminal with no card reader (a tablet): number, name, expiry, CVV.
 */
public class CartaoTabletActivity extends AppCompatActivity implements CartaoTabletInterface {

    private EditText numero, validade, cvv, nome;
    private CartaoTabletPresenter cartaoTabletPresenter;
    private ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The window feature must be requested before setContentView, since Android rejects
        // feature requests once content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_cartao_tablet);

        numero = findViewById(R.id.txtNumeroCartao);
        validade = findViewById(R.id.txtValidadeCartao);
        cvv = findViewById(R.id.txtCvvCartao);
        nome = findViewById(R.id.txtNomeCartao);
        // Both masks are literal patterns: four groups of four for the number, and two digits, a
        // slash and two digits for the expiry.
        numero.addTextChangedListener(MaskUtil.insert("#### #### #### ####", numero));
        validade.addTextChangedListener(MaskUtil.insert("##/##", validade));

        cartaoTabletPresenter = new CartaoTabletPresenter(this, this);
        // getExtras() is null when the activity is started without extras, and it is passed on as
        // is.
        cartaoTabletPresenter.getExtras(getIntent().getExtras());
    }

    public void pagar(View view) {
        // The EditText widgets themselves are passed, not their text. The View argument is not
        // used.
        cartaoTabletPresenter.validaCamposEFazPagamento(numero, validade, cvv, nome);
    }

    @Override
    public void showProgress(String title, String message) {
        // A new dialog is built on every call and replaces the stored reference, so hideProgress
        // dismisses only the latest one.
        progressDialog = new ProgressDialog(this, R.style.AppTheme_Dark_Dialog);
        progressDialog.setTitle(title);
        progressDialog.setMessage(message);
        progressDialog.show();
    }

    @Override
    public void hideProgress() {
        // The null check covers hideProgress being called before any showProgress.
        if (progressDialog != null) progressDialog.dismiss();
    }
}
