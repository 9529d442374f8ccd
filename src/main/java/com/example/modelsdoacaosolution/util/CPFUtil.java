package com.example.modelsdoacaosolution.util;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * CPF rules: check digits, mask and the error shown on the field as the user types.
 */
public class CPFUtil {

    public static final String ERRO = "Ops! Esse não parece um CPF válido";

    public static String removeMask(String cpf) {
        return cpf == null ? "" : cpf.replaceAll("[^0-9]", "");
    }

    /**
     * "12345678909" vira "123.456.789-09"; um texto sem 11 dígitos volta como veio.
     */
    public static String cpfFormating(String cpf) {
        String numeros = removeMask(cpf);
        if (numeros.length() != 11) return cpf;
        return numeros.substring(0, 3) + "." + numeros.substring(3, 6) + "." + numeros.substring(6, 9) + "-" + numeros.substring(9);
    }

    /**
     * Aceita o CPF com ou sem máscara; repetições como 111.111.111-11 são inválidas.
     */
    public static boolean isCPF(String cpf) {
        String numeros = removeMask(cpf);
        // All-equal digits satisfy both check sums, so they are refused before the check digits
        // are computed.
        if (numeros.length() != 11 || numeros.matches("(\\d)\\1{10}")) return false;
        return digito(numeros, 9) == numeros.charAt(9) - '0' && digito(numeros, 10) == numeros.charAt(10) - '0';
    }

    /**
     * Weights run from tamanho + 1 down to 2. For "12345678909": first sum 210, 210 % 11 = 1, 11 -
     * 1 = 10, which becomes 0. Second sum 255, 255 % 11 = 2, giving 9. Both match.
     */
    private static int digito(String numeros, int tamanho) {
        int soma = 0;
        for (int i = 0; i < tamanho; i++) {
            soma += (numeros.charAt(i) - '0') * (tamanho + 1 - i);
        }
        int resto = 11 - soma % 11;
        // Remainders 0 and 1 give 11 and 10, and both become 0.
        return resto > 9 ? 0 : resto;
    }

    /**
     * Marca o campo enquanto o usuário digita e confere o texto atual: um CPF completo e inválido
     * recebe o erro e é recusado com uma exceção.
     */
    public static void validaCPF(final EditText campo) {
        // The tag, keyed by the field's id, keeps repeated calls from adding a second watcher.
        if (campo.getTag(campo.getId()) == null) {
            campo.setTag(campo.getId(), Boolean.TRUE);
            campo.addTextChangedListener(new TextWatcher() {
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                public void afterTextChanged(Editable s) {
                    // While typing, the error is only set at exactly 11 digits; it is never
                    // cleared here.
                    if (removeMask(s.toString()).length() == 11 && !isCPF(s.toString())) {
                        campo.setError(ERRO);
                    }
                }
            });
        }
        String texto = campo.getText().toString();
        // An empty field passes. A partial or wrong CPF is marked and thrown.
        if (texto.length() > 0 && !isCPF(texto)) {
            campo.setError(ERRO);
            throw new IllegalArgumentException(ERRO);
        }
    }
}
