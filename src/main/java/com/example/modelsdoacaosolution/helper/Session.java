/*
 * Keeps the operator's login in private SharedPreferences, with an inactivity deadline stored as
 * epoch seconds under "online". Creating a Session checks that deadline: if it has not passed it
 * is pushed forward, otherwise every stored value is cleared and LoginActivity is started. put()
 * stores the login data and starts a new deadline.
 */
package com.example.modelsdoacaosolution.helper;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;

import com.example.modelsdoacaosolution.view.ui.activity.LoginActivity;

public class Session {

    public static final String SHARED = "autenticacao_operador";
    /**
     * Added to a timestamp in seconds, so the window is 1800 seconds.
     */
    public static final int MINUTES = 1800;

    private SharedPreferences session;
    private SharedPreferences.Editor editor;
    private Activity activity;

    public Session(Activity activity) {
        this.activity = activity;
        session = activity.getSharedPreferences(SHARED, 0);
        if (online()) {
            update();
        } else {
            destroy();
        }
    }

    public void put(String cliente_id, String usuario, String senha, String token, long expiracao) {
        editor = session.edit();
        editor.putString("cliente_id", cliente_id);
        editor.putString("usuario", usuario);
        editor.putString("token", token);
        editor.putLong("expiracao", expiracao);
        // Example: put at timestamp 1000 sets the deadline to 2800, and online() stays true
        // through 2799.
        editor.putLong("online", timestamp() + MINUTES);
        editor.commit();
    }

    public boolean online() {
        long timestamp = timestamp();
        // With no stored deadline the default equals now, which is not less than itself, so a
        // missing session counts as offline.
        return timestamp < session.getLong("online", timestamp);
    }

    public void update() {
        editor = session.edit();
        editor.putLong("online", timestamp() + MINUTES);
        editor.commit();
    }

    public void destroy() {
        editor = session.edit();
        editor.clear();
        editor.commit();

        // Skipped on the login screen itself so it does not open a second one.
        if (!(this.activity instanceof LoginActivity)) {
            Intent intent = new Intent(this.activity, LoginActivity.class);
            this.activity.startActivity(intent);
        }
    }

    public String bearer() {
        // Returns the stored token, or an empty string when none is stored.
        return this.session.getString("token", "");
    }

    public long timestamp() {
        return System.currentTimeMillis() / 1000L;
    }
}
