package com.example.modelsdoacaosolution;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowServiceManager;

import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import backend.Backend;
import com.google.gson.JsonObject;
import com.pax.neptunelite.NeptuneLiteService;
import com.pax.neptunelite.serviceinterface.NeptuneLiteProvider;

/**
 * The host around the app under Robolectric: the backend stand-in (started once, the api.*
 * settings pointed at it), the terminal model, and what the model's device needs in place.
 */
public final class Terminal {

    /**
     * Each of these ids needs its own config/<id>.json under stubs/backend/dados, or the backend
     * answers the config request with 404.
     */
    public static final String IMEI = "354000000000001";
    public static final String IMEI_SEM_OPERADOR = "354000000000002";
    public static final String IMEI_GRUPOS = "354000000000003";
    public static final String IMEI_SITEF = "354000000000004";
    public static final String SERIAL_A920 = "0820000001";
    public static final String ANDROID_ID_TABLET = "m7tablet01";
    /**
     * The same name serves as the service's class, its intent-filter action and the binder service
     * name, so binding by action resolves to the registered NeptuneLiteService.
     */
    private static final String NEPTUNE = "com.pax.neptunelite.provider.NeptuneLiteProvider";

    /**
     * Built once per JVM when this class loads, so all tests share one server and everything it
     * has recorded.
     */
    public static final Backend backend = iniciaBackend();

    private static Backend iniciaBackend() {
        // As on a device, Retrofit then answers on the main thread (it looks at the VM's name).
        System.setProperty("java.vm.name", "Dalvik");
        try {
            // Port 0 takes any free port unless the backend.porta system property names one.
            Backend b = Backend.inicia("stubs/backend/dados", Integer.getInteger("backend.porta", 0));
            // Every environment's base URL points at the same server, whichever one the app picks.
            for (String api : new String[]{"api.test", "api.config", "api.sandbox", "api.prod", "api.postmon"}) {
                System.setProperty(api, b.url());
            }
            return b;
        } catch (IOException e) {
            // A failure here fails the class's static initialisation, so every test that touches
            // Terminal fails.
            throw new IllegalStateException(e);
        }
    }

    private Terminal() {
    }

