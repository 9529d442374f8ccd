/*
 * Wraps the SDK binder objects Core, BankCard, Printer and the key manager behind mostly one-line
 * synchronized methods, so calls from different threads are serialized on this instance. init()
 * must run before any delegate is used. It creates the SDK objects, loads the system manager class
 * by reflection for the device-administration calls, decides whether to bind the factory service,
 * and records whether the system image is legacy. Card detect, ICC detect and key loading rebuild
 * their SDK object when the binder dies, then rethrow so the caller still sees the failure. The
 * key and crypto methods turn nonzero SDK returns into GediException, while most other methods
 * return the raw SDK code.
 */
package br.com.alvonia.gedi.impl;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.os.Binder;
import android.os.Build;
import android.os.DeadObjectException;
import android.os.IBinder;
import android.os.RemoteException;
import android.widget.Button;

import br.com.alvonia.Logger;
import br.com.alvonia.factory.IFactoryService;
import br.com.alvonia.gedi.enums.GEDI_e_Ret;
import br.com.alvonia.gedi.exceptions.GediException;

import java.lang.reflect.Method;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import jalrarix.sdk4.libbasebinder.BankCard;
import jalrarix.sdk4.libbasebinder.Core;
import jalrarix.sdk4.libbasebinder.Printer;

class WposBridge {

	private static final Logger logger = Logger.getLogger(WposBridge.class.getName());

	/**
	 * Key-management object; the call made depends on which overload of a or b is chosen, by
	 * argument list.
	 */
	private jalrarix.sdk4.c.b keyManager;
	private Core core;
	private Printer printer;
	private BankCard bankCard;
	/**
	 * Set asynchronously once bindService connects and null until then. Only updateClearPinWk
	 * consults it.
	 */
	private IFactoryService factoryService;
	private Context context;
	/**
	 * init clears this when the PPComp class is found, and that same case also triggers binding
	 * the factory service.
	 */
	private boolean useFallback = true;
	/**
	 * Set by checkImageVersion and exposed through isLegacyImage.
	 */
	private boolean legacyImage = false;

	/**
	 * Reflective instance and class used by the device-administration methods, such as customer
	 * serial, keys, launcher, install and system update.
	 */
	private Object wposInstance;
	private Class wposClass;

	private ServiceConnection connection = new ServiceConnection() {
		public void onServiceConnected(ComponentName name, IBinder binder) {
			logger.debug("[onServiceConnected]");
			if (binder != null) {
				logger.debug("[onServiceConnected] binder=", binder.toString());
				// Converts the raw binder into the IFactoryService proxy. A null binder leaves the
				// field as it was.
				factoryService = IFactoryService.Stub.asInterface(binder);
			}
		};
		public void onServiceDisconnected(ComponentName name) {
			// Only logs; factoryService keeps its last proxy.
			logger.debug("[onServiceDisconnected]");
		}
	};

	WposBridge(Context context) {
		this.context = context;
	}

	/**
	 * Returns an explicit copy of the intent only when exactly one service matches. Zero matches
	 * or several matches both return null.
	 */
	public static Intent resolveExplicitIntent(Context context, Intent implicitIntent) {
		
		List<ResolveInfo> resolveInfomations =
				context.getPackageManager().queryIntentServices(implicitIntent, 0);
		
		if ( resolveInfomations!=null && resolveInfomations.size()==1 ) {
			ResolveInfo serviceInfo = resolveInfomations.get(0);
			String packageName = serviceInfo.serviceInfo.packageName;
			String className = serviceInfo.serviceInfo.name;
			ComponentName component = new ComponentName(packageName, className);
			
			Intent explicitIntent = new Intent(implicitIntent);
			explicitIntent.setComponent( component );
			return explicitIntent;
			
		} else {
			logger.debug("[getExplicitIntent] Service not found");
			return null;
		}
	}

	/**
	 * 0 maps to OK and 0xA5 (165) maps to KMS_INVALID_KEY. Every other code, including negative
	 * ones, becomes KMS_ERROR.
	 */
	private GEDI_e_Ret toGediRet(int wposRet) {
		switch (wposRet) {
		case 0:
			return GEDI_e_Ret.OK;
		case 0xA5:
			return GEDI_e_Ret.KMS_INVALID_KEY;
		default:
			return GEDI_e_Ret.KMS_ERROR;
		}
	}

