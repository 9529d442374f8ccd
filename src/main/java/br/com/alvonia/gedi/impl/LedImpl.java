package br.com.alvonia.gedi.impl;

import android.os.RemoteException;

import br.com.alvonia.gedi.GediLedBase;
import br.com.alvonia.gedi.enums.GEDI_LED_e_Id;
import br.com.alvonia.gedi.enums.GEDI_e_Ret;
import br.com.alvonia.gedi.exceptions.GediException;

/**
 * The four contactless LEDs, set through the device.
 */
class LedImpl extends GediLedBase {

    private final WposBridge sdk;
    private final boolean[] estado = new boolean[4];

    LedImpl(WposBridge sdk) {
        this.sdk = sdk;
    }

    @Override
    public void Set(GEDI_LED_e_Id led, boolean state) throws GediException {
        estado[led.getValue()] = state;
        try {
            int ret = sdk.led(estado[0] ? 1 : 0, estado[1] ? 1 : 0, estado[2] ? 1 : 0, estado[3] ? 1 : 0, 0);
            if (ret != 0) throw new GediException(GEDI_e_Ret.SYS_ERROR, "[LED] ret=" + ret);
        } catch (RemoteException e) {
            throw new GediException(GEDI_e_Ret.SYS_ERROR, "[LED] Error.", e);
        }
    }
}
