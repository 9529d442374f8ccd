/*
 * Background task that opens the internal contactless reader and polls it for a card. It passes
 * the card's serial number, converted with bcdToStr, to the INFC callback.
 */
package com.example.modelsdoacaosolution.helper;

import android.os.AsyncTask;
import android.util.Log;

import com.example.modelsdoacaosolution.interfaces.INFC;
import com.example.modelsdoacaosolution.util.ContactlessUtil;
import com.example.modelsdoacaosolution.util.PaxUtil;
import com.pax.dal.IDAL;
import com.pax.dal.IPicc;
import com.pax.dal.entity.EDetectMode;
import com.pax.dal.entity.EPiccType;
import com.pax.dal.entity.PiccCardInfo;

public class PaxNFC extends AsyncTask<Void, Void, Void> {

    private INFC infc;
    private IPicc picc;

    public PaxNFC(INFC infc) {
        this.infc = infc;
    }

    @Override
    protected Void doInBackground(Void... args) {
        try{
            IDAL dal = PaxUtil.getDal(infc.getActivity());
            this.picc = dal.getPicc(EPiccType.INTERNAL);
            picc.open();

            // Polls once a second until a card with a serial is found or the task is cancelled; a
            // card without a serial is retried at once with no sleep.
            while (!isCancelled()) {

                PiccCardInfo info = picc.detect(EDetectMode.ONLY_M);
                if (info == null) {
                    Log.v("NFC","Searching...");
                    Thread.sleep(1000);
                    continue;
                }
                if (info.getSerialInfo() == null) {
                    continue;
                }
                String cardId = ContactlessUtil.getInstance().bcdToStr(info.getSerialInfo());
                // Runs on the background thread, and the return skips the reader close below,
                // which runs only when the loop ends through cancellation.
                infc.finish(cardId);
                return null;
            }

            try {
                this.picc.close();
                Log.e("PAX", "(Success) - PICC Close");
            } catch (Exception e) {
                Log.e("PAX", "(Exception) - PICC Close - " + e.getMessage());
            }
        }catch (Exception e){
            // Any failure, including an interrupted sleep, ends the task without notifying infc.
            Log.e("ERROR",e.getMessage());
        }
        return null;
    }
}
