/*
 * Turns the app's stored module configuration into the home screen's menu entries. colocaItens
 * loads Configuracoes for the activity and first makes sure a PEM certificate asset has a copy in
 * the app's external files directory. It then walks cfg.modulos in order and appends one Home item
 * per recognised menu name, with its icon, the activity it opens and any extra marker. The caller
 * owns the list, which is filled in place; nothing is added when no configuration is available.
 */
package com.example.modelsdoacaosolution.presenter;

import android.app.Activity;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.util.Log;

import com.example.modelsdoacaosolution.R;
import com.example.modelsdoacaosolution.helper.Session;
import com.example.modelsdoacaosolution.model.Api.Configuracoes;
import com.example.modelsdoacaosolution.model.Api.Modulos;
import com.example.modelsdoacaosolution.sitef.MainSitefActivity;
import com.example.modelsdoacaosolution.util.ActivityUtil;
import com.example.modelsdoacaosolution.util.FormatUtil;
import com.example.modelsdoacaosolution.view.contact.HomeInterface;
import com.example.modelsdoacaosolution.view.ui.Home;
import com.example.modelsdoacaosolution.view.ui.activity.Cadastro1Activity;
import com.example.modelsdoacaosolution.view.ui.activity.CantinaActivity;
import com.example.modelsdoacaosolution.view.ui.activity.CatalogoActivity;
import com.example.modelsdoacaosolution.view.ui.activity.DoacaoActivity;
import com.example.modelsdoacaosolution.view.ui.activity.HomeActivity;
import com.example.modelsdoacaosolution.view.ui.activity.LeilaoActivity;
import com.example.modelsdoacaosolution.view.ui.activity.Menu2Activity;
import com.example.modelsdoacaosolution.view.ui.activity.TermosActivity;
import com.example.modelsdoacaosolution.view.ui.activity.VideoActivity;
import com.example.modelsdoacaosolution.view.ui.activity.sorteio.OpSorteioActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

public class HomePresenter {

    /**
     * Public static, so each flag holds one value shared by every instance and by any class that
     * reads it.
     */
    public static boolean bDoacao = false, bCantina = false, bCadastro = false, bVideo = false, bLoja = false, bEvento = false, bTermos = false;

    HomeInterface view;
    Activity activity;

    private Session session;
    private SharedPreferences prefs;
    /**
     * modulo is overwritten with each module's menu name during the loop in colocaItens and keeps
     * the last one afterwards.
     */
    String meios_pagamento, modulo;

    public HomePresenter(HomeInterface view, Activity activity, Session session) {
        this.view = view;
        this.activity = activity;
        this.session = session;
    }

