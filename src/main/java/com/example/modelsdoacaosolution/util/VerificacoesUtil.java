/*
 * Maps the module and payment-method lists of a Configuracoes object to the Activity to open. The
 * is... checks report whether a list is present and non-empty, and the verifica... checks report
 * whether it holds exactly one entry. modulos and meiosPagamento return a new Activity for the
 * first entry whose label matches a known name. All methods are static and share no state. The
 * mapping methods loop over the lists directly, so callers rely on the is... checks to rule out a
 * null list first.
 */
package com.example.modelsdoacaosolution.util;

import android.app.Activity;

import com.example.modelsdoacaosolution.model.Api.Configuracoes;
import com.example.modelsdoacaosolution.model.Api.MeiosPagamento;
import com.example.modelsdoacaosolution.model.Api.Modulos;
import com.example.modelsdoacaosolution.view.ui.activity.BoletoActivity;
import com.example.modelsdoacaosolution.view.ui.activity.Cadastro1Activity;
import com.example.modelsdoacaosolution.view.ui.activity.CartaoActivity;
import com.example.modelsdoacaosolution.view.ui.activity.CatalogoActivity;
import com.example.modelsdoacaosolution.view.ui.activity.DebitoActivity;
import com.example.modelsdoacaosolution.view.ui.activity.DinheiroActivity;
import com.example.modelsdoacaosolution.view.ui.activity.DizimoActivity;
import com.example.modelsdoacaosolution.view.ui.activity.DoacaoActivity;
import com.example.modelsdoacaosolution.view.ui.activity.HomeActivity;
import com.example.modelsdoacaosolution.view.ui.activity.Menu2Activity;
import com.example.modelsdoacaosolution.view.ui.activity.OfertaActivity;
import com.example.modelsdoacaosolution.view.ui.activity.TermosActivity;
import com.example.modelsdoacaosolution.view.ui.activity.VideoActivity;

public class VerificacoesUtil extends Activity {

    /**
     * True only when the modulos list is non-null and has at least one entry; call it before
     * modulos(), whose for-each loop throws NullPointerException on a null list.
     */
    public static boolean isModulos(Configuracoes api){
        if (api.modulos!=null && api.modulos.size()!=0){
            return true;
        }
        else{
            return false;
        }
    }

    /**
     * Returns a new Activity for the first module whose menu label equals one of the known names
     * exactly, accents and case included; for example, menus ["Loja", "Vídeo"] give
     * CatalogoActivity because the first match wins. Unknown labels are skipped, and both
     * "Cantina" and "Evento" lead to HomeActivity.
     */
    public static Activity modulos(Configuracoes api){
        for (Modulos modulos : api.modulos) {
            String menu = modulos.menu;
            // A null menu throws here, since equals is called on it.
            if (menu.equals("Doação")){ return new DoacaoActivity(); }
            else if (menu.equals("Cadastro")) { return new Cadastro1Activity(); }
            else if (menu.equals("Vídeo")) { return new VideoActivity(); }
            else if (menu.equals("Cantina")) { return new HomeActivity(); }
            else if (menu.equals("Loja")) { return new CatalogoActivity(); }
            else if (menu.equals("Evento")) { return new HomeActivity(); }
            else if (menu.equals("Termos")) { return new TermosActivity(); }
            else if (menu.equals("Dízimo")) { return new DizimoActivity(); }
            else if (menu.equals("Oferta")) { return new OfertaActivity(); }
            else if (menu.equals("Secretaria")) { return new Menu2Activity(); }
        }
        // Reached when the list is empty or no label matches.
        return new HomeActivity();
    }

    public static boolean isMeiosPagamento(Configuracoes api){
        if (api.meios_pagamento!=null && api.meios_pagamento.size()!=0){
            return true;
        }
        else{
            return false;
        }
    }

    /**
     * Same first-match scheme for payment methods, keyed by nome; for example, ["Boleto",
     * "Dinheiro"] gives BoletoActivity.
     */
    public static Activity meiosPagamento(Configuracoes api){
        for (MeiosPagamento meiosPagamento : api.meios_pagamento) {
            String menu = meiosPagamento.nome;
            if (menu.equals("Dinheiro")){ return new DinheiroActivity(); }
            else if (menu.equals("Cartão de crédito")){ return new CartaoActivity(); }
            else if (menu.equals("Boleto")) { return new BoletoActivity(); }
            else if (menu.equals("Débito em conta")) { return new DebitoActivity(); }
        }
        // Fallback when the list is empty or no payment method name matches.
        return new DoacaoActivity();
    }

    /**
     * True only for exactly one module; unlike isModulos there is no null check, so a null list
     * throws.
     */
    public static boolean verificaModulos(Configuracoes configuracoes){
        if (configuracoes.modulos.size()==1){
            return true;
        }
        else{
            return false;
        }
    }

    /**
     * Same single-entry test for meios_pagamento, also without a null check, so the list must be
     * non-null.
     */
    public static boolean verificaMeiosPag(Configuracoes configuracoes){
        if (configuracoes.meios_pagamento.size()==1){
            return true;
        }
        else{
            return false;
        }
    }

}
