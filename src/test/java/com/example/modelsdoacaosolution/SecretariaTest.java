/*
 * Reaches the SECRETARIA menu through DinheiroTest.ateMeio, then opens each item from a newly
 * set-up Menu2Activity and checks the screen class and some of its content. The calendar is
 * checked by calling its WeekView month listener directly. The baptism form is filled by writing
 * the date and time into its buttons' text before sending.
 */
package com.example.modelsdoacaosolution;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.Button;

import com.alamkanak.weekview.WeekView;
import com.example.modelsdoacaosolution.view.ui.activity.BatizadoActivity;
import com.example.modelsdoacaosolution.view.ui.activity.CalendarioActivity;
import com.example.modelsdoacaosolution.view.ui.activity.CasamentoActivity;
import com.example.modelsdoacaosolution.view.ui.activity.CatequeseActivity;
import com.example.modelsdoacaosolution.view.ui.activity.CrismaActivity;
import com.example.modelsdoacaosolution.view.ui.activity.Menu2Activity;
import com.example.modelsdoacaosolution.view.ui.activity.MuralActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Secretaria: each item's screen, a baptism request, the calendar's masses, the mural. */
@RunWith(RobolectricTestRunner.class)
public class SecretariaTest {

    /**
     * Each call sets up a new Menu2Activity instead of going back, so every item is opened from
     * the same starting screen.
     */
    private static Activity abre(String item) {
        Activity menu = Robolectric.setupActivity(Menu2Activity.class);
        Terminal.clica(menu, item);
        return Terminal.proxima(menu, 1000);
    }

    @Test
    public void cadaItemAbreSuaTela() {
        // ateMeio with SECRETARIA must end on Menu2Activity before the items are opened one by
        // one.
        assertEquals(Menu2Activity.class, DinheiroTest.ateMeio("GPOS700", Terminal.IMEI, "SECRETARIA", null).getClass());
        Activity mural = abre("HORÁRIOS");
        assertEquals(MuralActivity.class, mural.getClass());
        assertTrue(Terminal.textos(mural).contains("Missas"));
        Activity calendario = abre("CALENDÁRIO");
        assertEquals(CalendarioActivity.class, calendario.getClass());
        WeekView semana = calendario.findViewById(R.id.calendario);
        // The month listener is called for 2019 and 7 and must return at least one event.
        assertFalse(semana.getMonthChangeListener().onMonthChange(2019, 7).isEmpty());
        assertEquals(BatizadoActivity.class, abre("BATIZADO").getClass());
        assertEquals(CatequeseActivity.class, abre("CATEQUESE").getClass());
        assertEquals(CrismaActivity.class, abre("CRISMA").getClass());
        Activity casamento = abre("CASAMENTO");
        assertEquals(CasamentoActivity.class, casamento.getClass());
        assertTrue(Terminal.textos(casamento).contains("Casamento"));
    }

    @Test
    public void batizadoComDataEHoraAgradece() {
        DinheiroTest.ateMeio("GPOS700", Terminal.IMEI, "SECRETARIA", null);
        Activity batizado = abre("BATIZADO");
        ((Button) batizado.findViewById(R.id.btnDataBatismo)).setText("Data selecionada: 20/7/2027");
        ((Button) batizado.findViewById(R.id.btnHoraBatismo)).setText("Hora selecionada: 10:30");
        // The date and time are written straight into the buttons' text before Enviar pedido is
        // pressed. The reply dialog must include Entraremos em contato.
        Terminal.clica(batizado, "Enviar pedido");
        assertTrue(Terminal.dialogo().contains("Entraremos em contato"));
    }
}
