/*
 * Wraps the native pinpad library behind Java methods. Each method logs its call, checks its
 * input, passes fixed-size byte buffers to mPPCompNative, and turns the returned integer code into
 * a string result or a PPCompException through PPCompException.checkResult. The public constructor
 * starts initThread, which gets the GEDI instance, initializes the native library, sets its
 * working directory and opens the connection. Only PP_SelectLanguage, PP_SetGPinTout and PP_SetKbd
 * wait for that thread. The abortRequested flag links PP_Abort and PP_CheckEvent, and the
 * package-private Clear, Text, MenuStart and MenuShow methods forward display and menu events to
 * the object stored by PP_SetDspCallbacks.
 */
package br.com.alvonia.ppcomp;

import android.app.Activity;
import android.content.Context;
import android.widget.Button;

import br.com.alvonia.gedi.GEDI;
import br.com.alvonia.gedi.structs.GEDI_KBD_st_Info;
import br.com.alvonia.ppcomp.enums.LANGUAGE;
import br.com.alvonia.ppcomp.exceptions.PPCompNotifyException;
import br.com.alvonia.ppcomp.exceptions.PPCompParameterNullPointerException;

import java.io.UnsupportedEncodingException;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicLong;

abstract class PPCompBase implements IPPCompConstants {

    //region Variáveis
    protected static final PPCompLogger logger = PPCompLogger.getLogger("PPComp");
    /**
     * Size of every output and error buffer handed to native calls except the 10-byte timestamp
     * buffer. Java zero-fills these arrays, so a native write shorter than 1024 bytes leaves the
     * terminating zero that readNativeString needs.
     */
    private final int bufferSize = 1024;
    protected Context mContext;
    protected PPCompNative mPPCompNative;
    /**
     * Target of the DSP forwarding methods; each of them returns early or skips the call while
     * this is null.
     */
    protected IPPCompDSPCallbacks mDspCallbackObject;
    /**
     * Assigned only inside initThread, so it stays null until that thread has run; PP_SetKbd joins
     * the thread before touching it.
     */
    private GEDI gedi;
    /**
     * Set by PP_Abort and cleared at the end of every PP_CheckEvent call; it selects which polling
     * loop PP_CheckEvent uses.
     */
    private boolean abortRequested = false;
    /**
     * The steps run in a fixed order: the GEDI instance first, then PP_InitLib before any other
     * native call, then SetDirectory, and the connection is opened last. The return codes of
     * PP_InitLib and PP_Open are discarded here.
     */
    private Thread initThread = new Thread() {
        @Override
        public void run() {
            gedi = (GEDI) GEDI.getInstance(mContext);
            mPPCompNative.PP_InitLib();
            SetDirectory();
            mPPCompNative.PP_Open("01");
        }
    };
    //endregion

    //region Construtores
    protected PPCompBase() {
    }


    /**
     * Starts initialization on initThread and returns at once, so native setup may still be
     * running when the first command arrives. The no-argument constructor leaves mContext and
     * mPPCompNative unset and never starts the thread.
     */
    public PPCompBase(Context context) {
        mContext = context;
        mPPCompNative = new PPCompNative();
        initThread.start();
    }
    ///endregion

    //region Comandos
    //region PP_Open 1
    public void PP_Open() throws PPCompException {

        logger.logMessage("PP_Open()");
        // Uses the same fixed port string that initThread, PP_Close and PP_GetInfo pass.
        int iRetGWP = mPPCompNative.PP_Open("01");
        logger.logFormat("PP_Open. res={}", iRetGWP);
        PPCompException.checkResult(iRetGWP);

    }
    //endregion

    //region PP_Open 2
    public void PP_Open(String port) throws PPCompException {

        logger.logFormat("PP_Open(sCom={})", port);
        // The port argument is only logged; the connection still opens the fixed port used by
        // PP_Open().
        PP_Open();

    }
    //endregion

