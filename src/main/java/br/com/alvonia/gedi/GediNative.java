/*
 * Bridges the native gedi library to the Java device layer. Construction loads the library and
 * passes this object to the native init. Each package-private method then forwards one call to a
 * GediImpl subsystem (clock, contactless, crypt, info, keyboard, kms, led, msr or smart) and
 * returns an int status, turning a caught GediException into its error code. Results come back
 * through caller-supplied arrays. For PIN capture this object serves as the callback set, relaying
 * key presses to the native onKeyPress.
 */
package br.com.alvonia.gedi;

import br.com.alvonia.Logger;
import br.com.alvonia.gedi.enums.GEDI_CRYPT_e_Op;
import br.com.alvonia.gedi.enums.GEDI_KBD_e_Key;
import br.com.alvonia.gedi.enums.GEDI_e_Ret;
import br.com.alvonia.gedi.exceptions.GediException;
import br.com.alvonia.gedi.impl.GediImpl;
import br.com.alvonia.gedi.structs.GEDI_KMS_st_Control;

public class GediNative implements GEDI_KMS_st_Control.Callbacks {
	private static final Logger logger = Logger.getLogger(GediNative.class.getName());

	GediImpl mGedi;

	GediNative(GediImpl gedi) {
		mGedi = gedi;
		// The library must be loaded before init, since native methods cannot run until it is
		// linked.
		System.loadLibrary("gedi");	
		init(this);
	}

	static private GediNative gediNative = null;

	/**
	 * Only the first successful call builds the instance; later calls ignore gedi and return the
	 * existing one. If loading throws an Error, it is logged and null is returned, and gediNative
	 * stays null so the next call tries again.
	 */
	public static synchronized GediNative getInstance(GediImpl gedi) {
		if (gediNative == null) {
			try {
				gediNative = new GediNative(gedi);
			}
			catch (Error e) {
				logger.error("Error loading gedi lib: {}", e.toString());
			}
		}
		return gediNative;
	}
	
	public native int init(Object obj);
	
	public native void setPrivateDir(String path);
	
	public native int VersionGet(int[] maj, int[] min, int[] bld, int[] rev);
	
	//
	// CLOCK
	//

	int CLOCK_RTCGet(byte[] year, byte[] month, byte[] day, byte[] hour, byte[] minute, byte[] second, byte[] weekday) {
		// Clock, contactless reset and APDU, crypt, kms and card calls return the subsystem's
		// status as is, with no exception handling here.
		return mGedi.clock().rtcGet(year, month, day, hour, minute, second, weekday);
	}

	int CLOCK_RTCSet(byte year, byte month, byte day, byte hour, byte minute, byte second, byte weekday) {
		return mGedi.clock().rtcSet(year, month, day, hour, minute, second, weekday);
	}

	//
	// ICCLESS
	//
	int CL_ISOPolling(int maxDistanceCm) {
		try {
			mGedi.contactless().ISO_Polling(maxDistanceCm);
			return GEDI_e_Ret.OK.getValue();
		}
		catch (GediException e) {
			return e.getErrorCode().getValue();
		}
	}

	int CL_PowerOff() {
		try {
			mGedi.contactless().PowerOff();
			return 0;
		}
		catch (GediException e) {
			return e.getErrorCode().getValue();
		}
	}

	int CL_PowerOn() {
		try {
			mGedi.contactless().PowerOn();
			return 0;
		}
		catch (GediException e) {
			return e.getErrorCode().getValue();
		}
	}

	int CL_ResetEMV(byte[] byteATR, int[] byteATRLen) {
		return mGedi.contactless().resetEMV(byteATR, byteATRLen);
	}

	int CL_SendAPDU(byte[] bCommand, int bCommandLen, byte[] bResponse, int[] bResponseLen) {
		return mGedi.contactless().sendAPDU(bCommand, bCommandLen, bResponse, bResponseLen);
	}

	//
	//  CRYPT
	//

	int CRYPT_DES(int op, byte[] input, byte[] key, byte[] output) {
		// The whole input and key arrays are used, from offset 0 to their lengths, and op is
		// converted to a crypt operation enum.
		return mGedi.crypt().des(GEDI_CRYPT_e_Op.valueOf(op), input, 0, input.length, key, 0, key.length, output);
	}

	int CRYPT_RNG(byte[] pbData) {
		return mGedi.crypt().rng(pbData);
	}

	int CRYPT_RSA(byte[] input, byte[] modulus, byte[] exponent, byte[] output) {
		return mGedi.crypt().rsa(input, modulus, exponent, output);
	}

	int CRYPT_SHA1(byte[] pbData, byte[] pbDigest) {
		return mGedi.crypt().sha1(pbData, pbDigest);
	}

	
	
	//
	//  INFO
	//

	int INFO_ControlNumberGet(int idFlag, byte[] output) {
		// The info, keyboard and LED wrappers already turn exceptions into status codes, so their
		// results pass straight through.
		return mGedi.info().copyControlNumber(idFlag, output);
	}

