/*
 * Checks whether the device has a connected active network. The alert variant shows an OK dialog
 * to the user when it does not.
 */
package com.example.modelsdoacaosolution.util;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Network state.
 */
public class PermissoesUtil {

    public static boolean getConectionState(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing connectivity service and no active network both count as offline.
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * True when connected; otherwise tells the user and gives false.
     */
    public static boolean verificaConexaoInternet(Activity activity) {
        if (getConectionState(activity)) return true;
        ActivityUtil.showAlertOK(activity, "Ops ...", "Parece que você está sem internet! Da uma conferida nisso e tente novamente.");
        return false;
    }
}
