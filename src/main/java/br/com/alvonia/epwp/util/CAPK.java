/*
 * parse ignores its input and returns a new, empty, modifiable ArrayList.
 */
package br.com.alvonia.epwp.util;

import java.util.ArrayList;
import java.util.List;

public class CAPK {
    public static List<CAPK> parse(byte[] data) {
        List<CAPK> capks = new ArrayList<>();

        return capks;
    }
}
