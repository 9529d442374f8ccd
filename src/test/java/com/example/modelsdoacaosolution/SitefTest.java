/*
 * Runs card flows through the SiTef screens. MainSitefActivity hands off to TransactionActivity,
 * which opens one child screen per dialog step. responde answers each step and passes its result
 * back with Terminal.devolve, and the CliSiTef and PPCompNative stubs are given a card when the
 * flow reads one. Outcomes are checked from the screen reached and the recorded capture requests.
 * After each test both stubs are cleared and the default locale is restored, because one test
 * switches it to pt-BR.
 */
package com.example.modelsdoacaosolution;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.example.modelsdoacaosolution.helper.LeitorCartao;
import com.example.modelsdoacaosolution.model.Api.Sitef;
import com.example.modelsdoacaosolution.model.Login;
import com.example.modelsdoacaosolution.sitef.MainSitefActivity;
import com.example.modelsdoacaosolution.sitef.MenuActivity;
import com.example.modelsdoacaosolution.sitef.MessageActivity;
import com.example.modelsdoacaosolution.sitef.TransactionActivity;
import com.example.modelsdoacaosolution.view.ui.activity.AprovadoActivity;
import com.example.modelsdoacaosolution.view.ui.activity.HomeActivity;
import com.example.modelsdoacaosolution.view.ui.activity.LoginActivity;
import com.example.modelsdoacaosolution.view.ui.activity.RecorrenciaActivity;
import com.example.modelsdoacaosolution.view.ui.activity.ReprovadoActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Locale;

import br.com.alvonia.ppcomp.PPCompNative;
import br.com.jaldazo.sitef.android.CliSiTef;
import br.com.jaldazo.sitef.android.ICliSiTefListener;

/** SiTef TEF: a card donation through its dialog steps, a cancel, a pending sale, Gerencial. */
@RunWith(RobolectricTestRunner.class)
public class SitefTest {

    /**
     * Captured when the class loads, so tiraCartao can undo the pt-BR default set in
     * doacaoNoCartaoPeloSitefAprova.
     */
    private static final Locale LOCALE = Locale.getDefault();

    @After
    public void tiraCartao() {
        CliSiTef.apresentaCartao(null, null, null);
        PPCompNative.apresentaCartao(null);
        Locale.setDefault(LOCALE);
    }

    /** A child screen the transaction opened for a result: act on it and hand the result back. */
    private static void responde(Activity transacao, String toque) {
        // The step is the activity the transaction started. Clicking the label and then devolve
        // delivers its result back to the transaction, which is what moves the flow on.
        Activity passo = Terminal.proxima(transacao, 10000);
        Terminal.clica(passo, toque);
        Terminal.devolve(transacao, passo);
    }

    /** From Cartão on a SiTef terminal to the transaction screen. */
    private static Activity transacao(Activity tela) {
        // MainSitefActivity first starts a screen of its own, whose result is handed back within
        // 3000 ms; only after that does TransactionActivity open.
        Activity main = Terminal.proxima(tela, 10000);
        assertEquals(MainSitefActivity.class, main.getClass());
        Terminal.devolve(main, Terminal.proxima(main, 3000));
        Activity transacao = Terminal.proxima(main, 10000);
        assertEquals(TransactionActivity.class, transacao.getClass());
        return transacao;
    }

    @Test
    public void doacaoNoCartaoPeloSitefAprova() {
        // Locale is set to pt-BR for this flow only; tiraCartao restores it.
        Locale.setDefault(new Locale("pt", "BR"));
        Activity transacao = transacao(CartaoTest.pagaComCartao("GPOS700", Terminal.IMEI_SITEF, "3000"));
        // The steps are to choose the credit option, confirm with OK and answer Sim, and the card
        // is given to CliSiTef between the first and second steps.
        responde(transacao, "1:Cartao de Credito");
        CliSiTef.apresentaCartao(CartaoTest.VISA, "3012", "JOSE DOS SANTOS");
        responde(transacao, "OK");
        responde(transacao, "Sim");

        assertEquals(AprovadoActivity.class, Terminal.proxima(transacao, 10000).getClass());
        // The card post must name sitef as gateway, and the capture must report code 00 with the
        // type Sitef.CARTAO_CREDITO.
        assertEquals("sitef", Terminal.ultimo("POST /cartoes").get("gateway").getAsString());
        assertEquals("00", Terminal.ultimo("POST /cartoes/captura").get("codigo_retorno").getAsString());
        assertEquals(Sitef.CARTAO_CREDITO, Terminal.ultimo("POST /cartoes/captura").get("tipo").getAsString());
    }

    @Test
    public void pagamentoNaoRegistradoAvisaEFechaATransacao() {
        Activity tela = CartaoTest.pagaComCartao("GPOS700", Terminal.IMEI_SITEF, "3000");
        // The token is spoiled after the card screen is reached, so registering the payment fails.
        // The transaction must show the message and finish once the message is dismissed.
        Login.Baerer = "Bearer vencido";
        Activity transacao = transacao(tela);
        Activity mensagem = Terminal.proxima(transacao, 10000);
        assertTrue(Terminal.textos(mensagem).contains("Não foi possível registrar o pagamento"));
        Terminal.clica(mensagem, "OK");
        Terminal.devolve(transacao, mensagem);
        assertTrue(transacao.isFinishing());
    }

