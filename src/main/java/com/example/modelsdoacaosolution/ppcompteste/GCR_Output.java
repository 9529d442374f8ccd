/*
 * Splits one fixed-width result string from a card read into named fields with a single anchored
 * regex, and hands the embedded magnetic-track block to MagCardData. When the chip supplies no PAN
 * digits, the constructor takes the PAN, cardholder name and expiry from track 1 instead.
 * getDetails then renders the fields as labelled lines, leaving out the length prefixes.
 */
package com.example.modelsdoacaosolution.ppcompteste;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class GCR_Output {
    public MagCardData stMag;
    public String sTipoCart; //[2]
    public String sStatUltChip; //[1]
    public String sTipoApl; //[2]
    public String sIdRede; // [2]
    public String sIndiceTab; // [ 2]
    public String sTamPAN; // [2]
    public String sPAN; // 19
    public String sPANSeqNo; // 2
    public String sAppLabel; // 16
    public String sServCode; // 3
    public String sCardhName; // 26
    public String sAppExpDate; // 6
    public String sTamNumExt; // 2
    public String sNumExt; // 19
    public String sSaldo; // 8
    public String sIssCountryCode; // 3
    public String sTamDadosRede; // 3
    public String sDadosRedes; // rest of the output


    public GCR_Output(String output)
    {
        // The widths add to 342 fixed characters (9 in the header, 224 in the magnetic block, 109
        // after it), and any remainder goes to the last group; the 7 in the magnetic width is its
        // three length prefixes, 2 + 2 + 3. Shorter input, or a line break, which dot does not
        // match, fails the match and leaves every field null.
        Pattern p = Pattern.compile(
                "^(.{" + 2 + "})" +
                        "(.{" + 1 + "})" +
                        "(.{" + 2 + "})" +
                        "(.{" + 2 + "})" +
                        "(.{" + 2 + "})" +
                        "(.{" + (MagCardData.MAX_TRK1 + MagCardData.MAX_TRK2 + MagCardData.MAX_TRK3 + 7) + "})" +
                        "(.{" + 2 + "})" +
                        "(.{" + 19 + "})" +
                        "(.{" + 2 + "})" +
                        "(.{" + 16 + "})" +
                        "(.{" + 3 + "})" +
                        "(.{" + 26 + "})" +
                        "(.{" + 6 + "})" +
                        "(.{" + 2 + "})" +
                        "(.{" + 19 + "})" +
                        "(.{" + 8 + "})" +
                        "(.{" + 3 + "})" +
                        "(.{" + 3 + "})" +
                        "(.*)$");
        Matcher m = p.matcher(output);
        if (m.matches()) {
            sTipoCart = m.group(1);
            sStatUltChip = m.group(2);
            sTipoApl = m.group(3);
            sIdRede = m.group(4);
            sIndiceTab = m.group(5);
            stMag = new MagCardData(m.group(6));
            sTamPAN = m.group(7);
            sPAN = m.group(8);
            // The 19-character group is padded, so the two-digit length cuts it: "16" keeps the
            // first 16 characters, while a non-numeric length or one over 19 throws.
            int tamPAN = Integer.parseInt(sTamPAN);
            sPAN = sPAN.substring(0, tamPAN);
            sPANSeqNo = m.group(9);
            sAppLabel = m.group(10);
            sServCode = m.group(11);
            sCardhName = m.group(12);
            sAppExpDate = m.group(13);
            sTamNumExt = m.group(14);
            sNumExt = m.group(15);
            sSaldo = m.group(16);
            sIssCountryCode = m.group(17);
            sTamDadosRede = m.group(18);
            sDadosRedes = m.group(19);


            // No PAN digits from the chip: take PAN, name and expiry from track 1
            String sDigitos = sPAN.replaceAll("[^\\d]", "");
            // Track 1 fields are split on '^'. For "B1234567890123456^TEST/NAME^2512..." the PAN
            // becomes "1234567890123456" once the leading format letter is dropped, the name
            // becomes "TEST/NAME" once padding is trimmed, and the expiry becomes "251201" from
            // YYMM plus day 01.
            if (sDigitos.length() == 0) {
                sDigitos = stMag.sTrk1;
                String vet[] = sDigitos.split("\\^");
                sAppExpDate = vet[2].substring(0, 4) + "01";

                sPAN = vet[0].substring(1);
                sCardhName = vet[1].trim();
            }
        }

    }

    public String getDetails() {
        // The stored length prefixes sTamPAN, sTamNumExt and sTamDadosRede are not printed.
        StringBuffer sb = new StringBuffer();

        sb.append("Tipo de Cartão: ").append(this.sTipoCart).append("\n");
        sb.append("Status do último chip: ").append(this.sStatUltChip).append("\n");
        sb.append("Tipo de aplicação: ").append(this.sTipoApl).append("\n");
        sb.append("Rede Adquirente: ").append(this.sIdRede).append("\n");
        sb.append("Indice na tabela de AID: ").append(this.sIndiceTab).append("\n");
        sb.append(this.stMag.getDetails()).append("\n");
        sb.append("PAN: ").append(this.sPAN).append("\n");
        sb.append("PAN seq#: ").append(this.sPANSeqNo).append("\n");
        sb.append("Application Label: ").append(this.sAppLabel).append("\n");
        sb.append("Service Code: ").append(this.sServCode).append("\n");
        sb.append("Cardholder Name: ").append(this.sCardhName).append("\n");
        sb.append("Appl Exp Date (YYMMDD): ").append(this.sAppExpDate).append("\n");
        sb.append("Número externo cartão: ").append(this.sNumExt).append("\n");
        sb.append("Saldo do Moedeiro: ").append(this.sSaldo).append("\n");
        sb.append("Issuer Country Code: ").append(this.sIssCountryCode).append("\n");
        sb.append("Dados da rede: ").append(this.sDadosRedes).append("\n");

        return sb.toString();
    }

}
