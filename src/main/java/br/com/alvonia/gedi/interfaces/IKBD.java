package br.com.alvonia.gedi.interfaces;

import br.com.alvonia.gedi.exceptions.GediException;
import br.com.alvonia.gedi.structs.GEDI_KBD_st_Info;

/**
 * The on-screen keypad; KEY_CANCEL and KEY_ENTER are the codes of its two function keys.
 */
public interface IKBD {
    int KEY_CANCEL = 4;
    int KEY_ENTER = 5;

    void Set(GEDI_KBD_st_Info aInfo) throws GediException;
}