    //region PP_Close
    public void PP_Close(String pIdleMessage) throws PPCompException {
        logger.logFormat("PP_Close(sIdleMsg={})", pIdleMessage);
        int iRetGWP = mPPCompNative.PP_Close(pIdleMessage);
        logger.logMessage("PP_Close. res=" + iRetGWP);
        // Reopens the connection right after closing and before the close result is checked, so
        // the reopen happens even when this method then throws. The reopen result is discarded.
        mPPCompNative.PP_Open("01");
        PPCompException.checkResult(iRetGWP);

    }
    //endregion

    //region PP_Abort
    public void PP_Abort() throws PPCompException {
        logger.logMessage("PP_Abort()");
        System.out.println("abort");
        int iRetGWP = mPPCompNative.PP_Abort();
        logger.logMessage("PP_Abort. res=" + iRetGWP);
        System.out.println("res do abort: " + iRetGWP);
        // The flag is set before the result is checked, so PP_CheckEvent takes the abort path even
        // when the native abort returns an error and this method throws.
        abortRequested = true;
        PPCompException.checkResult(iRetGWP);

    }
    //endregion

    //region PP_GetInfo
    public String PP_GetInfo(String pInput) throws PPCompException {
        String sbOutput = "";
        byte[] output = new byte[bufferSize];

        logger.logFormat("PP_GetInfo(sInput={})", pInput);
        if (pInput == null)
            throw new PPCompParameterNullPointerException();

        int iRetGWP = mPPCompNative.PP_GetInfo(pInput, output);

        // Only codes 0 and 15 get special handling. Code 0 decodes the output, and code 15
        // triggers one reopen and a single retry. Any other code leaves an empty string and goes
        // straight to checkResult. After a retry, checkResult sees the retry's code rather than
        // the original 15.
        switch (iRetGWP) {
            case 0:
                sbOutput = readNativeString(output);
                break;
            case 15:
                // Reabre a conexão e tenta novamente
                mPPCompNative.PP_Open("01");
                iRetGWP = mPPCompNative.PP_GetInfo(pInput, output);
                if (iRetGWP == 0) {
                    sbOutput = readNativeString(output);
                }
                break;
        }

        logger.logFormat("PP_GetInfo. res={}; sbOutput={}", iRetGWP, sbOutput);
        PPCompException.checkResult(iRetGWP);
        return sbOutput;
    }
    //endregion

    //region PP_DefineWKPAN
    public String PP_DefineWKPAN(String pInput) throws PPCompException {
        byte[] bOutput = new byte[bufferSize];
        String sOutput = "";
        logger.logFormat("PP_DefineWKPAN(sInput={})", pInput);

        if (pInput == null) {
            throw new PPCompParameterNullPointerException();
        }

        int iRetGWP = mPPCompNative.PP_DefineWKPAN(pInput, bOutput);

        // Output is decoded only for code 0; every other code keeps the empty string and is passed
        // to checkResult.
        switch (iRetGWP) {
            case 0:
                sOutput = readNativeString(bOutput);
                break;
        }

        logger.logFormat("PP_DefneWKPAN. res={}", iRetGWP);
        PPCompException.checkResult(iRetGWP);
        return sOutput;
    }
    //endregion

    //region PP_Display
    public void PP_Display(String pMsg) throws PPCompException {

        logger.logFormat("PP_Display(sMsg={})", pMsg);
        if (pMsg == null) {
            throw new PPCompParameterNullPointerException();
        }

        int iRetGWP = mPPCompNative.PP_Display(pMsg);
        logger.logMessage("PP_Display. res=" + iRetGWP);

        PPCompException.checkResult(iRetGWP);


    }
    //endregion

    //region PP_DisplayEx
    public void PP_DisplayEx(String pMsg) throws PPCompException {

        logger.logFormat("PP_DisplayEx(sMsg={})", pMsg);
        if (pMsg == null) {
            throw new PPCompParameterNullPointerException();
        }
        int iRetGWP = mPPCompNative.PP_DisplayEx(pMsg);
        logger.logMessage("PP_DisplayEx. res=" + iRetGWP);
        PPCompException.checkResult(iRetGWP);

    }
    //endregion

