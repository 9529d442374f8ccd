package br.com.alvonia.gedi.interfaces;

import br.com.alvonia.gedi.exceptions.GediException;

public interface ICRYPT {
    byte[] RNG(int aLen) throws GediException;
}
