package com.example.modelsdoacaosolution.util;

import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * Dates on screen are dd/MM/yyyy; the API takes and gives yyyy-MM-dd.
 */
public class DateUtil {

    private static final String BR = "dd/MM/yyyy";
    private static final String USA = "yyyy-MM-dd";

    private static String converte(String data, String de, String para) {
        try {
            SimpleDateFormat entrada = new SimpleDateFormat(de, Locale.US);
            // Strict, so "31/02/2020" fails instead of becoming 02/03/2020.
            entrada.setLenient(false);
            return new SimpleDateFormat(para, Locale.US).format(entrada.parse(data));
        } catch (ParseException | NullPointerException e) {
            // Failure returns the input unchanged. valida relies on this equality.
            return data;
        }
    }

    /**
     * "25/12/1990" vira "1990-12-25"; um texto que não é data volta como veio.
     */
    public static String getDataUSA(String data) {
        return converte(data, BR, USA);
    }

    /**
     * "1990-12-25" vira "25/12/1990"; um texto que não é data volta como veio.
     */
    public static String getDataBr(String data) {
        return converte(data, USA, BR);
    }

    public static String getCurrentDateTime() {
        // Date only, dd/MM/yyyy, with no time.
        return new SimpleDateFormat(BR, Locale.US).format(Calendar.getInstance().getTime());
    }

    /**
     * Today moved by dias days.
     */
    public static Calendar getDate(int dias) {
        Calendar calendar = Calendar.getInstance();
        // Negative dias goes back. Months and years roll over.
        calendar.add(Calendar.DAY_OF_YEAR, dias);
        return calendar;
    }

    /**
     * O texto do campo, se for uma data dd/MM/yyyy que existe; senão marca o campo e lança.
     */
    public static String date(EditText campo, String nome) throws Exception {
        // Clears an earlier error so a corrected field loses its mark.
        campo.setError(null);
        String texto = campo.getText().toString();
        if (!valida(texto)) {
            String error = "O campo " + nome + " não é uma data válida";
            campo.setError(error);
            throw new Exception(error);
        }
        return texto;
    }

    private static boolean valida(String texto) {
        // Two-digit day and month only, so "1/2/2020" fails. A successful conversion has dashes,
        // so it can never equal the slashed input.
        if (!texto.matches("\\d{2}/\\d{2}/\\d{4}")) return false;
        return !getDataUSA(texto).equals(texto);
    }

    public static TextWatcher insertDateMask(EditText campo) {
        // "25121990" shows as "25/12/1990". The caller must add the returned watcher.
        return MaskUtil.insert("##/##/####", campo);
    }

    /**
     * Marks the field when it loses focus holding a date that doesn't exist.
     */
    public static void validaTipoData(final EditText campo, final String nome) {
        // A field has one focus listener, so this replaces any other, such as validaEmail's.
        // Errors are never cleared here.
        campo.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                String texto = campo.getText().toString();
                if (!hasFocus && texto.length() > 0 && !valida(texto)) {
                    campo.setError("O campo " + nome + " não é uma data válida");
                }
            }
        });
    }
}
