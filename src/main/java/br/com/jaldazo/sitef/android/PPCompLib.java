/*
 * Adapts a pinpad library to the IPPCompLib contract by forwarding each PP_ call to one PPComp
 * instance shared by every PPCompLib, and turning its exceptions into int results: 0 on success,
 * otherwise the exception's error code. Results go into caller-supplied StringBuffers, which are
 * cleared before the call that fills them. The key, PIN, event and chip calls also show or hide an
 * on-screen numeric keypad through a PPFragmentGpos700. Card reading alone runs asynchronously:
 * PP_GetCard reads on a background thread and answers 1 until the result is ready, and
 * PP_StartGetCard and PP_ResumeGetCard drop any pending result.
 */
package br.com.jaldazo.sitef.android;

import android.app.Activity;
import android.util.Log;

import br.com.alvonia.ppcomp.PPComp;
import br.com.alvonia.ppcomp.PPCompException;
import br.com.alvonia.ppcomp.exceptions.PPCompNotifyException;
import br.com.alvonia.ppcomp.exceptions.PPCompProcessingException;

/**
 * Implements Pinpad Manager library for the Pinpad GPOS-700 from Alvonia.
 */
class PPCompLib implements IPPCompLib {
    private final static String LOGTAG = "PPCompLibAlvonia";
    /**
     * Static, so it is created by the first constructor and reused by later instances, even those
     * built from another Activity.
     */
    private static PPComp ppcomp;
    private PPFragmentGpos700 ppFragment;

    private String GetCardOutput;
    private String GetCardNotify;
    /**
     * Holds -1 while no card result is ready; volatile so a poll sees the background thread's
     * store without taking the lock.
     */
    private volatile int GetCardReturn;
    /**
     * Guards GetCardExpectingResult, GetCardReturn, GetCardOutput, GetCardNotify and GetCardCiclo
     * when they are changed together.
     */
    private Object GetCardLock = new Object();
    /**
     * True from the PP_GetCard call that starts a background read until its result is handed out
     * or dropped; while true, further PP_GetCard calls only poll.
     */
    private volatile boolean GetCardExpectingResult = false;
    /** Counts the background reads, so that only the newest one may store its result. */
    private volatile int GetCardCiclo;

    /**
     * Same as the two-argument constructor with no display logger.
     */
    public PPCompLib(Activity caller) {
        this(caller, null);
    }

    public PPCompLib(Activity caller, PPDisplayLogger logger) {
        if (caller == null)
            throw new NullPointerException("CliSiTef/PPCompLib: no Activity set (aplication must call CliSiTef/CliSiTefI.setActivity()).");

        // Initializes
        try {
            // Created from the application context, not the Activity itself.
            if (ppcomp == null)
                ppcomp = new PPComp(caller.getApplicationContext());

            ppFragment = PPFragmentGpos700.newInstance(caller, ppcomp, logger);
        } catch (PPCompException e) {
            CliSiTefI.logStackTrace(e);
            // Turned into an Error carrying only the message, so the constructor needs no throws
            // clause; the stack trace is logged first because the Error loses it.
            throw new Error(e.getMessage());
        }
    }

    public int PP_Open() {
        try {
            ppcomp.PP_Open();
        } catch (PPCompException e) {
            return e.getErrorCode();
        }
        return 0;
    }

    public int PP_Close(String sErrorMsg) {
        try {
            // Left-justifies to at least 32 characters: "OK" becomes "OK" plus 30 spaces, while
            // longer text is passed through untruncated.
            sErrorMsg = String.format("%-32s", sErrorMsg);
            ppcomp.PP_Close(sErrorMsg);
            // Runs only when PP_Close returns normally.
            ppFragment.hidePinpad();
        } catch (PPCompException e) {
            return e.getErrorCode();
        }
        return 0;
    }

    public int PP_Abort() {
        try {
            // Hidden before aborting, so the keypad goes away even when PP_Abort throws.
            ppFragment.hidePinpad();
            ppcomp.PP_Abort();
        } catch (PPCompException e) {
            return e.getErrorCode();
        }
        return 0;
    }

