package com.example.modelsdoacaosolution;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;

import com.example.modelsdoacaosolution.helper.LeitorCartao;
import com.example.modelsdoacaosolution.view.ui.activity.AprovadoActivity;
import com.example.modelsdoacaosolution.view.ui.activity.DebitoActivity;
import com.example.modelsdoacaosolution.view.ui.activity.DizimoActivity;
import com.example.modelsdoacaosolution.view.ui.activity.OfertaActivity;
import com.google.gson.JsonObject;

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

    private static final byte[] UID_MARIA = {0x04, (byte) 0xA1, (byte) 0xB2, (byte) 0xC3};

    @After
    public void tiraCartoes() {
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
        dizimo.findViewById(R.id.btnDevolverTroco).performClick();

        assertEquals(AprovadoActivity.class, Terminal.proxima(dizimo, 10000).getClass());
        assertEquals(60.0, Terminal.ultimo("POST /pagamentos/manual").get("valor").getAsDouble(), 0.001);
    }

    @Test
    public void ofertaPorBoletoComCartaoNfcECep() {
        Activity oferta = DinheiroTest.ateMeio("A920", Terminal.SERIAL_A920, "OFERTA", "BOLETO");
        assertEquals(OfertaActivity.class, oferta.getClass());
        DinheiroTest.digita(oferta, R.id.oferta_cep, "99999999");
        assertEquals("", texto(oferta, R.id.oferta_endereco));
        DinheiroTest.digita(oferta, R.id.oferta_cep, "01001000");
        assertTrue(Terminal.espera(() -> texto(oferta, R.id.oferta_endereco).equals("Praça da Sé"), 10000));
        assertEquals("São Paulo", texto(oferta, R.id.oferta_cidade));

        DALProxy.aproximaCartao(UID_MARIA);
        assertTrue(Terminal.espera(() -> texto(oferta, R.id.oferta_nome).equals("MARIA DA SILVA"), 10000));
        DinheiroTest.digita(oferta, R.id.oferta_valor, "2000");
        ((Button) oferta.findViewById(R.id.btnEsdcolhaDia)).setText("10/07/2027");
        oferta.findViewById(R.id.btncontinuar).performClick();

        assertTrue(Terminal.espera(() -> Terminal.backend.recebidos("POST /boletos").stream()
                .anyMatch(b -> b.getAsJsonObject("pagador").get("cpf").getAsString().equals("52998224725")), 10000));
    }

    @Test
    public void dizimoNoCartaoAchadoPeloCartaoNfc() {
        LeitorCartao dizimo = (LeitorCartao) DinheiroTest.ateMeio("GPOS700", Terminal.IMEI, "DÍZIMO", "CARTÃO");
        BankCard.apresentaCartao(UID_MARIA);
        assertTrue(Terminal.espera(() -> texto(dizimo, R.id.dizimo_nome).equals("MARIA DA SILVA"), 10000));
        DinheiroTest.digita(dizimo, R.id.dizimo_valor, "4500");
        ((Button) dizimo.findViewById(R.id.btnDiaDizimo)).setText("15 / 6 / 2027");
        dizimo.findViewById(R.id.btnDevolverTroco).performClick();

        PPCompNative.apresentaCartao(CartaoTest.VISA, "MARIA DA SILVA", "3012");
        CartaoTest.cvv(dizimo, "123");
        assertEquals(AprovadoActivity.class, Terminal.proxima(dizimo, 10000).getClass());
        assertEquals(45.0, Terminal.ultimo("POST /cartoes").get("valor").getAsDouble(), 0.001);
        assertEquals(7, Terminal.ultimo("POST /cartoes").getAsJsonObject("cadastro").get("cadastro_id").getAsLong());
        assertTrue(Terminal.espera(() -> recibo().contains("Nome: MARIA DA SILVA"), 10000));
    }

    private static String recibo() {
        List<String> r = Html2Bitmap.renderizados();
        return r.isEmpty() ? "" : r.get(r.size() - 1);
    }

    @Test
    public void ofertaNoCartaoDeDoadorNovoRecorrente() {
        LeitorCartao oferta = (LeitorCartao) DinheiroTest.ateMeio("GPOS700", Terminal.IMEI, "OFERTA", "CARTÃO");
        DinheiroTest.digita(oferta, R.id.oferta_cpf, "39053344705");
        DinheiroTest.digita(oferta, R.id.oferta_nome, "ANA PEREIRA");
        DinheiroTest.digita(oferta, R.id.oferta_valor, "3500");
        ((CheckBox) oferta.findViewById(R.id.oferta_recorrente)).setChecked(true);
        oferta.findViewById(R.id.btncontinuar).performClick();

        PPCompNative.apresentaCartao(CartaoTest.VISA, "ANA PEREIRA", "3012");
        CartaoTest.cvv(oferta, "123");
        assertEquals(AprovadoActivity.class, Terminal.proxima(oferta, 10000).getClass());
        JsonObject cadastro = Terminal.ultimo("POST /cartoes").getAsJsonObject("cadastro");
        assertTrue(cadastro.get("cadastro_id").getAsLong() > 1000);
        assertTrue(cadastro.has("recorrencia"));
        assertTrue(Terminal.espera(() -> recibo().contains("Nome: ANA PEREIRA"), 10000));
    }

    @Test
    public void ofertaNoDebitoVaiParaOsDadosDaConta() {
        Activity oferta = DinheiroTest.ateMeio("GPOS700", Terminal.IMEI, "OFERTA", "DÉBITO EM CONTA");
        DinheiroTest.digita(oferta, R.id.oferta_valor, "2000");
        oferta.findViewById(R.id.btncontinuar).performClick();
        assertEquals(DebitoActivity.class, Terminal.proxima(oferta, 3000).getClass());
    }
}
