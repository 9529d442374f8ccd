/*
 * Runs cash donations from login to the approved screen and the printed receipt, on GPOS700 and
 * A920. ateMeio and digita are also the shared helpers of the other donation tests: ateMeio logs
 * in as a model and walks the menus, and digita types into a field and then pauses. A test that
 * starts on the wrong terminal model therefore fails at ateMeio, before its own steps.
 */
package com.example.modelsdoacaosolution;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;

import com.example.modelsdoacaosolution.view.ui.activity.AprovadoActivity;
import com.example.modelsdoacaosolution.view.ui.activity.DinheiroActivity;
import com.example.modelsdoacaosolution.view.ui.activity.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;


import com.pax.dal.impl.DALProxy;
import jalrarix.sdk4.libbasebinder.Printer;

/** Cash donation, from the home menu to the approved screen and the printed receipt. */
@RunWith(RobolectricTestRunner.class)
public class DinheiroTest {

    /** Logs in as the model and opens the module's screen, and in it the payment method if any. */
    static Activity ateMeio(String modelo, String imei, String modulo, String meio) {
        // Terminal.como must come first, since login reads the model and IMEI when it starts.
        // Login then moves on to home by itself within 10 s.
        Terminal.como(modelo, imei);
        Activity home = Terminal.proxima(Robolectric.setupActivity(LoginActivity.class), 10000);
        Terminal.clica(home, modulo);
        Activity menu = Terminal.proxima(home, 1000);
        // With no payment method, the module's own screen is the result.
        if (meio == null) return menu;
        Terminal.clica(menu, meio);
        return Terminal.proxima(menu, 1000);
    }

    /**
     * Sets the field's text, then pauses 300 ms so text watchers and lookups they start, such as
     * CPF or CEP searches, can run before the next step.
     */
    static void digita(Activity a, int id, String texto) {
        ((EditText) a.findViewById(id)).setText(texto);
        Terminal.espera(() -> false, 300);
    }

    @Test
    public void gpos700CpfNovoPagaEImprime() {
        Activity dinheiro = ateMeio("GPOS700", Terminal.IMEI, "DOAÇÃO", "DINHEIRO");
        assertEquals(DinheiroActivity.class, dinheiro.getClass());
        // Receipts are counted first, so the check below only counts this donation's.
        int impressos = Printer.impressos().size();
        digita(dinheiro, R.id.txtCPFDinheiro, "11144477735");
        digita(dinheiro, R.id.txtNomeDinheiro, "JOSE DOS SANTOS");
        // The amount is typed in cents: "2500" must arrive as 25.0.
        digita(dinheiro, R.id.dinheiro_valor, "2500");
        dinheiro.findViewById(R.id.btnPagar).performClick();

        assertEquals(AprovadoActivity.class, Terminal.proxima(dinheiro, 10000).getClass());
        assertEquals(25.0, Terminal.ultimo("POST /pagamentos/manual").get("valor").getAsDouble(), 0.001);
        assertTrue(Terminal.backend.recebidos("POST /colaboradores").stream()
                .anyMatch(c -> c.has("cpf") && c.get("cpf").getAsString().equals("11144477735")));
        // The GPOS700 printer must get at least two jobs from this donation.
        assertTrue(Terminal.espera(() -> Printer.impressos().size() >= impressos + 2, 10000));
    }

    @Test
    public void a920CpfConhecidoPreencheEImprime() {
        Activity dinheiro = ateMeio("A920", Terminal.SERIAL_A920, "DOAÇÃO", "DINHEIRO");
        // On the A920 receipts go through DALProxy, so that printer's output is counted instead.
        int impressos = DALProxy.impressos().size();
        digita(dinheiro, R.id.txtCPFDinheiro, "52998224725");
        // A registered CPF fills the name from the backend, so it is not typed.
        assertTrue(Terminal.espera(() -> ((EditText) dinheiro.findViewById(R.id.txtNomeDinheiro)).getText().toString().equals("MARIA DA SILVA"), 10000));
        digita(dinheiro, R.id.dinheiro_valor, "5000");
        dinheiro.findViewById(R.id.btnPagar).performClick();

        assertEquals(AprovadoActivity.class, Terminal.proxima(dinheiro, 10000).getClass());
        assertEquals(50.0, Terminal.ultimo("POST /pagamentos/manual").get("valor").getAsDouble(), 0.001);
        assertTrue(Terminal.espera(() -> DALProxy.impressos().size() > impressos, 10000));
    }

    @Test
    public void cpfInvalidoERecusado() {
        Activity dinheiro = ateMeio("GPOS700", Terminal.IMEI, "DOAÇÃO", "DINHEIRO");
        int pagamentos = Terminal.backend.recebidos("POST /pagamentos/manual").size();
        digita(dinheiro, R.id.txtCPFDinheiro, "12345678900");
        // The invalid CPF gets a field error at once, yet payment is still attempted below.
        assertNotNull(((EditText) dinheiro.findViewById(R.id.txtCPFDinheiro)).getError());
        digita(dinheiro, R.id.dinheiro_valor, "2500");
        dinheiro.findViewById(R.id.btnPagar).performClick();

        // A 1 s pause lets the refusal dialog appear; the payment count must stay unchanged.
        Terminal.espera(() -> false, 1000);
        assertTrue(Terminal.dialogo().contains("ERRO - 013"));
        assertEquals(pagamentos, Terminal.backend.recebidos("POST /pagamentos/manual").size());
    }
}