    public int PP_GetInfo(String sIdInfo, StringBuffer sOutput) {
        sOutput.setLength(0);
        try {
            String scriptVersion = ppcomp.PP_GetInfo(sIdInfo);

            // Any id containing "00" qualifies, such as "00" or "100". Only one retry is made, and
            // the second answer is returned whatever it contains; an interrupted sleep is logged
            // and not re-raised.
            if (sIdInfo.contains("00") && !scriptVersion.contains("ALVONIA")) {
                // The answer doesn't identify ALVONIA yet: wait a while and query again.
                try { Thread.sleep(700); } catch (InterruptedException e) { Log.e("PPCompLib", "PP_GetInfo sleep exception"); };
                scriptVersion = ppcomp.PP_GetInfo(sIdInfo);
            }

            sOutput.append(scriptVersion);
        } catch (PPCompException e) {
            return e.getErrorCode();
        }
        return 0;
    }

    public int PP_Display(String sMessage) {
        try {
            ppcomp.PP_Display(sMessage);
        } catch (PPCompException e) {
            return e.getErrorCode();
        }
        return 0;
    }

    public int PP_DisplayEx(String sMessage) {
        try {
            ppcomp.PP_DisplayEx(sMessage);
        } catch (PPCompException e) {
            return e.getErrorCode();
        }
        return 0;
    }

    public int PP_StartGetKey() {
        try {
            ppcomp.PP_StartGetKey();
            // Shown only after PP_StartGetKey succeeds; PP_GetKey hides it again.
            ppFragment.showPinpadNumericOnly();
        } catch (PPCompException e) {
            return e.getErrorCode();
        }
        return 0;
    }

    public int PP_GetKey() {
        try {
            int iRet = ppcomp.PP_GetKey();
            ppFragment.hidePinpad();

            return iRet;
        } catch (PPCompProcessingException e) {
            return e.getErrorCode();
        } catch (PPCompException e) {
            ppFragment.hidePinpad();

            return e.getErrorCode();
        }
    }

    public int PP_StartGetPIN(String sMessage) {
        try {
            ppcomp.PP_StartGetPIN(sMessage);
        } catch (PPCompException e) {
            return e.getErrorCode();
        }
        return 0;
    }

    public int PP_GetPIN(StringBuffer sOutput, StringBuffer sOutNotify) {
        sOutput.setLength(0);
        sOutNotify.setLength(0);
        try {
            sOutput.append(ppcomp.PP_GetPIN());
            ppFragment.hidePinpad();
        } catch (PPCompNotifyException e) {
            // The notify and processing cases keep the keypad visible; only success and other
            // errors hide it.
            sOutNotify.append(e.getMsgNotify());
            return e.getErrorCode();
        } catch (PPCompProcessingException e) {
            return e.getErrorCode();
        } catch (PPCompException e) {
            ppFragment.hidePinpad();
            return e.getErrorCode();
        }
        return 0;
    }

    public int PP_StartCheckEvent(String sEventList) {
        try {
            ppcomp.PP_StartCheckEvent(sEventList);

            // Only the first character is checked, so "1..." shows the keypad; an empty list
            // throws StringIndexOutOfBoundsException, which is not caught here because only
            // PPCompException is.
            if (sEventList.substring(0, 1).equals("1")) {
                ppFragment.showPinpadNumericOnly();
            }
        } catch (PPCompException e) {
            return e.getErrorCode();
        }
        return 0;
    }

    public int PP_CheckEvent(StringBuffer sOutput) {
        sOutput.setLength(0);
        try {
            sOutput.append(ppcomp.PP_CheckEvent());
            // Hidden on success and on errors other than PPCompProcessingException, the same split
            // as PP_GetKey.
            ppFragment.hidePinpad();
        } catch (PPCompProcessingException e) {
            return e.getErrorCode();
        } catch (PPCompException e) {
            ppFragment.hidePinpad();
            return e.getErrorCode();
        }
        return 0;
    }

    public int PP_StartRemoveCard(String sMessage) {
        try {
            ppcomp.PP_StartRemoveCard(sMessage);
        } catch (PPCompException e) {
            return e.getErrorCode();
        }
        return 0;
    }

    public int PP_RemoveCard(StringBuffer sOutput) {
        sOutput.setLength(0);
        try {
            // Success yields no output; sOutput is filled only by the notify message of a
            // PPCompNotifyException.
            ppcomp.PP_RemoveCard();
        } catch (PPCompNotifyException e) {
            sOutput.append(e.getMsgNotify());
            return e.getErrorCode();
        } catch (PPCompException e) {
            return e.getErrorCode();
        }
        return 0;
    }