    /**
     * Appends to the given list without clearing it, so calling twice on the same list duplicates
     * every entry. Output order follows cfg.modulos: modules [Loja, Doação] give the Loja item
     * before the Doação item.
     */
    public void colocaItens(ArrayList<Home> itens) {
        Configuracoes cfg = Configuracoes.getConfiguracoes(activity);

        // A null configuration skips both the certificate copy and the menu building, leaving the
        // list unchanged.
        if(cfg != null){

            AssetManager assetManager = activity.getAssets();
            byte[] buffer = new byte[1024];
            int tamanho = 0;

            // Target of the certificate copy in the app-specific external files directory; the
            // copy keeps the asset's file name.
            String dirres = activity.getExternalFilesDir(null).getAbsolutePath() + "/ca_cert_prod.pem";
            try {
                InputStream in = assetManager.open("ca_cert_prod.pem");
                File f = new File(dirres);

                // Copies only when no file exists at the target yet, so an existing copy is never
                // overwritten, even if the bundled asset changes.
                if( !(f.exists()) ){
                    OutputStream out = new FileOutputStream(dirres);

                    // read returns how many bytes it filled, or -1 at end of stream; writing only
                    // that count matters on the last chunk, e.g. a 2500-byte asset is written as
                    // 1024, 1024 and then 452 bytes.
                    while ((tamanho = in.read(buffer)) != -1) {
                        out.write(buffer, 0, tamanho);
                    }
                    out.flush();
                    in.close();
                    out.close();
                }
            } catch (IOException e) {
                // A failed copy is only printed; the loop below still builds the menu.
                e.printStackTrace();
            }

            for (Modulos mod : cfg.modulos) {
                modulo = mod.menu;

                // Matching is exact String.equals, so case and accents must agree: a module named
                // "Doacao" or "doação" falls through to the error branch.
                if (modulo.equals("Gerencial")) {

                    Home home = new Home(FormatUtil.backToUpperCase(modulo), R.drawable.im_ic_settings_white, mod);
                    home.setcActivity(MainSitefActivity.class);
                    itens.add(home);

                } else if (modulo.equals("Doação")) {

                    Home home = new Home(FormatUtil.backToUpperCase(modulo), R.drawable.im_ic_donation_white, mod);
                    home.setcActivity(DoacaoActivity.class);
                    // Doação, Dízimo and Oferta all open DoacaoActivity and differ only by the
                    // marker each sets: indicado_por here, forma_dizimo and forma_oferta below.
                    home.setIndicado_por(true);

                    itens.add(home);

                } else if (modulo.equals("Cadastro")) {

                    Home home = new Home(FormatUtil.backToUpperCase(modulo), R.drawable.im_ic_cadastro_white, mod);
                    home.setcActivity(Cadastro1Activity.class);

                    itens.add(home);

                } else if (modulo.equals("Vídeo")) {

                    Home home = new Home(FormatUtil.backToUpperCase(modulo), R.drawable.im_ic_movie_white, mod);

                    home.setcActivity(VideoActivity.class);

                    itens.add(home);

                } else if (modulo.equals("Cantina")) {

                    Home home = new Home(FormatUtil.backToUpperCase(modulo), R.drawable.im_ic_cantina, mod);

                    home.setcActivity(CantinaActivity.class);

                    itens.add(home);

                } else if (modulo.equals("Loja")) {

                    Home home = new Home(FormatUtil.backToUpperCase(modulo), R.drawable.im_ic_loja_white, mod);


                    home.setcActivity(CatalogoActivity.class);

                    itens.add(home);

                } else if (modulo.equals("Evento")) {

                    Home home = new Home(FormatUtil.backToUpperCase(modulo), R.drawable.im_home_evento, mod);

                    home.setcActivity(HomeActivity.class);

                    itens.add(home);

                } else if (modulo.equals("Termos")) {

                    Home home = new Home(FormatUtil.backToUpperCase(modulo), R.drawable.im_ic_terms_usage_white, mod);

                    home.setcActivity(TermosActivity.class);

                    itens.add(home);

                } else if (modulo.equals("Dízimo")) {

                    Home home = new Home(FormatUtil.backToUpperCase(modulo), R.drawable.im_ic_terms_usage_white, mod);

                    home.setcActivity(DoacaoActivity.class);
                    home.setForma_dizimo("dizimo");

                    itens.add(home);

                } else if (modulo.equals("Oferta")) {

                    Home home = new Home(FormatUtil.backToUpperCase(modulo), R.drawable.im_comerciante, mod);

                    home.setcActivity(DoacaoActivity.class);
                    home.setForma_oferta("oferta");

                    itens.add(home);

                } else if (modulo.equals("Secretaria")) {

                    Home home = new Home(FormatUtil.backToUpperCase(modulo), R.drawable.ic_secretaria, mod);

                    home.setcActivity(Menu2Activity.class);
                    // Secretaria opens Menu2Activity but stores its marker through
                    // setForma_oferta, the same setter Oferta uses, with the value "secretaria".
                    home.setForma_oferta("secretaria");

                    itens.add(home);

                } else if (modulo.equals("Sorteio")) {

                    Home home = new Home(FormatUtil.backToUpperCase(modulo), R.drawable.im_home_sorteio, mod);

                    home.setcActivity(OpSorteioActivity.class);

                    itens.add(home);

                } else if (modulo.equals("Leilão")) {

                    Home home = new Home(FormatUtil.backToUpperCase(modulo), R.drawable.im_ic_money_white, mod);

                    home.setcActivity(LeilaoActivity.class);

                    itens.add(home);
                }
                else{
                    // An unrecognised name adds no item and raises one alert per occurrence, so
                    // two unknown modules show two ERRO - 005 dialogs; the loop goes on with the
                    // remaining modules.
                    ActivityUtil.showAlertOK(activity, "ERRO - 005", "Falha ao carregar dados de aplicativo");
                    Log.e("ERRO - 005","Módulo não encontrado: " + modulo);
                }
            }
        }
    }
}
