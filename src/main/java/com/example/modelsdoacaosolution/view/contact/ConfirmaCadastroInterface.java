/*
 * View contract with one method: redirect from a Context to an Activity class.
 */
package com.example.modelsdoacaosolution.view.contact;

import android.content.Context;

public interface ConfirmaCadastroInterface {

    void redirectActivity(Context context, Class<?> cls);
}