	private void checkImageVersion() {
		logger.info("[Kms] Image version=%s", Build.DISPLAY);
		// Imagens com data anterior a 180820 sao marcadas como legadas
		Pattern p = Pattern.compile("^(WPOS-3_V1.01|WPOS-MINI_P0_V00.01)_(\\d{6}).*");
		Matcher m = p.matcher(Build.DISPLAY);
		// Only builds matching one of the two prefixes followed by six digits are examined. The
		// digit group is compared as a string, which orders like a number because both sides have
		// six digits. Any other build leaves legacyImage false.
		if (m.matches()) {
			if (m.group(2).compareTo("180820") < 0)
				legacyImage = true;
		}
	}

	private String readInstallKey() {
		try {
			PackageManager pm = context.getPackageManager();
			// Resolves the package of the binder caller. Outside an incoming binder call, this is
			// the calling process's own uid.
			String packageName = pm.getNameForUid(Binder.getCallingUid());
			// getInstallKey is looked up reflectively on the runtime PackageManager class. If it
			// is absent or the call fails, an empty string is returned.
			Method m = pm.getClass().getMethod("getInstallKey", java.lang.String.class);
			return (String)m.invoke(pm, packageName);
		} catch (Exception e) {
			e.printStackTrace();
			return "";
		}
	}

	private void bindFactoryService() {
		try {
			Intent intent = new Intent();
			intent.setAction("br.com.alvonia.service.FactoryService");
			// Binding is best effort. Any exception while resolving or binding is only logged, and
			// factoryService then stays null.
			Intent eintent =  new Intent(resolveExplicitIntent(context, intent));
			// BIND_AUTO_CREATE starts the service if needed. The returned flag is only logged; the
			// proxy arrives later in onServiceConnected.
			boolean flag = context.bindService(eintent, connection, Context.BIND_AUTO_CREATE);
			logger.debug("[bindService] flag={}", flag);
		} catch (Exception e) {
			logger.warn("[bindService] Error. ",  e);
		}
	}
	

	 synchronized int readCard(byte mode, int cardTypes, int timeoutSeconds, byte[] status, int[] statusLength, String tag) throws RemoteException {
		return bankCard.readCard(mode, cardTypes, timeoutSeconds, status, statusLength, tag);
	}

	 synchronized int printPaper(int lines) throws RemoteException {
		// Feeds paper through printPaper_trade with a fixed first argument of 5 and the caller's
		// line count.
		return printer.printPaper_trade(5, lines);
	}

	synchronized int openCardReader(int reader, int modulo) throws RemoteException {
		// Both arguments pass straight through. SmartCardReader uses (1,1) when polling and (1,2)
		// in PowerOff.
		return bankCard.openCloseCardReader(reader, modulo);
	}

	 synchronized int led(int led1, int led2, int led3, int led4, int mode) throws RemoteException  {
		return core.led(led1, led2, led3, led4, mode);
	}

	 synchronized int cardReaderDetect(int slot, int mode, int timeout, byte[] atr, int[] atrLength, String tag) throws RemoteException {
		try {
			// On a dead binder or a null bankCard, the object is recreated so that the next call
			// can succeed. The original exception still propagates.
			return bankCard.cardReaderDetact(slot, mode, timeout, atr, atrLength, tag);
		} catch (DeadObjectException | NullPointerException e) {
			bankCard = new BankCard(context);
			throw e;
		}
	}

	synchronized int startPinInput(int timeout, String keyName, int mode, int minLength, int maxLength, int blockType, byte[] panBlock, int panLength, byte[] pan, jalrarix.sdk4.a.c callback) throws RemoteException {
		return core.startPinInput(timeout, keyName, mode, minLength, maxLength, blockType, panBlock, panLength, pan, callback);
	}

	 synchronized int generateRandom(int length, byte[] out) throws RemoteException  {
		return core.genereateRandomNum(length, out);
	}
	

	 synchronized int sendApdu(int slot, byte[] in, int inLength, byte[] out, int[] outLength) throws RemoteException  {
		return bankCard.sendAPDU(slot, in, inLength, out, outLength);
	}

