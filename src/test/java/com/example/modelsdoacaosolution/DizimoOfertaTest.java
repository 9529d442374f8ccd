/*
 * Covers tithe and offering donations: the donor is found by CPF or by an NFC card, the address by
 * CEP, then cash, boleto, card or debit follows. Cards are presented through the model's simulated
 * reader (BankCard on GPOS700, DALProxy on A920, PPCompNative for the pinpad). The tests then
 * check the approved screen, the JSON the backend received and the rendered receipt. The cleanup
 * after each test logs out and takes every card away, so no reader state carries into the next
 * test.
 */
package com.example.modelsdoacaosolution;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;

import com.example.modelsdoacaosolution.helper.LeitorCartao;
import com.example.modelsdoacaosolution.view.ui.activity.AprovadoActivity;
import com.example.modelsdoacaosolution.view.ui.activity.DebitoActivity;
import com.example.modelsdoacaosolution.view.ui.activity.DizimoActivity;
import com.example.modelsdoacaosolution.view.ui.activity.OfertaActivity;
import com.google.gson.JsonObject;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;


import br.com.alvonia.ppcomp.PPCompNative;
import com.izettle.html2bitmap.Html2Bitmap;
import com.pax.dal.impl.DALProxy;
import jalrarix.sdk4.libbasebinder.BankCard;

/** Tithe and offering: donor by CPF or NFC card, address by CEP, each way of paying. */
@RunWith(RobolectricTestRunner.class)
public class DizimoOfertaTest {

    /**
     * NFC card id tied to a registered donor: presenting it fills the same donor's name that CPF
     * 52998224725 finds.
     */
    private static final byte[] UID_MARIA = {0x04, (byte) 0xA1, (byte) 0xB2, (byte) 0xC3};

    /**
     * Readers keep the last card presented, so each one is cleared after every test, along with
     * the login.
     */
    @After
    public void tiraCartoes() {
        Terminal.sai();
        BankCard.apresentaCartao(null);
        DALProxy.aproximaCartao(null);
        PPCompNative.apresentaCartao(null);
    }

    private static String texto(Activity a, int id) {
        return ((EditText) a.findViewById(id)).getText().toString();
    }

    @Test
    public void dizimoEmDinheiroAchadoPeloCpf() {
        Activity dizimo = DinheiroTest.ateMeio("GPOS700", Terminal.IMEI, "DÍZIMO", "DINHEIRO");
        assertEquals(DizimoActivity.class, dizimo.getClass());
        DinheiroTest.digita(dizimo, R.id.dizimo_cpf, "52998224725");
        assertTrue(Terminal.espera(() -> texto(dizimo, R.id.dizimo_nome).equals("MARIA DA SILVA"), 10000));
        DinheiroTest.digita(dizimo, R.id.dizimo_valor, "6000");
        ((Button) dizimo.findViewById(R.id.btnDiaDizimo)).setText("15 / 6 / 2027");
        // btnDevolverTroco is the submit button on the tithe screen for every payment method.
        dizimo.findViewById(R.id.btnDevolverTroco).performClick();

        assertEquals(AprovadoActivity.class, Terminal.proxima(dizimo, 10000).getClass());
        // Typed "6000" cents must arrive as 60.0.
        assertEquals(60.0, Terminal.ultimo("POST /pagamentos/manual").get("valor").getAsDouble(), 0.001);
    }

    @Test
    public void dizimoPorBoletoSemCpfPedeOCpf() {
        Activity dizimo = DinheiroTest.ateMeio("GPOS700", Terminal.IMEI, "DÍZIMO", "BOLETO");
        // Counted first, so the check below proves nothing was sent without a CPF.
        int boletos = Terminal.backend.recebidos("POST /boletos").size();
        DinheiroTest.digita(dizimo, R.id.dizimo_nome, "ANA PEREIRA");
        DinheiroTest.digita(dizimo, R.id.dizimo_valor, "3000");
        ((Button) dizimo.findViewById(R.id.btnDiaDizimo)).setText("15 / 6 / 2027");
        dizimo.findViewById(R.id.btnDevolverTroco).performClick();
        // A boleto without CPF gets an error on the CPF field; after a 300 ms pause no boleto has
        // been posted.
        assertNotNull(((EditText) dizimo.findViewById(R.id.dizimo_cpf)).getError());
        Terminal.espera(() -> false, 300);
        assertEquals(boletos, Terminal.backend.recebidos("POST /boletos").size());
    }

