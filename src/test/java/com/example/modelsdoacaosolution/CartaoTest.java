/*
 * Runs card donations end to end with simulated readers: the GPOS700 pinpad through PPCompNative
 * and the GEDI keyboard, the A920 swipe through DALProxy, and hand entry on a tablet.
 * pagaComCartao and pagaRecorrente open Doação › Cartão and submit the donor and amount. A card is
 * then presented, cvv types the security code and confirms, and the tests check the resulting
 * screen and the last card request the backend got.
 */
package com.example.modelsdoacaosolution;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.CheckBox;
import android.widget.EditText;

import com.example.modelsdoacaosolution.helper.CartaoFragment;
import com.example.modelsdoacaosolution.helper.LeitorCartao;
import com.example.modelsdoacaosolution.model.Login;
import com.example.modelsdoacaosolution.view.ui.activity.AprovadoActivity;
import com.example.modelsdoacaosolution.view.ui.activity.CartaoTabletActivity;
import com.example.modelsdoacaosolution.view.ui.activity.ReprovadoActivity;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import br.com.alvonia.gedi.GEDI;
import br.com.alvonia.gedi.GediKbdBase;
import br.com.alvonia.gedi.enums.GEDI_KBD_e_Key;
import br.com.alvonia.ppcomp.PPCompNative;
import com.pax.dal.impl.DALProxy;

/** Card donation with the terminal's reader, and typed by hand on a tablet. */
@RunWith(RobolectricTestRunner.class)
public class CartaoTest {

    /**
     * A card number the app accepts.
     */
    static final String VISA = "4111111111111111";
    /**
     * Differs from VISA only in its last digit; the app refuses this one without charging.
     */
    static final String INVALIDO = "4111111111111112";

    /**
     * The presented card would stay on the simulated pinpad for the next test, so it is removed
     * after each one.
     */
    @After
    public void tiraCartao() {
        PPCompNative.apresentaCartao(null);
    }

    /** Opens Doação › Cartão, fills donor and amount and pays: the card screen opens. */
    static LeitorCartao pagaComCartao(String modelo, String imei, String valor) {
        Activity cartao = DinheiroTest.ateMeio(modelo, imei, "DOAÇÃO", "CARTÃO");
        DinheiroTest.digita(cartao, R.id.txtCPF, "11144477735");
        DinheiroTest.digita(cartao, R.id.txtNomeCompleto, "JOSE DOS SANTOS");
        DinheiroTest.digita(cartao, R.id.txtDoacaoCreditCard, valor);
        cartao.findViewById(R.id.btnPagarCreditCard2).performClick();
        // The payment screen itself reads the card, so it is returned cast to LeitorCartao instead
        // of a new screen.
        return (LeitorCartao) cartao;
    }

    /** Waits for the card read, then types the CVV on the pad and confirms. */
    static void cvv(LeitorCartao leitor, String cvv) {
        // The CVV field belongs to the fragment shown after the read, so typing before getCartao
        // is non-null would go nowhere.
        assertTrue(Terminal.espera(() -> leitor.leitor.getCartao() != null, 10000));
        EditText campo = leitor.leitor.getCartaoFragment().codigo_seguranca;
        campo.setText(cvv);
        leitor.leitor.getCartaoFragment().btnFinalizar.performClick();
    }

    /**
     * Gives the card part of the most recent card request; throws if none was received.
     */
    private static JsonObject cartaoEnviado() {
        List<JsonObject> r = Terminal.backend.recebidos("POST /cartoes");
        return r.get(r.size() - 1).getAsJsonObject("cartao_de_credito");
    }

    @Test
    public void gpos700LeNoPinpadRecusaCvvCurtoEAprova() throws Exception {
        LeitorCartao leitor = pagaComCartao("GPOS700", Terminal.IMEI, "3000");
        PPCompNative.apresentaCartao(VISA, "JOSE DOS SANTOS", "3012");
        // Counted before the short CVV, so the check below proves it did not reach the backend.
        int enviados = Terminal.backend.recebidos("POST /cartoes").size();
        CartaoFragment teclado = leitor.leitor.getCartaoFragment();
        // The pinpad buttons get their listeners only once the read has started, so clicking
        // earlier would do nothing.
        assertTrue(Terminal.espera(teclado.btnConfirm::hasOnClickListeners, 5000));
        // The on-screen keys feed the GEDI keyboard: btn5 must queue KEY_111 and the confirm
        // button ENTER.
        teclado.btn5.performClick();
        assertEquals(GEDI_KBD_e_Key.KEY_111, ((GediKbdBase) GEDI.getInstance().getKBD()).getKey(0, false));
        teclado.btnConfirm.performClick();
        assertEquals(GEDI_KBD_e_Key.ENTER, ((GediKbdBase) GEDI.getInstance().getKBD()).getKey(0, false));
        // A two-digit CVV sets a field error and sends no charge; the same read is then reused
        // with three digits.
        cvv(leitor, "12");
        assertNotNull(leitor.leitor.getCartaoFragment().codigo_seguranca.getError());
        assertEquals(enviados, Terminal.backend.recebidos("POST /cartoes").size());

        cvv(leitor, "123");
        assertEquals(AprovadoActivity.class, Terminal.proxima(leitor, 10000).getClass());
        assertEquals(VISA, cartaoEnviado().get("numero").getAsString());
        // Also checks that the first table loaded into the pinpad starts with "03".
        assertTrue(PPCompNative.tabelasCarregadas().get(0).startsWith("03"));
    }