	 synchronized int getSignData(int encrypt, byte[] data, int[] dataLength) throws RemoteException  {
		return bankCard.M0GetSignData(encrypt, data, dataLength);
	}

	 synchronized int printImage(Bitmap bit, int timeout_seconds, int dither_mode, Printer.Align align, int gaussBlurAndDpi) throws RemoteException  {
		return printer.printImageBase(bit, timeout_seconds, dither_mode, align, gaussBlurAndDpi);
	}

	synchronized int loadKeyByIndex(String keyName, int index) throws RemoteException  {
		try {
			// Only DeadObjectException recreates the key manager here; other failures leave it as
			// it is.
			return keyManager.a(keyName, index);
		} catch (DeadObjectException e) {
			keyManager = new jalrarix.sdk4.c.b(context);
			throw e;
		}
	}

	 synchronized int printPdf417(String text, int columns, int timeout, Printer.Align align) throws RemoteException  {
		return printer.printPDF417(text, columns, timeout, align);
	}

	 synchronized int keyCrypt(String keyName, int keyPurpose, int mode, byte[] out, int[] outLength) throws RemoteException  {
		return keyManager.a(keyName, keyPurpose, mode, out, outLength);
	}

	 synchronized int printBarcode(String text, Printer.BarcodeType type, Printer.BarcodeWidth width_mul,
                            int height, int timeout_seconds) throws RemoteException {
		return printer.printBarCodeBase(text, type, width_mul, height, timeout_seconds);
	}

	 synchronized int getKsn(String keyName, byte[] ksn) throws RemoteException  {
		byte[] storedKsn = new byte[16];
		int[] length = new int[1];
		// Reads up to 16 bytes of the stored KSN together with its length; a nonzero return is
		// passed back unchanged.
		int ret = keyManager.a(keyName, storedKsn, length);
		if (ret != 0) {
			logger.debug("[GetKSN] GetKSN error. Index:{}; Error:{}", keyName, ret);
			return ret;
		}
		logger.debug("[GetKSN] ksnlen={}; ksn={}", length[0], HexUtil.toHex(storedKsn, length[0]));

		// Copies 10 bytes starting at offset 2, whatever length was reported, so ksn must hold at
		// least 10 bytes. For example, with a stored length of 12, bytes 2 to 11 are returned.
		System.arraycopy(storedKsn, 2, ksn, 0, 10);
		return 0;
	}

	 synchronized int getDateTime(byte[] out) throws RemoteException  {
		return core.getDateTime(out);
	}

	 synchronized int cardKeyAuth(byte[] dataIsMifare, int length, byte[] fourByteSerialNumber, int[] outputDataLen) throws RemoteException  {
		return bankCard.M0CardKeyAuth(dataIsMifare, length, fourByteSerialNumber, outputDataLen);
	}

	 /**
	  * Unlike the methods around it, this one is not synchronized and can run alongside other
	  * bridge calls.
	  */
	 int generatePinPrepareData(byte[] pwd, Button button0, Button button1, Button button2, Button button3, Button button4, Button button5, Button button6, Button button7, Button button8, Button button9, Button buttonv, Button buttonok, Button buttong, Activity activity) {
		return core.generatePINPrepareData( pwd, button0,  button1,  button2,  button3,  button4,  button5,  button6,  button7,  button8,  button9,  buttonv,  buttonok,  buttong,  activity);
	}

	 synchronized int getDevicesVersion(byte[] version, int[] length) throws RemoteException  {
		return core.getDevicesVersion(version, length);
	}

	synchronized int getPrinterStatus(int[] status) throws RemoteException {
		return printer.getPrinterStatus(status);
	}

