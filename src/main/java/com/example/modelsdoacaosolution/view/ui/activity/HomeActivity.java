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
import com.example.modelsdoacaosolution.model.Api.Configuracoes;
import com.example.modelsdoacaosolution.model.Api.Modulos;
import com.example.modelsdoacaosolution.presenter.HomePresenter;
import com.example.modelsdoacaosolution.sitef.MainSitefActivity;
import com.example.modelsdoacaosolution.view.contact.HomeInterface;
import com.example.modelsdoacaosolution.view.ui.Home;
import com.example.modelsdoacaosolution.view.ui.adapter.AdapterHomeListView;

import java.util.ArrayList;

/**
 * Main menu: one item per module of the terminal's configuration (HomePresenter). Choosing one
 * makes it the current module (Modulos.modulo) and opens its screen; Dízimo and Oferta open the
 * payment-method menu in their mode, Gerencial SiTef's administrative menu.
 */
public class HomeActivity extends Activity implements HomeInterface, AdapterView.OnItemClickListener {

    /** SiTef's administrative menu (the Gerencial item). */
    static final int MODALIDADE_GERENCIAL = 110;

    private GridView lista_opcoes;
    private ArrayList<Home> itens;
    private AdapterHomeListView adapterHome;
    private Session session;

    HomePresenter homePresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.activity_home);

        session = new Session(this);
        homePresenter = new HomePresenter(this, this, session);

        lista_opcoes = findViewById(R.id.lista_opcoes);
        lista_opcoes.setOnItemClickListener(this);

        criaListView();
    }

    @Override
    public void criaListView() {
        itens = new ArrayList<Home>();
        homePresenter.colocaItens(itens);

        adapterHome = new AdapterHomeListView(this, itens);
        lista_opcoes.setAdapter(adapterHome);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Home item = adapterHome.getItem(position);
        // The current module is set before its screen starts, so that screen reads the right entry
        // from the configuration.
        Modulos.modulo = indiceDoModulo(item.getModulo());

        Intent intent = new Intent(this, item.getcActivity());
        // The tithe extra goes to any target screen. The offering extra is sent only when the
        // target is DoacaoActivity. The SiTef mode is sent only when neither applies.
        if (item.getForma_dizimo() != null) {
            intent.putExtra("forma_dizimo", item.getForma_dizimo());
        } else if (item.getForma_oferta() != null && item.getcActivity() == DoacaoActivity.class) {
            intent.putExtra("forma_oferta", item.getForma_oferta());
        } else if (item.getcActivity() == MainSitefActivity.class) {
            intent.putExtra("modalidade", MODALIDADE_GERENCIAL);
        }
        startActivity(intent);
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

    /**
     * Position of the module in the saved configuration, found by its menu name.
     */
    private int indiceDoModulo(Modulos escolhido) {
        // Works on a copy of the saved module list, so the loop never changes the configuration.
        ArrayList<Modulos> modulos = new ArrayList<>(Configuracoes.getConfiguracoes(this).modulos);
        for (int i = 0; i < modulos.size(); i++) {
            // Matching is by menu name with equals. With repeated names the first match wins.
            if (modulos.get(i).menu.equals(escolhido.menu)) return i;
        }
        // An unknown name falls back to index 0, the first module.
        return 0;
    }

    /**
     * Back on the main menu closes the menu (the operator stays logged in).
     */
    @Override
    public void voltarToolbar(View view) {
        onBackPressed();
    }
}
