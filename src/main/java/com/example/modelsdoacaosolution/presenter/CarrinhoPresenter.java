/*
 * Presenter for the cart screen; it keeps its activity and view and reads a donor id from the
 * launching extras.
 */
package com.example.modelsdoacaosolution.presenter;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

import com.example.modelsdoacaosolution.view.contact.CarrinhoInterface;

public class CarrinhoPresenter extends BasePresenter {

    Activity activity;
    CarrinhoInterface view;
    private String id;

    public CarrinhoPresenter(Activity activity, CarrinhoInterface view) {
        this.activity = activity;
        this.view = view;
    }

    /**
     * The "doador" extra must be a String, or the cast throws.
     */
    public void getExtra(Bundle b) {
        this.id = (String) b.get("doador");
        Log.e("IDPROD", id);
    }


}