	void init() {
		// The SDK objects are created fresh on every init call, replacing any earlier ones.
		core = new Core(context);
		keyManager = new jalrarix.sdk4.c.b(context);
		bankCard = new BankCard(context);
		printer = new Printer(context);

		try {
			// If JalraRixManager cannot be loaded, wposClass stays null and every reflective method
			// further down fails with a NullPointerException.
			wposClass = Class.forName("android.os.JalraRixManager");
			wposInstance = wposClass.newInstance();
		} catch (Exception e) {
			e.printStackTrace();
		}
		try {
			// Only the presence of PPComp is probed. If it is found, the factory service is bound;
			// if it is missing, fallback mode is kept.
			Class.forName("br.com.alvonia.ppcomp.PPComp");
			useFallback = false;
			bindFactoryService();
		} catch (ClassNotFoundException e) {
			useFallback = true;
		}
		logger.error("Sign Level {}", readInstallKey());
		checkImageVersion();
	}

	synchronized int updateKey(int keyType, int algorithm, int encryptKeyType, byte[] encryptKey, byte[] key,
			boolean check, int checkValueLength, byte[] checkValue, String packageName, int factoryAlgorithm) throws RemoteException, GediException {
		// Nonzero returns are translated through toGediRet, so 0xA5 surfaces as KMS_INVALID_KEY.
		int ret = keyManager.a(keyType, algorithm, encryptKeyType, encryptKey, key, check, checkValueLength, checkValue, packageName, factoryAlgorithm);
		if (ret != 0)
			throw new GediException(toGediRet(ret), String.format("[updateKeyWithAlgorithm] Error. Package:%s; Ret:%d", packageName, ret));
		return ret;
	}

	synchronized int dataEnDecrypt(int pEncryptStyle, int pEcbCbc, String pKeyEncrypt, int pEncryptMode,
			int pVectorLen, byte[] pVectorData, int pDataLen, byte[] pRawData, int pPddType, byte[] pOutData, int[] pOutDataLen)
			throws RemoteException, GediException {

		logger.debug("[dataEnDecryptEx] algorithmFlag: {}", pEncryptStyle);
		logger.debug("[dataEnDecryptEx] operationmode: {}", pEcbCbc);
		logger.debug("[dataEnDecryptEx] pkgname: {}", pKeyEncrypt);
		logger.debug("[dataEnDecryptEx] encryptmode: {}", pEncryptMode);
		logger.debug("[dataEnDecryptEx] vectorlen: {}", pVectorLen);
		logger.debug("[dataEnDecryptEx] vectordata: {}", HexUtil.toHex(pVectorData));
		logger.debug("[dataEnDecryptEx] datalen: {}", pDataLen);
		logger.debug("[dataEnDecryptEx] pddmode: {}", pPddType);
		logger.debug("[dataEnDecryptEx] datain: {}", HexUtil.toHex(pRawData));

		// Any nonzero return becomes a plain KMS_ERROR; the raw code is only logged.
		int ret = core.dataEnDecryptEx(pEncryptStyle, pEcbCbc, pKeyEncrypt, pEncryptMode, pVectorLen,
				pVectorData, pDataLen, pRawData, pPddType, pOutData, pOutDataLen);
		if (ret != 0) {
			logger.error("[dataEnDecryptEx] ret: {}", ret);
			throw new GediException(GEDI_e_Ret.KMS_ERROR);
		}
		return ret;
	}
	
	synchronized void setCustomerSn(String qrcode) throws Exception {
		// Depends on wposClass and wposInstance loaded in init. Reflection failures, and
		// exceptions thrown by the invoked method, reach the caller as Exception.
		Method m = wposClass.getMethod("setCustomerSN", new Class[]{String.class});
		m.invoke(wposInstance, qrcode);
	}

	synchronized void injectIksn(String keyName, int length, byte[] iksn) throws RemoteException, GediException {
		// Uses the three-argument overload of a. A nonzero return is logged with the key name and
		// code, then raised as KMS_ERROR.
		int ret = keyManager.a(keyName, length, iksn);
		if (ret != 0) {
			logger.error("[InjectIKSN] Error. Index:{}; Error:{}", keyName, ret);
			throw new GediException(GEDI_e_Ret.KMS_ERROR);
		}
	}
	
	synchronized void setDefaultLauncher(String arg0, String arg1) throws Exception {
		Method m = wposClass.getMethod("setDefaultLauncher", String.class, String.class);
		m.invoke(wposInstance, arg0, arg1);
	}

