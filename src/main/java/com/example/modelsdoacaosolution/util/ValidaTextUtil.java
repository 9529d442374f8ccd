package com.example.modelsdoacaosolution.util;

import android.view.View;
import android.widget.EditText;

/**
 * Required text fields, with the error shown on the field and thrown.
 */
public class ValidaTextUtil {

    public static void text(EditText campo, String nome) throws Exception {
        campo.setError(null);
        // Whitespace alone counts as blank.
        if (campo.getText().toString().trim().length() == 0) {
            erro(campo, "O campo " + nome + " não pode ficar em branco");
        }
    }

    /**
     * Também exige entre min e max caracteres, como os 14 ou 15 de um celular com máscara.
     */
    public static void text(EditText campo, String nome, int min, int max) throws Exception {
        // The blank check runs first, so an empty field gets the blank message.
        text(campo, nome);
        // Untrimmed length, mask included. For example, "(11) 91234-5678" is 15.
        int tamanho = campo.getText().toString().length();
        if (tamanho < min || tamanho > max) {
            erro(campo, "O campo " + nome + " deve ter entre " + min + " e " + max + " caracteres");
        }
    }

    private static void erro(EditText campo, String error) throws Exception {
        campo.setError(error);
        throw new Exception(error);
    }

    /**
     * Marks the field when it loses focus empty.
     */
    public static void validaTipoText(final EditText campo, final String nome) {
        // Replaces any other focus listener on the field; the mark is never cleared here.
        campo.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (!hasFocus && campo.getText().toString().trim().length() == 0) {
                    campo.setError("O campo " + nome + " não pode ficar em branco");
                }
            }
        });
    }
}
