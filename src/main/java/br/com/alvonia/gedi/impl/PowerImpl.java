package br.com.alvonia.gedi.impl;

/**
 * Power control; GEDI offers no call on it.
 */
class PowerImpl {
    PowerImpl(WposBridge sdk) {
    }
}
