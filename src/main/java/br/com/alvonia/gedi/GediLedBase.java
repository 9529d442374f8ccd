/*
 * LED base class whose Set throws NOT_AVAILABLE unless overridden. setLed maps an int id to the
 * LED enum, treats any nonzero byte as on, and returns OK or the exception's code.
 */
package br.com.alvonia.gedi;

import br.com.alvonia.gedi.enums.GEDI_LED_e_Id;
import br.com.alvonia.gedi.enums.GEDI_e_Ret;
import br.com.alvonia.gedi.exceptions.GediException;
import br.com.alvonia.gedi.interfaces.ILED;

public abstract class GediLedBase implements ILED {
	@Override
	public void Set(GEDI_LED_e_Id led, boolean state) throws GediException{
		throw new GediException(GEDI_e_Ret.NOT_AVAILABLE);
	}

	int setLed(int ledId, byte ledValue) {
		try {
			Set(GEDI_LED_e_Id.valueOf(ledId), ledValue != 0);
			return GEDI_e_Ret.OK.getValue();
		}
		catch (GediException e) {
			return e.getErrorCode().getValue();
		}
	}
}
