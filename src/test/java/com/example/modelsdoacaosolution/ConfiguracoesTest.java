/*
 * Checks the password-protected settings and their effect, the Termos and Vídeo screens, and the
 * pinpad test screen. senhaSegura opens the password dialog by tapping the logo and types into the
 * dialog's first EditText, found by campo. A settings flag stored before login is checked against
 * the donation menu. The pinpad test screen is reached by its intent action and paid with a card
 * passed as an extra.
 */
package com.example.modelsdoacaosolution;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.support.v7.app.AlertDialog;
import android.widget.EditText;

import com.example.modelsdoacaosolution.model.Cartao;
import com.example.modelsdoacaosolution.model.Doacao;
import com.example.modelsdoacaosolution.model.Doador;
import com.example.modelsdoacaosolution.ppcompteste.MainActivityPPComp;
import com.example.modelsdoacaosolution.view.ui.activity.AprovadoActivity;
import com.example.modelsdoacaosolution.view.ui.activity.LoginActivity;
import com.example.modelsdoacaosolution.view.ui.activity.SettingsActivity;
import com.example.modelsdoacaosolution.view.ui.activity.TermosActivity;
import com.example.modelsdoacaosolution.view.ui.activity.VideoActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Advanced settings behind the password and their effect, Termos and Vídeo, the pinpad test screen. */
@RunWith(RobolectricTestRunner.class)
public class ConfiguracoesTest {

    /** Five taps on the logo, then the password in the dialog that opens. */
    private static void senhaSegura(Activity login, String senha) {
        // Five taps are needed; the dialog is then the latest one shown.
        for (int i = 0; i < 5; i++) login.findViewById(R.id.btnImage).performClick();
        AlertDialog dialogo = (AlertDialog) ShadowDialog.getLatestDialog();
        // The dialog's field has no known id, so its first EditText is searched for in the
        // window's views.
        campo(dialogo.getWindow().getDecorView()).setText(senha);
        dialogo.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling lets the result of the OK click run, whether an error dialog or a new screen.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Depth-first search that returns the view itself if it is an EditText, else the first one
     * among its children in order, else null.
     */
    private static EditText campo(android.view.View v) {
        if (v instanceof EditText) return (EditText) v;
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                EditText e = campo(((android.view.ViewGroup) v).getChildAt(i));
                if (e != null) return e;
            }
        }
        return null;
    }

    @Test
    public void senhaCertaAbreAsConfiguracoesEErradaERecusada() {
        // With this IMEI the login screen stays open, so the test waits for its access view before
        // using the logo.
        Terminal.como("GPOS700", Terminal.IMEI_SEM_OPERADOR);
        Activity login = Robolectric.setupActivity(LoginActivity.class);
        Terminal.espera(() -> login.findViewById(R.id.acesso).isShown(), 10000);
        // A wrong password shows the error dialog and starts nothing; the right one then opens the
        // settings.
        senhaSegura(login, "9999");
        assertTrue(Terminal.dialogo().contains("Senha segura incorreta."));
        assertNull(shadowOf(login).getNextStartedActivity());
        senhaSegura(login, "1234");
        Intent proxima = shadowOf(login).getNextStartedActivity();
        assertEquals(SettingsActivity.class.getName(), proxima.getComponent().getClassName());
        // The settings screen is built from the Intent login started and must offer the debit
        // preference.
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class, proxima).setup().get();
        assertTrue(settings.findPreference("key_exibir_debito") != null);
    }

    @Test
    public void boletoEscondidoNasConfiguracoesSaiDoMenu() {
        // Stored with commit before login, so the donation menu reads the hidden flag when it is
        // built.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putBoolean("key_exibir_boleto", false).commit();
        Activity doacao = DinheiroTest.ateMeio("GPOS700", Terminal.IMEI, "DOAÇÃO", null);
        assertTrue(Terminal.textos(doacao).contains("DINHEIRO"));
        assertFalse(Terminal.textos(doacao).contains("BOLETO"));
    }

    @Test
    public void termosEVideoAbremDoMenu() {
        // Starts from the home menu reached by MenusTest.entra; each option must open its screen
        // within 1 s.
        Activity home = MenusTest.entra(Terminal.IMEI);
        Terminal.clica(home, "TERMOS");
        assertEquals(TermosActivity.class, Terminal.proxima(home, 1000).getClass());
        Terminal.clica(home, "VÍDEO");
        assertEquals(VideoActivity.class, Terminal.proxima(home, 1000).getClass());
    }

    @Test
    public void telaDeTesteDoPinpadPagaComOCartaoLido() {
        MenusTest.entra(Terminal.IMEI);
        Doador doador = new Doador();
        doador.setNomeUsuario("ANA LIMA");
        Doacao doacao = new Doacao();
        doacao.setValorDoado(25.0);
        Cartao cartao = new Cartao();
        cartao.setNumeroCartao(CartaoTest.VISA);
        cartao.setMesExpira("12");
        cartao.setAnoExpira("30");
        // An implicit intent with the test action, limited to this package, carries the donor,
        // amount and card as extras.
        Intent intent = new Intent("com.example.modelsdoacaosolution.TESTE_PPCOMP").setPackage(RuntimeEnvironment.getApplication().getPackageName())
                .putExtra("doador", doador).putExtra("doacao", doacao).putExtra("cartao", cartao);
        // The manifest must resolve the action to the pinpad test screen.
        assertEquals(MainActivityPPComp.class.getName(), RuntimeEnvironment.getApplication().getPackageManager()
                .resolveActivity(intent, 0).activityInfo.name);
        Activity teste = Robolectric.buildActivity(MainActivityPPComp.class, intent).setup().get();
        DinheiroTest.digita(teste, R.id.edit_cvv, "123");
        teste.findViewById(R.id.pc_pay).performClick();
        assertEquals(AprovadoActivity.class, Terminal.proxima(teste, 10000).getClass());

        // Without the card extra the screen finishes as soon as it is set up.
        intent.removeExtra("cartao");
        assertTrue(Robolectric.buildActivity(MainActivityPPComp.class, intent).setup().get().isFinishing());
    }
}
