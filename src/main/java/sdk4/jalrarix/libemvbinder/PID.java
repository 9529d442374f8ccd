/*
 * Holds a fixed-layout record of fourteen byte fields and converts it to and from a flat 51-byte
 * array. The setters take hex strings and pack two digits per byte through string2BCD. The getters
 * turn each field back into lowercase hex through bcd2String. toByteArray reallocates the buffer
 * with init and copies the fields in mLengths order at running offsets, and parseByteArray cuts an
 * input array into new field arrays in that same order.
 */
package sdk4.jalrarix.libemvbinder;

public class PID {

    /**
     * Output buffer for toByteArray; init replaces it with a new zero-filled array, so each
     * serialization returns a fresh array.
     */
    private byte[] mDataArray = null;

    public PID(){
        init();
    }

    /**
     * Byte widths of the fourteen fields in serialization order, summing to 51 (17 + eight 1s +
     * three 8s + two 1s). It must stay declared above the field arrays, because Java runs field
     * initializers in textual order and those arrays index it.
     */
    int[] mLengths = {17, 1, 1, 1, 1, 1, 1, 1, 1, 8, 8, 8, 1, 1};
    byte[] mProID = new byte[mLengths[0]];
    byte[] mProIDLen = new byte[mLengths[1]];
    byte[] mEnableFlag = new byte[mLengths[2]];

    byte[] mStatusCheckFlag = new byte[mLengths[3]];
    byte[] mAmtZeroCheckFlag = new byte[mLengths[4]];
    byte[] mAmtZeroCheckOption = new byte[mLengths[5]];
    byte[] mRCTLCheckFlag = new byte[mLengths[6]];
    byte[] mCVMlimitCheckFlag = new byte[mLengths[7]];
    byte[] mFloorLimitCheckFlag = new byte[mLengths[8]];

    /**
     * Each of these three 8-byte fields holds 16 hex digits when set from a string.
     */
    byte[] mPaywaveTransLimit = new byte[mLengths[9]];
    byte[] mPaywaveCVMLimit = new byte[mLengths[10]];
    byte[] mPaywaveFloorLimit = new byte[mLengths[11]];

    byte[] mTermQuali_byte2 = new byte[mLengths[12]];
    byte[] mCLNotAllowFlag = new byte[mLengths[13]];

    /**
     * Each field is expected to be exactly its mLengths width. A shorter array leaves zero bytes
     * at the end of its slot. A longer one overwrites the start of the next slot, and for the last
     * field it runs past the buffer and raises ArrayIndexOutOfBoundsException.
     */
    public byte[] toByteArray(){
        int offset;
        // Reallocating first keeps bytes from an earlier call out of the result.
        init();
        offset = 0;
        addByteArrayElement(mProID, offset);
        offset += mLengths[0];
        addByteArrayElement(mProIDLen, offset);
        offset += mLengths[1];
        addByteArrayElement(mEnableFlag, offset);
        offset += mLengths[2];
        addByteArrayElement(mStatusCheckFlag, offset);
        offset += mLengths[3];
        addByteArrayElement(mAmtZeroCheckFlag, offset);
        offset += mLengths[4];
        addByteArrayElement(mAmtZeroCheckOption, offset);
        offset += mLengths[5];
        addByteArrayElement(mRCTLCheckFlag, offset);
        offset += mLengths[6];
        addByteArrayElement(mCVMlimitCheckFlag, offset);
        offset += mLengths[7];
        addByteArrayElement(mFloorLimitCheckFlag, offset);
        offset += mLengths[8];
        addByteArrayElement(mPaywaveTransLimit, offset);
        offset += mLengths[9];
        addByteArrayElement(mPaywaveCVMLimit, offset);
        offset += mLengths[10];
        addByteArrayElement(mPaywaveFloorLimit, offset);
        offset += mLengths[11];
        addByteArrayElement(mTermQuali_byte2, offset);
        offset += mLengths[12];
        addByteArrayElement(mCLNotAllowFlag, offset);
        return  mDataArray;
    }

    /**
     * Sums mLengths (51) and allocates a zero-filled buffer of that size; the constructor calls it
     * so mDataArray is never null.
     */
    public void init(){
        int totalLength;
        totalLength = 0;
        for(int i = 0; i < mLengths.length; i++){
            totalLength += mLengths[i];
        }
        mDataArray = new byte[totalLength];
    }

