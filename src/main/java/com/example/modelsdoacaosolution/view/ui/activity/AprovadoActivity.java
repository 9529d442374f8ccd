/*
 * Screen shown after an approved payment. It clears the shared donor CPF and builds an
 * AprovadoPresenter. On the model "M7-3G-PLUS" it shows a notice that the receipt will be emailed.
 * On every other model it asks the presenter to print through Imprime. It implements
 * AprovadoInterface's progress and redirect callbacks. The notice's OK and redirectActivity both
 * lead to HomeActivity.
 */
package com.example.modelsdoacaosolution.view.ui.activity;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.example.modelsdoacaosolution.R;
import com.example.modelsdoacaosolution.model.RetrofitResponse;
import com.example.modelsdoacaosolution.presenter.AprovadoPresenter;
import com.example.modelsdoacaosolution.util.AndroidUtil;
import com.example.modelsdoacaosolution.view.contact.AprovadoInterface;

public class AprovadoActivity extends AppCompatActivity implements AprovadoInterface {

    AprovadoPresenter aprovadoPresenter;
    ProgressDialog progressDialog;
    ImageView ImageTeste;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // Resets the static donor CPF in RetrofitResponse each time this screen is created.
        RetrofitResponse.CPF_DONOR = null;
        // The activity is passed as both constructor arguments.
        aprovadoPresenter = new AprovadoPresenter(this, this);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_aprovado);
        String id = AndroidUtil.getAndroidModel(this);
        // Exact, case-sensitive match on the model string. Only that model skips Imprime.
        if(id.equals("M7-3G-PLUS")){
            this.showAlertDialog("Pagamento realizado!","Em instantes o comprovante será enviado por email");
        }else{
            aprovadoPresenter.Imprime();
        }

    }

    @Override
    public void showProgress(String title, String msg) {
        // A new dialog is made on each call, and the field keeps only the latest one.
        progressDialog = new ProgressDialog(this, R.style.AppTheme_Dark_Dialog);
        progressDialog.setIndeterminate(false);
        progressDialog.setCancelable(true);
        progressDialog.setTitle(title);
        progressDialog.setMessage(msg);
        progressDialog.show();
    }

    @Override
    public void hideProgress() {
        // This dismisses only the dialog held by progressDialog, so showProgress must have run
        // first.
        progressDialog.dismiss();

    }

    @Override
    public void redirectActivity() {
        // The activity still starts after finish. This screen leaves the back stack and
        // HomeActivity slides in from the left.
        finish();
        startActivity(new Intent(this, HomeActivity.class));
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);


    }
    public void showAlertDialog(String title, String message) {


        // OK both closes this screen and opens HomeActivity. Unlike redirectActivity, it sets no
        // custom transition.
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this, R.style.AppTheme_Dark_Dialog);
        alertDialog.setTitle(title);
        alertDialog.setMessage(message);
        alertDialog.setNegativeButton("OK", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                finish();
                Intent it = new Intent(AprovadoActivity.this, HomeActivity.class);
                startActivity(it);
            }
        });
        alertDialog.create().show();
    }
}
