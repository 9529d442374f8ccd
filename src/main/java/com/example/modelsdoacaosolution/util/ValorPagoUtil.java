package com.example.modelsdoacaosolution.util;

import android.widget.EditText;

/**
 * The amount of a MaskDinheiro field must be above zero.
 */
public class ValorPagoUtil {

    public static void valorPago(EditText campo, String nome) throws Exception {
        campo.setError(null);
        // Digits are cents. Empty or "R$ 0,00" fails, and "R$ 0,01" passes.
        if (ConversoresUtil.stringToDouble(campo.getText().toString()) <= 0) {
            String error = "O campo " + nome + " deve ser maior que zero";
            campo.setError(error);
            throw new Exception(error);
        }
    }
}