	synchronized int startPinInputForIpek(int keytype, String title, int min, int max,
            int sut, int activityOrderLevelType, byte[] displayFormat, int timeout,
            byte[] limitNumber, jalrarix.sdk4.a.c callback) throws RemoteException {
		return core.startPinInputForIPEK(keytype, title, min, max, sut, activityOrderLevelType,
				displayFormat, timeout, limitNumber, callback);
	}

	synchronized int nfcWriteBlock(int type, byte[] abData) throws RemoteException {
		return bankCard.NFCTagWriteBlock(type, abData);
	}

	synchronized int m1ReadBlock(int block, byte[] keyData,	 int [] length) throws RemoteException {
		return bankCard.m1CardReadBlockData(block, keyData, length);
	}

	synchronized int queryKey(String keyName) throws RemoteException {
		return keyManager.b(keyName);
	}

	synchronized int clearPrinterMileage(byte[] value) throws RemoteException {
		return printer.Get_ClearPrinterMileage(1, value);
	}

	synchronized int getCardSn(byte[] serial, int[] length) throws RemoteException {
		return bankCard.getCardSNFunction(serial, length);
	}
	
	synchronized int updateKeyBr(int pTipoK, int pAlgoritmo, int pTipoKEnc, byte[] pMasterKeyCert, 
			byte[] pSubKeyCert, boolean pisCheckValue, int pCheckValuelen, byte[] pCheckValue, String pPkgName, int fAlgo) 
					throws RemoteException, GediException {
		
		logger.debug("[updateKeyWithAlgorithm_br] KeyType: " + pTipoK);
		logger.debug("[updateKeyWithAlgorithm_br] Algorithm: " + pAlgoritmo);
		logger.debug("[updateKeyWithAlgorithm_br] EncryptKeyType: " + pTipoKEnc);
		logger.debug("[updateKeyWithAlgorithm_br] CertData: " + HexUtil.toHex(pMasterKeyCert));
		logger.debug("[updateKeyWithAlgorithm_br] key length: " + (pSubKeyCert != null ? pSubKeyCert.length : 0));
		logger.debug("[updateKeyWithAlgorithm_br] isCheck: " + pisCheckValue);
		logger.debug("[updateKeyWithAlgorithm_br] checkvallen: " + pCheckValuelen);
		logger.debug("[updateKeyWithAlgorithm_br] checkval: " + HexUtil.toHex(pCheckValue));

		// Uses the same b overload as updateClearPinWk, but without the factory service fallback.
		// Any nonzero return becomes KMS_ERROR.
		int ret = keyManager.b(pTipoK, pAlgoritmo, pTipoKEnc, pMasterKeyCert,
				pSubKeyCert, pisCheckValue, pCheckValuelen, pCheckValue, pPkgName, fAlgo);

		if (ret != 0) 
			throw new GediException(GEDI_e_Ret.KMS_ERROR, "[updateKeyWithAlgorithm_br] ret: " + ret);		
		return ret;
	}

	synchronized int dataEnDecryptForIpek(int keytype, int operationMode, String ksn, int vectorlen,
			int vectorData, byte[] keyValue, int pddType, byte[] rawData, int algorithmFlag, byte[] outdata,
			int[] outLength) throws RemoteException, GediException {
		
		// Any nonzero return is logged and raised as KMS_ERROR; on success the result is always 0.
		int ret = core.dataEnDecryptForIPEK(keytype, operationMode, ksn, vectorlen,
				vectorData, keyValue, pddType, rawData, algorithmFlag, outdata, outLength);

		if (ret != 0) {
			logger.error("[dataEnDecryptForIPEK] ret: {}", ret);
			throw new GediException(GEDI_e_Ret.KMS_ERROR);
		}
		return ret;
	}
	boolean isLegacyImage() {
		return legacyImage;
	}

	synchronized int nfcReadBlock(int type, byte[] data,
			 int [] length) throws RemoteException {
		return bankCard.NFCTagReadBlock(type, data, length);
	}

	synchronized int setFactoryKey(String key) throws Exception {
			Method m = wposClass.getMethod("setFactoryKey", new Class[]{String.class});
			// The reflective result is cast to Integer and unboxed to int.
			return (int) m.invoke(wposInstance, key);
	}

