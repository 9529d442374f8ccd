package com.example.modelsdoacaosolution.util;

import java.util.Locale;

/**
 * Menu titles are shown in capitals, e.g. "Doação" as "DOAÇÃO".
 */
public class FormatUtil {

    public static String backToUpperCase(String texto) {
        // A fixed pt-BR locale keeps case mapping independent of the device locale.
        return texto.toUpperCase(new Locale("pt", "BR"));
    }
}
