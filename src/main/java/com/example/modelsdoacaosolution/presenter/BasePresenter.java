/*
 * Implements the presenter contract and the location listener with empty bodies: every method does
 * nothing, and the two getters return null. It gives a class that can be instantiated or extended
 * where only some callbacks are needed. Code that uses this class directly and reads getContext or
 * getFragmentManager receives null.
 */
package com.example.modelsdoacaosolution.presenter;

import android.app.Activity;
import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;

import com.example.modelsdoacaosolution.view.contact.BasePresenterInterface;

public class BasePresenter implements BasePresenterInterface, LocationListener {

    @Override
    public void init(Activity baseActivity) {

    }

    @Override
    public Context getContext() {
        // Returns null rather than a context, so a caller holding this base type directly must not
        // dereference the result.
        return null;
    }

    @Override
    public void showToast(String msg) {

    }

    @Override
    public void showSnackbar(String msg,View view) {
    }

    @Override
    public FragmentManager getFragmentManager() {
        return null;
    }

    @Override
    public void setFragmentManager(FragmentManager fm) {

    }

    @Override
    public void onLocationChanged(Location location) {

    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {

    }

    @Override
    public void onProviderEnabled(String provider) {

    }

    @Override
    public void onProviderDisabled(String provider) {

    }

    @Override
    public void redirectActivity(Context context, Class<?> activity) {

    }

    @Override
    public void redirectActivityPutExtraGPOS(Context context, Class activity,
                                             String transacao, String nsu,
                                             String numNota, String ultimo) {

    }

    @Override
    public void showButtonsValues(GridView gridView, EditText valorDt) {

    }

}