    public int PP_StartGetCard(String sMessage) {
        // Cleared so the next PP_GetCard starts a fresh read, and so any read still running finds
        // the flag false and discards its result.
        GetCardExpectingResult = false;

        try {
            ppcomp.PP_StartGetCard(sMessage);
        } catch (PPCompException e) {
            return e.getErrorCode();
        }

        return 0;
    }

    public int PP_GetCard(StringBuffer sOutput, StringBuffer sOutNotify) {
        // Trace: the first call sets the fields, starts the thread and normally sees GetCardReturn
        // -1, returning 1. Later calls skip the thread and return 1 until it stores a result, say
        // 0 with the card data; the next call then returns 0 with that data and clears the flag,
        // so the call after that starts a new read.
        if (!GetCardExpectingResult) {
            // First call: read the card in the background and poll for the result on later calls
            final int ciclo;
            // Reset before the thread starts so a stale result from an earlier cycle is not
            // returned on this call; under the lock, so an earlier read ending now cannot store
            // its result into this cycle.
            synchronized (GetCardLock) {
                GetCardExpectingResult = true;
                GetCardReturn = -1;
                GetCardOutput = "";
                GetCardNotify = "";
                ciclo = ++GetCardCiclo;
            }
            // Cleared only on the call that starts a read; polls that return 1 leave the buffers
            // untouched.
            sOutput.setLength(0);
            sOutNotify.setLength(0);

            new Thread(new Runnable() {
                public void run() {
                    // These locals shadow the caller's buffers, so the thread writes only to the
                    // fields, never to a StringBuffer the caller may be reusing.
                    String sOutput = "";  String sOutNotify = ""; int iRet;            
                    try {
                        sOutput = ppcomp.PP_GetCard();
                        iRet = 0;
                    } catch (PPCompNotifyException e) {
                        sOutNotify = e.getMsgNotify();
                        iRet = e.getErrorCode();
                    } catch (PPCompException e) {
                        Log.e(LOGTAG, "PP_GetCard exception: " + e);
                        iRet = e.getErrorCode();
                    }
    
                    // If PP_StartGetCard or PP_ResumeGetCard cleared the flag while the read was
                    // running, or a newer read has started, the result is discarded, so a late
                    // result cannot leak into the next cycle.
                    synchronized (GetCardLock) {
                        if (GetCardExpectingResult && ciclo == GetCardCiclo) {
                            GetCardReturn = iRet;
                            GetCardOutput = sOutput;
                            GetCardNotify = sOutNotify;
                        }
                    }
                }
            }).start();
        }
        
        // A volatile read outside the lock keeps the poll cheap; the lock is taken only once a
        // result exists.
        if (GetCardReturn < 0) {
            return 1; // result not available yet
        }
         
        // Under the lock, so the thread cannot store a new result between reading the code and
        // resetting it to -1.
        synchronized (GetCardLock) {
            int ret = GetCardReturn;
            GetCardExpectingResult = false;
            GetCardReturn = -1;
            sOutput.append(GetCardOutput);
            sOutNotify.append(GetCardNotify);
            return ret;
        }
    }

    public int PP_ResumeGetCard() {
        // Drop any pending PP_GetCard result
        GetCardExpectingResult = false;

        try {
            ppcomp.PP_ResumeGetCard();
        } catch (PPCompException e) {
            return e.getErrorCode();
        }
        return 0;
    }

    public int PP_StartGoOnChip(String sOpList, String sParam, String sMessage) {
        try {
            ppcomp.PP_StartGoOnChip(sOpList, sParam, sMessage);
        } catch (PPCompException e) {
            return e.getErrorCode();
        }
        return 0;
    }

    public int PP_GoOnChip(StringBuffer sOutput, StringBuffer sOutNotify) {
        sOutput.setLength(0);
        sOutNotify.setLength(0);
        try {
            // Same pattern as PP_GetPIN: notify and processing cases keep the keypad, success and
            // other errors hide it.
            sOutput.append(ppcomp.PP_GoOnChip());
            ppFragment.hidePinpad();
        } catch (PPCompNotifyException e) {
            sOutNotify.append(e.getMsgNotify());
            return e.getErrorCode();
        } catch (PPCompProcessingException e) {
            return e.getErrorCode();
        } catch (PPCompException e) {
            ppFragment.hidePinpad();
            return e.getErrorCode();
        }
        return 0;
    }

