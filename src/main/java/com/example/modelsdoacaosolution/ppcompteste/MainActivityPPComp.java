/*
 * Runs the card payment screen as the view half of a presenter pair. onCreate binds the views and
 * hands the intent extras to the presenter, and the presenter calls back through the interface to
 * show the CVV row and progress. The pay button checks the CVV length before passing it to
 * finalizaPagamento.
 */
package com.example.modelsdoacaosolution.ppcompteste;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.modelsdoacaosolution.R;

public class MainActivityPPComp extends AppCompatActivity implements MainActivityPPCompInterface {

    @BindView(R.id.pc_pay)
    public Button btn_finalizar;
    @BindView(R.id.editPPP) public EditText editPPP;

    LinearLayout linearCvv;
    EditText editCvv;
    Bundle bundle;
    ProgressDialog progressDialog;
    MainActivityPPCompPresenter mainActivityPPCompPresenter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_ppcomp);
        ButterKnife.bind(this);

        // getExtras can be null when the intent carries no extras, and that value is passed to the
        // presenter unchanged.
        Intent it = getIntent();
        bundle = it.getExtras();

        mainActivityPPCompPresenter = new MainActivityPPCompPresenter(this,this);
        mainActivityPPCompPresenter.classesDoGetExtra(bundle);

        editCvv = findViewById(R.id.edit_cvv);
        editCvv.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Focus moves to editPPP once a third character is typed, so a 3-digit CVV
                // advances the cursor.
                if(editCvv.getText().length()>2){
                    editPPP.requestFocus();
                }
            }
        });

    }

    @Override
    public void showEditTextCvv() {
        // The row is looked up only when it is first shown, so linearCvv stays null until the
        // presenter asks for it.
        linearCvv = findViewById(R.id.linear_cvv);
        linearCvv.setVisibility(View.VISIBLE);

    }

    @Override
    public void showProgress(String titulo,String messagem) {
        // A new dialog is built on each call; hideProgress dismisses only the latest one and needs
        // showProgress to have run first.
        progressDialog = new ProgressDialog(this, R.style.AppTheme_Dark_Dialog);
        progressDialog.setIndeterminate(false);
        progressDialog.setCancelable(true);
        progressDialog.setTitle(titulo);
        progressDialog.setMessage(messagem);
        progressDialog.show();
    }

    @Override
    public void hideProgress() {
        progressDialog.dismiss();

    }

    @OnClick(R.id.pc_pay)
    public void btnFinalizar(View view){


            // Empty entries and entries of 1 or 2 characters each set an error and refocus the
            // field; only 3 or more characters reach the presenter.
            if (editCvv.getText().length() == 0) {
                editCvv.setError("Ops! Você precisa digitar o código do seu cartão");
                editCvv.requestFocus();
                return;
            } else {
                if (editCvv.getText().length() < 3) {
                    editCvv.setError("Ops! Você precisa digitar um código de 3 dígitos");
                    editCvv.requestFocus();
                } else {
                    String cvv = editCvv.getText().toString();
                    mainActivityPPCompPresenter.finalizaPagamento(cvv);

                }


        }


    }



}
