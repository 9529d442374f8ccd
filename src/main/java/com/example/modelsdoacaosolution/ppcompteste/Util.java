/*
 * Formats log text: getTimeStamp gives the current time then date as "HH:mm:ss dd/MM/yy", and sRet
 * builds a tab-led line of method, error type name, id and message.
 */
package com.example.modelsdoacaosolution.ppcompteste;

import java.text.SimpleDateFormat;
import java.util.Date;

public class Util {
    public enum TYPE_ERROR_RET
	{
        GERAL,
        PPCOMP,
        GEDI,
        OTHERS
	}

    public static String getTimeStamp()
    {
        Date cDate = new Date();
        String data = new SimpleDateFormat("dd/MM/yy").format(cDate);
        String hora = new SimpleDateFormat("HH:mm:ss").format(cDate);
        return String.format("%s %s", hora, data);
    }

    public static String sRet(String metodo, TYPE_ERROR_RET tipo, int id, String mensagem) {
        return String.format("\t-%s\t- %s - %d - %s\n", metodo, tipo, id, mensagem);
    }
}
