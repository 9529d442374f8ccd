/*
 * Constants shared by payment screens. They cover the selected and unselected backgrounds and text
 * colours, delivery codes, payment codes, names indexed by payment code, and a mutable static
 * SELECTED holding the current choice.
 */
package com.example.modelsdoacaosolution.model;

import android.graphics.Color;

import com.example.modelsdoacaosolution.R;

public class PagamentoTipo {
    private static final int BG_OFF = R.drawable.bg_radius_grey;
    private static final int BG_ON = R.drawable.bg_gradient_radius_right_blue;
    /**
     * -1 is the Android colour int for opaque white.
     */
    private static final int COLOR_ON = -1;
    private static final int COLOR_OFF = Color.parseColor("#969696");

    /**
     * Delivery codes 1 to 3 reuse the same numbers as payment codes 1 to 3, so only the field a
     * value is stored in tells the two apart.
     */
    public static final int CORREIO = 1;
    public static final int EMAIL = 2;
    public static final int SMS = 3;

    public static final int DEBITO = 1;
    public static final int CREDITO = 2;
    public static final int DINHEIRO = 3;
    public static final int BOLETO = 4;
    public static final int DEBITO_CONTA = 8;

    /**
     * Indexed by the payment code, so index 0 and the unused codes 5 to 7 are null.
     */
    public static final String[] FORMS = {
                    null,
                    "DEBITO",
                    "CREDITO",
                    "DINHEIRO",
                    "BOLETO",
                    null,
                    null,
                    null,
                    "DEBITO_CONTA"

    };
    /**
     * Global and mutable. Its start value 0 matches no payment code, and FORMS[0] is null.
     */
    public static int SELECTED = 0;
}
