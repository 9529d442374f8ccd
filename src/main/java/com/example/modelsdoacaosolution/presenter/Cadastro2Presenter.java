/*
 * Runs the second registration step. getDoaodor takes the Doador passed in a Bundle, and colocaCpf
 * shows that Doador's CPF, formatted, in a text field with the soft keyboard raised. validaCampos
 * checks the name, email, birth date and phone fields and, if they pass, copies them onto that
 * Doador and asks the view to open the third step with it. getDoaodor must run first, since the
 * other two methods read the doador field it sets.
 */
package com.example.modelsdoacaosolution.presenter;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.example.modelsdoacaosolution.model.Doador;
import com.example.modelsdoacaosolution.util.ActivityUtil;
import com.example.modelsdoacaosolution.util.CPFUtil;
import com.example.modelsdoacaosolution.util.DateUtil;
import com.example.modelsdoacaosolution.util.ValidaEmailUtil;
import com.example.modelsdoacaosolution.util.ValidaTextUtil;
import com.example.modelsdoacaosolution.view.contact.Cadastro2Interface;
import com.example.modelsdoacaosolution.view.ui.activity.Cadastro3Activity;

public class Cadastro2Presenter {
    Cadastro2Interface view;

    Activity activity;

    private Doador doador;

    public Cadastro2Presenter(Cadastro2Interface view, Activity activity) {
        this.activity = activity;
        this.view = view;
    }

    public void getDoaodor(Bundle bundle){
        // The cast expects the "doador" extra to hold a Doador; if the key is absent doador stays
        // null and both later methods fail when they use it.
        doador = (Doador)bundle.get("doador");
    }

    public void colocaCpf(TextView txtCpf) {
        txtCpf.requestFocus();
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);

        // Focus and the visible-keyboard request come before the text is set, so the keyboard
        // opens on the CPF field as soon as the window applies the mode.
        txtCpf.setText(CPFUtil.cpfFormating(doador.getCpf()));
    }

    public void validaCampos(EditText txtNome, EditText txtEmail, EditText txtNascimento, EditText txtCelular){
        // Validators run in the order email, name, birth date, phone, and the first one that
        // throws skips the rest.
        try {
            ValidaEmailUtil.email(txtEmail, false);
            ValidaTextUtil.text(txtNome, "nome");
            DateUtil.date(txtNascimento, "nascimento");
            ValidaTextUtil.text(txtCelular, "celular");

        } catch (Exception e) {
            // Only an exception carrying a message shows the alert and stops here; one whose
            // getMessage() is null drops through, so the fields are still copied and the next step
            // opens.
            if (e.getMessage() != null) {
                ActivityUtil.showAlertOK(activity, "ERRO - 30", "Ops! Erro na validação de campos");
                Log.e("ERRO - 30", e.getMessage());
                return;
            }
        }
           // The screen's fields are copied every time, so edits made after coming back from step
           // three reach doador too.
           doador.setNomeUsuario(txtNome.getText().toString());
           doador.setEmail(txtEmail.getText().toString());
           doador.setNascimento(txtNascimento.getText().toString());
           doador.setNumCelular(txtCelular.getText().toString());
           // The same Doador instance, now filled in, is handed to the view to carry into
           // Cadastro3Activity.
           view.redirectActivity(activity, Cadastro3Activity.class, doador);

    }
}
