package com.example.modelsdoacaosolution.util;

import android.widget.EditText;

/**
 * Reads numeric EditText input and enforces a range, marking the field with an error message on
 * failure.
 */
public class ValueUtil {

    /**
     * Retorno do valor do EditText com valores apenas positivos e limite até MAX_VALUE
     *
     * @param campo EditText
     * @param nome  Nome do campo
     * @return double com o valor
     * @throws Exception Valor incorreto
     */
    public static double value(EditText campo, String nome) throws Exception {
        // A minimum of 0.0 here means negative entries are rejected.
        return value(campo, nome, 0.0);
    }

    /**
     * Retorno do valor do EditText com valores mínimos definidos e limite até MAX_VALUE
     *
     * @param campo EditText
     * @param nome  Nome do campo
     * @param min   Valor mínimo
     * @return double com o valor
     * @throws Exception Valor incorreto
     */
    public static double value(EditText campo, String nome, double min) throws Exception {
        // Double.MAX_VALUE leaves the upper bound effectively open.
        return value(campo, nome, min, Double.MAX_VALUE);
    }

    /**
     * Retorno do valor do EditText com valores mínimos e máximos definidos
     *
     * @param campo EditText
     * @param nome  Nome do campo
     * @param min   Valor mínimo
     * @param max   Valor máximo
     * @return double com o valor
     * @throws Exception Valor incorreto
     */
    public static double value(EditText campo, String nome, double min, double max) throws Exception {
        // Passing true makes an empty field go through conversion rather than returning 0.
        return value(campo, nome, min, max, true);
    }

    /**
     * Retorno do valor do EditText com valores mínimos e máximos definidos
     *
     * @param campo  EditText
     * @param nome   Nome do campo
     * @param min    Valor mínimo
     * @param max    Valor máximo
     * @param vazios Se o campo é obrigatório; quando false, um campo vazio retorna 0
     * @return double com o valor
     * @throws Exception Valor incorreto
     */
    public static double value(EditText campo, String nome, double min, double max, boolean vazios) throws Exception {
        // Clears any earlier error first, so a valid value leaves the field unmarked.
        campo.setError(null);
        // Negative minimums are raised to 0, so no negative value can ever pass.
        if (min < 0) min = 0.0;
        // An upper bound not above the minimum is dropped. For example, min 5 and max 3 accept any
        // value from 5 upward.
        if (max <= min) max = Double.MAX_VALUE;
        // Conversão
        String text = campo.getText().toString();
        // Only when vazios is false does an empty field return 0 without parsing.
        if (!vazios && text.length() == 0) {
            return 0.0;
        }
        double value = ConversoresUtil.toDouble(text);
        // The message names the field and the adjusted bound, and is both shown on the field and
        // thrown.
        if (value < min) {
            String error = "O campo " + nome + " não pode ser menor que " + min;
            campo.setError(error);
            throw new Exception(error);
        } else if (value > max) {
            String error = "O campo " + nome + " não pode ser maior que " + max;
            campo.setError(error);
            throw new Exception(error);
        }
        return ConversoresUtil.toDouble(text);
    }
}
