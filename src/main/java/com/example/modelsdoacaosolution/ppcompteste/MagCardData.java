/*
 * Cuts the 224-character magnetic block into three length-prefixed tracks, each kept at its full
 * padded width rather than trimmed to its prefix. getDetails lists the three tracks without a
 * trailing newline.
 */
package com.example.modelsdoacaosolution.ppcompteste;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class MagCardData {

    String sTamTrk1;
    public static final int MAX_TRK1 = 76;
    String sTrk1;

    String sTamTrk2;
    public static final int MAX_TRK2 = 37;
    String sTrk2;

    String sTamTrk3;
    public static final int MAX_TRK3 = 104;
    String sTrk3;

    public MagCardData(String sData) {
        // Prefix widths of 2, 2 and 3 sit before tracks of 76, 37 and 104 characters; input of any
        // other length leaves all six fields null.
        Pattern p = Pattern.compile(
                "^(.{" + 2 + "})" +
                        "(.{" + MAX_TRK1 + "})" +
                        "(.{" + 2 + "})" +
                        "(.{" + MAX_TRK2 + "})" +
                        "(.{" + 3 + "})" +
                        "(.{" + MAX_TRK3 + "})$");
        Matcher m = p.matcher(sData);
        if (m.matches()) {
            sTamTrk1 = m.group(1);
            sTrk1 = m.group(2);
            sTamTrk2 = m.group(3);
            sTrk2 = m.group(4);
            sTamTrk3 = m.group(5);
            sTrk3 = m.group(6);
        }
    }

    public String getDetails() {
        StringBuffer sb = new StringBuffer();
        sb.append("Trilha 1: ").append(sTrk1).append("\n");
        sb.append("Trilha 2: ").append(sTrk2).append("\n");
        sb.append("Trilha 3: ").append(sTrk3);

        return sb.toString();
    }

}
