package br.com.jaldazo.sitef.android;

import android.util.Log;

/**
 * Log of the SiTef client's pinpad layer.
 */
final class CliSiTefI {

    private static final String TAG = "CliSiTef";

    static void logStackTrace(Throwable throwable) {
        Log.e(TAG, Log.getStackTraceString(throwable));
    }

    static void log(String tag, String message) {
        Log.d(TAG, tag + ": " + message);
    }
}
