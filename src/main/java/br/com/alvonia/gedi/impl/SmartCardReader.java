/*
 * Adapts the SmartCardBase contact-card operations onto WposBridge calls. A reset fetches the ATR
 * through cardReaderDetect and marks the card ready, and SendAPDU only exchanges commands after
 * that. Card presence is kept in the shared status field. Both Status() polling iccDetect and a
 * broadcast receiver listening for slot events write that field, so whichever writes last wins.
 * The constructor registers two receivers on the given context, and start() launches a background
 * thread that keeps opening the reader until it reports success.
 */
package br.com.alvonia.gedi.impl;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import br.com.alvonia.Logger;
import br.com.alvonia.gedi.SmartCardBase;
import br.com.alvonia.gedi.enums.GEDI_SMART_e_Slot;
import br.com.alvonia.gedi.enums.GEDI_SMART_e_Status;
import br.com.alvonia.gedi.enums.GEDI_SMART_e_Type;
import br.com.alvonia.gedi.enums.GEDI_SMART_e_Voltage;
import br.com.alvonia.gedi.exceptions.GediException;
import br.com.alvonia.gedi.structs.GEDI_SMART_st_ResetInfo;

public class SmartCardReader extends SmartCardBase {

	private static final Logger logger = Logger.getLogger(SmartCardReader.class.getName());

	/**
	 * Last known card presence. It stays null until Status() or the printer_card broadcast sets
	 * it.
	 */
	GEDI_SMART_e_Status status;

	/** TAG utilizada pelo Wpos */
	private final String tag = "Gedi";

	/** Objeto utilizado para comunicacao com o Wpos */
	private WposBridge wrapper;
	/**
	 * Set to true by a successful ResetEMV or WarmResetEMV, and SendAPDU refuses to run while it
	 * is false. Nothing in this class sets it back to false.
	 */
	private Boolean cardReady = false;
	/**
	 * Raw value of the last printer_card broadcast extra. The value 1 maps to PRESENT and 2 maps
	 * to ABSENT; any other value leaves status unchanged.
	 */
	int slotState;

