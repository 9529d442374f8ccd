/*
 * Gives access to the terminal's devices through one getter each; the contactless reader is picked
 * by an EPiccType.
 */
package com.pax.dal;

import com.pax.dal.entity.EPiccType;

/**
 * The PAX terminal's devices.
 */
public interface IDAL {
    IPrinter getPrinter();

    IMag getMag();

    IIcc getIcc();

    IPicc getPicc(EPiccType type);

    ISys getSys();
}