	int INFO_ControlNumberSet(int idFlag, byte[] input) {
		return mGedi.info().storeControlNumber(idFlag, input);
	}

	int INFO_FirmwareVersionGet(byte[] pbData) {
		return mGedi.info().copyFirmwareVersion(pbData);
	}
	
	//
	//  KBD
	//
	
	int KBD_Get(int[] key, int mode, boolean allowCancel) {
		// The mode argument goes into readKey's timeout parameter.
		return mGedi.keyboard().readKey(key, mode, allowCancel);
	}

	//
	// KMS
	//
	int KMS_CapturePIN(int entryMode, int desKeyIndex, int minLen, int maxLen, boolean blocking, boolean ttp, byte[] pin, int[] pinLen) {
		// This object is passed as the capture's callback set; see onKeyPress and testCancel
		// below.
		return mGedi.kms().capturePIN(entryMode, desKeyIndex, minLen, maxLen, blocking, this, ttp, pin, pinLen);
	}

	int KMS_DUKPTKSNGet(int algorithm, int keyType, int keyIndex, byte[] ksn) {
		return mGedi.kms().getDukptKsn(algorithm, keyType, keyIndex, ksn);
	}

	int KMS_EncryptData(int encryptMode, int encryptAlgorithm, int keyType, int keyIndex, byte[] keyData, byte[] iv, byte[] data, byte[] encrypted, int[] encryptedLen, byte[] checkValue) {
		return mGedi.kms().encryptData(encryptMode, encryptAlgorithm, keyType, keyIndex, keyData, iv, data, encrypted, encryptedLen, checkValue);
	}

	int KMS_GetPINBlock(int keyType, int keyIndex, byte[] field1, int field2, String Pan, byte[] pDstData, byte[] DUKPTK) {
		return mGedi.kms().getPINBlock(keyType, keyIndex, field1, field2, Pan, pDstData, DUKPTK);
	}

	int KMS_KeyPresenceTest(int keyType, int keyIndex, int encryptedLen) {
		return mGedi.kms().keyPresenceTest(keyType, keyIndex, encryptedLen);
	}

	int KMS_Reset() {
		try {
			mGedi.kms().reset();
		} catch (GediException e) {
			// Besides returning the error code, this wrapper also prints the stack trace.
			e.printStackTrace();
			return e.getErrorCode().getValue();
		}
		return GEDI_e_Ret.OK.getValue();
	}

	int KMS_SavePlainKey(int keyType, int keyIndex, int keyVersion, byte[] key, byte[] checkValue) {
		return mGedi.kms().savePlainKey(keyType, keyIndex, keyVersion, key, checkValue);
	}

	@Override
	public void onKeyPress(GEDI_KBD_e_Key key) {
		// Forwards the enum's numeric value to the native onKeyPress declared at the end of this
		// class.
		onKeyPress(key.getValue());		
	}

	//
	// LED
	//

	int LED_Set(int id, byte value) {
		return mGedi.led().setLed(id, value);
	}

	//
	// MSR
	//

	int MSR_LastErrorGet(int[] track1, int[] track2, int[] track3) {
		return mGedi.msr().lastErrorGet(track1, track2, track3);
	}

	int MSR_Read(byte[] buffer1, int[] length1, byte[] buffer2, int[] length2, byte[] buffer3, int[] length3) {
		return mGedi.msr().read(buffer1, length1, buffer2, length2, buffer3, length3);
	}

	//
	// SMART
	//

	int SMART_PowerOff(int cardNo) {
		return mGedi.smart().powerOff(cardNo);
	}

	int SMART_ResetEMV(int card, int timeout, byte[] atr, int[] atrLength, int[] mcuFlag ) {
		return mGedi.smart().resetEMV(card, timeout, atr, atrLength,  mcuFlag );
	}

	int SMART_SendAPDU(int card, byte[] bCommand, int bCommandLen, byte[] bResponse, int[] bResponseLen) {
		return mGedi.smart().sendAPDU(card, bCommand, bCommandLen, bResponse, bResponseLen);
	}

	int SMART_Status(int card, int[] status) {
		return mGedi.smart().status(card, status);
	}

	int SMART_WarmResetEMV(int card, int timeout, byte[] atr, int[] atrLength, int[] mcuFlag ) {
		return mGedi.smart().warmResetEMV(card, timeout, atr, atrLength, mcuFlag);
	}

	@Override
	public boolean testCancel() {
		// Always false, so this callback never requests a cancellation.
		return false;
	}

	int VersionGet(int[] major, int[] minor, int[] build, long[] revision) {
		// The cast requires mGedi to be a GEDI subclass. parseVersion returns OK even when the
		// version text is not four dot-separated numbers, and then leaves the arrays as they were.
		return ((GEDI)mGedi).parseVersion(major, minor, build, revision);
	}

	public native void onKeyPress(int key);
}
