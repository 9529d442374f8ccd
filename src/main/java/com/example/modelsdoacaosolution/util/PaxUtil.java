/*
 * Gets the PAX device access layer through the Neptune Lite proxy. Any failure becomes an
 * unchecked IllegalStateException that keeps the cause.
 */
package com.example.modelsdoacaosolution.util;

import android.content.Context;

import com.pax.dal.IDAL;
import com.pax.neptunelite.api.DALProxyClient;

/**
 * The PAX terminal's devices.
 */
public class PaxUtil {

    public static IDAL getDal(Context context) {
        try {
            return DALProxyClient.getInstance().getDal(context);
        } catch (Exception e) {
            throw new IllegalStateException("DAL indisponível: " + e.getMessage(), e);
        }
    }
}
