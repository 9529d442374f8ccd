/*
 * Supplies a fixed list of six menu entries, each a Doacao item holding a title passed through
 * FormatUtil.backToUpperCase, an icon and the activity it opens. The entries do not change with
 * stored configuration.
 */
package com.example.modelsdoacaosolution.presenter;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import com.example.modelsdoacaosolution.R;
import com.example.modelsdoacaosolution.helper.Session;
import com.example.modelsdoacaosolution.view.ui.Doacao;
import com.example.modelsdoacaosolution.util.FormatUtil;
import com.example.modelsdoacaosolution.view.contact.Menu2Interface;
import com.example.modelsdoacaosolution.view.ui.activity.BatizadoActivity;
import com.example.modelsdoacaosolution.view.ui.activity.CalendarioActivity;
import com.example.modelsdoacaosolution.view.ui.activity.CasamentoActivity;
import com.example.modelsdoacaosolution.view.ui.activity.CatequeseActivity;
import com.example.modelsdoacaosolution.view.ui.activity.CrismaActivity;
import com.example.modelsdoacaosolution.view.ui.activity.MuralActivity;

import java.util.ArrayList;

public class Menu2Presenter {

    public static boolean bDoacao = false, bCantina = false, bCadastro = false, bVideo = false, bLoja = false, bEvento = false, bTermos = false;

    Menu2Interface view;
    Activity activity;

    private Session session;
    private SharedPreferences prefs;
    String modulo;

    public Menu2Presenter(Menu2Interface view, Activity activity, Session session) {
        this.view = view;
        this.activity = activity;
        this.session = session;
    }

    /**
     * Appends in a fixed order, Horários first and Casamento last, to the caller's list without
     * clearing it, so a second call on the same list gives twelve entries.
     */
    public void colocaItens(ArrayList<Doacao> itens) {
        SharedPreferences pref = activity.getSharedPreferences("configuracoes", Context.MODE_PRIVATE);
        pref.getString(activity.getString(R.string.valores), "");


        // One variable is reused, but each entry is a new Doacao, so the list holds six distinct
        // objects and setting the activity on one never changes another.
        Doacao menu2;

        // Each entry's target activity is set before it is added, so no entry reaches the list
        // without one.
        menu2 = new Doacao(FormatUtil.backToUpperCase("Horários"), R.drawable.im_ic_donation_white);
        menu2.setcActivity(MuralActivity.class);
        itens.add(menu2);

        menu2 = new Doacao(FormatUtil.backToUpperCase("Calendário"), R.drawable.im_ic_cadastro_white);
        menu2.setcActivity(CalendarioActivity.class);
        itens.add(menu2);

        menu2 = new Doacao(FormatUtil.backToUpperCase("Batizado"), R.drawable.im_ic_movie_white);
        menu2.setcActivity(BatizadoActivity.class);
        itens.add(menu2);

        menu2 = new Doacao(FormatUtil.backToUpperCase("Catequese"), R.drawable.im_ic_cantina);
        menu2.setcActivity(CatequeseActivity.class);
        itens.add(menu2);

        menu2 = new Doacao(FormatUtil.backToUpperCase("Crisma"), R.drawable.im_ic_loja_white);
        menu2.setcActivity(CrismaActivity.class);
        itens.add(menu2);

        menu2 = new Doacao(FormatUtil.backToUpperCase("Casamento"), R.drawable.im_home_evento);
        menu2.setcActivity(CasamentoActivity.class);
        itens.add(menu2);

    }
}