    /**
     * offset is advanced by the previous field's width before each slice, e.g. mProIDLen starts at
     * 17 and mPaywaveTransLimit at 25. data must hold at least 51 bytes or an
     * ArrayIndexOutOfBoundsException is thrown, and bytes beyond 51 are ignored. It always returns
     * 0.
     */
    public int parseByteArray(byte[] data){
        int offset;
        mProID = parseByteArrayElement(data, offset = 0, mLengths[0]);
        mProIDLen = parseByteArrayElement(data, offset += mLengths[0], mLengths[1]);
        mEnableFlag = parseByteArrayElement(data, offset += mLengths[1], mLengths[2]);
        mStatusCheckFlag = parseByteArrayElement(data, offset += mLengths[2], mLengths[3]);
        mAmtZeroCheckFlag = parseByteArrayElement(data, offset += mLengths[3], mLengths[4]);
        mAmtZeroCheckOption = parseByteArrayElement(data, offset += mLengths[4], mLengths[5]);
        mRCTLCheckFlag = parseByteArrayElement(data, offset += mLengths[5], mLengths[6]);
        mCVMlimitCheckFlag = parseByteArrayElement(data, offset += mLengths[6], mLengths[7]);
        mFloorLimitCheckFlag = parseByteArrayElement(data, offset += mLengths[7], mLengths[8]);
        mPaywaveTransLimit = parseByteArrayElement(data, offset += mLengths[8], mLengths[9]);
        mPaywaveCVMLimit = parseByteArrayElement(data, offset += mLengths[9], mLengths[10]);
        mPaywaveFloorLimit = parseByteArrayElement(data, offset += mLengths[10], mLengths[11]);
        mTermQuali_byte2 = parseByteArrayElement(data, offset += mLengths[11], mLengths[12]);
        mCLNotAllowFlag = parseByteArrayElement(data, offset += mLengths[12], mLengths[13]);
        return 0;
    }

    /**
     * Each getter renders every byte as two lowercase hex digits, e.g. {0x12, 0xAB} gives "12ab".
     */
    public String getmProID() {
        return bcd2String(mProID, 0, mProID.length);
    }

    /**
     * Each setter packs the string with string2BCD and does not check it against the field's
     * width; an odd-length string gets a leading zero, so "1" becomes {0x01}.
     */
    public void setmProID(String proID) {
        mProID = string2BCD(proID);
    }

    public String getmProIDLen() {
        return bcd2String(mProIDLen, 0, mProIDLen.length);
    }

    public void setmProIDLen(String proIDLen) {
        mProIDLen = string2BCD(proIDLen);
    }

    public String getmEnableFlag() {
        return bcd2String(mEnableFlag, 0, mEnableFlag.length);
    }

    public void setmEnableFlag(String enableFlag) {
        mEnableFlag = string2BCD(enableFlag);
    }

    public String getmStatusCheckFlag() {
        return bcd2String(mStatusCheckFlag, 0, mStatusCheckFlag.length);
    }

    public void setmStatusCheckFlag(String statusCheckFlag) {
        mStatusCheckFlag = string2BCD(statusCheckFlag);
    }

    public String getmAmtZeroCheckFlag() {
        return bcd2String(mAmtZeroCheckFlag, 0, mAmtZeroCheckFlag.length);
    }

    public void setmAmtZeroCheckFlag(String amtZeroCheckFlag) {
        mAmtZeroCheckFlag = string2BCD(amtZeroCheckFlag);
    }

    public String getmAmtZeroCheckOption() {
        return bcd2String(mAmtZeroCheckOption, 0, mAmtZeroCheckOption.length);
    }

    public void setmAmtZeroCheckOption(String amtZeroCheckOption) {
        mAmtZeroCheckOption = string2BCD(amtZeroCheckOption);
    }

    public String getmRCTLCheckFlag() {
        return bcd2String(mRCTLCheckFlag, 0, mRCTLCheckFlag.length);
    }

    public void setmRCTLCheckFlag(String RCTLCheckFlag) {
        mRCTLCheckFlag = string2BCD(RCTLCheckFlag);
    }

    public String getmCVMlimitCheckFlag() {
        return bcd2String(mCVMlimitCheckFlag, 0, mCVMlimitCheckFlag.length);
    }

    public void setmCVMlimitCheckFlag(String CVMlimitCheckFlag) {
        mCVMlimitCheckFlag = string2BCD(CVMlimitCheckFlag);
    }

    public String getmFloorLimitCheckFlag() {
        return bcd2String(mFloorLimitCheckFlag, 0, mFloorLimitCheckFlag.length);
    }

    public void setmFloorLimitCheckFlag(String floorLimitCheckFlag) {
        mFloorLimitCheckFlag = string2BCD(floorLimitCheckFlag);
    }

    public String getmPaywaveTransLimit() {
        return bcd2String(mPaywaveTransLimit, 0, mPaywaveTransLimit.length);
    }

