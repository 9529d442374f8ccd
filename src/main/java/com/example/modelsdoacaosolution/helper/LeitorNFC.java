/*
 * Starts the contactless reader that matches the machine type as soon as it is constructed, and
 * stop() cancels it.
 */
package com.example.modelsdoacaosolution.helper;

import android.os.AsyncTask;
import android.util.Log;

import com.example.modelsdoacaosolution.interfaces.INFC;
import com.example.modelsdoacaosolution.model.MaquinaUtil;

public class LeitorNFC {

    /**
     * Stays null for machine code 4 and unknown codes, which makes stop a no-op.
     */
    private AsyncTask<Void, Void, Void> leitor = null;

    /**
     * Instancia e inicia a classe
     * da máquina que está realizando a leitura do cartão NFC.
     */
    public LeitorNFC(INFC infc) {
        switch (MaquinaUtil.get(infc.getActivity())) {
            case 4:
                Log.e("maquina", "tablet");
                break;
            case 2:
                Log.e("maquina", "alvonia");
                leitor = new AlvoniaNFC(infc);
                break;
            case 1:
                Log.e("maquina", "pax");
                leitor = new PaxNFC(infc);
                break;
            default:
                Log.e("maquina", "eita");
        }

        if (leitor != null) {
            leitor.execute();
        }
    }

    public void stop() {
        if (leitor != null) {
            // cancel(true) sets the flag that AlvoniaNFC's loop checks and may interrupt its
            // background thread.
            leitor.cancel(true);
        }
    }
}