    public int PP_FinishChip(String sApprove, String sMessage, StringBuffer sOutput) {
        sOutput.setLength(0);
        try {
            // Unlike PP_GoOnChip, neither the keypad nor a notify message is touched here.
            sOutput.append(ppcomp.PP_FinishChip(sApprove, sMessage));
        } catch (PPCompException e) {
            return e.getErrorCode();
        }
        return 0;
    }

    public int PP_ChangeParameter(String sParameter) {
        try {
            ppcomp.PP_ChangeParameter(sParameter);
        } catch (PPCompException e) {
            return e.getErrorCode();
        }
        return 0;
    }

    public int PP_EncryptBuffer(String sBuffer, StringBuffer sOutput) {
        sOutput.setLength(0);
        try {
            sOutput.append(ppcomp.PP_EncryptBuffer(sBuffer));
        } catch (PPCompException e) {
            return e.getErrorCode();
        }
        return 0;
    }

    public int PP_DefineWKPAN(String sIndice, StringBuffer sOutput) {
        sOutput.setLength(0);
        try {
            sOutput.append(ppcomp.PP_DefineWKPAN(sIndice));
        } catch (PPCompException e) {
            return e.getErrorCode();
        }
        return 0;
    }

    /**
     * This class keeps no state across PP_TableLoadInit, PP_TableLoadRec and PP_TableLoadEnd; each
     * forwards its argument as is.
     */
    public int PP_TableLoadInit(String sTable) {
        try {
            ppcomp.PP_TableLoadInit(sTable);
        } catch (PPCompException e) {
            return e.getErrorCode();
        }
        return 0;
    }

    public int PP_TableLoadRec(String sRecord) {
        try {
            ppcomp.PP_TableLoadRec(sRecord);
        } catch (PPCompException e) {
            return e.getErrorCode();
        }
        return 0;
    }

    public int PP_TableLoadEnd() {
        try {
            ppcomp.PP_TableLoadEnd();
        } catch (PPCompException e) {
            return e.getErrorCode();
        }
        return 0;
    }

    public int PP_GetTimeStamp(String sOpcao, StringBuffer sOutput) {
        sOutput.setLength(0);
        try {
            sOutput.append(ppcomp.PP_GetTimeStamp(sOpcao));
        } catch (PPCompException e) {
            return e.getErrorCode();
        }
        return 0;
    }

    public int PP_GetDUKPT(String sMessage, StringBuffer sOutput) {
        sOutput.setLength(0);
        try {
            sOutput.append(ppcomp.PP_GetDUKPT(sMessage));
        } catch (PPCompException e) {
            return e.getErrorCode();
        }
        return 0;
    }

    public int PP_StartGenericCmd(String sCommand) {
        try {
            ppcomp.PP_StartGenericCmd(sCommand);
        } catch (PPCompException e) {
            return e.getErrorCode();
        }
        return 0;
    }

    /**
     * Fills sOutNotify like PP_GetPIN but never shows or hides the keypad.
     */
    public int PP_GenericCmd(StringBuffer sOutput, StringBuffer sOutNotify) {
        sOutput.setLength(0);
        sOutNotify.setLength(0);
        try {
            sOutput.append(ppcomp.PP_GenericCmd());
        } catch (PPCompNotifyException e) {
            sOutNotify.append(e.getMsgNotify());
            return e.getErrorCode();
        } catch (PPCompException e) {
            return e.getErrorCode();
        }
        return 0;
    }

    public int PP_StartChipDirect(String sCommand) {
        try {
            ppcomp.PP_StartChipDirect(sCommand);
        } catch (PPCompException e) {
            return e.getErrorCode();
        }
        return 0;
    }

    /**
     * Any PPCompException, notify included, returns only its code with sOutput left empty.
     */
    public int PP_ChipDirect(StringBuffer sOutput) {
        sOutput.setLength(0);
        try {
            sOutput.append(ppcomp.PP_ChipDirect());
        } catch (PPCompException e) {
            return e.getErrorCode();
        }
        return 0;
    }

}