    //region PP_StartGetKey
    public void PP_StartGetKey() throws PPCompException {

        logger.logMessage("PP_StartGetKey()");

        int iRetGWP = mPPCompNative.PP_StartGetKey();
        logger.logMessage("PP_StartGetKey. res=" + iRetGWP);

        PPCompException.checkResult(iRetGWP);


    }
    //endregion

    //region PP_GetKey

    public int PP_GetKey() throws PPCompException {

        logger.logMessage("PP_GetKey()");

        int iRetGWP = mPPCompNative.PP_GetKey();

        logger.logMessage("PP_GetKey. res=" + iRetGWP);

        // Code 13 is returned as a value without going through checkResult. Every other code,
        // including 0, goes through checkResult and is returned if that does not throw.
        if (iRetGWP == 13) {
            return iRetGWP;
        }

        PPCompException.checkResult(iRetGWP);
        return iRetGWP;

    }
    //endregion

    //region PP_StartGetPIN
    public void PP_StartGetPIN(String pInput) throws PPCompException {

        logger.logFormat("PP_StartGetPIN(sInput={})", pInput);
        if (pInput == null) {
            throw new PPCompParameterNullPointerException();
        }

        int iRetGWP = mPPCompNative.PP_StartGetPIN(pInput);

        logger.logMessage("PP_StartGetPIN. res=" + iRetGWP);

        PPCompException.checkResult(iRetGWP);


    }
    //endregion

    //region PP_GetPIN
    public String PP_GetPIN() throws PPCompException {
        byte[] bpOutput = new byte[bufferSize];
        byte[] bpErrorMsg = new byte[bufferSize];
        String sbOutput = "";

        logger.logMessage("PP_GetPIN()");

        // The native call fills bpOutput for a 0 result, or fills bpErrorMsg with a message for
        // result 2.
        int iRetGWP = mPPCompNative.PP_GetPIN(bpOutput, bpErrorMsg);

        switch (iRetGWP) {
            case 0:
                sbOutput = readNativeString(bpOutput);
                break;
            // Result 2 is raised as PPCompNotifyException carrying the decoded error buffer,
            // before the result log line and checkResult run.
            case 2:
                String szError = readNativeString(bpErrorMsg);
                throw new PPCompNotifyException(szError);
        }

        logger.logFormat("PP_GetPIN. res={}", iRetGWP);
        PPCompException.checkResult(iRetGWP);
        return sbOutput;

    }
    //endregion

    //region PP_StartCheckEvent
    public void PP_StartCheckEvent(String pInput) throws PPCompException {

        logger.logFormat("PP_StartCheckEvent(sInput={})", pInput);
        if (pInput == null) {
            throw new PPCompParameterNullPointerException();
        }

        int iRetGWP = mPPCompNative.PP_StartCheckEvent(pInput);
        logger.logMessage("PP_StartCheckEvent. res=" + iRetGWP);

        PPCompException.checkResult(iRetGWP);

    }
    //endregion

