/*
 * Runs the canteen payment screen. A money field, a grid and a card spinner are handed to
 * CantinaPresenter, and card reading is inherited from LeitorCartao. Paying runs from
 * btnPagarCartao to the presenter's validation and payment. When the reader reports a card through
 * getCartao, the card fragment's finish button is disabled and the presenter completes the
 * payment. showProgress and hideProgress share the loading dialog, and back and the toolbar arrow
 * both open HomeActivity.
 */
package com.example.modelsdoacaosolution.view.ui.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.CollapsingToolbarLayout;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.modelsdoacaosolution.R;
import com.example.modelsdoacaosolution.helper.LeitorCartao;
import com.example.modelsdoacaosolution.model.Api.Configuracoes;
import com.example.modelsdoacaosolution.model.Api.Modulos;
import com.example.modelsdoacaosolution.model.Cartao;
import com.example.modelsdoacaosolution.presenter.CantinaPresenter;
import com.example.modelsdoacaosolution.util.KeyboardUtil;
import com.example.modelsdoacaosolution.util.MaskDinheiro;
import com.example.modelsdoacaosolution.util.ValidaTextUtil;
import com.example.modelsdoacaosolution.view.contact.CartaoInterface;
import com.example.modelsdoacaosolution.view.ui.adapter.MyGridView;

/**
 * Serves as the CartaoInterface view for CantinaPresenter, while LeitorCartao supplies the
 * card-reader behaviour.
 */
public class CantinaActivity extends LeitorCartao implements CartaoInterface {
    @BindView(R.id.txtToobar)
    TextView txtToobar;
    @BindView(R.id.icToolbar)
    ImageView icToolbar;
    /**
     * Amount typed by the user; the money mask and validation are attached in onCreate, and the
     * presenter reads this field.
     */
    @BindView(R.id.txtDoacaoCreditCard)
    EditText valorDoado;
    @BindView(R.id.app_bar)
    CollapsingToolbarLayout app_bar;
    @BindView(R.id.icToolbarIndicado)
    LinearLayout icToolbarIndicado;
    @BindView(R.id.perfil)
    LinearLayout perfil;
    @BindView(R.id.gridView)
    MyGridView gridView;
    @BindView(R.id.spinner_cartao)
    Spinner spnCartao;
    CantinaPresenter cantinaPresenter;
    /**
     * Settings loaded in onCreate, used to decide whether the profile row keeps its height.
     */
    Configuracoes config;
    ProgressDialog loading;
    @BindView(R.id.toolbarVoltar)
    LinearLayout retornaToolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_cantina);
        ButterKnife.bind(this);
        new KeyboardUtil(CantinaActivity.this, findViewById(android.R.id.content)).enable();
        // Card reading is started through the superclass before the presenter is created.
        super.iniciarLeitorDeCartao();

        txtToobar.setText(R.string.cantina);

        config = Configuracoes.getConfiguracoes(CantinaActivity.this);
        // With a single value the profile row is collapsed to zero height, as there is nothing to
        // choose; without an entry for Modulos.modulo, or without values, it is left as it is.
        Modulos modulo = Modulos.modulo < config.modulos.size() ? config.modulos.get(Modulos.modulo) : null;
        if (modulo != null && modulo.valores != null && modulo.valores.size() == 1) {
            perfil.getLayoutParams().height = 0;
        }

        // The presenter receives this activity together with the grid and amount field, so it can
        // update those widgets itself.
        cantinaPresenter = new CantinaPresenter(this, CantinaActivity.this, gridView, valorDoado);
        cantinaPresenter.recebeConfiguracoes(spnCartao);
        // MaskDinheiro formats the amount as it is typed.
        valorDoado.addTextChangedListener(new
                MaskDinheiro(valorDoado)
        );
        ValidaTextUtil.validaTipoText(valorDoado, "valor");
    }


    @OnClick(R.id.toolbarVoltar)
    public void toobarVoltar(View v) {
        // Same as the system back key: opens HomeActivity.
        onBackPressed();
    }


    @Override
    public void onBackPressed() {
        // HomeActivity is started without finish() or super.onBackPressed(), so this activity
        // stays in the back stack under it.
        Intent intent = new Intent(CantinaActivity.this, HomeActivity.class);
        startActivity(intent);
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    @Override
    public void showProgress(String msg, String title) {
        loading = new ProgressDialog(CantinaActivity.this, R.style.AppTheme_Dark_Dialog);
        loading.setIndeterminate(false);
        loading.setCancelable(true);
        loading.setTitle(title);
        loading.setMessage(msg);
        // This later call replaces the earlier setCancelable(true), so the user cannot dismiss the
        // dialog.
        loading.setCancelable(false);
        loading.show();
    }

    @Override
    public void hideProgress() {
        loading.dismiss();
    }

    @Override
    public void erroMensagem(EditText edit, String msg) {
        // Shows the error on the field and moves focus there, so the user sees which input failed.
        edit.setError(msg);
        edit.requestFocus();
    }


    /**
     * Logs the tap, then lets the presenter validate the amount field and start the payment.
     */
    public void btnPagarCartao(View view) {
        Log.e("click_pagar", "clicou em pagar cartaao");
        cantinaPresenter.validaCamposeFazPagamento(valorDoado);
    }


    @Override
    protected void getCartao(Cartao cartao) {
        super.getCartao(cartao);
        // The fragment's finish button is disabled before finalizing, so a second tap cannot start
        // another payment with the same card.
        leitor.getCartaoFragment().btnFinalizar.setEnabled(false);
        cantinaPresenter.finalizarPagamento(cartao);
    }
}