    /** The app runs as this model; for GPOS700 imei picks the terminal's config. */
    public static void como(String modelo, String imei) {
        Application app = RuntimeEnvironment.getApplication();
        ShadowBuild.setModel(modelo);
        // The permission is granted before the IMEI is set, so the app's read of the IMEI is
        // allowed.
        if (modelo.equals("GPOS700")) {
            shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
            shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setImei(imei);
        } else if (modelo.equals("A920")) {
            // The package, the service and its intent filter all have to exist before binding by
            // that action finds the service.
            PackageInfo neptune = new PackageInfo();
            neptune.packageName = "com.pax.ipp.neptune";
            shadowOf(app.getPackageManager()).installPackage(neptune);
            ComponentName servico = new ComponentName("com.pax.ipp.neptune", NEPTUNE);
            shadowOf(app.getPackageManager()).addServiceIfNotPresent(servico);
            shadowOf(app.getPackageManager()).addIntentFilterForService(servico, new IntentFilter(NEPTUNE));
            ShadowServiceManager.addBinderService(NEPTUNE, NeptuneLiteProvider.class, new NeptuneLiteService());
        } else {
            // Any model other than these two is identified by this fixed ANDROID_ID.
            Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, ANDROID_ID_TABLET);
        }
    }

    /**
     * Runs the main looper, its clock going with real time, until the condition holds (network
     * answers arrive meanwhile).
     */
    public static boolean espera(BooleanSupplier condicao, long ms) {
        // The deadline is wall-clock time. With ms of 0 or less the loop never runs, and the
        // condition is checked once without running the looper.
        long limite = System.currentTimeMillis() + ms;
        while (System.currentTimeMillis() < limite) {
            // The looper advances 20 ms, then the thread sleeps 20 ms so background network
            // threads can deliver answers.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (condicao.getAsBoolean()) return true;
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                return false;
            }
        }
        return condicao.getAsBoolean();
    }

    private static ActivityController<? extends Activity> naFrente;

    /**
     * The activity the given one started next, created and resumed (the one it leaves is paused
     * and stopped, as on a device); null if none.
     */
    public static Activity proxima(Activity atual, long ms) {
        // A one-element array lets the lambda keep the intent it found, because each
        // getNextStartedActivity call takes the intent off the queue.
        Intent[] proxima = new Intent[1];
        espera(() -> (proxima[0] = shadowOf(atual).getNextStartedActivity()) != null, ms);
        if (proxima[0] == null) return null;
        // Only the activity in front that is not finishing is paused and stopped; a finishing one
        // is left as it is.
        if (naFrente != null && naFrente.get() == atual && !atual.isFinishing()) naFrente.pause().stop();
        naFrente = Robolectric.buildActivity(classe(proxima[0]), proxima[0]);
        // setup() creates, starts and resumes the activity and makes it visible.
        return naFrente.setup().get();
    }

    /** The user leaves the activity in front (paused and stopped): its card readers stop. */
    public static void sai() {
        // Afterwards no activity counts as in front, so the next proxima pauses nothing.
        if (naFrente != null && !naFrente.get().isFinishing()) naFrente.pause().stop();
        naFrente = null;
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> classe(Intent intent) {
        try {
            // Works only for an explicit intent; an intent without a component fails here.
            return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The texts shown on the activity's screen, in layout order. */
    public static List<String> textos(Activity activity) {
        List<String> textos = new ArrayList<>();
        junta(activity.getWindow().getDecorView(), textos);
        return textos;
    }

    private static void junta(View v, List<String> textos) {
        // A view that is not VISIBLE is skipped together with all its children. Empty texts are
        // left out.
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) textos.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) junta(((ViewGroup) v).getChildAt(i), textos);
        }
    }

    /**
     * Clicks the visible view that shows this text, or the nearest of its containers that takes
     * clicks, or its row when it is in a list or grid.
     */
    public static void clica(Activity activity, String texto) {
        // Pending posts and layout run first, so the search sees the current screen.
        shadowOf(Looper.getMainLooper()).idle();
        View v = acha(activity.getWindow().getDecorView(), texto);
        if (v == null) throw new AssertionError("Sem \"" + texto + "\" em " + textos(activity));
        // Walks up until the parent is no longer a View. A click listener wins over a list row at
        // the same level, and if nothing on the way qualifies, the matched view itself is clicked.
        for (View linha = v; linha.getParent() instanceof View; linha = (View) linha.getParent()) {
            if (linha.hasOnClickListeners()) {
                linha.performClick();
                return;
            }
            if (linha.getParent() instanceof AdapterView) {
                AdapterView<?> lista = (AdapterView<?>) linha.getParent();
                int posicao = lista.getPositionForView(linha);
                lista.performItemClick(linha, posicao, lista.getItemIdAtPosition(posicao));
                return;
            }
        }
        v.performClick();
    }

    private static View acha(View v, String texto) {
        if (v.getVisibility() != View.VISIBLE) return null;
        // The first exact, full-text match in depth-first order is used.
        if (v instanceof TextView && ((TextView) v).getText().toString().equals(texto)) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View achado = acha(((ViewGroup) v).getChildAt(i), texto);
                if (achado != null) return achado;
            }
        }
        return null;
    }

    /** The texts of the dialog shown last (any kind of dialog), or none. */
    public static List<String> dialogo() {
        shadowOf(Looper.getMainLooper()).idle();
        Dialog d = ShadowDialog.getLatestDialog();
        List<String> textos = new ArrayList<>();
        // A dialog that was shown last but has since been dismissed gives an empty list.
        if (d != null && d.isShowing()) junta(d.getWindow().getDecorView(), textos);
        return textos;
    }

    /** Hands the result the finished child set back to the parent that started it for one. */
    public static void devolve(Activity pai, Activity filho) {
        // The child's own intent identifies which start-for-result request of the parent the
        // result answers.
        shadowOf(pai).receiveResult(filho.getIntent(), shadowOf(filho).getResultCode(), shadowOf(filho).getResultIntent());
    }

    /** The last request body the backend stand-in received at this endpoint. */
    public static JsonObject ultimo(String endpoint) {
        List<JsonObject> r = backend.recebidos(endpoint);
        // Throws if the endpoint has received nothing yet.
        return r.get(r.size() - 1);
    }
}