    @Test
    public void ofertaPorBoletoComCartaoNfcECep() {
        Activity oferta = DinheiroTest.ateMeio("A920", Terminal.SERIAL_A920, "OFERTA", "BOLETO");
        assertEquals(OfertaActivity.class, oferta.getClass());
        // A CEP the lookup does not know leaves the address empty; the known CEP typed after it
        // fills street and city.
        DinheiroTest.digita(oferta, R.id.oferta_cep, "99999999");
        assertEquals("", texto(oferta, R.id.oferta_endereco));
        DinheiroTest.digita(oferta, R.id.oferta_cep, "01001000");
        assertTrue(Terminal.espera(() -> texto(oferta, R.id.oferta_endereco).equals("Praça da Sé"), 10000));
        assertEquals("São Paulo", texto(oferta, R.id.oferta_cidade));

        // On the A920 the NFC tap goes through DALProxy and fills the donor's name.
        DALProxy.aproximaCartao(UID_MARIA);
        assertTrue(Terminal.espera(() -> texto(oferta, R.id.oferta_nome).equals("MARIA DA SILVA"), 10000));
        DinheiroTest.digita(oferta, R.id.oferta_valor, "2000");
        ((Button) oferta.findViewById(R.id.btnEsdcolhaDia)).setText("10/07/2027");
        oferta.findViewById(R.id.btncontinuar).performClick();

        // The boleto's payer must be the donor found by NFC, identified by that donor's CPF.
        assertTrue(Terminal.espera(() -> Terminal.backend.recebidos("POST /boletos").stream()
                .anyMatch(b -> b.getAsJsonObject("pagador").get("cpf").getAsString().equals("52998224725")), 10000));
    }

    @Test
    public void dizimoNoCartaoAchadoPeloCartaoNfc() {
        // On the GPOS700 the NFC tap goes through BankCard instead.
        LeitorCartao dizimo = (LeitorCartao) DinheiroTest.ateMeio("GPOS700", Terminal.IMEI, "DÍZIMO", "CARTÃO");
        BankCard.apresentaCartao(UID_MARIA);
        assertTrue(Terminal.espera(() -> texto(dizimo, R.id.dizimo_nome).equals("MARIA DA SILVA"), 10000));
        DinheiroTest.digita(dizimo, R.id.dizimo_valor, "4500");
        ((Button) dizimo.findViewById(R.id.btnDiaDizimo)).setText("15 / 6 / 2027");
        dizimo.findViewById(R.id.btnDevolverTroco).performClick();

        // After submitting, the pinpad reads the card, and cvv finishes the payment.
        PPCompNative.apresentaCartao(CartaoTest.VISA, "MARIA DA SILVA", "3012");
        CartaoTest.cvv(dizimo, "123");
        assertEquals(AprovadoActivity.class, Terminal.proxima(dizimo, 10000).getClass());
        // Typed "4500" cents gives 45.0, and the known donor is sent with cadastro_id 7.
        assertEquals(45.0, Terminal.ultimo("POST /cartoes").get("valor").getAsDouble(), 0.001);
        assertEquals(7, Terminal.ultimo("POST /cartoes").getAsJsonObject("cadastro").get("cadastro_id").getAsLong());
        // The receipt is rendered through Html2Bitmap; the last rendered one must name the donor.
        assertTrue(Terminal.espera(() -> recibo().contains("Nome: MARIA DA SILVA"), 10000));
    }

    /**
     * Gives the most recently rendered receipt, or "" before any, so callers can wait on contains
     * without failing early.
     */
    private static String recibo() {
        List<String> r = Html2Bitmap.renderizados();
        return r.isEmpty() ? "" : r.get(r.size() - 1);
    }

