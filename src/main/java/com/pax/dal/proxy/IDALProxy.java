package com.pax.dal.proxy;

import com.pax.dal.IDAL;

/**
 * Entry point of the DAL implementation the terminal provides.
 */
public interface IDALProxy {
    /**
     * Returns the terminal's set of devices.
     */
    IDAL getDal();
}
