/*
 * Stands in for a serial pinpad by turning framed command bytes into calls on an IPPCompLib and
 * each call's outcome into a reply frame that callers read back. write parses the three-letter
 * command and its length-prefixed parameters, runs the matching library call and stores the reply
 * in a PPBuffer. read hands those bytes out, and when nothing is pending it polls the library for
 * the command last written until the result is not 1 or 2 or the timeout passes. The field
 * ppCompCmd links the two, so read depends on an earlier write. Single-byte writes of 0x18 and
 * 0x15 abort the current operation or rewind the stored reply.
 */
package br.com.jaldazo.sitef.android;

import android.app.Activity;
import android.util.Log;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

final class PinPadDriverApos implements IPinPadDriver {

    private static final String LOGTAG = "PPDriverPPCompLib";

    /**
     * Three-letter code of the last framed command; read uses it to choose which polling call to
     * make, and a failed abort sets it to null.
     */
    private String ppCompCmd;

    private final IPPCompLib ppCompLib;
    /**
     * Reply waiting to be read; each write or poll replaces it, and read may drain it over several
     * calls.
     */
    private final PPBuffer ppCompResult;

    /**
     * Holds one reply as bytes plus a read cursor, so a reply can be consumed in pieces and
     * rewound.
     */
    private final class PPBuffer {

        PPBuffer() {
            clear();
        }

        void clear() {
            Buffer = new byte[0];
            ReadPos = 0;
        }

        /**
         * Called on a NAK so the reply is handed out again; a leading byte 6 (the ACK) is skipped
         * so only the frame is repeated.
         */
        void reset() {
            if ((Buffer.length > 0) && (Buffer[0] == 6)) {
                ReadPos = 1; // salta ACK
            } else {
                ReadPos = 0;
            }
        }

        /**
         * Unread bytes; zero makes read fetch a new result.
         */
        public int length() {
            return Buffer.length - ReadPos;
        }

        /**
         * Stores a bare control byte, or nothing when cmd is null.
         */
        public void setResult(final Byte cmd) {
            ReadPos = 0;
            if (cmd == null) {
                Buffer = new byte[0];
            } else {
                Buffer = new byte[]{cmd};
            }
        }

        /**
         * Builds a reply frame: optional ACK, byte 22, the command, its result as three digits, an
         * optional three-digit data length and data, byte 23 and a two-byte CRC. A null cmd yields
         * the single byte 21. A null ret with result 0 yields only the ACK or nothing, while a
         * null ret with another result yields a frame without a data field. For example OPN with
         * result 0, data "AB" and an ACK gives 6, 22, "OPN", "000", "002", "AB", 23 and the CRC:
         * 16 bytes.
         */
        public void setResult(
            final String cmd,
            final int cmdRet,
            String ret,
            boolean withAck) {

            ReadPos = 0;

            int targetLen;
            int n;

            if (cmd == null) {
                Buffer = new byte[]{21};
                return;
            }

            if (ret == null) {
                if (cmdRet == 0) {
                    if (withAck) {
                        Buffer = new byte[]{6};
                    } else {
                        Buffer = new byte[0];
                    }
                    return;
                }
                ret = "";
            }

            // The four bytes cover the leading 22, the MARK and two CRC bytes; with no data this
            // gives 10, as for OPN with result 5 and empty data.
            targetLen = 4 /* PP_CMD, MARK, CRC */ + 3 /* Command */ +
                3 /* Command result */ + ret.length();
            if (ret.length() > 0) {
                targetLen += 3; // data length
            }

            Buffer = new byte[((withAck) ? (targetLen + 1) : (targetLen))];
            int i;

            // ACK
            if (withAck) {
                Buffer[0] = 6;
                i = 1;
            } else {
                i = 0;
            }

            Buffer[i++] = 22; // PP_CMD

            // Command
            byte[] cmdBytes = cmd.getBytes(StandardCharsets.ISO_8859_1);
            for (n = 0; n < 3; n++, i++) {
                Buffer[i] = cmdBytes[n];
            }

            // Command reply
            cmdBytes = String.format("%03d", cmdRet).getBytes(StandardCharsets.ISO_8859_1);
            // Only the first three characters are copied, so a result of 5 becomes "005".
            for (n = 0; n < 3; n++, i++) {
                Buffer[i] = cmdBytes[n];
            }

            // Retorno
            if (ret.length() > 0) {
                // Three-digit length prefix, so "AB" gives "002".
                byte[] cmdData = String.format("%03d", ret.length()).getBytes(StandardCharsets.ISO_8859_1);
                byte[] cmdParams = ret.getBytes(StandardCharsets.ISO_8859_1);
                for (n = 0; n < cmdData.length; n++, i++) {
                    Buffer[i] = cmdData[n];
                }
                for (n = 0; n < cmdParams.length; n++, i++) {
                    Buffer[i] = cmdParams[n];
                }
            }

            Buffer[i++] = 23; // MARK field

            // CRC
            short crc;
            // Both branches skip the leading ACK, if any, and the 22 byte; i is already past the
            // MARK byte here.
            if (withAck) {
                crc = PinPadCtrl.crc16(Buffer, 2, i - 2);
            } else {
                crc = PinPadCtrl.crc16(Buffer, 1, i - 1);
            }

            // The CRC goes high byte first into the last two slots reserved in targetLen.
            Buffer[i] = (byte) ((crc >> 8) & 0xFF);
            Buffer[i + 1] = (byte) (crc & 0xFF);
        }

