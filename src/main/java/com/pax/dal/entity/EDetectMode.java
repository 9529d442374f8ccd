package com.pax.dal.entity;

/**
 * Which contactless cards a detect looks for: Mifare only, or ISO 14443 A and B.
 */
public enum EDetectMode {
    /**
     * Passed to IPicc.detect to choose which cards to look for.
     */
    ONLY_M,
    ISO14443_AB
}
