/*
 * Turns hex strings of nested TLV data into arrays of hex strings. parseTLVString unwraps up to
 * two outer 0x30 templates, takes one leading value, then splits the items of each following 0x30
 * record. parseCAPKString unwraps one template and returns each element's value. Both read
 * one-byte tags, with a length given either as one byte or as 0x81 to 0x83 followed by one to
 * three big-endian bytes.
 */
package br.com.alvonia.epwp;

import br.com.alvonia.epwp.util.ByteUtil;

import java.util.Arrays;

public class Parser {

    private byte[][] records;

    private static byte templateTag = 0x30;

    public Parser() {
        this.records = new byte[10][512]; // 10行 512列
    }

    public static String[] parseTLVString(String data) {
        byte[] result = ByteUtil.hexString2Bytes(data);
        byte[] tlv = new byte[512];
        int[] nUsed = new int[1];
        int nLen = 0;
        if (result[0] == templateTag) {
            tlv = decodeTlvValue(result);
        }
        if (tlv[0] == templateTag) {
            tlv = decodeTlvValue(tlv);
        }
        // Skips the first five bytes of the unwrapped value without inspecting them.
        final byte[] bRes = Arrays.copyOfRange(tlv, 5, tlv.length);

        byte[][] bRec = new byte[99][512]; // up to 99 records, like the result rows below
        String[] sRes;

        // b is the first element's value, and its hex prefixes every output string. temp starts
        // right after that element.
        byte[] b = decodeTlvValue(bRes);

        nLen = readTlvLength(bRes, 1, nUsed);
        byte[] temp = Arrays.copyOfRange(bRes, b.length + nUsed[0], bRes.length);
        int n = 0, r = 0;
        while (n < temp.length) {
            // The walk ends at the first byte that is not 0x30, or when no length byte follows, so
            // trailing data under another tag is ignored.
            if (temp[n] != 0x30 || n + 1 >= temp.length) {
                break;
            }
            nLen = readTlvLength(temp, n + 1, nUsed);
            // A record whose declared size runs past the end of temp also ends the walk, dropping
            // a truncated tail.
            if (nLen < 0 || nLen + nUsed[0] > temp.length - n) {
                break;
            }
            byte[] bt = Arrays.copyOfRange(temp, n, n + nLen + nUsed[0]);
            bRec[r] = Arrays.copyOfRange(bt, 0, bt.length);
            n += nLen + nUsed[0];
            ++r;
        }

        n = 0;
        byte[][] retB = new byte[99][256];
        sRes = new String[99];
        for (int i = 0; i < r; i++) {
            nLen = readTlvLength(bRec[i], 1, nUsed);
            // Each record's first three value bytes form a shared prefix. For example, record 30
            // 07 AA BB CC 84 02 11 22 gives prefix AA BB CC and one item whose output is the hex
            // of b, then AABBCC, then 1122.
            String temp2 = ByteUtil.bytes2HexString(Arrays.copyOfRange(bRec[i], nUsed[0], nUsed[0] + 3));
            byte[] b2 = Arrays.copyOfRange(bRec[i], nUsed[0] + 3, bRec[i].length);
            while (b2.length != 0) {
                nLen = readTlvLength(b2, 1, nUsed);
                byte[] temp3 = Arrays.copyOfRange(b2, nUsed[0], b2.length);
                retB[n] = Arrays.copyOfRange(temp3, 0, nLen);
                sRes[n] = ByteUtil.bytes2HexString(b) + temp2
                        + ByteUtil.bytes2HexString(retB[n]);
                b2 = Arrays.copyOfRange(temp3, nLen, temp3.length);
                ++n;
            }
        }
        sRes = Arrays.copyOf(sRes, n);

        for (int i = 0; i < sRes.length; i++) {
            System.out.println("aid[" + i + "]: " + sRes[i]);
        }

        return sRes;
    }

    public static String[] parseCAPKString(String data) {
        String[] sRes = new String[99];
        int i = 0, nLen = 0;
        byte b[] = ByteUtil.hexString2Bytes(data);
        if (b[0] == templateTag) {
            b = decodeTlvValue(b);
        }
        int[] nUsed = new int[1];
        byte[][] bRes = new byte[99][2048];

        // For example, 01 02 AA BB 02 01 CC yields AABB and CC. An empty remainder makes
        // readTlvLength return 0 and the loop stop.
        nLen = readTlvLength(b, 1, nUsed); // 长度
        while (b.length != 0) {
            bRes[i] = Arrays.copyOfRange(b, nUsed[0], nUsed[0] + nLen);
            sRes[i] = ByteUtil.bytes2HexString(bRes[i]);
            ++i;
            b = Arrays.copyOfRange(b, nUsed[0] + nLen, b.length);
            nLen = readTlvLength(b, 1, nUsed);
        }
        sRes = Arrays.copyOfRange(sRes, 0, i);

        return sRes;
    }

    /**
     * Returns the value of the TLV at index 0. For example, 30 81 90 yields the 0x90 bytes from
     * index 3, and Arrays.copyOfRange pads with zero bytes if that length runs past the array.
     */
    private static byte[] decodeTlvValue(byte[] tlv) {
        int nTmpLen = 2; // 长度域所占字节数
        int nLen = 0; // 数据长度
        if (tlv[1] == (byte) 0x81) {
            nLen |= tlv[2] & 0x00ff;
            nTmpLen += 1;
        } else if (tlv[1] == (byte) 0x82) {
            nLen |= (tlv[2] & 0x00ff) << 8;
            nLen |= (tlv[3] & 0x00ff);
            nTmpLen += 2;
        } else if (tlv[1] == (byte) 0x83) {
            nLen |= (tlv[2] & 0x00ff) << 16;
            nLen |= (tlv[3] & 0x00ff) << 8;
            nLen |= (tlv[4] & 0x00ff);
            nTmpLen += 3;
        } else {
            nLen |= tlv[1] & 0x00ff;
        }
        return Arrays.copyOfRange(tlv, nTmpLen, nLen + nTmpLen);
    }

    /**
     * Reads the length whose first byte is at off and sets nUsed[0] to one tag byte plus the
     * length bytes. For example, 82 01 00 at off 1 returns 256 with nUsed[0] = 4. An empty buffer
     * returns 0 and leaves nUsed unchanged.
     */
    private static int readTlvLength(byte[] buffer, int off, int[] nUsed) {
        int nBuffLen = buffer.length;
        if (nBuffLen == 0) {
            return 0;
        }
        int dataLen = 0;
        if (buffer[off] == (byte) 0x81) {
            nUsed[0] = 1 + 2;
            dataLen |= buffer[off + 1] & 0xff;
        } else if (buffer[off] == (byte) 0x82) {
            nUsed[0] = 1 + 3;
            dataLen |= (buffer[off + 1] & 0xff) << 8;
            dataLen |= (buffer[off + 2] & 0xff);
        } else if (buffer[off] == (byte) 0x83) {
            nUsed[0] = 1 + 4;
            dataLen |= (buffer[off + 1] & 0xff) << 16;
            dataLen |= (buffer[off + 2] & 0xff) << 8;
            dataLen |= (buffer[off + 3] & 0xff);
        } else {
            nUsed[0] = 1 + 1;
            dataLen |= buffer[off] & 0xff;
        }
        return dataLen;
    }
}