        /**
         * Copies up to offset bytes from the cursor into buffer starting at index 0 and advances
         * the cursor; returns 0 once drained.
         */
        public int read(final byte[] buffer, final int offset) {
            int readCount = Buffer.length - ReadPos;
            if (readCount > offset) {
                readCount = offset;
            }
            System.arraycopy(Buffer, ReadPos, buffer, 0, readCount);
            ReadPos += readCount;
            return readCount;
        }

        private byte[] Buffer;
        private int ReadPos;
    }

    /**
     * Splits a run of fields, each a three-digit decimal length followed by that many characters:
     * "003abc002xy" gives "abc" and "xy", and an empty string gives an empty array.
     */
    private static String[] extraiParametros(final String campos) {

        List<String> params = new ArrayList<>();

        int i = 0;
        while (i < campos.length()) {
            int datalen = Integer.parseInt(campos.substring(i, i + 3));
            params.add(campos.substring(i + 3, i + 3 + datalen));
            i += datalen + 3;
        }
        return params.toArray(new String[0]);
    }

    public PinPadDriverApos(
        final Activity act,
        final PPDisplayLogger displayLogger) {

        ppCompLib = new PPCompLib(act, displayLogger);
        ppCompResult = new PPBuffer();
    }

    public static boolean isImplemented() {

        return true;
    }

    @Override
    public boolean start() {

        return true;
    }

    @Override
    public void terminate() {
    }

    /**
     * Drops any unread reply, so the next read polls again.
     */
    @Override
    public void flush() {

        ppCompResult.clear();
    }


    /**
     * Returns buffer.length on success, whatever offset holds; a frame needs at least seven bytes:
     * a lead byte, three command letters and a three-byte trailer.
     */
    @Override
    public int write(
        final byte[] buffer,
        final int offset) {

        int ret = buffer.length;

        if (buffer.length == 1) {
            // An abort always leaves byte 4 (EOT) as the reply; only a failing PP_Abort also
            // forgets the command and returns -1.
            if (buffer[0] == 0x18) { // CAN -> Abort
                int r;
                if ((r = ppCompLib.PP_Abort()) != 0) {
                    Log.e(LOGTAG, "PP_Abort error: " + r);
                    ppCompCmd = null;
                    ret = -1;
                }
                ppCompResult.setResult(Byte.valueOf((byte) 0x04)); // EOT
            } else if (buffer[0] == 0x15) { // NAK -> Reset result
                ppCompResult.reset();
            }
            // Any other single byte is accepted without effect.
            return ret;
        }

        if (buffer.length < 7) {
            throw new Error("Invalid PPComp input (" + buffer.length + ").");
        }

        int cmdRet = 0;

        // Bytes 1 to 3 name the command; byte 0 is not checked.
        ppCompCmd = new String(buffer, 1, 3, StandardCharsets.ISO_8859_1);

        CliSiTefI.log(LOGTAG, "cmd [" + ppCompCmd + "]");

        // Parameters run from byte 4 and leave out the last three bytes.
        String[] params = extraiParametros(
            new String(buffer, 4, buffer.length - 7, StandardCharsets.ISO_8859_1)
        );

        // Commands that keep data reply with its contents after the call. Commands that set it to
        // null only start an operation, so a zero result yields a bare ACK and the outcome is
        // fetched later through read.
        StringBuffer data = new StringBuffer();

        if (ppCompCmd.equals("OPN")) {
            cmdRet = ppCompLib.PP_Open();
        } else if (ppCompCmd.equals("CLO")) {
            cmdRet = ppCompLib.PP_Close(params[0]);
        } else if (ppCompCmd.equals("DSP")) {
            cmdRet = ppCompLib.PP_Display(params[0]);
        } else if (ppCompCmd.equals("DEX")) {
            cmdRet = ppCompLib.PP_DisplayEx(params[0]);
        } else if (ppCompCmd.equals("GKY")) {
            cmdRet = ppCompLib.PP_StartGetKey();
            data = null;
        } else if (ppCompCmd.equals("GPN")) {
            cmdRet = ppCompLib.PP_StartGetPIN(params[0]);
            data = null;
        } else if (ppCompCmd.equals("RMC")) {
            cmdRet = ppCompLib.PP_StartRemoveCard(params[0]);
            data = null;
        } else if (ppCompCmd.equals("GEN")) {
            cmdRet = ppCompLib.PP_StartGenericCmd(params[0]);
            data = null;
        } else if (ppCompCmd.equals("CKE")) {
            cmdRet = ppCompLib.PP_StartCheckEvent(params[0]);
            data = null;
        } else if (ppCompCmd.equals("GCR")) {
            // GCR without parameters resumes a card read instead of starting one.
            if (params.length == 0) {
                cmdRet = ppCompLib.PP_ResumeGetCard();
            } else {
                cmdRet = ppCompLib.PP_StartGetCard(params[0]);
            }
            data = null;
        } else if (ppCompCmd.equals("GOC")) {
            cmdRet = ppCompLib.PP_StartGoOnChip(
                params[0], params[1], params[2]
            );
            data = null;
        } else if (ppCompCmd.equals("FNC")) {
            cmdRet = ppCompLib.PP_FinishChip(params[0], params[1], data);
        } else if (ppCompCmd.equals("CHP")) {
            cmdRet = ppCompLib.PP_StartChipDirect(params[0]);
            data = null;
        } else if (ppCompCmd.equals("CNG")) {
            cmdRet = ppCompLib.PP_ChangeParameter(params[0]);
        } else if (ppCompCmd.equals("GIN")) {
            cmdRet = ppCompLib.PP_GetInfo(params[0], data);
        } else if (ppCompCmd.equals("ENB")) {
            cmdRet = ppCompLib.PP_EncryptBuffer(params[0], data);
        } else if (ppCompCmd.equals("TLI")) {
            cmdRet = ppCompLib.PP_TableLoadInit(params[0]);
        } else if (ppCompCmd.equals("TLR")) {
            cmdRet = ppCompLib.PP_TableLoadRec(params[0]);
        } else if (ppCompCmd.equals("TLE")) {
            cmdRet = ppCompLib.PP_TableLoadEnd();
        } else if (ppCompCmd.equals("GDU")) {
            cmdRet = ppCompLib.PP_GetDUKPT(params[0], data);
        } else if (ppCompCmd.equals("GTS")) {
            cmdRet = ppCompLib.PP_GetTimeStamp(params[0], data);
        } else if (ppCompCmd.equals("DWK")) {
            cmdRet = ppCompLib.PP_DefineWKPAN(params[0], data);
        } else {
            // An unknown code throws Error and leaves any previous reply in place, though
            // ppCompCmd is already overwritten.
            throw new Error("PPDriverPPCompLib: Unknown PP command: " + ppCompCmd);
        }

        // Replies from write always carry a leading ACK; replies polled in read never do.
        ppCompResult.setResult(
            ppCompCmd,
            cmdRet,
            ((data != null) ? data.toString() : null),
            true
        );

        return ret;
    }


