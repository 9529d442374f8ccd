/*
 * Returns aLen random bytes from the bridge by asking generateRandom for one byte more and keeping
 * the first aLen. A non-zero native result or any other failure is reported with code 10300.
 */
package br.com.alvonia.gedi.impl;

import br.com.alvonia.Logger;
import br.com.alvonia.gedi.GediCryptBase;
import br.com.alvonia.gedi.exceptions.GediException;

public class RngImpl extends GediCryptBase {
    private WposBridge sdk;
    private static final Logger logger = Logger.getLogger(RngImpl.class.getName());

    RngImpl(WposBridge armdk) {
        sdk = armdk;
    }

    @Override
    public byte[] RNG(int aLen) throws GediException {
        try {
            // For example, aLen 8 asks for 9 bytes and returns bytes 0..7. A negative aLen makes
            // an array creation throw, which ends as 10300.
            byte[] data = new byte[aLen + 1];
            int result = sdk.generateRandom(data.length, data);
            if (result != 0) {
                throw new GediException(10300,
                        "[RNG] Native ret: " + result);
            }

            byte[] resultArray = new byte[aLen];
            System.arraycopy(data, 0, resultArray, 0, aLen);

            return resultArray;
        } catch (GediException e){
            throw e;
        } catch (Exception e) {
            throw new GediException(10300,
                    "[RNG] Error.", e);
        }
    }
}
