/*
 * Shows the payment methods in a grid filled by DoacaoPresenter and opens the right screen for the
 * method chosen. The extras that started this activity set the mode. In tithe or offering mode,
 * the chosen method's class name is passed to DizimoActivity or OfertaActivity. Otherwise the
 * method's own activity opens. Back always returns to a new HomeActivity.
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
import com.example.modelsdoacaosolution.presenter.DoacaoPresenter;
import com.example.modelsdoacaosolution.view.contact.DoacaoInterface;
import com.example.modelsdoacaosolution.view.ui.Doacao;
import com.example.modelsdoacaosolution.view.ui.adapter.AdapterDoacaoListView;

import java.util.ArrayList;

/**
 * Payment-method menu (DoacaoPresenter). For a tithe ("forma_dizimo") or an offering
 * ("forma_oferta") the chosen method's screen name is passed on to DizimoActivity or
 * OfertaActivity; otherwise the method's own screen opens.
 */
public class DoacaoActivity extends Activity implements DoacaoInterface, AdapterView.OnItemClickListener {

    private GridView lista_opcoes;
    private ArrayList<Doacao> itens;
    private AdapterDoacaoListView adapterDoacao;
    private Session session;

    /**
     * Package-private and created in onCreate, before criaListView uses it.
     */
    DoacaoPresenter doacaoPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.activity_doacao);

        // The Session is created before the presenter because the presenter takes it as an
        // argument.
        session = new Session(this);
        doacaoPresenter = new DoacaoPresenter(this, this, session);

        lista_opcoes = findViewById(R.id.lista_opcoes);
        lista_opcoes.setOnItemClickListener(this);

        // The grid is filled only after the presenter and the click listener exist.
        criaListView();
    }

    @Override
    public void criaListView() {
        // A fresh list is made on every call, so running criaListView again does not duplicate
        // items.
        itens = new ArrayList<Doacao>();
        // The presenter adds items to the list it is given. The adapter is built from the same
        // list afterwards.
        doacaoPresenter.colocaItens(itens, false);

        adapterDoacao = new AdapterDoacaoListView(this, itens);
        lista_opcoes.setAdapter(adapterDoacao);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Doacao item = adapterDoacao.getItem(position);
        // The extras are read at click time from the starting intent. Only whether they are
        // present matters; their values are not used.
        String formaDizimo = getIntent().getStringExtra("forma_dizimo");
        String formaOferta = getIntent().getStringExtra("forma_oferta");

        Intent intent;
        // The tithe mode is checked first, so if both extras are present the choice goes to
        // DizimoActivity.
        if (formaDizimo != null) {
            intent = new Intent(this, DizimoActivity.class);
            // getName gives the class's full name, such as
            // "com.example.modelsdoacaosolution.view.ui.activity.CartaoTabletActivity", not a
            // Class object.
            intent.putExtra("forma_dizimo", item.getcActivity().getName());
        } else if (formaOferta != null) {
            intent = new Intent(this, OfertaActivity.class);
            intent.putExtra("forma_oferta", item.getcActivity().getName());
        } else {
            // With neither mode extra, the method's own activity class is started directly.
            intent = new Intent(this, item.getcActivity());
        }
        startActivity(intent);
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

    @Override
    public void voltarDoacao2(View v) {
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        // The activity finishes and a new HomeActivity is started, with the reverse slide
        // animation.
        finish();
        startActivity(new Intent(this, HomeActivity.class));
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }
}
