/*
 * Drives the boleto and direct-debit forms through the shared DinheiroTest helpers and checks the
 * JSON the backend received, the dialogs shown, and the dates the date picker accepts. boleto and
 * debito each open a fresh screen from login, fill every field and submit. The tests then wait on
 * the dialog and read the request bodies from Terminal.backend.
 */
package com.example.modelsdoacaosolution;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.widget.Button;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Calendar;


/** Boleto and direct-debit donations. */
@RunWith(RobolectricTestRunner.class)
public class BoletoDebitoTest {

    /**
     * Fills the boleto form for a fixed donor with the given e-mail and submits it. The amount is
     * typed in cents, so "3000" becomes a valor of 30.0 in the request.
     */
    private static Activity boleto(String email) {
        Activity boleto = DinheiroTest.ateMeio("GPOS700", Terminal.IMEI, "DOAÇÃO", "BOLETO");
        DinheiroTest.digita(boleto, R.id.editCPFTicket, "11144477735");
        DinheiroTest.digita(boleto, R.id.editNomeTicket, "JOSE DOS SANTOS");
        DinheiroTest.digita(boleto, R.id.editEmailTicket, email);
        DinheiroTest.digita(boleto, R.id.editNascimentoTicket, "10051980");
        DinheiroTest.digita(boleto, R.id.editCelularTicket, "11987654321");
        DinheiroTest.digita(boleto, R.id.editBoletoValor, "3000");
        boleto.findViewById(R.id.btn_email).performClick();
        return boleto;
    }

    /**
     * Fills the direct-debit form with the given CPF and account number, branch "1234", digit "6"
     * and 4000 cents, and schedules it.
     */
    private static Activity debito(String cpf, String conta) {
        Activity debito = DinheiroTest.ateMeio("GPOS700", Terminal.IMEI, "DOAÇÃO", "DÉBITO EM CONTA");
        DinheiroTest.digita(debito, R.id.editCPFDebito, cpf);
        DinheiroTest.digita(debito, R.id.editNomeDebito, "JOSE DOS SANTOS");
        DinheiroTest.digita(debito, R.id.editEmailDebito, "jose@exemplo.com");
        DinheiroTest.digita(debito, R.id.editNascimentoDebito, "10051980");
        DinheiroTest.digita(debito, R.id.editTelefoneDebito, "11987654321");
        DinheiroTest.digita(debito, R.id.editAgenciaDebito, "1234");
        DinheiroTest.digita(debito, R.id.editContaDebito, conta);
        DinheiroTest.digita(debito, R.id.editDigitoDebito, "6");
        DinheiroTest.digita(debito, R.id.editDebitoValor, "4000");
        debito.findViewById(R.id.btnAgendarDebito).performClick();
        return debito;
    }

    @Test
    public void boletoVaiAoBackendEAvisaDoEmail() {
        boleto("jose@exemplo.com");
        // Waits up to 10 s because the boleto request goes to the backend before the dialog
        // appears.
        assertTrue(Terminal.espera(() -> Terminal.dialogo().contains("Atenção!"), 10000));
        JsonObject pedido = Terminal.ultimo("POST /boletos");
        assertEquals("jose@exemplo.com", pedido.getAsJsonObject("pagador").get("email").getAsString());
        // Reads the first entry of the "boletos" array; typed "3000" must arrive as 30.0.
        assertEquals(30.0, pedido.getAsJsonArray("boletos").get(0).getAsJsonObject().get("valor").getAsDouble(), 0.001);
    }

    @Test
    public void debitoAgendaEConfirma() {
        debito("11144477735", "12345");
        assertTrue(Terminal.espera(() -> Terminal.dialogo().contains("Feito!"), 10000));
        JsonObject conta = Terminal.ultimo("POST /debitocontas").getAsJsonObject("conta");
        assertEquals("1234", conta.get("agencia").getAsString());
        // Account number and check digit are sent as one string joined by a hyphen: "12345" and
        // "6" become "12345-6".
        assertEquals("12345-6", conta.get("conta").getAsString());
    }

    /** Picks the date in the form's date dialog; gives the text the button shows then. */
    private static String escolheData(Activity tela, Calendar data) {
        Button botao = tela.findViewById(R.id.btnEsdcolhaDia);
        botao.performClick();
        DatePickerDialog dialogo = (DatePickerDialog) ShadowDialog.getLatestDialog();
        dialogo.updateDate(data.get(Calendar.YEAR), data.get(Calendar.MONTH), data.get(Calendar.DAY_OF_MONTH));
        dialogo.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling the main looper lets the date listener update the button before its text is read.
        shadowOf(Looper.getMainLooper()).idle();
        return botao.getText().toString();
    }

    @Test
    public void vencimentoDoBoletoNoAnoPassadoEDebitoNoDiaUmSaoDataCerta() {
        // The button's text before any choice is kept as the reference, because a refused date
        // must leave it unchanged.
        Activity boleto = DinheiroTest.ateMeio("GPOS700", Terminal.IMEI, "DOAÇÃO", "BOLETO");
        String padrao = ((Button) boleto.findViewById(R.id.btnEsdcolhaDia)).getText().toString();
        Calendar anoPassado = Calendar.getInstance();
        anoPassado.add(Calendar.YEAR, -1);
        // A date one year back, on day 28 so it exists in every month, is refused for the boleto
        // due date: the button keeps its default text.
        anoPassado.set(Calendar.DAY_OF_MONTH, 28);
        assertEquals(padrao, escolheData(boleto, anoPassado));

        Activity debito = DinheiroTest.ateMeio("GPOS700", Terminal.IMEI, "DOAÇÃO", "DÉBITO EM CONTA");
        Calendar diaUm = Calendar.getInstance();
        // Day 1 two months ahead is accepted for the debit and shown as dd/MM/yyyy. Calendar
        // months start at 0, hence the +1; e.g. MONTH 2 shows as "03".
        diaUm.add(Calendar.MONTH, 2);
        diaUm.set(Calendar.DAY_OF_MONTH, 1);
        assertEquals(String.format("01/%02d/%d", diaUm.get(Calendar.MONTH) + 1, diaUm.get(Calendar.YEAR)), escolheData(debito, diaUm));
    }

    @Test
    public void boletoSemEmailEDebitoSemContaSaoRecusados() {
        // Counts boleto requests first, so the check below proves the refused form sent nothing.
        int boletos = Terminal.backend.recebidos("POST /boletos").size();
        boleto("");
        // The refusal happens on the device without a network call, so a 3 s wait is enough.
        assertTrue(Terminal.espera(() -> Terminal.dialogo().contains("ERRO - 021"), 3000));
        assertEquals(boletos, Terminal.backend.recebidos("POST /boletos").size());

        // A donor not registered yet: registered first, then the debit is refused.
        debito("86420975310", "");
        assertTrue(Terminal.espera(() -> Terminal.dialogo().contains("ERRO - 27"), 10000));
    }
}
