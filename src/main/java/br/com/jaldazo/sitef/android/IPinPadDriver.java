package br.com.jaldazo.sitef.android;

/**
 * A pinpad link the SiTef client writes ABECS frames to and reads replies from.
 */
interface IPinPadDriver {
    boolean start();

    void terminate();

    void flush();

    int write(byte[] buffer, int offset);

    int read(byte[] buffer, int offset, int timeout);
}
