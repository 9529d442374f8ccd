/*
 * Static reads of device identity: the model from Build.MODEL, the IMEI behind a runtime
 * permission check, and the Android ID from secure settings.
 */
package com.example.modelsdoacaosolution.util;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.telephony.TelephonyManager;

/**
 * The device's model and identifiers.
 */
public class AndroidUtil {

    /**
     * The context is not used. MaquinaUtil compares this value with "A920" and "GPOS700" to pick
     * the terminal kind.
     */
    public static String getAndroidModel(Context context) {
        return Build.MODEL;
    }

    /**
     * The IMEI; null while READ_PHONE_STATE is not granted, which is then asked of the user.
     */
    public static String getAndroidIMEI(Context context, Activity activity) {
        // The permission request is asynchronous, so this call returns null. A later call, made
        // after the user grants the permission, returns the IMEI.
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.READ_PHONE_STATE}, 0);
            return null;
        }
        TelephonyManager telephony = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        return telephony.getImei();
    }

    public static String getAndroidID(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}