	/**
	 * Registered for the cardinfo callback action; it only logs.
	 */
	BroadcastReceiver cardReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			logger.debug("Received card broadcast.");
		}
	};
	private BroadcastReceiver printerReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			// A missing extra defaults to 0, which matches neither branch, so the previous status
			// is kept.
			int value = intent.getIntExtra("printer_c",0);

			slotState = value;
			if (slotState == 1) {
				status = GEDI_SMART_e_Status.PRESENT;
			} else if (slotState == 2) {
				status = GEDI_SMART_e_Status.ABSENT;
			}

		}
	};

	/**
	 * Both receivers stay registered on the given context; nothing in this class unregisters them,
	 * so the context's lifetime bounds theirs.
	 */
	SmartCardReader(WposBridge wrapper, Context context) {

		this.wrapper = wrapper;

		context.registerReceiver(cardReceiver, new IntentFilter("com.wpos.cardinfo.callback"));

		logger.debug("Registering smart card removal broadcast...");
		IntentFilter intentFilter = new IntentFilter("com.wpos.printer_card"); // Define a mensagem que será enviada pelo broadcast
		context.registerReceiver(printerReceiver, intentFilter);
	}

	/* (non-Javadoc)
	 * @see br.com.alvonia.gedi.SmartCardBase#PowerOff(br.com.alvonia.gedi.enums.GEDI_SMART_e_Slot)
	 */
	@Override
	public void PowerOff(GEDI_SMART_e_Slot pSlot) throws GediException {

		try {
			// Fecha o leitor principal
			int ret = wrapper.openCardReader(1, 2);
			logger.info("[PowerOff] wpos ret={}", ret);

		} catch (Exception e) {
			logger.error("[PowerOff] Exception={}", e);
			// Any failure, including a RemoteException from the bridge, is wrapped as code 11300.
			// The numeric ret is only logged and is not checked.
			throw new GediException(11300, "[PowerOff] Error.", e);
		}
	}

	/* (non-Javadoc)
	 * @see br.com.alvonia.gedi.SmartCardBase#ResetEMV(br.com.alvonia.gedi.enums.GEDI_SMART_e_Slot, br.com.alvonia.gedi.enums.GEDI_SMART_e_Voltage)
	 */
	@Override
    public GEDI_SMART_st_ResetInfo ResetEMV(GEDI_SMART_e_Slot pSlot, GEDI_SMART_e_Voltage eVoltage) throws GediException {

		byte[] abATR = new byte[1024];
		int[] pLen = new int[1];

        GEDI_SMART_st_ResetInfo value = new GEDI_SMART_st_ResetInfo();

		logger.debug("[ResetEMV]");
		try {
			value.peCardType = GEDI_SMART_e_Type.T1;

			// Uses slot 0, mode 1 and timeout 0, and the bridge fills abATR with a length-prefixed
			// ATR. If the binder is dead, the bridge rebuilds its BankCard and rethrows, which
			// lands in the generic 11400 branch below.
			int ret = wrapper.cardReaderDetect(0, 1, 0, abATR, pLen,tag);
			// Only 5 counts as a successful reset. A return of 1 maps to 11313, and any other code
			// maps to 11301.
			if (ret == 1) {
				throw new GediException(11313, "[ResetEMV] cardReaderDetact ret=" + ret);

			} else if (ret != 5) {
				throw new GediException(11301, "[ResetEMV] cardReaderDetact ret=" + ret);

			}

			cardReady = true;

            // O primeiro byte contem o tamanho do ATR
            value.abATR = new byte[abATR[0]];
            // For example, a buffer starting 0x0A copies bytes 1 to 10 into a 10-byte ATR.
            System.arraycopy(abATR, 1, value.abATR, 0, value.abATR.length);

            return value;

		} catch (GediException e) {
			// Rethrown unchanged so the specific codes above are not rewrapped as 11400 by the
			// generic catch.
			throw e;
		} catch (Exception e) {
			logger.warn("[ResetEMV] Exception={}", e);
			e.printStackTrace();
			throw new GediException(11400, "[ResetEMV] Error", e);
		}

	}

	/* (non-Javadoc)
	 * @see br.com.alvonia.gedi.SmartCardBase#SendAPDU(br.com.alvonia.gedi.enums.GEDI_SMART_e_Slot, byte[])
	 */
	@Override
	public byte[] SendAPDU(GEDI_SMART_e_Slot pSlot, byte[] inbuf) throws GediException {
		// 270-byte response buffer; the bridge reports the actual length in len[0].
		byte[] outbuf = new byte[270];
		int[] len = new int[1];
		byte[] result;

		logger.debug("[SendAPDU] buf={}", HexUtil.toHex(inbuf));

		try {
			// So envia o APDU depois do reset do cartao
			if (!cardReady) {
				throw new GediException(11314, "[SendAPDU]");
			}

			// The slot argument 256 is passed as-is to the bank card, and any nonzero return
			// becomes 11300.
			int wposRet = wrapper.sendApdu(256, inbuf, inbuf.length, outbuf, len);
			if (wposRet != 0) {
				throw new GediException(11300, "[SendAPDU] wposRet=" + wposRet);
			}

			// Verifica se retorna SWSW1 ja acertando SW1
			if (len[0] == 2 && (outbuf[0] & 0xff) == 0x62 && inbuf[0] == 0x00 && (inbuf[1] & 0xff) == 0xA4) {
				// Handles a SELECT (CLA 00, INS A4) that is answered with only a 62xx warning. The
				// second status byte is kept in sw1, and GET RESPONSE (00 C0 00 00 00) is sent to
				// fetch the data. If that reply ends in 90 00, its trailer is rewritten to 62 plus
				// the kept byte. For example, 6283 followed by data+9000 is returned as data+6283.
				byte sw1 = outbuf[1];
				String sApdu = "00C0000000";

				logger.info("[SendAPDU] Warning ret={}", HexUtil.toHex(outbuf, len[0]));
				inbuf = HexUtil.fromHex(sApdu);
				// Reuses outbuf and len, so the first 62xx reply is overwritten. If the follow-up
				// does not end in 90 00, its own status bytes are returned untouched.
				wposRet = wrapper.sendApdu(256, inbuf, inbuf.length, outbuf, len);
				if (wposRet != 0) {
					throw new GediException(11300, "[SendAPDU] wposRet=" + wposRet);
				}

				if (len[0] >= 2 && (outbuf[len[0] - 2] & 0xff) == 0x90 && (outbuf[len[0] - 1] & 0xff) == 0x00) {
					outbuf[len[0] - 2] = 0x62;
					outbuf[len[0] - 1] = sw1;
				}
			}

			// Copies only the reported length, not the whole 270-byte buffer.
			result = new byte[len[0]];
			System.arraycopy(outbuf, 0, result, 0, result.length);

		} catch (GediException e) {
			throw e;
		} catch (Exception e) {
			logger.error("[SendAPDU] Error. {}", e.toString());
			e.printStackTrace();
			throw new GediException(11400, "[SendAPDU] Error.");

		}

		logger.debug("[SendAPDU] Resp: len={}, buf={}", result.length, HexUtil.toHex(result));
		return result;
	}

	/* (non-Javadoc)
	 * @see br.com.alvonia.gedi.SmartCardBase#Status(br.com.alvonia.gedi.enums.GEDI_SMART_e_Slot)
	 */
	@Override
	public GEDI_SMART_e_Status Status(GEDI_SMART_e_Slot pSlot) throws GediException {

		logger.debug("[Status] Init.");
		try {

			int ret = wrapper.iccDetect();
			logger.debug("[Status] iccDetect(): {}", ret);

			// 1: cartao presente, 0: cartao ausente
			if (ret != 1 && ret != 0) {
				// An initial reading other than 1 or 0 adds a 100 ms pause before the repeated
				// reads.
				Thread.sleep(100);
			}
			// Five further reads are made and only the last value is used; the earlier ones are
			// discarded.
			for(int i=0;i<5;i++) {
				ret = wrapper.iccDetect();

			}

			// If the final value is neither 1 nor 0, status keeps its old value. The result then
			// comes from an earlier call or the broadcast receiver, or is null.
			if (ret == 1) {
				status = GEDI_SMART_e_Status.PRESENT;

			} else if (ret == 0) {
				status = GEDI_SMART_e_Status.ABSENT;

			}

			return status;

		} catch (Exception e) {
			logger.error("[Status] Exception", e);
			// An interrupted sleep and bridge exceptions both become 11300. iccDetect may also
			// replace its BankCard before rethrowing.
			throw new GediException(11300, "[Status] Exception", e);
		}
	}

	/* (non-Javadoc)
	 * @see br.com.alvonia.gedi.SmartCardBase#WarmResetEMV(br.com.alvonia.gedi.enums.GEDI_SMART_e_Slot, br.com.alvonia.gedi.enums.GEDI_SMART_e_Voltage)
	 */
	@Override
	public GEDI_SMART_st_ResetInfo WarmResetEMV(GEDI_SMART_e_Slot pSlot, GEDI_SMART_e_Voltage eVoltage) throws GediException {

	// inicializa variaveis
	byte[] abATR = new byte[1024];

	int[] pLen = new int[1];

	GEDI_SMART_st_ResetInfo value = new GEDI_SMART_st_ResetInfo();

	logger.debug("[WarmResetEMV]");

	try {
		// Uses the same detect call and return-code checks as ResetEMV. Here the exceptions carry
		// only the code, and the return value goes to the log.
		int ret = wrapper.cardReaderDetect(0, 1, 0, abATR, pLen,tag);
		if (ret == 1) {
			logger.warn("[WarmResetEMV] cardReaderDetact ret={}", ret);
			throw new GediException(11313);

		} else if (ret != 5) {
			logger.warn("[WarmResetEMV] cardReaderDetact ret={}", ret);
			throw new GediException(11301);

		}

		cardReady = true;

        value.abATR = new byte[abATR[0]];
        System.arraycopy(abATR, 1, value.abATR, 0, value.abATR.length);

        return value;

	} catch (GediException e) {
		throw e;
	} catch (Exception e) {
		e.printStackTrace();
		throw new GediException(11400, "[WarmResetEMV] Error", e);
	}

	}

        // Tenta abrir o leitor principal ate obter sucesso
        private void startCardPolling(){
            // Each exception, including an interrupted sleep, is logged and the attempt is
            // retried. The loop ends only once openCardReader returns 0, with a 500 ms pause after
            // every attempt.
            new Thread() {
                @Override
                public void run() {
                    // Starts at -1 so that a first call which throws keeps the loop going.
                    int wposRet = -1;

                    do {
                        try {

                            wposRet = wrapper.openCardReader(1, 1);
                            Thread.sleep(500);
                        } catch (Exception e) {
                            logger.debug("Error opening card reader.");
                        }
                    } while (wposRet != 0);

                }
            }.start();
        }

         /**
          * Each call starts another polling thread, so calling it twice runs two loops
          * concurrently.
          */
         void start(){
            startCardPolling();
         }

}
