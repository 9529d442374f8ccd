package br.com.alvonia.gedi.structs;

import br.com.alvonia.gedi.enums.GEDI_KBD_e_Key;

/**
 * PIN entry settings, the callbacks told of each key, and the clear PIN when asked for.
 */
public class GEDI_KMS_st_Control {
    public int uiEventTimeout;
    public int uiGlobalTimeout;
    public int uiMinPINLen;
    public int uiMaxPINLen;
    public boolean boNullPIN;
    public Callbacks cb;
    public String acClearPIN;

    public interface Callbacks {
        void onKeyPress(GEDI_KBD_e_Key key);

        boolean testCancel();
    }
}
