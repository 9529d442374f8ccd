/*
 * Checks, as plain JUnit tests with no Android runtime, the helpers the terminal SDK work builds
 * on. It covers TLV parsing, hex and BCD conversion, display alignment flags, and how PPComp
 * result codes turn into exceptions. Each test only reads library results and compares them with
 * fixed expectations, so the tests share no state and can run in any order.
 */
package com.example.modelsdoacaosolution;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import br.com.alvonia.epwp.util.ByteUtil;
import br.com.alvonia.epwp.util.TLVList;
import br.com.alvonia.gedi.impl.HexUtil;
import br.com.alvonia.ppcomp.IPPCompDSPCallbacks;
import br.com.alvonia.ppcomp.PPCompException;
import br.com.alvonia.ppcomp.exceptions.PPCompNotifyException;
import br.com.alvonia.ppcomp.exceptions.PPCompProcessingException;
import br.com.alvonia.ppcomp.exceptions.PPCompTabExpException;

import com.example.modelsdoacaosolution.ppcompteste.GCR_Output;

import org.junit.Test;

/** The rules the terminal SDK's jobs rest on: TLV, hex and BCD, result codes. */
public class TerminalSdkTest {

    @Test
    public void tlvLeTagsDeUmEDoisBytesEComprimentoLongo() {
        // The 130 repetitions of "AB" make a 130-byte value, too long for a one-byte length, so
        // the DF8124 entry below uses the long form "81 82": one more length byte follows, giving
        // 0x82 = 130 bytes.
        StringBuilder longo = new StringBuilder();
        for (int i = 0; i < 130; i++) longo.append("AB");
        // Tags 9F1A and DF8123 have first bytes whose low five bits are all set, so the tag goes
        // on into further bytes; in DF8123 the 81 has its high bit set, so the tag is three bytes
        // long. The "0000" pairs sit between entries, and the tags after them must still be found.
        TLVList lista = TLVList.fromBinary("9F1A020076" + "8405A000000003" + "DF812306000000005000" + "0000" + "DF81248182" + longo + "0000");
        assertEquals("0076", lista.getTLV("9F1A").getValue());
        assertEquals("A000000003", lista.getTLV("84").getValue());
        assertEquals("000000005000", lista.getTLV("DF8123").getValue());
        // The test expects getLength to give 260 for those 130 bytes, which is the count of hex
        // characters in the value.
        assertEquals(260, lista.getTLV("DF8124").getLength());
        assertNull(lista.getTLV("9F66"));
    }

    @Test
    public void hexEBcd() {
        assertEquals("9F02", ByteUtil.bytes2HexString(new byte[]{(byte) 0x9F, 0x02}));
        assertArrayEquals(new byte[]{(byte) 0x9F, 0x02}, ByteUtil.hexString2Bytes("9f02"));
        // Reads three BCD bytes from offset 0; the leading 00 byte adds only zeros, so 00 12 34
        // reads as 1234.
        assertEquals(1234, ByteUtil.bcd2Long(new byte[]{0x00, 0x12, 0x34}, 0, 3));
        // Expects four bytes, most significant first: 256 is 0x00000100.
        assertArrayEquals(new byte[]{0, 0, 1, 0}, ByteUtil.int2Bytes(256));
        assertArrayEquals(new byte[]{(byte) 0xAE, (byte) 0xEA}, HexUtil.fromHex("PIN_MAE_EA"));
        assertNull(new GCR_Output("0099").sPAN);
        assertNotEquals(IPPCompDSPCallbacks.DSP_F_RIGHT, IPPCompDSPCallbacks.DSP_F_CENTER);
        // The right-alignment flag must lie wholly inside the alignment mask, so that masking a
        // format keeps it.
        assertEquals(IPPCompDSPCallbacks.DSP_F_RIGHT, IPPCompDSPCallbacks.DSP_F_RIGHT & IPPCompDSPCallbacks.DSP_F_ALIGNMASK);
    }

    @Test
    public void codigosDeRetorno() throws Exception {
        // Code 0 must pass without throwing; every other code in the loop must throw.
        PPCompException.checkResult(0);
        Class<?>[] esperadas = {PPCompProcessingException.class, PPCompNotifyException.class, PPCompTabExpException.class, PPCompException.class};
        // Paired by index with esperadas, so 1, 2 and 20 each map to their own subclass and 13
        // falls to the base PPCompException; each exception must also carry its code back.
        int[] codigos = {1, 2, 20, 13};
        for (int i = 0; i < codigos.length; i++) {
            try {
                PPCompException.checkResult(codigos[i]);
                fail("código " + codigos[i]);
            } catch (PPCompException e) {
                assertEquals(esperadas[i], e.getClass());
                assertEquals(codigos[i], e.getErrorCode());
            }
        }
    }
}
