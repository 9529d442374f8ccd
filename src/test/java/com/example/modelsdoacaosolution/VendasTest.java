package com.example.modelsdoacaosolution;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;

import com.example.modelsdoacaosolution.helper.LeitorCartao;
import com.example.modelsdoacaosolution.model.Login;
import com.example.modelsdoacaosolution.view.ui.activity.AprovadoActivity;
import com.example.modelsdoacaosolution.view.ui.activity.CantinaActivity;
import com.example.modelsdoacaosolution.view.ui.activity.LeilaoActivity;
import com.example.modelsdoacaosolution.view.ui.activity.sorteio.ComprarActivity;
import com.example.modelsdoacaosolution.view.ui.activity.sorteio.OpSorteioActivity;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.izettle.html2bitmap.Html2Bitmap;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;


import br.com.alvonia.ppcomp.PPCompNative;

/** Raffle tickets, auction and canteen. */
@RunWith(RobolectricTestRunner.class)
public class VendasTest {

    /**
     * Runs after every test so that a card left presented in one test does not get read by the
     * next.
     */
    @After
    public void tiraCartao() {
        PPCompNative.apresentaCartao(null);
    }

    /** Sorteio › the first raffle › the payment method: the buyer's screen. */
    private static Activity comprar(String meio) {
        // Walks the menus: SORTEIO, then the raffle list's comprar button, then the payment method
        // chosen by text. Each proxima waits up to 1 s for the next activity to start.
        Activity home = MenusTest.entra(Terminal.IMEI);
        Terminal.clica(home, "SORTEIO");
        Activity sorteios = Terminal.proxima(home, 1000);
        // The condition is never true, so this always waits the full 300 ms while running the
        // looper. That gives the list time to load from the backend before its button is clicked;
        // the false result is ignored.
        Terminal.espera(() -> false, 300);
        sorteios.findViewById(R.id.comprar).performClick();
        Activity formas = Terminal.proxima(sorteios, 1000);
        Terminal.espera(() -> false, 300);
        Terminal.clica(formas, meio);
        Activity comprar = Terminal.proxima(formas, 1000);
        assertEquals(ComprarActivity.class, comprar.getClass());
        return comprar;
    }

    @Test
    public void rifaEmDinheiroImprimeONumeroDaSorte() {
        Activity comprar = comprar("Dinheiro");
        DinheiroTest.digita(comprar, R.id.editNomeSorteio, "ANA LIMA");
        Terminal.clica(comprar, "Pagar");
        assertEquals(AprovadoActivity.class, Terminal.proxima(comprar, 10000).getClass());
        assertEquals("ANA LIMA", Terminal.ultimo("PUT /sorteios").get("nome").getAsString());
        // The backend numbers each raffle's tickets from 1, and every purchase here is in the
        // first raffle. The ticket's number therefore equals the count of PUT /sorteios bodies so
        // far: for example, the third purchase in the run prints "Seu número da sorte é\n3".
        String numero = "Seu número da sorte é\n" + Terminal.backend.recebidos("PUT /sorteios").size();
        // Waits up to 10 s because the receipt is rendered after the approval screen opens.
        assertTrue(Terminal.espera(() -> Html2Bitmap.renderizados().stream().anyMatch(t -> t.contains(numero)), 10000));
    }

