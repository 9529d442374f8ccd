/*
 * Lays digits over mask patterns. aplica builds the masked text from any input, and insert wraps
 * it in a TextWatcher that rewrites the field after each edit. CPF, mobile and CEP patterns are
 * given as constants.
 */
package com.example.modelsdoacaosolution.util;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * Input masks: '#' takes a digit, any other character of the mask is written by the mask.
 */
public class MaskUtil {

    public static final String CPF_MASK = "###.###.###-##";
    public static final String CELULAR_MASK = "(##) #####-####";
    public static final String CEP_MASK = "#####-###";

    public static String removeMask(String texto) {
        return texto == null ? "" : texto.replaceAll("[^0-9]", "");
    }

    /**
     * Applies mask to the digits of texto, stopping where the digits end.
     */
    public static String aplica(String mask, String texto) {
        String numeros = removeMask(texto);
        StringBuilder saida = new StringBuilder();
        int i = 0;
        for (char m : mask.toCharArray()) {
            // Stops as soon as the digits run out, so no trailing literal is added. With CEP_MASK,
            // "12345" gives "12345" and "123456" gives "12345-6". Digits beyond the mask's '#'
            // count are dropped.
            if (i >= numeros.length()) break;
            if (m == '#') {
                saida.append(numeros.charAt(i++));
            } else {
                saida.append(m);
            }
        }
        return saida.toString();
    }

    public static TextWatcher insert(final String mask, final EditText campo) {
        return new TextWatcher() {
            // Per-watcher flag: the setText below re-enters afterTextChanged, which must then
            // return at once.
            boolean atualizando;

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            public void afterTextChanged(Editable s) {
                if (atualizando) return;
                String mascarado = aplica(mask, s.toString());
                if (!mascarado.equals(s.toString())) {
                    atualizando = true;
                    campo.setText(mascarado);
                    // setText resets the cursor, so it is moved to the end of the masked text.
                    campo.setSelection(mascarado.length());
                    atualizando = false;
                }
            }
        };
    }
}
