/*
 * Checks the menus built after login. The home grid has one entry per module in the config,
 * choosing an item sets the static Modulos.modulo, DOAÇÃO opens the payment-method grid and
 * DINHEIRO opens the cash screen. entra is the shared way in for the shop and SiTef tests as well.
 * It sets up the terminal and returns whatever screen login leads to, which is HomeActivity, the
 * catalogue or the group picker depending on the config.
 */
package com.example.modelsdoacaosolution;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.GridView;

import com.example.modelsdoacaosolution.model.Api.Modulos;
import com.example.modelsdoacaosolution.model.RetrofitResponse;
import com.example.modelsdoacaosolution.view.ui.activity.DinheiroActivity;
import com.example.modelsdoacaosolution.view.ui.activity.DoacaoActivity;
import com.example.modelsdoacaosolution.view.ui.activity.HomeActivity;
import com.example.modelsdoacaosolution.view.ui.activity.LoginActivity;
import com.example.modelsdoacaosolution.view.ui.activity.indicado.IndicadoActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Home menu from the config's modules, payment-method menu, group picker. */
@RunWith(RobolectricTestRunner.class)
public class MenusTest {

    /** Logs in as a GPOS700 with this config and gives the screen reached. */
    static Activity entra(String imei) {
        Terminal.como("GPOS700", imei);
        // setupActivity runs LoginActivity through create, start and resume, and the screen
        // started after it within 10000 ms is returned.
        return Terminal.proxima(Robolectric.setupActivity(LoginActivity.class), 10000);
    }

    @Test
    public void meiosDePagamentoSemConfigSalvaNaoListaNenhum() {
        // Started cold, without a config saved by a login, the payment grid must be empty.
        Activity doacao = Robolectric.setupActivity(DoacaoActivity.class);
        assertEquals(0, ((GridView) doacao.findViewById(R.id.lista_opcoes)).getAdapter().getCount());
    }

    @Test
    public void umItemPorModuloEDoacaoAbreMeiosDePagamento() {
        Activity home = entra(Terminal.IMEI);
        assertEquals(HomeActivity.class, home.getClass());
        // This config yields 11 home items.
        assertEquals(11, ((GridView) home.findViewById(R.id.lista_opcoes)).getAdapter().getCount());

        // LEILÃO sets module 8. The activity it started is taken off the queue here so that it is
        // not mistaken for the one DOAÇÃO starts.
        Terminal.clica(home, "LEILÃO");
        assertEquals(8, Modulos.modulo);
        shadowOf(home).getNextStartedActivity();
        Terminal.clica(home, "DOAÇÃO");
        // DOAÇÃO sets module 0 and opens DoacaoActivity, which lists the four payment methods.
        assertEquals(0, Modulos.modulo);
        Activity doacao = Terminal.proxima(home, 1000);
        assertEquals(DoacaoActivity.class, doacao.getClass());
        assertTrue(Terminal.textos(doacao).containsAll(java.util.Arrays.asList("CARTÃO", "DINHEIRO", "DÉBITO EM CONTA", "BOLETO")));

        Terminal.clica(doacao, "DINHEIRO");
        assertEquals(DinheiroActivity.class, Terminal.proxima(doacao, 1000).getClass());
    }

    @Test
    public void moduloDesconhecidoDaErro005() {
        // A config with a module the app does not handle still reaches home with ERRO - 005 shown,
        // and the grid still has 11 items.
        Activity home = entra("354000000000005");
        assertEquals(HomeActivity.class, home.getClass());
        assertTrue(Terminal.dialogo().contains("ERRO - 005"));
        assertEquals(11, ((GridView) home.findViewById(R.id.lista_opcoes)).getAdapter().getCount());
    }

    @Test
    public void gruposEscolheOGrupoEVaiAoMenu() {
        // This config sends login to IndicadoActivity. Picking a group moves on to home and stores
        // the group's name in the static RetrofitResponse.indicado_por.
        Activity grupos = entra(Terminal.IMEI_GRUPOS);
        assertEquals(IndicadoActivity.class, grupos.getClass());
        assertTrue(Terminal.espera(() -> Terminal.textos(grupos).contains("Vicentinos"), 10000));

        Terminal.clica(grupos, "Vicentinos");
        assertEquals(HomeActivity.class, Terminal.proxima(grupos, 1000).getClass());
        assertEquals("Vicentinos", RetrofitResponse.indicado_por);
    }
}