    @Test
    public void voltarDosSorteiosFechaATelaEVoltaAoMenuQueHavia() {
        Activity home = MenusTest.entra(Terminal.IMEI);
        Terminal.clica(home, "SORTEIO");
        OpSorteioActivity sorteios = (OpSorteioActivity) Terminal.proxima(home, 1000);
        // Calls the click handler directly with a null view, as the handler is expected not to use
        // it.
        sorteios.voltarSorteio(null);
        assertTrue(sorteios.isFinishing());
        // CLEAR_TOP makes the app return to the menu instance already on the stack instead of
        // stacking a new one.
        assertTrue((shadowOf(sorteios).getNextStartedActivity().getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
    }

    @Test
    public void rifaNoCartao() {
        LeitorCartao comprar = (LeitorCartao) comprar("Cartão");
        DinheiroTest.digita(comprar, R.id.editNomeSorteio, "ANA LIMA");
        Terminal.clica(comprar, "Pagar");
        // The card is presented only after Pagar, once the screen has started reading.
        PPCompNative.apresentaCartao(CartaoTest.VISA, "ANA LIMA", "3012");
        CartaoTest.cvv(comprar, "123");
        assertEquals(AprovadoActivity.class, Terminal.proxima(comprar, 10000).getClass());
        // The raffle ticket is expected to cost 10.00.
        assertEquals(10.0, Terminal.ultimo("POST /cartoes").get("valor").getAsDouble(), 0.001);
    }

    @Test
    public void compradorDaRifaSemNomeERecusado() {
        Activity comprar = comprar("Dinheiro");
        // Taken before paying, so the check below proves that no PUT /sorteios was sent, whatever
        // earlier tests sent.
        int participantes = Terminal.backend.recebidos("PUT /sorteios").size();
        // A name of spaces only must count as empty.
        DinheiroTest.digita(comprar, R.id.editNomeSorteio, "   ");
        Terminal.clica(comprar, "Pagar");
        assertTrue(Terminal.dialogo().contains("ERRO - 013"));
        assertEquals(participantes, Terminal.backend.recebidos("PUT /sorteios").size());
    }

    @Test
    public void leilaoEmDinheiro() {
        Activity leilao = DinheiroTest.ateMeio("GPOS700", Terminal.IMEI, "LEILÃO", null);
        assertEquals(LeilaoActivity.class, leilao.getClass());
        DinheiroTest.digita(leilao, R.id.txtNomeCompleto, "CARLOS PEREIRA");
        // The amount is typed in cents: "15000" must reach the backend as 150.00.
        DinheiroTest.digita(leilao, R.id.textValor, "15000");
        leilao.findViewById(R.id.btnDinheiro).performClick();
        leilao.findViewById(R.id.pagarLeilao).performClick();
        assertEquals(AprovadoActivity.class, Terminal.proxima(leilao, 10000).getClass());
        assertEquals(150.0, Terminal.ultimo("POST /pagamentos/manual").get("valor").getAsDouble(), 0.001);
    }

    @Test
    public void leilaoComCadastroRecusadoAvisa() {
        Activity leilao = DinheiroTest.ateMeio("GPOS700", Terminal.IMEI, "LEILÃO", null);
        DinheiroTest.digita(leilao, R.id.txtNomeCompleto, "CARLOS PEREIRA");
        DinheiroTest.digita(leilao, R.id.textValor, "15000");
        leilao.findViewById(R.id.btnDinheiro).performClick();
        // Set after choosing cash and just before paying, so only the payment's requests carry a
        // token the backend never issued. It answers those with 401, and the app must show the
        // registration error.
        Login.Baerer = "Bearer vencido";
        leilao.findViewById(R.id.pagarLeilao).performClick();
        assertTrue(Terminal.espera(() -> Terminal.dialogo().contains("Erro ao realizar o cadastro"), 10000));
    }

    @Test
    public void cantinaNoCartao() {
        LeitorCartao cantina = (LeitorCartao) DinheiroTest.ateMeio("GPOS700", Terminal.IMEI, "CANTINA", null);
        // "1200" typed in cents becomes 12.00 in the card request.
        DinheiroTest.digita(cantina, R.id.txtDoacaoCreditCard, "1200");
        Terminal.clica(cantina, "Pagar com cartão");
        PPCompNative.apresentaCartao(CartaoTest.VISA, "ANA LIMA", "3012");
        CartaoTest.cvv(cantina, "123");
        assertEquals(AprovadoActivity.class, Terminal.proxima(cantina, 10000).getClass());
        assertEquals(12.0, Terminal.ultimo("POST /cartoes").get("valor").getAsDouble(), 0.001);
    }

    @Test
    public void cantinaSemValoresNoModuloAbreSemOsBotoesDeValor() {
        Activity home = MenusTest.entra(Terminal.IMEI);
        // Rewrites the stored terminal configuration before CANTINA is opened, removing "valores"
        // from every module. commit writes synchronously, so the screen reads the changed config;
        // the value buttons' container must then be GONE.
        SharedPreferences sp = home.getSharedPreferences("configuracoes", 0);
        JsonObject config = JsonParser.parseString(sp.getString("configuracoes", "")).getAsJsonObject();
        for (JsonElement modulo : config.getAsJsonArray("modulos")) modulo.getAsJsonObject().remove("valores");
        sp.edit().putString("configuracoes", config.toString()).commit();
        Terminal.clica(home, "CANTINA");
        Activity cantina = Terminal.proxima(home, 1000);
        assertEquals(CantinaActivity.class, cantina.getClass());
        assertEquals(View.GONE, cantina.findViewById(R.id.valores).getVisibility());
    }
}