    @Test
    public void selecaoDeCartaoEscolheOCodigoDaPrimeiraOpcao() {
        // MenuActivity is built directly with a title and a list of options. It must answer at
        // once with input 1, the code before the colon of the first option.
        Intent intent = new Intent().putExtra("title", "Selecione Cartão").putExtra("message", "1:Visa;2:Mastercard;");
        Activity menu = Robolectric.buildActivity(MenuActivity.class, intent).setup().get();
        assertEquals("1", shadowOf(menu).getResultIntent().getStringExtra("input"));
    }

    @Test
    public void doacaoRecorrenteAutorizaComOMesmoCartao() {
        // The recurring SiTef sale must send recorrencia in the capture and then open
        // RecorrenciaActivity. There the card is read again through PPCompNative and the CVV is
        // typed before approval.
        Activity transacao = transacao(CartaoTest.pagaRecorrente("GPOS700", Terminal.IMEI_SITEF));
        responde(transacao, "1:Cartao de Credito");
        CliSiTef.apresentaCartao(CartaoTest.VISA, "3012", "JOSE DOS SANTOS");
        responde(transacao, "OK");
        responde(transacao, "Sim");

        LeitorCartao recorrencia = (LeitorCartao) Terminal.proxima(transacao, 10000);
        assertEquals(RecorrenciaActivity.class, recorrencia.getClass());
        assertTrue(Terminal.ultimo("POST /cartoes/captura").has("recorrencia"));
        PPCompNative.apresentaCartao(CartaoTest.VISA, "JOSE DOS SANTOS", "3012");
        CartaoTest.cvv(recorrencia, "123");
        assertEquals(AprovadoActivity.class, Terminal.proxima(recorrencia, 10000).getClass());
    }

    @Test
    public void cancelarUmPassoTerminaNaMensagem() {
        Activity transacao = transacao(CartaoTest.pagaComCartao("GPOS700", Terminal.IMEI_SITEF, "3000"));
        // Cancelling the first step ends on MessageActivity with the operator-cancel text.
        responde(transacao, "Cancelar");
        Activity mensagem = Terminal.proxima(transacao, 10000);
        assertEquals(MessageActivity.class, mensagem.getClass());
        assertTrue(Terminal.textos(mensagem).contains("Transação cancelada pelo operador"));
    }

    @Test
    public void pendenteELiquidadaNaAtualizacaoDaConfig() {
        // CliSiTef is driven directly with 777 and the date-time 20270101 120000, the same id and
        // date-time later saved in the Sitef record. onData answers 0 to command 20 and 1 to every
        // other command.
        Terminal.como("GPOS700", Terminal.IMEI_SITEF);
        CliSiTef clisitef = new CliSiTef(RuntimeEnvironment.getApplication());
        clisitef.configure("127.0.0.1", "00000000", "TD000001", "");
        // resultado starts at 1, so the wait ends only when onTransactionResult reports 0. The
        // one-element array lets the anonymous listener write to it.
        int[] resultado = {1};
        clisitef.startTransaction(new ICliSiTefListener() {
            public void onData(int estagio, int comando, int campo, int min, int max, byte[] dados) {
                clisitef.continueTransaction(comando == 20 ? "0" : comando == 21 ? "1" : "1");
            }

            public void onTransactionResult(int estagio, int codigo) {
                resultado[0] = codigo;
            }
        }, 0, "2500", "777", "20270101", "120000", "", "");
        CliSiTef.apresentaCartao(CartaoTest.VISA, "3012", "JOSE DOS SANTOS");
        assertTrue(Terminal.espera(() -> resultado[0] == 0, 10000));

        // A Sitef record with the same id and date-time is saved. Starting LoginActivity again
        // must then send a capture with codigo_retorno ANALISE.
        Sitef sitef = new Sitef(Robolectric.buildActivity(ReprovadoActivity.class).create().get());
        sitef.setPagamento_id("777");
        sitef.setData_hora("20270101120000");
        sitef.save();
        Robolectric.setupActivity(LoginActivity.class);
        assertTrue(Terminal.espera(() -> Terminal.ultimo("POST /cartoes/captura").get("codigo_retorno").getAsString().equals("ANALISE"), 10000));
    }

    @Test
    public void gerencialAbreOMenuAdministrativo() {
        // GERENCIAL on home goes through the same SiTef screens. Once the communication test
        // message is dismissed, the flow returns to HomeActivity.
        Activity home = MenusTest.entra(Terminal.IMEI_SITEF);
        Terminal.clica(home, "GERENCIAL");
        Activity transacao = transacao(home);
        responde(transacao, "1:Teste de comunicacao");
        Activity mensagem = Terminal.proxima(transacao, 10000);
        assertTrue(Terminal.textos(mensagem).contains("Comunicacao OK"));
        Terminal.clica(mensagem, "OK");
        Terminal.devolve(transacao, mensagem);
        assertEquals(HomeActivity.class, Terminal.proxima(transacao, 10000).getClass());
    }
}
