package com.example.modelsdoacaosolution.util;

import android.app.Activity;

import com.example.modelsdoacaosolution.helper.Session;

/**
 * The Authorization header of the logged-in operator: "Bearer " and the session's token.
 */
public class AutorizacaoBearerUtil {

    public static String AutorizacaoBearer(Activity activity) {
        // Mode 0 is private. The token is read on every call, so a new login takes effect at once.
        return "Bearer " + activity.getSharedPreferences(Session.SHARED, 0).getString("token", "");
    }
}
