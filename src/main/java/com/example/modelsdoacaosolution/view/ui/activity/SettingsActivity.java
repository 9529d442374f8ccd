package com.example.modelsdoacaosolution.view.ui.activity;

import android.os.Bundle;
import android.preference.PreferenceActivity;

import com.example.modelsdoacaosolution.R;
import com.example.modelsdoacaosolution.presenter.SettingsPresenter;
import com.example.modelsdoacaosolution.view.contact.SettingsInterface;

/**
 * Advanced settings, behind the secure password: the preferences the app reads (terminal id,
 * client data shown on receipts, demo mode, the payment methods shown, the password itself).
 */
public class SettingsActivity extends PreferenceActivity implements SettingsInterface {

    SettingsPresenter settingsPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The screen is built from R.xml.preferencias. PreferenceActivity stores the values in the
        // app's default SharedPreferences.
        addPreferencesFromResource(R.xml.preferencias);
        settingsPresenter = new SettingsPresenter();
    }
}
