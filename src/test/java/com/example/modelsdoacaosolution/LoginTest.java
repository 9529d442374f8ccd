/*
 * Drives LoginActivity under Robolectric, with the device model and IMEI set through Terminal.como
 * before each screen starts, and checks the requests recorded in Terminal.backend. A config that
 * names an operator logs in by itself. An unknown IMEI shows ERRO - 001. A config without an
 * operator shows the form, where a wrong password gives ERRO - 003. With no network a warning
 * appears and no config is fetched.
 */
package com.example.modelsdoacaosolution;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.EditText;

import com.example.modelsdoacaosolution.helper.Session;
import com.example.modelsdoacaosolution.view.ui.activity.HomeActivity;
import com.example.modelsdoacaosolution.view.ui.activity.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Operator login: config for the terminal, token, next screen. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    @Test
    public void configComOperadorEntraSozinhoNoMenu() {
        // como is called before the activity is set up, so the login sees this model and IMEI from
        // its first lifecycle step.
        Terminal.como("GPOS700", Terminal.IMEI);
        Activity login = Robolectric.setupActivity(LoginActivity.class);
        Activity home = Terminal.proxima(login, 10000);
        assertEquals(HomeActivity.class, home.getClass());
        // The token request must carry the operator user from the config, and no password may be
        // left in the session's shared preferences.
        assertTrue(Terminal.backend.recebidos("POST /autenticacao/token").stream()
                .anyMatch(j -> j.get("usuario").getAsString().equals("operador")));
        assertFalse(login.getSharedPreferences(Session.SHARED, 0).contains("senha"));
    }

    @Test
    public void terminalSemConfigAvisaOErro() {
        Terminal.como("GPOS700", "354000000000999");
        Robolectric.setupActivity(LoginActivity.class);
        // The error dialog is polled for up to 10000 ms instead of being read at once.
        assertTrue(Terminal.espera(() -> Terminal.dialogo().contains("ERRO - 001"), 10000));
    }

    @Test
    public void senhaErradaDaErro003ECertaEntra() {
        Terminal.como("GPOS700", Terminal.IMEI_SEM_OPERADOR);
        LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
        // Without an operator in the config, the acesso view must become visible; the fields are
        // filled only after that.
        assertTrue(Terminal.espera(() -> login.findViewById(R.id.acesso).getVisibility() == View.VISIBLE, 10000));

        ((EditText) login.findViewById(R.id.txtLogin)).setText("operador");
        ((EditText) login.findViewById(R.id.txtPassword)).setText("errada");
        login.findViewById(R.id.btnLogin).performClick();
        assertTrue(Terminal.espera(() -> Terminal.dialogo().contains("ERRO - 003"), 10000));

        ((EditText) login.findViewById(R.id.txtPassword)).setText("fe2019");
        login.findViewById(R.id.btnLogin).performClick();
        assertEquals(HomeActivity.class, Terminal.proxima(login, 10000).getClass());
    }

    @Test
    public void semRedeAvisaENaoBuscaConfig() {
        Terminal.como("GPOS700", Terminal.IMEI);
        // The active network is cleared before the activity starts, so it sees no connection. The
        // config requests are counted first so that any new one shows up as a change.
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);
        int configs = Terminal.backend.recebidos("GET /" + Terminal.IMEI + ".json").size();
        Robolectric.setupActivity(LoginActivity.class);
        assertTrue(Terminal.dialogo().contains("Ops ..."));
        // Waiting on a condition that is never true lets 500 ms pass, giving a late config request
        // time to be recorded before the second count.
        Terminal.espera(() -> false, 500);
        assertEquals(configs, Terminal.backend.recebidos("GET /" + Terminal.IMEI + ".json").size());
    }
}
