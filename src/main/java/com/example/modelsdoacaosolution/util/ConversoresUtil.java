package com.example.modelsdoacaosolution.util;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * Conversions between numbers, money text ("1.234,56", "R$ 1.234,56") and dates.
 */
public class ConversoresUtil {

    private static final Locale BRASIL = new Locale("pt", "BR");

    /**
     * 1234.5 vira "1.234,50", sem o símbolo da moeda.
     */
    public static String toMoney(double valor) {
        // pt-BR symbols give a dot for thousands and a comma for decimals. A new formatter is
        // built per call because DecimalFormat is not thread-safe.
        return new DecimalFormat("#,##0.00", new DecimalFormatSymbols(BRASIL)).format(valor);
    }

    public static String toMoney(BigDecimal valor) {
        return toMoney(valor.doubleValue());
    }

    /**
     * The plain form with two decimals, e.g. "10.00", which a MaskDinheiro field reads as R$ 10,00.
     */
    public static String toString(double valor) {
        // Locale.US keeps the decimal point a dot whatever the device locale is.
        return String.format(Locale.US, "%.2f", valor);
    }

    /**
     * Reads "10.5", "1.234,56" or "R$ 1.234,56"; text without a number throws.
     */
    public static double toDouble(String valor) {
        // "R$ 1.234,56" becomes "1234.56". Without a comma, a dot is the decimal point, so "1.234"
        // reads as 1.234.
        String numero = valor.replaceAll("[^0-9,.-]", "");
        if (numero.contains(",")) {
            numero = numero.replace(".", "").replace(',', '.');
        }
        // An empty result, such as from "R$", throws NumberFormatException.
        return Double.parseDouble(numero);
    }

    /**
     * The value of a MaskDinheiro text, whose digits are cents; no digits give 0.
     */
    public static double stringToDouble(String valor) {
        String numeros = onlyNumber(valor);
        // "R$ 12,34" gives digits 1234, which is 12.34. More than 18 digits can overflow the long
        // and throw.
        return numeros.isEmpty() ? 0.0 : Long.parseLong(numeros) / 100.0;
    }

    public static String onlyNumber(String texto) {
        return texto == null ? "" : texto.replaceAll("[^0-9]", "");
    }

    /**
     * Null when the text does not follow the format.
     */
    public static Calendar stringToDate(String data, String formato) {
        try {
            Calendar calendar = Calendar.getInstance();
            // The parse is lenient, so "32/01/2020" rolls over into February rather than failing.
            // A null text returns null.
            calendar.setTime(new SimpleDateFormat(formato, Locale.US).parse(data));
            return calendar;
        } catch (ParseException | NullPointerException e) {
            return null;
        }
    }

    public static String dateToString(Calendar data, String formato) {
        return new SimpleDateFormat(formato, Locale.US).format(data.getTime());
    }
}
