/*
 * Static helpers for user feedback from an Activity: an OK alert, long and short toasts, and
 * hiding the soft keyboard.
 */
package com.example.modelsdoacaosolution.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

/**
 * Dialogs, toasts and the soft keyboard.
 */
public class ActivityUtil {

    /**
     * The dialog is shown at once. The OK button has no listener, so tapping it only dismisses the
     * dialog. Returning the dialog lets a caller dismiss it or attach listeners.
     */
    public static AlertDialog showAlertOK(Activity activity, String titulo, String mensagem) {
        return new AlertDialog.Builder(activity)
                .setTitle(titulo)
                .setMessage(mensagem)
                .setPositiveButton("OK", null)
                .show();
    }

    public static void showLongToast(Activity activity, String mensagem) {
        Toast.makeText(activity, mensagem, Toast.LENGTH_LONG).show();
    }

    public static void showShortToast(Activity activity, String mensagem) {
        Toast.makeText(activity, mensagem, Toast.LENGTH_SHORT).show();
    }

    public static void fkUKeyboard(Activity activity) {
        View view = activity.getCurrentFocus();
        // With no focused view there is no window token to hide the keyboard from, so nothing is
        // done.
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
}