    //region PP_CheckEvent
    public String PP_CheckEvent() throws PPCompException {
        String sbOutput = "";
        byte[] bpOutput = new byte[bufferSize];

        logger.logMessage("PP_CheckEvent()");

        // Starting at 1 guarantees at least one native poll in whichever loop runs.
        int iRetGWP = 1;
        boolean isWhile = false;
        // Taken only when an abort was requested before this call, and it polls until the result
        // differs from 1. For example, results 1, 1, 0 mean three native calls and a decoded
        // output.
        while (iRetGWP == 1 && abortRequested) {
            iRetGWP = mPPCompNative.PP_CheckEvent(bpOutput);
            if (iRetGWP == 0) {
                sbOutput = readNativeString(bpOutput);
            }
        }

        // Normal path: polls while the result is 1 and no abort is pending. It also stops if
        // abortRequested becomes true during polling, which leaves the result at 1.
        while (iRetGWP == 1 && !abortRequested) {
            iRetGWP = mPPCompNative.PP_CheckEvent(bpOutput);
            if (iRetGWP == 0) {
                sbOutput = readNativeString(bpOutput);
            }
            isWhile = true;
        }

        // When the normal loop ran and ended with the result still 1 because an abort arrived, one
        // extra poll supplies the final code.
        if (isWhile && iRetGWP == 1) {
            iRetGWP = mPPCompNative.PP_CheckEvent(bpOutput);
        }

        logger.logFormat("PP_CheckEvent. res={}; sbOutput={}", iRetGWP, sbOutput);
        // Cleared before checkResult, so a thrown exception still leaves the flag reset for the
        // next call.
        abortRequested = false;
        PPCompException.checkResult(iRetGWP);
        return sbOutput;

    }
    //endregion

    //region PP_EncryptBuffer
    public String PP_EncryptBuffer(String pInput) throws PPCompException {
        String sbOutput = "";
        byte[] bpOutput = new byte[bufferSize];

        logger.logMessage("PP_EncryptBuffer()");

        if (pInput == null) {
            throw new PPCompParameterNullPointerException();
        }

        int iRetGWP = mPPCompNative.PP_EncryptBuffer(pInput, bpOutput);

        // Only code 0 decodes the encrypted output; other codes return nothing because checkResult
        // handles them.
        switch (iRetGWP) {
            case 0:
                sbOutput = readNativeString(bpOutput);
                break;
        }

        logger.logFormat("PP_EncryptBuffer. res={}", iRetGWP);
        PPCompException.checkResult(iRetGWP);
        return sbOutput;

    }
    //endregion

    //region PP_GetDUKPT
    public String PP_GetDUKPT(String pInput) throws PPCompException {
        byte[] bpOutput = new byte[bufferSize];
        String sbOutput = "";

        logger.logFormat("PP_GetDUKPT(sInput={})", pInput);

        int iRetGWP = mPPCompNative.PP_GetDUKPT(pInput, bpOutput);

        switch (iRetGWP) {
            case 0:
                sbOutput = readNativeString(bpOutput);
                break;
        }

        logger.logFormat("PP_GetDUKPT. res={}", iRetGWP);
        PPCompException.checkResult(iRetGWP);
        return sbOutput;

    }
    //endregion

    //region PP_StartChipDirect
    public void PP_StartChipDirect(String pInput) throws PPCompException {

        logger.logFormat("PP_StartChipDirect(sInput={})", pInput);

        int iRetGWP = mPPCompNative.PP_StartChipDirect(pInput);
        logger.logMessage("PP_StartChipDirect. res=" + iRetGWP);


        PPCompException.checkResult(iRetGWP);

    }
    //endregion

    //region PP_ChipDirect
    public String PP_ChipDirect() throws PPCompException {
        byte[] bpOutput = new byte[bufferSize];
        String sbOutput = "";

        logger.logMessage("PP_ChipDirect()");

        int iRetGWP = mPPCompNative.PP_ChipDirect(bpOutput);

        switch (iRetGWP) {
            case 0:
                sbOutput = readNativeString(bpOutput);
                break;
        }

        logger.logFormat("PP_ChipDirect. res={}", iRetGWP);
        PPCompException.checkResult(iRetGWP);
        return sbOutput;

    }
    //endregion

    //region PP_StartRemoveCard
    public void PP_StartRemoveCard(String pMessage) throws PPCompException {
        logger.logFormat("PP_StartRemoveCard(sMsg={})", pMessage);

        int iRetGWP = mPPCompNative.PP_StartRemoveCard(pMessage);
        logger.logMessage("PP_StartRemoveCard. res=" + iRetGWP);

        PPCompException.checkResult(iRetGWP);

    }
    //endregion

