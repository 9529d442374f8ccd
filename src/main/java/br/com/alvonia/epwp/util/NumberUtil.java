/*
 * Static helpers turn text into long or int. They return 0 for null, empty or unparsable input, so
 * a parsed "0" and a failure look the same. The private constructor blocks instantiation.
 */
package br.com.alvonia.epwp.util;

import android.text.TextUtils;

public class NumberUtil {
    
    private NumberUtil() {
    }


    public static long parseLong(String s) {
        if (TextUtils.isEmpty(s)) {
            return 0;
        }

        try {
            return Long.parseLong(s);
        } catch (NumberFormatException e) {
            e.printStackTrace();
            return 0;
        }
    }


    public static int parseInt(String s) {
        if (TextUtils.isEmpty(s)) {
            return 0;
        }

        try {
            return Integer.parseInt(s);
        } catch (NumberFormatException e) {
            e.printStackTrace();
            return 0;
        }
    }
}
