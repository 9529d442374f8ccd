/*
 * Stand-in for the PAX Neptune service's provider binder (device boundary, not PAX's service):
 * it accepts the API level this app's DALProxyClient asks for, level 1 and below.
 */
package com.pax.neptunelite;

import com.pax.neptunelite.serviceinterface.NeptuneLiteProvider;

public class NeptuneLiteService extends NeptuneLiteProvider.Stub {

    private static final int NIVEL = 1;

    @Override
    public boolean checkLevel(int level, int ver) {
        return level <= NIVEL;
    }
}