    //region PP_RemoveCard
    public void PP_RemoveCard() throws PPCompException {
        byte[] bpErrorMsg = new byte[bufferSize];

        logger.logMessage("PP_RemoveCard()");
        // Only a code-2 result reads the error buffer, and it is thrown as PPCompNotifyException;
        // this method returns no data.
        int iRetGWP = mPPCompNative.PP_RemoveCard(bpErrorMsg);
        logger.logMessage("PP_RemoveCard. res=" + iRetGWP);

        switch (iRetGWP) {
            case 2:
                String szError = readNativeString(bpErrorMsg);
                throw new PPCompNotifyException(szError);
        }
        PPCompException.checkResult(iRetGWP);

    }
    //endregion

    //region PP_StartGenericCmd
    public void PP_StartGenericCmd(String pInput) throws PPCompException {
        logger.logFormat("PP_StartGenericCmd(sInput={})", pInput);

        int iRetGWP = mPPCompNative.PP_StartGenericCmd(pInput);
        logger.logMessage("PP_StartGenericCmd. res=" + iRetGWP);

        PPCompException.checkResult(iRetGWP);
    }
    //endregion

    //region PP_GenericCmd
    public String PP_GenericCmd() throws PPCompException {
        byte[] bpOutput = new byte[bufferSize];
        byte[] bpErrorMsg = new byte[bufferSize];
        String sbOutput = "";

        logger.logMessage("PP_GenericCmd()");

        int iRetGWP = mPPCompNative.PP_GenericCmd(bpOutput, bpErrorMsg);
        logger.logMessage("PP_GenericCmd. res=" + iRetGWP);

        switch (iRetGWP) {
            case 0:
                sbOutput = readNativeString(bpOutput);
                break;
            case 2:
                String szError = readNativeString(bpErrorMsg);
                throw new PPCompNotifyException(szError);
        }

        logger.logFormat("PP_GenericCmd. res={}", iRetGWP);
        PPCompException.checkResult(iRetGWP);
        return sbOutput;
    }
    //endregion

    //region PP_StartGetCard
    public void PP_StartGetCard(String pInput) throws PPCompException {
        logger.logFormat("PP_StartGetCard(sInput={})", pInput);
        if (pInput == null)
            throw new PPCompParameterNullPointerException();

        int iRetGWP = mPPCompNative.PP_StartGetCard(pInput);
        logger.logMessage("PP_StartGetCard. res=" + iRetGWP);

        PPCompException.checkResult(iRetGWP);
    }
    //endregion

    //region PP_GetCard
    public String PP_GetCard() throws PPCompException {
        byte[] bpOutput = new byte[bufferSize];
        byte[] bpErrorMsg = new byte[bufferSize];
        String sbOutput = "";


        logger.logMessage("PP_GetCard()");
        int iRetGWP = mPPCompNative.PP_GetCard(bpOutput, bpErrorMsg);
        logger.logMessage("PP_GetCard. res=" + iRetGWP);

        // Here checkResult runs only in the default branch, so code 0 returns the output without
        // passing through it. Only the output length is logged, not its content.
        switch (iRetGWP) {
            case 0:
                sbOutput = readNativeString(bpOutput);
                break;
            case 2:
                String szError = readNativeString(bpErrorMsg);
                throw new PPCompNotifyException(szError);
            default:
                PPCompException.checkResult(iRetGWP);
        }

        logger.logFormat("PP_GetCard. outputLen={}", sbOutput.length());

        return sbOutput;
    }
    //endregion

    //region PP_ResumeGetCard
    public void PP_ResumeGetCard() throws PPCompException {
        logger.logMessage("PP_ResumeGetCard()");

        int iRetGWP = mPPCompNative.PP_ResumeGetCard();
        logger.logMessage("PP_ResumeGetCard. res=" + iRetGWP);

        PPCompException.checkResult(iRetGWP);

    }
    //endregion

