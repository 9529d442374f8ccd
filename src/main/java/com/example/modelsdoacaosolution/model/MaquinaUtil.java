package com.example.modelsdoacaosolution.model;

import android.content.Context;

import com.example.modelsdoacaosolution.util.AndroidUtil;

/**
 * The kind of terminal the app runs on, from its model: 1 PAX A920, 2 GPOS700, 4 a tablet
 * (anything else, with no card reader or printer of its own).
 */
public class MaquinaUtil {

    public static final int PAX = 1;
    public static final int GPOS700 = 2;
    public static final int TABLET = 4;

    /**
     * Build.MODEL compared exactly and case-sensitively. Any other model, null included, counts as
     * TABLET.
     */
    public static int get(Context context) {
        String modelo = AndroidUtil.getAndroidModel(context);
        if ("A920".equals(modelo)) return PAX;
        if ("GPOS700".equals(modelo)) return GPOS700;
        return TABLET;
    }
}
