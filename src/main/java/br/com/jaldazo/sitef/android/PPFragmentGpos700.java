package br.com.jaldazo.sitef.android;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.GridLayout;

import br.com.alvonia.ppcomp.PPComp;
import br.com.alvonia.ppcomp.PPCompException;

/**
 * The on-screen numeric keypad of the GPOS700's pinpad during a SiTef transaction: ten digits
 * with cancel, clear and enter, bound to the pinpad and shown only while it asks for keys.
 */
final class PPFragmentGpos700 {

    private final Activity activity;
    private final GridLayout teclado;

    private PPFragmentGpos700(Activity activity, GridLayout teclado) {
        this.activity = activity;
        this.teclado = teclado;
    }

    static PPFragmentGpos700 newInstance(final Activity activity, PPComp ppcomp, PPDisplayLogger logger) throws PPCompException {
        GridLayout teclado = new GridLayout(activity);
        teclado.setColumnCount(3);
        Button[] digitos = new Button[10];
        for (int i = 0; i < 10; i++) {
            digitos[i] = botao(activity, String.valueOf(i));
        }
        Button cancela = botao(activity, "Cancelar");
        Button limpa = botao(activity, "Limpar");
        Button confirma = botao(activity, "Entra");
        for (int i = 1; i <= 9; i++) teclado.addView(digitos[i]);
        teclado.addView(cancela);
        teclado.addView(digitos[0]);
        teclado.addView(limpa);
        teclado.addView(confirma);
        teclado.setVisibility(View.GONE);
        ppcomp.PP_SetKbd(digitos[1], digitos[2], digitos[3], digitos[4], digitos[5], digitos[6], digitos[7],
                digitos[8], digitos[9], digitos[0], cancela, confirma, limpa, activity);
        final PPFragmentGpos700 fragment = new PPFragmentGpos700(activity, teclado);
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                android.widget.FrameLayout.LayoutParams params = new android.widget.FrameLayout.LayoutParams(
                        android.widget.FrameLayout.LayoutParams.WRAP_CONTENT, android.widget.FrameLayout.LayoutParams.WRAP_CONTENT,
                        Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
                activity.addContentView(fragment.teclado, params);
            }
        });
        return fragment;
    }

    private static Button botao(Activity activity, String texto) {
        Button b = new Button(activity);
        b.setText(texto);
        return b;
    }

    private void mostra(final int visibilidade) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                teclado.setVisibility(visibilidade);
            }
        });
    }

    void hidePinpad() {
        mostra(View.GONE);
    }

    void showPinpadNumericOnly() {
        mostra(View.VISIBLE);
    }
}
