/*
 * Reads terminal information as a map from ETermInfoKey to string values.
 */
package com.pax.dal;

import com.pax.dal.entity.ETermInfoKey;

import java.util.Map;

/**
 * Terminal information.
 */
public interface ISys {
    Map<ETermInfoKey, String> getTermInfo();
}