    public void setmPaywaveTransLimit(String paywaveTransLimit) {
        mPaywaveTransLimit = string2BCD(paywaveTransLimit);
    }

    public String getmPaywaveCVMLimit() {
        return bcd2String(mPaywaveCVMLimit, 0, mPaywaveCVMLimit.length);
    }

    public void setmPaywaveCVMLimit(String paywaveCVMLimit) {
        mPaywaveCVMLimit = string2BCD(paywaveCVMLimit);
    }

    public String getmPaywaveFloorLimit() {
        return bcd2String(mPaywaveFloorLimit, 0, mPaywaveFloorLimit.length);
    }

    public void setmPaywaveFloorLimit(String paywaveFloorLimit) {
        mPaywaveFloorLimit = string2BCD(paywaveFloorLimit);
    }

    public String getmTermQuali_byte2() {
        return bcd2String(mTermQuali_byte2, 0, mTermQuali_byte2.length);
    }

    public void setmTermQuali_byte2(String termQuali_byte2) {
        mTermQuali_byte2 = string2BCD(termQuali_byte2);
    }

    public String getmCLNotAllowFlag() {
        return bcd2String(mCLNotAllowFlag, 0, mCLNotAllowFlag.length);
    }

    public void setmCLNotAllowFlag(String CLNotAllowFlag) {
        mCLNotAllowFlag = string2BCD(CLNotAllowFlag);
    }

    /**
     * Copies all of arr into mDataArray starting at start; it always returns 0.
     */
    private int addByteArrayElement(byte[] arr, int start){
         for(int i = 0; i < arr.length; i++){
            mDataArray[start + i] = arr[i];
        }
        return 0;
    }

    /**
     * Returns a new array of exactly length bytes copied from src at start.
     */
    private byte[] parseByteArrayElement(byte[] src, int start, int length){
        byte[] data = new byte[length];
        for(int i = 0; i < length; i++){
            data[i] = src[start + i];
        }
        return data;
    }

    /**
     * BCD -> HEX
     * */
    private String bcd2String(byte[] bytes, int offset, int length)
    {
        StringBuffer hexstr = new StringBuffer();
        for (int i = 0; i < length; i++)
        {
            // Masking with 0xF0 before the shift drops the sign bits that int promotion adds to
            // negative bytes, so the high digit stays in 0–15.
            hexstr.append(Integer.toHexString((bytes[offset + i] & 0xF0) >> 4));
            hexstr.append(Integer.toHexString(0x0F & bytes[offset + i]));
        }
        return hexstr.toString();
    }

    /**
     * HEX -> BCD
     * */
    private byte[] string2BCD(String hex){
        // Uses the string's own length, so the result has ceil(length / 2) bytes.
        return string2BCD(hex, hex.length());
    }

    /**
     * hex -> BCD
     * @return byte[]
     * */
    private byte[] string2BCD(String hex, int length){
        // An odd length is rounded up, so the loop below adds one leading '0', e.g. "abc" becomes
        // "0abc" and then {0x0a, 0xbc}.
        if(length % 2 != 0){
            ++length;
        }
        // Pads only; a length smaller than the string never truncates it.
        while(hex.length() < length){
            hex = "0" + hex;
        }
        byte[] data = new byte[hex.length() / 2];
        char[] chars = hex.toCharArray();
        for(int i = 0, off = 0; i < chars.length; i+=2, off++){
            // Digits map to 0–9. Lowercase a–f are first shifted to uppercase, then '0' + 7 (55)
            // is subtracted, so 'b' → 'B' (66) → 11.
            if(chars[i] >= '0' && chars[i] <= '9'){
                chars[i]=(char)(chars[i] - '0');
            }else{
                if(chars[i] >= 'a' && chars[i] <= 'f'){
                    chars[i]=(char)(chars[i] - ('a'-'A'));
                }
                chars[i]=(char)(chars[i] - '0' - 7);
            }
            // The high nibble moves into bits 4–7. A char is 16 bits, so 15 << 4 = 240 fits.
            chars[i]=(char)(chars[i] << 4);
            if(chars[i + 1] >= '0' && chars[i + 1] <= '9'){
                chars[i + 1]=(char)(chars[i + 1] - '0');
            }else{
                if(chars[i + 1] >= 'a' && chars[i + 1] <= 'f'){
                    chars[i + 1]=(char)(chars[i + 1] - ('a'-'A'));
                }
                chars[i + 1]=(char)(chars[i + 1] - '0' - 7);
            }
            // Adds the two nibbles, e.g. "3F" gives 48 + 15 = 63 (0x3F).
            data[off] = (byte)(chars[i] + chars[i + 1]);
        }
        return data;
    }

}