    /**
     * The stored reply is served first, and polling happens only once it is used up, so a pending
     * reply is not overwritten by a new poll.
     */
    @Override
    public int read(
        final byte[] buffer,
        final int offset,
        final int timeout) {

        if (ppCompResult.length() == 0) {

            int r = 0;
            // A timeout of zero or less skips polling, and read then returns 0.
            long deadline = System.currentTimeMillis() + timeout;
            StringBuffer data = new StringBuffer();
            StringBuffer label = new StringBuffer();

            while (!(System.currentTimeMillis() >= deadline)) {

                if (ppCompCmd.equals("GCR")) {
                    r = ppCompLib.PP_GetCard(data, label);
                } else if (ppCompCmd.equals("GPN")) {
                    r = ppCompLib.PP_GetPIN(data, label);
                } else if (ppCompCmd.equals("RMC")) {
                    r = ppCompLib.PP_RemoveCard(label);
                    // RMC and GKY give no data, so their frame has no data field.
                    data.setLength(0);
                } else if (ppCompCmd.equals("GOC")) {
                    r = ppCompLib.PP_GoOnChip(data, label);
                } else if (ppCompCmd.equals("GKY")) {
                    r = ppCompLib.PP_GetKey();
                    data.setLength(0);
                } else if (ppCompCmd.equals("CKE")) {
                    r = ppCompLib.PP_CheckEvent(data);
                } else if (ppCompCmd.equals("CHP")) {
                    r = ppCompLib.PP_ChipDirect(data);
                } else if (ppCompCmd.equals("GEN")) {
                    r = ppCompLib.PP_GenericCmd(data, label);
                } else {
                    // Polling exists only for the eight start commands; reading with nothing
                    // buffered after any other command throws Error.
                    throw new Error("Unknown PP command: " + ppCompCmd);
                }

                // Results 1 and 2 mean keep waiting: the frame stored then carries the code
                // without data, so if the deadline passes the caller reads that code.
                if ((r == 1) || (r == 2)) {
                    // Aguarda até aparecer alguma coisa
                    ppCompResult.setResult(ppCompCmd, r, null, false);
                } else {
                    ppCompResult.setResult(ppCompCmd, r, data.toString(), false);
                }

                if ((r == 1) || (r == 2)) {
                    try {
                        // Waits 50 ms between polls; an interrupt only shortens this pause, and
                        // polling goes on until the deadline.
                        Thread.sleep(50);
                    } catch (InterruptedException ignored) {
                    }
                } else {
                    break;
                }
            }
        }

        // Copies up to offset bytes from the stored reply, whether it was left over or just
        // polled.
        return ppCompResult.read(buffer, offset);
    }
}
