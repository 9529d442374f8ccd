/*
 * Shows a grid of menu options from a list of view.ui.Doacao entries that Menu2Presenter fills in.
 * Tapping an entry opens the activity class it carries and closes this menu. The back button and
 * voltarDoacao2 both lead to HomeActivity with a left-to-right slide, the reverse of the forward
 * transition.
 */
package com.example.modelsdoacaosolution.view.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.GridView;

import com.example.modelsdoacaosolution.R;
import com.example.modelsdoacaosolution.helper.Session;
import com.example.modelsdoacaosolution.view.ui.Doacao;
import com.example.modelsdoacaosolution.presenter.Menu2Presenter;
import com.example.modelsdoacaosolution.view.contact.Menu2Interface;
import com.example.modelsdoacaosolution.view.ui.adapter.AdapterMenu2;

import java.util.ArrayList;

public class Menu2Activity extends Activity implements Menu2Interface, AdapterView.OnItemClickListener {

    private GridView lista_opcoes;
    private ArrayList<Doacao> itens;
    private AdapterMenu2 adapterMenu2;
    private Session session;

    private Activity act = this;

    Menu2Presenter menu2Presenter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.activity_menu2);

        session = new Session(act);
        menu2Presenter = new Menu2Presenter(this, act, session);

        lista_opcoes = findViewById(R.id.lista_opcoes);

        lista_opcoes.setOnItemClickListener(this);

        criaListView();
    }

    @Override
    public void criaListView() {
        // A new list is created on each call and filled by the presenter before the adapter is
        // built, so the grid shows whatever colocaItens added.
        itens = new ArrayList<Doacao>();

        menu2Presenter.colocaItens(itens);

        adapterMenu2 = new AdapterMenu2(this, itens);
        lista_opcoes.setAdapter(adapterMenu2);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The clicked position indexes the adapter, which holds the list filled in criaListView.
        Doacao item = adapterMenu2.getItem(position);

        startActivity(new Intent(this, item.getcActivity()));
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        // Finishing keeps this menu off the back stack after an option is chosen.
        finish();
    }

    @Override
    public void voltarDoacao2(View v) {
        startActivity(new Intent(this, HomeActivity.class));
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }


    @Override
    public void onBackPressed() {
        // Closes the menu and opens HomeActivity with the reverse slide used for going back.
        finish();
        startActivity(new Intent(this, HomeActivity.class));
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }
}
