package com.example.modelsdoacaosolution.presenter;

import com.example.modelsdoacaosolution.view.contact.CartInterface;

/*MVP */
public class CartPresenter implements CartInterface {

}
