/*
 * Checks the first two screen changes: the splash screen starts the presentation screen once its
 * delay has run, and the presentation's start action opens login. The Intent the splash started is
 * reused to build the presentation screen, so the flow is checked in order.
 */
package com.example.modelsdoacaosolution;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.example.modelsdoacaosolution.view.ui.activity.AberturaActivity;
import com.example.modelsdoacaosolution.view.ui.activity.ApresentacaoActivity;
import com.example.modelsdoacaosolution.view.ui.activity.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class AberturaTest {

    @Test
    public void splashLevaApresentacaoELogin() {
        AberturaActivity abertura = Robolectric.setupActivity(AberturaActivity.class);
        // The splash only starts the next screen from a delayed post on the main looper, so the
        // looper clock is moved 4.5 s ahead; with too short an advance, getNextStartedActivity
        // returns null.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(4500));
        Intent apresentacao = shadowOf(abertura).getNextStartedActivity();
        assertEquals(ApresentacaoActivity.class.getName(), apresentacao.getComponent().getClassName());

        ApresentacaoActivity tela = Robolectric.buildActivity(ApresentacaoActivity.class, apresentacao).setup().get();
        // The click handler is called directly with no View, so the handler must not use its
        // argument.
        tela.comecar(null);
        assertEquals(LoginActivity.class.getName(), shadowOf(tela).getNextStartedActivity().getComponent().getClassName());
    }
}
