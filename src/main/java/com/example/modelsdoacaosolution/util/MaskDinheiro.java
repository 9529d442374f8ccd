/*
 * A TextWatcher that rewrites its field after each edit into currency form, reading every digit as
 * cents. A static helper formats an existing amount the same way.
 */
package com.example.modelsdoacaosolution.util;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * Money field: the digits typed are cents, shown as "R$ 1.234,56".
 */
public class MaskDinheiro implements TextWatcher {

    private final EditText campo;
    /**
     * Guards against re-entry, because the setText inside afterTextChanged fires this watcher
     * again.
     */
    private boolean atualizando;

    public MaskDinheiro(EditText campo) {
        this.campo = campo;
    }

    /**
     * "51.0" or "51,00" becomes "R$ 51,00"; a text without a number comes back as it was.
     */
    public static String maskDinheiroParaString(String valor) {
        try {
            return "R$ " + ConversoresUtil.toMoney(ConversoresUtil.toDouble(valor));
        } catch (Exception e) {
            return valor;
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (atualizando) return;
        String numeros = ConversoresUtil.onlyNumber(s.toString());
        // Digits are read as cents: typing 1, 2, 3 gives "123", which is 1.23 and shows as "R$
        // 1,23". Removing every digit empties the field.
        String mascarado = numeros.isEmpty() ? "" : "R$ " + ConversoresUtil.toMoney(Long.parseLong(numeros) / 100.0);
        if (!mascarado.equals(s.toString())) {
            atualizando = true;
            campo.setText(mascarado);
            // The cursor goes to the end so the next digit typed is appended.
            campo.setSelection(mascarado.length());
            atualizando = false;
        }
    }
}
