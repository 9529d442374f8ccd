package br.com.alvonia.gedi.interfaces;

import br.com.alvonia.gedi.enums.GEDI_INFO_e_ControlNumber;
import br.com.alvonia.gedi.exceptions.GediException;

/**
 * Terminal identification.
 */
public interface IINFO {
    String ControlNumberGet(GEDI_INFO_e_ControlNumber id) throws GediException;
}
