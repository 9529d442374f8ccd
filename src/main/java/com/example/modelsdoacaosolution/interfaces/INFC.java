/*
 * Gives its user an Activity and a finish callback that takes a String payload.
 */
package com.example.modelsdoacaosolution.interfaces;

import android.app.Activity;

public interface INFC {
    public Activity getActivity();
    public void finish(String payload);
}
