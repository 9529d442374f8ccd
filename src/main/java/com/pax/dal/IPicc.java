package com.pax.dal;

import com.pax.dal.entity.EDetectMode;
import com.pax.dal.entity.PiccCardInfo;

/**
 * Contactless reader: detect gives the card in the field, or null.
 */
public interface IPicc {
    void open();

    void close();

    /**
     * The mode chooses Mifare only or ISO 14443 A and B cards.
     */
    PiccCardInfo detect(EDetectMode mode);
}
