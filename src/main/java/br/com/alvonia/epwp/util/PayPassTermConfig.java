/*
 * Packs a fixed set of terminal configuration fields into one flat 51-byte record. Each public
 * field is a byte array sized by the matching entry of lengths. toByteArray copies the fields in
 * declaration order into a fresh buffer at running offsets, so the record layout depends on the
 * order of lengths and of the copy calls. Most fields are a one-byte flag followed by its value.
 * In the last twelve fields, the six values come before their six flags.
 */
package br.com.alvonia.epwp.util;

public class PayPassTermConfig {
	/**
	 * Entry n is the size of the nth field below and of its slot in the record; the entries sum to
	 * 51. It must stay declared first, because field initializers run in textual order and every
	 * array below reads it.
	 */
	int[] lengths = { 1, 2, 1, 1, 1, 6, 1, 6, 1, 1, 1, 1, 1, 4, 1, 1, 1, 3, 2, 2, 2, 2, 2, 1, 1, 1, 1, 1, 1, 1 };

	public byte[] ucMaxLifeTimeTornFlg = new byte[lengths[0]];
	public byte[] aucMaxLifeTimeTorn = new byte[lengths[1]];

	public byte[] ucMaxNumberTornFlg = new byte[lengths[2]];
	public byte[] ucMaxNumberTorn = new byte[lengths[3]];

	public byte[] ucBalanceBeforeGACFlg = new byte[lengths[4]];
	public byte[] aucBalanceBeforeGAC = new byte[lengths[5]];

	public byte[] ucBalanceAfterGACFlg = new byte[lengths[6]];
	public byte[] aucBalanceAfterGAC = new byte[lengths[7]];

	public byte[] ucMobileSupFlg = new byte[lengths[8]];
	public byte[] ucMobileSup = new byte[lengths[9]];

	public byte[] ucHoldTimeValueFlg = new byte[lengths[10]];
	public byte[] ucHoldTimeValue = new byte[lengths[11]];

	public byte[] ucInterDevSerNumFlg = new byte[lengths[12]];
	public byte[] aucInterDevSerNum = new byte[lengths[13]];

	public byte[] ucKernelIDFlg = new byte[lengths[14]];
	public byte[] ucKernelID = new byte[lengths[15]];

	public byte[] ucMsgHoldTimeFlg = new byte[lengths[16]];
	public byte[] aucMsgHoldTime = new byte[lengths[17]];

	/**
	 * These twelve fields start at offset 34, the sum of the first eighteen lengths. They run to
	 * offset 50, the record's last byte.
	 */
	public byte[] MinimumRRGP = new byte[lengths[18]];
	public byte[] MaximumRelayRGP = new byte[lengths[19]];
	public byte[] TerminalETTFRRCAPDU = new byte[lengths[20]];
	public byte[] TerminalETTFRRRAPDU = new byte[lengths[21]];
	public byte[] RelayRAT = new byte[lengths[22]];
	public byte[] RelayRTTMT = new byte[lengths[23]];
	public byte[] MinimumRRGPfalg = new byte[lengths[24]];
	public byte[] MaximumRelayRGPfalg = new byte[lengths[25]];
	public byte[] TerminalETTFRRCAPDUfalg = new byte[lengths[26]];
	public byte[] TerminalETTFRRRAPDUfalg = new byte[lengths[27]];
	public byte[] RelayRATfalg = new byte[lengths[28]];
	public byte[] RelayRTTMTfalg = new byte[lengths[29]];
	
	public PayPassTermConfig() {
		buffer = null;
		init();
	}
	
	public void init() {
		int len = 0;
		for (int i = 0; i < lengths.length; i++)
			len += lengths[i];
		buffer = new byte[len];
	}

	/**
	 * Calling init first gives each call a new zero-filled array, so earlier results are not
	 * overwritten. Example: aucBalanceBeforeGAC lands at offset 6 (1+2+1+1+1) and fills bytes 6 to
	 * 11. Adding or moving a field needs matching changes to lengths, to the field list and to
	 * this sequence.
	 */
	public byte[] toByteArray() {
		init();
		int offset = 0;
		addByteArrayElement(ucMaxLifeTimeTornFlg, offset);
		offset += lengths[0];
		addByteArrayElement(aucMaxLifeTimeTorn, offset);
		offset += lengths[1];
		addByteArrayElement(ucMaxNumberTornFlg, offset);
		offset += lengths[2];
		addByteArrayElement(ucMaxNumberTorn, offset);
		offset += lengths[3];
		addByteArrayElement(ucBalanceBeforeGACFlg, offset);
		offset += lengths[4];
		addByteArrayElement(aucBalanceBeforeGAC, offset);
		offset += lengths[5];
		addByteArrayElement(ucBalanceAfterGACFlg, offset);
		offset += lengths[6];
		addByteArrayElement(aucBalanceAfterGAC, offset);
		offset += lengths[7];
		addByteArrayElement(ucMobileSupFlg, offset);
		offset += lengths[8];
		addByteArrayElement(ucMobileSup, offset);
		offset += lengths[9];
		addByteArrayElement(ucHoldTimeValueFlg, offset);
		offset += lengths[10];
		addByteArrayElement(ucHoldTimeValue, offset);
		offset += lengths[11];
		addByteArrayElement(ucInterDevSerNumFlg, offset);
		offset += lengths[12];
		addByteArrayElement(aucInterDevSerNum, offset);
		offset += lengths[13];
		addByteArrayElement(ucKernelIDFlg, offset);
		offset += lengths[14];
		addByteArrayElement(ucKernelID, offset);
		offset += lengths[15];
		addByteArrayElement(ucMsgHoldTimeFlg, offset);
		offset += lengths[16];
		addByteArrayElement(aucMsgHoldTime, offset);
		offset +=lengths[17];
		addByteArrayElement(MinimumRRGP, offset);
		offset +=lengths[18];
		addByteArrayElement(MaximumRelayRGP, offset);
		offset +=lengths[19];
		addByteArrayElement(TerminalETTFRRCAPDU, offset);
		offset +=lengths[20];
		addByteArrayElement(TerminalETTFRRRAPDU, offset);
		offset +=lengths[21];
		addByteArrayElement(RelayRAT, offset);
		offset +=lengths[22];
		addByteArrayElement(RelayRTTMT, offset);
		offset +=lengths[23];
		addByteArrayElement(MinimumRRGPfalg, offset);
		offset +=lengths[24];
		addByteArrayElement(MaximumRelayRGPfalg, offset);
		offset +=lengths[25];
		addByteArrayElement(TerminalETTFRRCAPDUfalg, offset);
		offset +=lengths[26];
		addByteArrayElement(TerminalETTFRRRAPDUfalg, offset);
		offset +=lengths[27];
		addByteArrayElement(RelayRATfalg, offset);
		offset +=lengths[28];
		addByteArrayElement(RelayRTTMTfalg, offset);		
		
		return buffer;
	}

	/**
	 * Copies all of array starting at offset and always returns 0. A field shorter than its slot
	 * leaves the rest of the slot zero. A longer one writes into the following slot, or throws
	 * ArrayIndexOutOfBoundsException past the end, so each field must keep the size given by
	 * lengths.
	 */
	public int addByteArrayElement(byte[] array, int offset) {
		for (int i = 0; i < array.length; i++)
			buffer[offset + i] = array[i];

		return 0;
	}
	/**
	 * Holds the record being built; init replaces it on every toByteArray call.
	 */
	byte[] buffer;

}