	synchronized int readContactless(byte[] outTrackData, int[] length) throws RemoteException {
		return bankCard.readContactlessInfo(outTrackData, length);
	}

	synchronized String getCustomerSn() throws Exception {
			Method m = wposClass.getMethod("getCustomerSN", new Class[]{});
			return (String) m.invoke(wposInstance);
	}
	
	synchronized void updateClearPinWk(int keyType, int algorithm, int encryptKeyType, byte[] masterKeyCert,
			byte[] subKey, boolean isCheck, int iCheckValueLen, byte[] checkValue, String packageName, int factoryAlgorithm)
					throws RemoteException, GediException {
		int ret = keyManager.b(keyType, algorithm, encryptKeyType, masterKeyCert, subKey, isCheck, iCheckValueLen, checkValue, packageName, factoryAlgorithm);
		if (ret != 0) {
			logger.error("[updateClearPinWK] updateKeyWithAlgorithm_br ret: {}", ret);
			// Only if the key store update fails is the factory service tried. It is bound
			// asynchronously and only when PPComp is present; while it is null the first error
			// stands.
			if (factoryService != null)
				ret = factoryService.updateKeyWithAlgorithm(keyType, algorithm, encryptKeyType, masterKeyCert, subKey, isCheck, iCheckValueLen, checkValue, packageName, factoryAlgorithm);
			// ret now holds the factory service result if that service ran, otherwise the key
			// store result. Either one, if nonzero, becomes 12202.
			if (ret != 0)
				throw new GediException(12202, "[updateClearPinWK] updateKeyWithAlgorithm ret: " + ret);
		}
	}

	synchronized int buzzer() throws RemoteException {
		return core.buzzer();
	}

	synchronized int setEnhancedKey(String customerKey) throws Exception{
			Method m = wposClass.getMethod("setEnhancedKey", new Class[]{String.class});
			return (int) m.invoke(wposInstance, customerKey);
	}

	synchronized int iccDetect() throws RemoteException {
		try {
			// Same recovery as cardReaderDetect: a dead binder or a null bankCard rebuilds the
			// object before rethrowing.
			return bankCard.iccDetect();
		} catch (DeadObjectException | NullPointerException e) {
			bankCard = new BankCard(context);
			throw e;
		}
	}

	synchronized int setCustomerKey(String customerKey) throws Exception{

			Method m = wposClass.getMethod("setCustomerKey", new Class[]{String.class});
			return (int) m.invoke(wposInstance, customerKey);
	}

	/**
	 * Not synchronized, so it does not wait for the bridge lock and can be issued while another
	 * call holds it.
	 */
	int breakOffCommand() throws RemoteException {
		return bankCard.breakOffCommand();
	}

	synchronized boolean silentInstall(String apkPath) throws Exception {

			Method m = wposClass.getMethod("silentInstallKeepUserdata", new Class[]{String.class});
			// The reflective result is cast to Boolean and unboxed.
			return (boolean) m.invoke(wposInstance, apkPath);
	}

	synchronized int getKeyStatus() throws RemoteException {
		// Uses the no-argument overload of a on the key manager.
		return keyManager.a();
	}

	synchronized void systemUpdate(String updatePackagePath) throws Exception {

		Method m = wposClass.getMethod("systemUpdate", new Class[]{String.class});
		m.invoke(wposInstance, updatePackagePath);
	}

	synchronized int printInit() throws RemoteException {
		return printer.printInit();
	}

	synchronized boolean silentUninstall(String name) throws Exception {

			Method m = wposClass.getMethod("silentUninstall", new Class[]{String.class});
			return (boolean) m.invoke(wposInstance, name);
	}

	synchronized int clearPrintDataCache() throws RemoteException {
		return printer.clearPrintDataCache();
	}

	synchronized int printFinish() throws RemoteException {
		return printer.printFinish();
	}

	synchronized int readPrinterMileage() throws RemoteException {
		
		byte[] value = new byte[4];

		// Mode 0 reads the mileage into a local 4-byte buffer that is then dropped, so only the
		// SDK return code comes back. clearPrinterMileage instead passes mode 1 with the caller's
		// buffer.
		return printer.Get_ClearPrinterMileage(0,value);
	}
}
