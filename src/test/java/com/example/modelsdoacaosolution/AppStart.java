/*
 * Walks the app one screen at a time from the splash, on the terminal model and IMEI given as
 * system properties, with GPOS700 and Terminal.IMEI as defaults. On each screen it waits, prints
 * the screen's class and texts, saves a numbered PNG, and taps "Começar" only on the presentation
 * screen. It then moves to whatever screen Terminal.proxima reports, and stops when none follows.
 */
package com.example.modelsdoacaosolution;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.example.modelsdoacaosolution.view.ui.activity.AberturaActivity;
import com.example.modelsdoacaosolution.view.ui.activity.ApresentacaoActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * The app's start, not a test: the launcher as the terminal -Dterminal names (GPOS700, A920),
 * printing each screen reached and saving a screenshot of each under target/telas/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void inicia() throws IOException {
        // Terminal.como must run before the first Activity is created, because the splash and
        // login read the terminal model and IMEI from it.
        String modelo = System.getProperty("terminal", "GPOS700");
        Terminal.como(modelo, System.getProperty("imei", Terminal.IMEI));
        System.out.println("backend em " + Terminal.backend.url() + ", terminal " + modelo);
        Activity tela = Robolectric.setupActivity(AberturaActivity.class);
        // n gives each screenshot its number, so files sort by visit order, e.g.
        // "1-AberturaActivity.png". The loop ends once Terminal.proxima gives null.
        for (int n = 1; tela != null; n++) {
            // A condition that never holds turns espera into a plain 1.5 s pause, so the screen
            // can load its data before it is printed and drawn.
            Terminal.espera(() -> false, 1500);
            System.out.println("tela " + n + ": " + tela.getClass().getSimpleName() + " " + Terminal.textos(tela));
            salva(tela, new File("target/telas/" + n + "-" + tela.getClass().getSimpleName() + ".png"));
            // The presentation screen waits for a tap, so without this click the walk would stop
            // there.
            if (tela instanceof ApresentacaoActivity) Terminal.clica(tela, "Começar");
            // Waits up to 6 s for a following screen; a screen that starts nothing within that
            // time ends the walk.
            tela = Terminal.proxima(tela, 6000);
        }
    }

    /**
     * Draws the window's root view into a fixed 480×800 ARGB bitmap and writes it as a lossless
     * PNG, creating the parent folders first. The view is measured and laid out at exactly that
     * size first, because an unlaid-out view draws at zero size.
     */
    private static void salva(Activity tela, File arquivo) throws IOException {
        View raiz = tela.getWindow().getDecorView();
        raiz.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        raiz.layout(0, 0, 480, 800);
        Bitmap bitmap = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
        raiz.draw(new Canvas(bitmap));
        arquivo.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(arquivo)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
