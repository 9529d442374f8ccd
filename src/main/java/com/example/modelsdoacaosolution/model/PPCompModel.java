package com.example.modelsdoacaosolution.model;

import java.util.ArrayList;
import java.util.List;

/**
 * The pinpad table records (ABECS table load) a payment screen keeps; the records themselves
 * are loaded by the card reader (AlvoniaCartao) from alvonia_config.xml when the pinpad asks.
 */
public class PPCompModel {

    /**
     * Final, so the list is only ever emptied, never replaced; holders of it keep seeing the same
     * object.
     */
    private final List<String> tabelas = new ArrayList<>();

    /**
     * Starts the list over, empty, before a card payment.
     */
    public void initializeTableList() {
        tabelas.clear();
    }
}