    @Test
    public void ofertaNoCartaoDeDoadorNovoRecorrente() {
        LeitorCartao oferta = (LeitorCartao) DinheiroTest.ateMeio("GPOS700", Terminal.IMEI, "OFERTA", "CARTÃO");
        // A CPF with no registered donor, so the donor is registered during the payment.
        DinheiroTest.digita(oferta, R.id.oferta_cpf, "13579246828");
        DinheiroTest.digita(oferta, R.id.oferta_nome, "ANA PEREIRA");
        DinheiroTest.digita(oferta, R.id.oferta_valor, "3500");
        ((CheckBox) oferta.findViewById(R.id.oferta_recorrente)).setChecked(true);
        oferta.findViewById(R.id.btncontinuar).performClick();

        PPCompNative.apresentaCartao(CartaoTest.VISA, "ANA PEREIRA", "3012");
        CartaoTest.cvv(oferta, "123");
        assertEquals(AprovadoActivity.class, Terminal.proxima(oferta, 10000).getClass());
        JsonObject cadastro = Terminal.ultimo("POST /cartoes").getAsJsonObject("cadastro");
        // A new donor's id must be above 1000, and the recurring box adds "recorrencia".
        assertTrue(cadastro.get("cadastro_id").getAsLong() > 1000);
        assertTrue(cadastro.has("recorrencia"));
        assertTrue(Terminal.espera(() -> recibo().contains("Nome: ANA PEREIRA"), 10000));
    }

    /** Picks a day in the date picker that the button opens (month from 0, as the picker gives). */
    private static void escolheDia(Activity a, int botao, int ano, int mes, int dia) {
        // Idling after the click lets the picker fragment be added before it is looked up by its
        // tag.
        a.findViewById(botao).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        DatePickerDialog seletor = (DatePickerDialog) a.getFragmentManager().findFragmentByTag("Datepickerdialog");
        // The date listener is called directly, the same way the picker calls it when a date is
        // chosen.
        seletor.getOnDateSetListener().onDateSet(seletor, ano, mes, dia);
    }

    /** The boleto the backend received for this CPF, once it arrives. */
    private static JsonObject boletoDe(String cpf) {
        assertTrue(Terminal.espera(() -> Terminal.backend.recebidos("POST /boletos").stream()
                .anyMatch(b -> b.getAsJsonObject("pagador").get("cpf").getAsString().equals(cpf)), 10000));
        // Returns the latest boleto request once one for this CPF has arrived.
        return Terminal.ultimo("POST /boletos");
    }

    @Test
    public void dizimoPorBoletoDeDoadorNovoComCepEVencimentoEmJaneiro() {
        Activity dizimo = DinheiroTest.ateMeio("GPOS700", Terminal.IMEI, "DÍZIMO", "BOLETO");
        // New donor with a CEP: the boleto carries the looked-up address and the registration
        // carries the city.
        DinheiroTest.digita(dizimo, R.id.dizimo_cpf, "98765432029");
        DinheiroTest.digita(dizimo, R.id.dizimo_nome, "PEDRO ALVES");
        DinheiroTest.digita(dizimo, R.id.dizimo_cep, "20040002");
        assertTrue(Terminal.espera(() -> texto(dizimo, R.id.dizimo_endereco).equals("Rua da Assembleia"), 10000));
        assertEquals("Rio de Janeiro", texto(dizimo, R.id.dizimo_cidade));
        DinheiroTest.digita(dizimo, R.id.dizimo_numero, "10");
        DinheiroTest.digita(dizimo, R.id.dizimo_complemento, "sala 2");
        DinheiroTest.digita(dizimo, R.id.dizimo_valor, "5000");
        // Month 0 is January: the button shows it as 1, and the due date sent as yyyy-MM-dd shows
        // it as 01.
        escolheDia(dizimo, R.id.btnDiaDizimo, 2028, 0, 5);
        assertEquals("5 / 1 / 2028", ((Button) dizimo.findViewById(R.id.btnDiaDizimo)).getText().toString());
        dizimo.findViewById(R.id.btnDevolverTroco).performClick();

        JsonObject boleto = boletoDe("98765432029");
        assertEquals("2028-01-05", boleto.getAsJsonArray("boletos").get(0).getAsJsonObject().get("data_vencimento").getAsString());
        JsonObject endereco = boleto.getAsJsonObject("pagador").getAsJsonObject("endereco");
        assertEquals("20040002", endereco.get("cep").getAsString());
        assertEquals("sala 2", endereco.get("complemento").getAsString());
        // The neighbourhood is never typed; it comes from the CEP lookup.
        assertEquals("Centro", endereco.get("bairro").getAsString());
        // The city is sent in upper case in the registration, unlike on the screen.
        assertEquals("RIO DE JANEIRO", Terminal.ultimo("POST /colaboradores").getAsJsonObject("endereco").get("cidade").getAsString());
    }

