package br.com.alvonia.gedi.impl;

import android.content.Context;

import br.com.alvonia.gedi.GediMsrBase;

/**
 * Magnetic stripe: read through the pinpad, not here (see GediMsrBase).
 */
class MsrImpl extends GediMsrBase {
    MsrImpl(WposBridge sdk, Context context) {
    }
}
