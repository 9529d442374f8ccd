package br.com.alvonia.gedi.impl;

import br.com.alvonia.gedi.interfaces.IPM;

/**
 * Package manager of the terminal; GEDI offers no call on it.
 */
class PmImpl implements IPM {
    PmImpl(WposBridge sdk) {
    }
}
