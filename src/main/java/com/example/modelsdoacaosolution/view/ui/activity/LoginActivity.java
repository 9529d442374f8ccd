/*
 * Login screen that checks its two fields and hands the credentials to LoginPresenter, which calls
 * back through the LoginInterface methods here to show errors, progress and toasts or to move to
 * another activity. The presenter is built before the connectivity check, and without internet
 * onCreate returns early with no fields or listeners set up. A demo flag from the default shared
 * preferences decides whether login can proceed offline. A hidden tap sequence on the image opens
 * a password dialog that the presenter checks.
 */
package com.example.modelsdoacaosolution.view.ui.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.text.InputType;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.example.modelsdoacaosolution.R;
import com.example.modelsdoacaosolution.helper.Session;
import com.example.modelsdoacaosolution.presenter.LoginPresenter;
import com.example.modelsdoacaosolution.util.ActivityUtil;
import com.example.modelsdoacaosolution.util.PermissoesUtil;
import com.example.modelsdoacaosolution.view.contact.LoginInterface;

public class LoginActivity extends AppCompatActivity implements LoginInterface {

    /**
     * Static, so other code can read it as LoginActivity.bDemo; every onCreate that gets past the
     * connectivity check reloads it from preferences.
     */
    public static boolean bDemo;
    public static String sRetrofitID;
    private int iCount = 0;
    private int iDecount;

    private SharedPreferences prefs;
    private Activity act = this;

    LoginPresenter loginPresenter;
    ProgressDialog progressDialog;

    private EditText txtLogin, txtPassword;
    private Button btnLogin;
    private ImageView btnImage;

    private Session session;

    public LinearLayout login;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_login);

        login = findViewById(R.id.acesso);
        session = new Session(act);
        loginPresenter = new LoginPresenter(this, act, session);

        // Returning here leaves txtLogin, txtPassword, btnLogin and btnImage unset and without
        // listeners.
        if (!PermissoesUtil.verificaConexaoInternet(this)) return;

        loginPresenter.preferencias();

        txtLogin = findViewById(R.id.txtLogin);
        txtPassword = findViewById(R.id.txtPassword);
        btnLogin = findViewById(R.id.btnLogin);

        prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        bDemo = prefs.getBoolean(getString(R.string.key_demo_no_internet), false);

        loginPresenter.terminalType();

        btnLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                // The login is checked before the password, so each tap shows at most one field
                // error.
                if (txtLogin.length() == 0) {
                    erroMensagem(txtLogin, "Opa, esse campo não pode ficar em branco, viu?");
                } else {
                    if (txtPassword.length() == 0) {
                        erroMensagem(txtPassword, "Coloque sua senha aqui, prometo não contar a ninguém!");
                    } else {

                        // In demo mode without a connection doLogin runs here; with one it runs
                        // below, so one tap logs in once.
                        if (bDemo && !PermissoesUtil.getConectionState(act)) {
                            loginPresenter.doLogin(txtLogin.getText().toString(), txtPassword.getText().toString());
                        }

                        // Outside demo mode an offline tap only shows this alert, as long as the
                        // connection state read below is still offline.
                        if (!bDemo) {
                            if (!PermissoesUtil.getConectionState(act)) {
                                ActivityUtil.showAlertOK(act, "Ops ...", "Parece que você está sem internet! Da uma conferida nisso e tente novamente.");
                            }
                        }

                        // When online, preferences are configured before doLogin in both demo and
                        // normal mode.
                        if (PermissoesUtil.getConectionState(act)) {
                            loginPresenter.configPreferencias();
                            loginPresenter.doLogin(txtLogin.getText().toString(), txtPassword.getText().toString());
                        }
                    }
                }
            }
        });

        // iDecount counts the hint toasts and iCount counts taps. Taps 1 to 4 show "Faltam 4", 3,
        // 2 and then "Falta 1" while iCount rises from 0 to 4; tap 5 shows no toast and opens the
        // dialog, and so does every later tap, because iCount stays at 4.
        iDecount = 4;
        btnImage = findViewById(R.id.btnImage);

        btnImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (iDecount > 1) {
                    ActivityUtil.showShortToast(act, "Faltam " + iDecount + " etapas para abrir o modo avançado.");
                    iDecount--;
                } else if (iDecount == 1) {
                    ActivityUtil.showShortToast(act, "Falta " + iDecount + " etapa para abrir o modo avançado.");
                    iDecount--;
                }

                if (iCount == 4) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(act);
                    builder.setTitle("Senha Segura");
                    final EditText input = new EditText(act);
                    // Password input type, so the typed characters are masked.
                    input.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    builder.setView(input);

                    builder.setPositiveButton("Entrar", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            loginPresenter.verificaSenha(input);
                        }
                    });
                    builder.setNegativeButton("Desistir", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.cancel();
                        }
                    });
                    builder.show();

                } else iCount++;
            }
        });
    }

    @Override
    public void erroMensagem(TextView text, String mensagem) {
        text.requestFocus();
        text.setError(mensagem);
    }

    @Override
    public void showProgress(String mensagem) {
        // Each call creates a new dialog; hideProgress dismisses only the latest one and expects
        // showProgress to have run first, since progressDialog starts out null.
        progressDialog = new ProgressDialog(this, R.style.AppTheme_Dark_Dialog);
        progressDialog.setMessage(mensagem);
        progressDialog.show();
    }

    @Override
    public void hideProgress() {
        progressDialog.dismiss();
    }

    @Override
    public void redirectActivity(Context context, Class<?> actt) {
        // Finishing after starting the target removes the login screen from the back stack.
        startActivity(new Intent(context, actt));
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        finish();
    }

    @Override
    public void showToast(String mensagem) {
        Toast.makeText(getApplicationContext(), mensagem, Toast.LENGTH_LONG).show();
    }
}