    //region PP_ChangeParameter
    public void PP_ChangeParameter(String pInput) throws PPCompException {
        logger.logFormat("PP_ChangeParameter(sInput={})", pInput);

        int iRetGWP = mPPCompNative.PP_ChangeParameter(pInput);
        logger.logMessage("PP_ChangeParameter. res=" + iRetGWP);

        PPCompException.checkResult(iRetGWP);
    }
    //endregion

    //region PP_StartGoOnChip
    public void PP_StartGoOnChip(String pInput, String pTags, String pOptionalTags) throws PPCompException {

        logger.logFormat("PP_StartGoOnChip(sInput={}; sTags={}; sTagsOpt={})", pInput, pTags,
                pOptionalTags);

        int iRetGWP = mPPCompNative.PP_StartGoOnChip(pInput, pTags, pOptionalTags);
        logger.logMessage("PP_StartGoOnChip. res=" + iRetGWP);

        PPCompException.checkResult(iRetGWP);
    }
    //endregion

    //region PP_GoOnChip
    public String PP_GoOnChip() throws PPCompException {
        byte[] bpOutput = new byte[bufferSize];
        byte[] bpErrorMsg = new byte[bufferSize];
        String sbOutput = "";

        logger.logMessage("PP_GoOnChip()");

        int iRetGWP = mPPCompNative.PP_GoOnChip(bpOutput, bpErrorMsg);

        switch (iRetGWP) {
            case 0:
                sbOutput = readNativeString(bpOutput);
                break;
            case 2:
                // The code is logged before throwing so a code-2 result still reaches the log.
                logger.logFormat("PP_GoOnChip. res={}", iRetGWP);
                String szError = readNativeString(bpErrorMsg);
                throw new PPCompNotifyException(szError);
        }

        logger.logFormat("PP_GoOnChip. res={}.", iRetGWP);
        PPCompException.checkResult(iRetGWP);
        return sbOutput;
    }
    //endregion

    //region PP_FinishChip
    public String PP_FinishChip(String pInput, String pList) throws PPCompException {
        byte[] bpOutput = new byte[bufferSize];
        String sbOutput = "";

        logger.logFormat("PP_FinishChip(sInput={}; psTags={})", pInput, pList);

        int iRetGWP = mPPCompNative.PP_FinishChip(pInput, pList, bpOutput);

        switch (iRetGWP) {
            case 0:
                sbOutput = readNativeString(bpOutput);
                break;
        }

        logger.logFormat("PP_FinishChip. res={}.", iRetGWP);
        PPCompException.checkResult(iRetGWP);
        return sbOutput;
    }
    //endregion

    //region PP_TableLoadInit
    public void PP_TableLoadInit(String pInput) throws PPCompException {

        logger.logFormat("PP_TableLoadInit(sInput={})", pInput);
        if (pInput == null) {
            throw new PPCompParameterNullPointerException();
        }

        int iRetGWP = mPPCompNative.PP_TableLoadInit(pInput);
        logger.logMessage("PP_TableLoadInit. res=" + iRetGWP);

        PPCompException.checkResult(iRetGWP);
    }
    //endregion

    //region PP_TableLoadRec
    public void PP_TableLoadRec(String pInput) throws PPCompException {
        logger.logFormat("PP_TableLoadRec(sInput={})", pInput);
        if (pInput == null) {
            throw new PPCompParameterNullPointerException();
        }

        int iRetGWP = mPPCompNative.PP_TableLoadRec(pInput);
        logger.logMessage("PP_TableLoadRec. res=" + iRetGWP);

        PPCompException.checkResult(iRetGWP);
    }
    //endregion

    //region PP_TableLoadEnd
    public void PP_TableLoadEnd() throws PPCompException {
        logger.logMessage("PP_TableLoadEnd()");

        int iRetGWP = mPPCompNative.PP_TableLoadEnd();
        logger.logMessage("PP_TableLoadEnd. res=" + iRetGWP);

        PPCompException.checkResult(iRetGWP);
    }
    //endregion