    @Test
    public void a920PassaOCartaoEAprova() {
        // The A920 is identified by its serial instead of an IMEI, and its swipe goes through
        // DALProxy.
        LeitorCartao leitor = pagaComCartao("A920", Terminal.SERIAL_A920, "3000");
        DALProxy.passaCartao("B" + VISA + "^SANTOS/JOSE^3012101000000000000");
        cvv(leitor, "123");
        assertEquals(AprovadoActivity.class, Terminal.proxima(leitor, 10000).getClass());
        assertEquals(VISA, cartaoEnviado().get("numero").getAsString());
    }

    @Test
    public void cartaoQueORegraRecusaVaiParaReprovado() {
        LeitorCartao leitor = pagaComCartao("GPOS700", Terminal.IMEI, "3000");
        PPCompNative.apresentaCartao(INVALIDO, "JOSE DOS SANTOS", "3012");
        cvv(leitor, "123");
        assertEquals(ReprovadoActivity.class, Terminal.proxima(leitor, 10000).getClass());
    }

    @Test
    public void cobrancaRecusadaPeloServidorVaiParaReprovado() {
        LeitorCartao leitor = pagaComCartao("GPOS700", Terminal.IMEI, "3000");
        PPCompNative.apresentaCartao(VISA, "JOSE DOS SANTOS", "3012");
        assertTrue(Terminal.espera(() -> leitor.leitor.getCartao() != null, 10000));
        // The token is replaced only after the card is read, so the read succeeds and the server
        // rejects the charge itself.
        Login.Baerer = "Bearer vencido";
        cvv(leitor, "123");
        assertEquals(ReprovadoActivity.class, Terminal.proxima(leitor, 10000).getClass());
    }

    /** Doação › Cartão with the donor's full data, marked recurring, paid: the card screen. */
    static Activity pagaRecorrente(String modelo, String imei) {
        Activity cartao = DinheiroTest.ateMeio(modelo, imei, "DOAÇÃO", "CARTÃO");
        DinheiroTest.digita(cartao, R.id.txtCPF, "11144477735");
        DinheiroTest.digita(cartao, R.id.txtNomeCompleto, "JOSE DOS SANTOS");
        DinheiroTest.digita(cartao, R.id.txtEmail, "jose@exemplo.com");
        DinheiroTest.digita(cartao, R.id.txtCelular, "11987654321");
        DinheiroTest.digita(cartao, R.id.txtDoacaoCreditCard, "3000");
        ((CheckBox) cartao.findViewById(R.id.ckRecorrente)).setChecked(true);
        cartao.findViewById(R.id.btnPagarCreditCard2).performClick();
        return cartao;
    }

    @Test
    public void tabletDigitaOCartaoRecorrenteEPaga() {
        // The M7-3G-PLUS model with no IMEI leads to the hand-entry card screen instead of a
        // reader.
        Activity tablet = Terminal.proxima(pagaRecorrente("M7-3G-PLUS", null), 10000);
        assertEquals(CartaoTabletActivity.class, tablet.getClass());
        DinheiroTest.digita(tablet, R.id.txtNumeroCartao, VISA);
        DinheiroTest.digita(tablet, R.id.txtNomeCartao, "JOSE DOS SANTOS");
        // The full expiry is typed before the CVV, then cut to "12" to get the field error; "1230"
        // is then typed again and the payment goes through.
        DinheiroTest.digita(tablet, R.id.txtValidadeCartao, "1230");
        DinheiroTest.digita(tablet, R.id.txtCvvCartao, "123");
        DinheiroTest.digita(tablet, R.id.txtValidadeCartao, "12");
        Terminal.clica(tablet, "Pagar");
        assertNotNull(((EditText) tablet.findViewById(R.id.txtValidadeCartao)).getError());
        DinheiroTest.digita(tablet, R.id.txtValidadeCartao, "1230");
        Terminal.clica(tablet, "Pagar");
        assertEquals(AprovadoActivity.class, Terminal.proxima(tablet, 10000).getClass());
        assertEquals(VISA, cartaoEnviado().get("numero").getAsString());
        // A payment marked recurring must carry "recorrencia" in its "cadastro" object.
        assertTrue(Terminal.ultimo("POST /cartoes").getAsJsonObject("cadastro").has("recorrencia"));
    }
}
