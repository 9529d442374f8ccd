/*
 * Default device-information layer: the getters and setter throw NOT_AVAILABLE unless a subclass
 * overrides them, and the copy and store methods wrap them for callers that use integer status
 * codes. Each wrapper returns 0 on success and the GediException's own code on a device error. Any
 * other exception is logged and turned into SYS_ERROR.
 */
package br.com.alvonia.gedi;

import br.com.alvonia.Logger;
import br.com.alvonia.gedi.enums.GEDI_INFO_e_ControlNumber;
import br.com.alvonia.gedi.enums.GEDI_e_Ret;
import br.com.alvonia.gedi.exceptions.GediException;
import br.com.alvonia.gedi.interfaces.IINFO;

public abstract class GediInfoBase implements IINFO {
	private static final Logger logger = Logger.getLogger(GediInfoBase.class.getName());
	
	@Override
	public String ControlNumberGet(GEDI_INFO_e_ControlNumber id ) throws GediException{
		throw new GediException(GEDI_e_Ret.NOT_AVAILABLE);
    }
	
	public String getFirmwareVersion() throws GediException {
		throw new GediException(GEDI_e_Ret.NOT_AVAILABLE);
	}
		
	public void setControlNumber(GEDI_INFO_e_ControlNumber id, String s) throws GediException {
		throw new GediException(GEDI_e_Ret.NOT_AVAILABLE);
	}
	
	
	public int copyControlNumber(int type, byte[] output) {
		try {
			String controlNumber = ControlNumberGet(GEDI_INFO_e_ControlNumber.valueOf(type));
			// The copy length is the character count, not the encoded byte count. If output is too
			// small, arraycopy throws and SYS_ERROR is returned.
			System.arraycopy(controlNumber.getBytes("UTF-8"), 0, output, 0, controlNumber.length());
			return 0;
		} catch (GediException ge) {
			return ge.getErrorCode().getValue();
		} catch (Exception e) {
			logger.error("[ControlNumberGet]", e);
			return GEDI_e_Ret.SYS_ERROR.getValue();
		}
	}

	/** Copia a versão de firmware para o array passado por parâmetro
	 * 
	 * @param version um array de bytes onde a versão de firmware será armazenada, terminada em zero.
	 */
	public int copyFirmwareVersion(byte[] version) {
		try {
			String fwversion = getFirmwareVersion();
			int size = fwversion.length();
			// At most 21 characters are copied and a zero is written right after them, so version
			// needs size + 1 bytes, e.g. 22 for a long version string.
			if (size > 21) size = 21;
			byte[] bytes =  fwversion.getBytes();
			System.arraycopy(bytes, 0, version, 0, size);
			version[size] = 0;
			return 0;
		} catch (GediException ge) {
			return ge.getErrorCode().getValue();
		} catch (Exception e) {
			logger.error("[FirmwareVersionGet]", e);
			return GEDI_e_Ret.SYS_ERROR.getValue();
		}		
	}

	public int storeControlNumber(int type, byte[] input) {
		try {
			// The whole input array is decoded with the platform default charset, so any trailing
			// zero bytes become part of the string.
			setControlNumber(GEDI_INFO_e_ControlNumber.valueOf(type), new String(input));
			return 0;
		} catch (GediException ge) {
			return ge.getErrorCode().getValue();
		} catch (Exception e) {
			logger.error("[ControlNumberGet]", e);
			return GEDI_e_Ret.SYS_ERROR.getValue();
		}	}
}
