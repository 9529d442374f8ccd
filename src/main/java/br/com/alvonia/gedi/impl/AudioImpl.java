package br.com.alvonia.gedi.impl;

import br.com.alvonia.gedi.interfaces.IAUDIO;

/**
 * Buzzer; GEDI offers no call on it.
 */
class AudioImpl implements IAUDIO {
    AudioImpl(WposBridge sdk) {
    }
}