    //region PP_GetTimeStamp
    public String PP_GetTimeStamp(String pInput) throws PPCompException {
        // Fixed 10-byte buffer converted whole with the default charset rather than cut at the
        // first zero. Any trailing zero bytes the native call leaves stay in the returned string
        // as NUL characters.
        byte[] bpOutput = new byte[10];

        logger.logFormat("PP_GetTimeStamp(sInput={})", pInput);
        if (pInput == null) {
            throw new PPCompParameterNullPointerException();
        }

        int iRetGWP = mPPCompNative.PP_GetTimeStamp(pInput, bpOutput);
        logger.logMessage("PP_GetTimeStamp. res=" + iRetGWP);

        PPCompException.checkResult(iRetGWP);

        return new String(bpOutput);
    }
    //endregion

    //region PP_SendCmd (Pinpad)
    public String PP_SendCmd(String pInput) {
        byte[] bOutput = new byte[bufferSize];

        logger.logFormat("PP_SendCommand(sInput={})", pInput);

        // The native return code is ignored and no exception is raised. If nothing is written, the
        // zero-filled buffer yields an empty string.
        mPPCompNative.PP_SendCmd(pInput, bOutput);
        String sOutput = readNativeString(bOutput);

        logger.logFormat("PP_SendCommand. OutputLen={}.", sOutput.length());
        return sOutput;
    }
    //endregion

