/*
 * Checks e-mail fields against one pattern. This can run on demand, which clears the field error
 * and then sets it again on failure, optionally throwing, or when the field loses focus.
 */
package com.example.modelsdoacaosolution.util;

import android.view.View;
import android.widget.EditText;

import java.util.regex.Pattern;

/**
 * E-mail rule: nome@dominio.ext, marked on the field.
 */
public class ValidaEmailUtil {

    private static final Pattern EMAIL = Pattern.compile("^[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+$");
    private static final String ERRO = "Ops! Esse não parece um e-mail válido";

    /**
     * True for a valid e-mail; otherwise marks the field and, with lancaErro, throws.
     */
    public static boolean email(EditText campo, boolean lancaErro) throws Exception {
        campo.setError(null);
        if (EMAIL.matcher(campo.getText().toString().trim()).matches()) return true;
        campo.setError(ERRO);
        if (lancaErro) throw new Exception(ERRO);
        return false;
    }

    public static void validaEmail(final EditText campo) {
        campo.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                String texto = campo.getText().toString().trim();
                // Empty fields are skipped here. Setting this listener replaces any focus listener
                // the field had before.
                if (!hasFocus && texto.length() > 0 && !EMAIL.matcher(texto).matches()) {
                    campo.setError(ERRO);
                }
            }
        });
    }
}
