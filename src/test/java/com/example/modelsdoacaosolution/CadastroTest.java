/*
 * Covers donor registration from the CPF step to the success screen, then looks the same CPF up
 * again to reach the existing-donor screen. cpf opens the registration module and types a CPF, and
 * dadosPessoais fills step two. Step two's Activity stays alive after step three starts, so the
 * test can go back to it and edit. The backend, logs and error dialogs are checked along the way.
 */
package com.example.modelsdoacaosolution;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;

import com.example.modelsdoacaosolution.view.ui.activity.Cadastro2Activity;
import com.example.modelsdoacaosolution.view.ui.activity.Cadastro3Activity;
import com.example.modelsdoacaosolution.view.ui.activity.CadastroExistenteActivity;
import com.example.modelsdoacaosolution.view.ui.activity.ConfirmaCadastroActivity;
import com.example.modelsdoacaosolution.view.ui.activity.DoacaoActivity;
import com.example.modelsdoacaosolution.view.ui.activity.SucessoActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import static org.robolectric.Shadows.shadowOf;

/** Donor registration and an existing donor. */
@RunWith(RobolectricTestRunner.class)
public class CadastroTest {

    /**
     * The same CPF is used for registering and for the later lookup, so the second pass must find
     * what the first one stored.
     */
    private static final String CPF = "39053344705";

    private static String texto(Activity a, int id) {
        return ((EditText) a.findViewById(id)).getText().toString();
    }

    /** Cadastro with this CPF: the screen it leads to, or none. */
    private static Activity cpf(String cpf) {
        // A null payment method makes ateMeio return the module's own first screen.
        Activity cadastro1 = DinheiroTest.ateMeio("GPOS700", Terminal.IMEI, "CADASTRO", null);
        DinheiroTest.digita(cadastro1, R.id.txtCPF1, cpf);
        // Gives null when no screen follows within 5 s, e.g. for a CPF the first step refuses.
        return Terminal.proxima(cadastro1, 5000);
    }

    /**
     * Fills step two with a fixed donor and the given birth date typed as ddMMyyyy digits, then
     * continues.
     */
    private static void dadosPessoais(Activity cadastro2, String nascimento) {
        DinheiroTest.digita(cadastro2, R.id.editNomeCad2, "LUCIA FERREIRA");
        DinheiroTest.digita(cadastro2, R.id.editEmailCad2, "lucia@exemplo.com");
        DinheiroTest.digita(cadastro2, R.id.editNascimentoCad2, nascimento);
        DinheiroTest.digita(cadastro2, R.id.editTelefoneCad2, "11987654321");
        cadastro2.findViewById(R.id.btnContinuar2).performClick();
    }

    @Test
    public void novoDoadorCadastradoEDepoisAchadoComOsMesmosDados() {
        Activity cadastro2 = cpf(CPF);
        assertEquals(Cadastro2Activity.class, cadastro2.getClass());
        dadosPessoais(cadastro2, "10051980");
        // Step three must open 1 s after continuing, before the test returns to step two to
        // correct the name.
        assertEquals(Cadastro3Activity.class, Terminal.proxima(cadastro2, 1000).getClass());
        // Back on step two, the name is corrected.
        DinheiroTest.digita(cadastro2, R.id.editNomeCad2, "LUCIA FERREIRA LIMA");
        cadastro2.findViewById(R.id.btnContinuar2).performClick();
        Activity cadastro3 = Terminal.proxima(cadastro2, 1000);
        DinheiroTest.digita(cadastro3, R.id.txtCEP, "01001000");
        // The address is filled from the CEP lookup, so the test waits for it instead of typing
        // it.
        assertTrue(Terminal.espera(() -> texto(cadastro3, R.id.txtEndereco).equals("Praça da Sé"), 10000));
        DinheiroTest.digita(cadastro3, R.id.txtNumero, "10");
        cadastro3.findViewById(R.id.btnConcluir3).performClick();
        Activity confirma = Terminal.proxima(cadastro3, 1000);
        assertEquals(ConfirmaCadastroActivity.class, confirma.getClass());
        confirma.findViewById(R.id.btnConfirmar3).performClick();
        assertEquals(SucessoActivity.class, Terminal.proxima(confirma, 10000).getClass());
        // No log line may hold the CPF, whether as bare digits or in its masked 000.000.000-00
        // form.
        assertTrue(ShadowLog.getLogs().stream().noneMatch(l -> l.msg != null && (l.msg.contains(CPF) || l.msg.contains("390.533.447-05"))));
        // The registration must be posted with this CPF and status "leed".
        assertTrue(Terminal.backend.recebidos("POST /colaboradores").stream().anyMatch(c ->
                c.has("cpf") && c.get("cpf").getAsString().equals(CPF) && c.get("status").getAsString().equals("leed")));

        // The second lookup must show the corrected name, which proves the edit made after going
        // back to step two was the one sent. The e-mail is compared ignoring case.
        Activity existente = cpf(CPF);
        assertEquals(CadastroExistenteActivity.class, existente.getClass());
        assertEquals("LUCIA FERREIRA LIMA", texto(existente, R.id.txtNomeCompletoExiste));
        assertTrue(texto(existente, R.id.txtEmailExiste).equalsIgnoreCase("lucia@exemplo.com"));
        existente.findViewById(R.id.btnCadastroExistente).performClick();
        assertEquals(DoacaoActivity.class, Terminal.proxima(existente, 1000).getClass());
    }

    @Test
    public void cpfInvalidoEDataImpossivelSaoRecusados() {
        Activity cadastro1 = DinheiroTest.ateMeio("GPOS700", Terminal.IMEI, "CADASTRO", null);
        // An invalid CPF gets a field error while it is typed, and no next screen is started.
        DinheiroTest.digita(cadastro1, R.id.txtCPF1, "12345678900");
        assertNotNull(((EditText) cadastro1.findViewById(R.id.txtCPF1)).getError());
        assertNull(shadowOf(cadastro1).getNextStartedActivity());

        // "31021990" is a day that does not exist, so continuing shows the error dialog and stays
        // on step two.
        Activity cadastro2 = cpf("98765432100");
        dadosPessoais(cadastro2, "31021990");
        assertTrue(Terminal.dialogo().contains("ERRO - 30"));
        assertNull(shadowOf(cadastro2).getNextStartedActivity());
    }
}
