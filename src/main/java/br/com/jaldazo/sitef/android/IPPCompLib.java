package br.com.jaldazo.sitef.android;

/**
 * The pinpad commands (ABECS) the SiTef client sends to the terminal's pinpad library; each
 * returns the ABECS result code.
 */
interface IPPCompLib {

    int PP_Open();

    int PP_Close(String sErrorMsg);

    int PP_Abort();

    int PP_GetInfo(String sIdInfo, StringBuffer sOutput);

    int PP_Display(String sMessage);

    int PP_DisplayEx(String sMessage);

    int PP_StartGetKey();

    int PP_GetKey();

    int PP_StartGetPIN(String sMessage);

    int PP_GetPIN(StringBuffer sOutput, StringBuffer sOutNotify);

    int PP_StartCheckEvent(String sEventList);

    int PP_CheckEvent(StringBuffer sOutput);

    int PP_StartRemoveCard(String sMessage);

    int PP_RemoveCard(StringBuffer sOutput);

    int PP_StartGetCard(String sMessage);

    int PP_GetCard(StringBuffer sOutput, StringBuffer sOutNotify);

    int PP_ResumeGetCard();

    int PP_StartGoOnChip(String sOpList, String sParam, String sMessage);

    int PP_GoOnChip(StringBuffer sOutput, StringBuffer sOutNotify);

    int PP_FinishChip(String sApprove, String sMessage, StringBuffer sOutput);

    int PP_ChangeParameter(String sParameter);

    int PP_EncryptBuffer(String sBuffer, StringBuffer sOutput);

    int PP_DefineWKPAN(String sIndice, StringBuffer sOutput);

    int PP_TableLoadInit(String sTable);

    int PP_TableLoadRec(String sRecord);

    int PP_TableLoadEnd();

    int PP_GetTimeStamp(String sOpcao, StringBuffer sOutput);

    int PP_GetDUKPT(String sMessage, StringBuffer sOutput);

    int PP_StartGenericCmd(String sCommand);

    int PP_GenericCmd(StringBuffer sOutput, StringBuffer sOutNotify);

    int PP_StartChipDirect(String sCommand);

    int PP_ChipDirect(StringBuffer sOutput);
}