    @Test
    public void ofertaPorBoletoDeDoadorNovoComCepEVencimentoEmDezembro() {
        Activity oferta = DinheiroTest.ateMeio("GPOS700", Terminal.IMEI, "OFERTA", "BOLETO");
        DinheiroTest.digita(oferta, R.id.oferta_cpf, "24681357090");
        DinheiroTest.digita(oferta, R.id.oferta_nome, "RITA LIMA");
        DinheiroTest.digita(oferta, R.id.oferta_cep, "01001000");
        assertTrue(Terminal.espera(() -> texto(oferta, R.id.oferta_endereco).equals("Praça da Sé"), 10000));
        DinheiroTest.digita(oferta, R.id.oferta_numero, "7");
        DinheiroTest.digita(oferta, R.id.oferta_complemento, "fundos");
        DinheiroTest.digita(oferta, R.id.oferta_valor, "2000");
        // Month 11 is December: the due date is sent as 12.
        escolheDia(oferta, R.id.btnEsdcolhaDia, 2027, 11, 18);
        oferta.findViewById(R.id.btncontinuar).performClick();

        JsonObject boleto = boletoDe("24681357090");
        assertEquals("2027-12-18", boleto.getAsJsonArray("boletos").get(0).getAsJsonObject().get("data_vencimento").getAsString());
        assertEquals("fundos", boleto.getAsJsonObject("pagador").getAsJsonObject("endereco").get("complemento").getAsString());
        assertEquals("SÃO PAULO", Terminal.ultimo("POST /colaboradores").getAsJsonObject("endereco").get("cidade").getAsString());
    }

    @Test
    public void dizimoNoDebitoAgendaParaODiaEscolhido() {
        Activity dizimo = DinheiroTest.ateMeio("GPOS700", Terminal.IMEI, "DÍZIMO", "DÉBITO EM CONTA");
        DinheiroTest.digita(dizimo, R.id.dizimo_cpf, "52998224725");
        assertTrue(Terminal.espera(() -> texto(dizimo, R.id.dizimo_nome).equals("MARIA DA SILVA"), 10000));
        DinheiroTest.digita(dizimo, R.id.dizimo_valor, "3000");
        DinheiroTest.digita(dizimo, R.id.dizimo_agencia, "1234");
        DinheiroTest.digita(dizimo, R.id.dizimo_conta, "12345");
        DinheiroTest.digita(dizimo, R.id.dizimo_conta_digito, "6");
        // Month 2 shown as 3 in the confirmation; the dialog's texts are joined because the
        // message may span several views.
        escolheDia(dizimo, R.id.btnDiaDizimo, 2027, 2, 20);
        dizimo.findViewById(R.id.btnDevolverTroco).performClick();
        assertTrue(Terminal.espera(() -> String.join(" ", Terminal.dialogo()).contains("para o dia 20 / 3 / 2027."), 10000));
    }

    @Test
    public void ofertaNoDebitoVaiParaOsDadosDaConta() {
        Activity oferta = DinheiroTest.ateMeio("GPOS700", Terminal.IMEI, "OFERTA", "DÉBITO EM CONTA");
        // With only an amount, the offering debit goes on to the debit screen that asks for the
        // account data.
        DinheiroTest.digita(oferta, R.id.oferta_valor, "2000");
        oferta.findViewById(R.id.btncontinuar).performClick();
        assertEquals(DebitoActivity.class, Terminal.proxima(oferta, 3000).getClass());
    }
}