    //region PP_SelectLanguage
    public void PP_SelectLanguage(final LANGUAGE lang) {
        // Runs on a new thread so the caller never blocks. It joins initThread, so the language is
        // applied only after initialization; an interrupt prints the stack trace and skips the
        // change.
        Thread thread = new Thread() {
            @Override
            public void run() {
                try {
                    initThread.join();
                    mPPCompNative.PP_SelectLanguage(lang.getValue());
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        };

        thread.start();
    }
    //endregion

    //region PP_SetGPinTout
    public void PP_SetGPinTout(final int timeout) throws PPCompException {
        // Same deferred pattern as PP_SelectLanguage. The native result is never checked and the
        // work runs on another thread, so no PPCompException can come from this call.
        Thread thread = new Thread() {
            @Override
            public void run() {
                try {
                    initThread.join();
                    mPPCompNative.PP_SetGPinTout(timeout);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        };

        thread.start();
    }
    //endregion

    //region GetVersion
    public String PP_GetVersion() {
        // Calls native directly, without logging and without waiting on initThread.
        return mPPCompNative.GetVersion();
    }
    //endregion

    //region PP_SetDspCallbacks
    public void PP_SetDspCallbacks(IPPCompDSPCallbacks obj) throws PPCompException {
        logger.logFormat("PP_SetDspCallbacks(DspCallback={})", obj);

        // Stored before registering, so the forwarding methods have a target as soon as
        // registration returns. The object stays stored even when checkResult throws.
        mDspCallbackObject = obj;

        int iRetGWP = mPPCompNative.PP_DspCallbacks(this);
        logger.logMessage("PP_SetDspCallbacks. res=" + iRetGWP);
        PPCompException.checkResult(iRetGWP);

    }
    //endregion

    //region PP_SetKBD
    public void PP_SetKbd(Button button0, Button button1, Button button2, Button button3,
                          Button button4,
                          Button button5, Button button6, Button button7, Button button8, Button button9,
                          Button buttonA, Button buttonV, Button buttonX, Activity xmlActivity) throws PPCompException {
        try{
            // The struct takes button9 first, then button0 to button8, then A, X and V, which is
            // not this method's parameter order. Keep that mapping when editing either list.
            GEDI_KBD_st_Info gediKbdStInfo = new GEDI_KBD_st_Info(button9, button0, button1,
                    button2, button3, button4, button5, button6, button7, button8, buttonA,
                    buttonX, buttonV, xmlActivity);

            // gedi is set only by initThread, so this waits for initialization to finish; any
            // exception is printed and thrown as PPCompException.
            initThread.join();
            gedi.getKBD().Set(gediKbdStInfo);
        }catch (Exception e){
            e.printStackTrace();
            // Every failure, including an interrupted join or a null gedi, is reported as
            // PP_NOTOPEN with the original exception's text.
            throw new PPCompException(PPCompException.PP_NOTOPEN, e.toString());
        }

    }
    //endregion

    //region Callbacks DSP
    void Clear() {
        logger.logMessage("[Clear]");
        if (mDspCallbackObject != null) {
            mDspCallbackObject.Clear();
        }
    }

    /**
     * Both texts are decoded as Latin-1 and cut at the first zero byte; a null array becomes an
     * empty string.
     */
    void Text(long flags, byte[] text1, byte[] text2) {
        if (mDspCallbackObject == null) return;

        String sText1 = readLatin1String(text1);
        String sText2 = readLatin1String(text2);

        logger.logFormat("[Text] flags={}; txt1={}; txt2={}", flags, sText1, sText2);

        mDspCallbackObject.Text(flags, sText1, sText2);
    }

    /**
     * flags is an in/out array. Its first element is wrapped in an AtomicLong so the callback can
     * change it, then copied back. Returns 0 without calling the callback when there is no
     * callback object or flags is null or empty; pos is decoded before that check.
     */
    int MenuStart(byte[] pos, long[] flags) {
        if (mDspCallbackObject == null) return 0;
        String sPos = readNativeString(pos);

        if (flags == null || flags.length == 0) return 0;

        AtomicLong rFlags = new AtomicLong(flags[0]);
        int rRet = mDspCallbackObject.MenuStart(
                sPos,
                rFlags);

        flags[0] = rFlags.get();

        return rRet;
    }

    int MenuShow(long flags, byte[] text, int timeout) {

        if (mDspCallbackObject == null) return 0;

        String sTxt = readLatin1String(text);
        // Splits the menu text on carriage returns into one entry per line. For example,
        // "Credit\rDebit" gives [Credit, Debit]. The list from Arrays.asList is fixed-size.
        List<String> lines = Arrays.asList(sTxt.split("\r"));

        return mDspCallbackObject.MenuShow(flags, lines, timeout);
    }

    //endregion
    //endregion

    /**
     * Definir o diretório do pinpad para que o processamento possa ser realizado.
     * <br/> Deve ser chamado somente durante a inicialização da biblioteca.
     */
    protected void SetDirectory() {

        // Uses the app's internal files directory. The native result is logged but never checked,
        // so a failure here does not stop initThread from opening the connection.
        String directory = mContext.getFilesDir().getAbsolutePath();

        logger.logMessage("PP_SetDirectory:");
        logger.logMessage("\tInput=" + directory);

        int iRetGWP = mPPCompNative.PP_SetDirectory(directory);
        logger.logMessage("PP_SetDirectory. Result: " + iRetGWP);

    }

    /* ========================================================================== */
    /* ------------------------------ Métodos privados -------------------------- */

    private static String readLatin1String(byte[] bytesData) {
        // A null array yields an empty string instead of an exception.
        if (bytesData == null) return "";

        String ret;
        try {
            // ISO-8859-1 is a charset every Java platform must support, so the default-charset
            // fallback is not expected to run.
            ret = new String(bytesData, "ISO-8859-1");
        } catch (UnsupportedEncodingException e) {
            ret = new String(bytesData);
        }

        // Keeps the text before the first zero byte: bytes 'O','K',0,'x' give "OK". An array with
        // no zero byte is returned whole.
        return (ret.indexOf(0) >= 0) ? ret.substring(0, ret.indexOf(0)) : ret;
    }

    private static String readNativeString(byte[] bytesData) {
        // Decodes with the platform default charset and keeps the text before the first zero byte,
        // so the array must contain a zero. Bytes 'A','B',0 give "AB", while an array with no zero
        // makes substring throw StringIndexOutOfBoundsException.
        return new String(bytesData).substring(0, new String(bytesData).indexOf(0));
    }

    /* ---------------------------------------------------------------------------*/
}
