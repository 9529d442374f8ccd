package br.com.alvonia.gedi;

import br.com.alvonia.gedi.interfaces.IMSR;

/**
 * Magnetic stripe reader; the terminal has none of its own (cards are read through the pinpad),
 * so every track reports NOT_AVAILABLE.
 */
public abstract class GediMsrBase implements IMSR {

    private static final int NOT_AVAILABLE = 10002;

    public int lastErrorGet(int[] track1, int[] track2, int[] track3) {
        track1[0] = NOT_AVAILABLE;
        track2[0] = NOT_AVAILABLE;
        track3[0] = NOT_AVAILABLE;
        return 0;
    }

    public int read(byte[] buffer1, int[] length1, byte[] buffer2, int[] length2, byte[] buffer3, int[] length3) {
        length1[0] = 0;
        length2[0] = 0;
        length3[0] = 0;
        return NOT_AVAILABLE;
    }
}
