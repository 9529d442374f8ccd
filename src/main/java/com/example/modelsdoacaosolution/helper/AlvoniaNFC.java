/*
 * Polls the GEDI contactless interface on an AsyncTask background thread until a card answers or
 * the task is cancelled, then reports the card's UID as text to the INFC callback. LeitorNFC
 * creates, starts and cancels it.
 */
package com.example.modelsdoacaosolution.helper;

import android.os.AsyncTask;
import android.util.Log;

import br.com.alvonia.gedi.GEDI;
import br.com.alvonia.gedi.interfaces.ICL;
import br.com.alvonia.gedi.structs.GEDI_CL_st_ISO_PollingInfo;

import com.example.modelsdoacaosolution.interfaces.INFC;
import com.example.modelsdoacaosolution.util.ContactlessUtil;

public class AlvoniaNFC extends AsyncTask<Void, Void, Void> {

    private ICL contactless;
    private INFC infc;

    /**
     * Construtor da classe.
     */
    public AlvoniaNFC(INFC infc) {
        this.infc = infc;
    }

    @Override
    protected Void doInBackground(Void... params) {
        // If this fails, contactless stays null, and each later call throws into its own catch and
        // is logged.
        try {
            contactless = GEDI.getInstance(infc.getActivity()).getCL();
        } catch (Exception e) {
            Log.e("GEDI", "(Exception) - Get Contactless - " + e.getMessage());
        }

        try {
            contactless.PowerOn();
        } catch (Exception e) {
            Log.e("GEDI", "(Exception) - Power On - " + e.getMessage());
        }

        // isCancelled is checked between polls, so a cancel takes effect once the current
        // ISO_Polling call returns; poll exceptions are logged and polling continues.
        while (!isCancelled()) {
            try {
                GEDI_CL_st_ISO_PollingInfo pollingInfo = contactless.ISO_Polling(1000);
                if (pollingInfo != null) {
                    // bcdToStr turns the UID bytes into the string passed to finish.
                    final String data = ContactlessUtil.getInstance().bcdToStr(pollingInfo.abUID);

                    // finish runs on the background thread, and the return that follows means
                    // PowerOff below is reached only after cancellation.
                    infc.finish(data);
                    Log.e("GEDI", "(Success) - Data - " + data);
                    return null;
                }
            } catch (Exception e) {
                Log.e("GEDI", "(Exception) - ISO Polling - " + e.getMessage());
            }
        }

        try {
            contactless.PowerOff();
            Log.e("GEDI", "(Success) - Power Off");
        } catch (Exception e) {
            Log.e("GEDI", "(Exception) - Power Off - " + e.getMessage());
        }

        return null;
    }
}
