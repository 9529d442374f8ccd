/*
 * Shared presenter contract: init with an Activity, redirect from a Context to an Activity class,
 * with a variant taking nome, email, celular and cpf, show snackbar and toast messages, fill a
 * GridView of value buttons with an EditText for errors, and get or set a support FragmentManager
 * and Context.
 */
package com.example.modelsdoacaosolution.view.contact;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;

public interface BasePresenterInterface {

    void init(Activity activity);

    void redirectActivity(Context context, Class<?> cls);

    void redirectActivityPutExtraGPOS(
            Context context,
            Class cls,
            String nome,
            String email,
            String celular,
            String cpf
    );

    void showSnackbar(String message, View view);

    void showToast(String message);

    void showButtonsValues(GridView gridView, EditText divErrorKey);

    FragmentManager getFragmentManager();

    void setFragmentManager(FragmentManager fragmentManager);

    Context getContext();
}
