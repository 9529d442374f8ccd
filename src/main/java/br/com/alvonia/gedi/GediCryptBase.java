package br.com.alvonia.gedi;

import java.math.BigInteger;
import java.security.MessageDigest;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import br.com.alvonia.gedi.enums.GEDI_CRYPT_e_Op;
import br.com.alvonia.gedi.enums.GEDI_e_Ret;
import br.com.alvonia.gedi.exceptions.GediException;
import br.com.alvonia.gedi.interfaces.ICRYPT;

/**
 * Ciphers done in software (AES, DES/3DES in ECB without padding, RSA, SHA-1); random numbers
 * come from the device.
 */
public abstract class GediCryptBase implements ICRYPT {

    public byte[] aesCrypt(GEDI_CRYPT_e_Op op, byte[] key, byte[] data) throws GediException {
        return cifra("AES", op, key, data);
    }

    /**
     * A key of 8 bytes is single DES, 16 or 24 bytes triple DES.
     */
    public byte[] tdesCrypt(GEDI_CRYPT_e_Op op, byte[] key, byte[] data) throws GediException {
        if (key.length == 8) return cifra("DES", op, key, data);
        byte[] chave = new byte[24];
        System.arraycopy(key, 0, chave, 0, 16);
        System.arraycopy(key, key.length == 24 ? 16 : 0, chave, 16, 8);
        return cifra("DESede", op, chave, data);
    }

    private static byte[] cifra(String algoritmo, GEDI_CRYPT_e_Op op, byte[] key, byte[] data) throws GediException {
        try {
            Cipher cipher = Cipher.getInstance(algoritmo + "/ECB/NoPadding");
            cipher.init(op == GEDI_CRYPT_e_Op.ENCRYPTION ? Cipher.ENCRYPT_MODE : Cipher.DECRYPT_MODE,
                    new SecretKeySpec(key, algoritmo));
            return cipher.doFinal(data);
        } catch (Exception e) {
            throw new GediException(GEDI_e_Ret.INVALID_PARAMETER, "[" + algoritmo + "] " + e.getMessage(), e);
        }
    }

    public int des(GEDI_CRYPT_e_Op op, byte[] input, int inputOffset, int inputLength, byte[] key, int keyOffset, int keyLength, byte[] output) {
        try {
            byte[] dados = new byte[inputLength];
            System.arraycopy(input, inputOffset, dados, 0, inputLength);
            byte[] chave = new byte[keyLength];
            System.arraycopy(key, keyOffset, chave, 0, keyLength);
            byte[] result = tdesCrypt(op, chave, dados);
            System.arraycopy(result, 0, output, 0, result.length);
            return 0;
        } catch (GediException e) {
            return e.getErrorCode().getValue();
        }
    }

    public int rng(byte[] data) {
        try {
            byte[] random = RNG(data.length);
            System.arraycopy(random, 0, data, 0, data.length);
            return 0;
        } catch (GediException e) {
            return e.getErrorCode().getValue();
        }
    }

    /**
     * Raw RSA: output = input ^ exponent mod modulus, left-padded to the modulus length.
     */
    public int rsa(byte[] input, byte[] modulus, byte[] exponent, byte[] output) {
        byte[] result = new BigInteger(1, input).modPow(new BigInteger(1, exponent), new BigInteger(1, modulus)).toByteArray();
        int length = modulus.length;
        int from = Math.max(0, result.length - length);
        int size = result.length - from;
        java.util.Arrays.fill(output, 0, length - size, (byte) 0);
        System.arraycopy(result, from, output, length - size, size);
        return 0;
    }

    public int sha1(byte[] data, byte[] digest) {
        try {
            byte[] result = MessageDigest.getInstance("SHA-1").digest(data);
            System.arraycopy(result, 0, digest, 0, result.length);
            return 0;
        } catch (Exception e) {
            return GEDI_e_Ret.SYS_ERROR.getValue();
        }
    }
}
