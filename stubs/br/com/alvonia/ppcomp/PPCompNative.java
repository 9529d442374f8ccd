/*
 * Stand-in for the GPOS700 pinpad library (libppcomp, device boundary, not the real library).
 * It plays a pinpad that opens at once and reads the card that a test or the start presents with
 * apresentaCartao: PP_GetCard waits for it (until closed, aborted or a minute passes) and answers
 * it in the PP_GetCard output layout. Its tables carry a timestamp: when the one PP_StartGetCard
 * names differs, PP_GetCard first answers "tables expired" until the tables are loaded again
 * (PP_TableLoadInit/Rec/End, recorded). It keeps the display callbacks it is given and shows its
 * prompts through them. Output buffers are zero-terminated.
 */
package br.com.alvonia.ppcomp;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class PPCompNative {

    private static final int NAO_SUPORTADO = 40;
    private static final long ESPERA_MAXIMA_MS = 60000;
    private static final String TRILHAS_VAZIAS = repete(' ', 76 + 37 + 104 + 7);

    private static volatile String cartao;
    private static final List<String> tabelas = Collections.synchronizedList(new ArrayList<String>());
    /** Timestamp of the tables loaded in the pinpad, kept across sessions like its memory. */
    private static volatile String timeStampCarregado = "";

    private volatile boolean aberto;
    private volatile boolean cancelado;
    private volatile PPCompBase display;
    private String timeStamp = "";
    private volatile String timeStampPedido = "";

    /**
     * The card on the pinpad from now on, in the layout PP_GetCard answers (see GCR_Output);
     * null takes it away.
     */
    public static void apresentaCartao(String saidaGetCard) {
        cartao = saidaGetCard;
    }

    /**
     * A magnetic card with this number, cardholder name and expiry (YYMM).
     */
    public static void apresentaCartao(String pan, String nome, String validadeAAMM) {
        apresentaCartao("00" + "0" + "99" + "00" + "00" + TRILHAS_VAZIAS
                + String.format("%02d", pan.length()) + completa(pan, 19) + "00" + completa("", 16) + "000"
                + completa(nome, 26) + validadeAAMM + "31" + "00" + completa("", 19) + completa("", 8) + "076" + "000");
    }

    /** Every table record loaded, in order. */
    public static List<String> tabelasCarregadas() {
        return new ArrayList<>(tabelas);
    }

    private static String repete(char c, int n) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < n; i++) sb.append(c);
        return sb.toString();
    }

    private static String completa(String texto, int tamanho) {
        return (texto + repete(' ', tamanho)).substring(0, tamanho);
    }

    private static int escreve(String texto, byte[] saida) {
        byte[] bytes = texto.getBytes();
        int n = Math.min(bytes.length, saida.length - 1);
        System.arraycopy(bytes, 0, saida, 0, n);
        saida[n] = 0;
        return 0;
    }

    private void mostra(String linha1, String linha2) {
        PPCompBase base = display;
        if (base != null) base.Text(0, linha1.getBytes(), linha2.getBytes());
    }

    public int PP_InitLib() {
        return 0;
    }

    public int PP_SetDirectory(String directory) {
        return 0;
    }

    public int PP_Open(String port) {
        aberto = true;
        cancelado = false;
        return 0;
    }

    public int PP_Close(String idleMessage) {
        aberto = false;
        cancelado = true;
        return 0;
    }

    public int PP_Abort() {
        cancelado = true;
        return 0;
    }

    public String GetVersion() {
        return "STANDIN-1.0";
    }

    public int PP_GetInfo(String input, byte[] output) {
        if (!aberto) return PPCompException.PP_NOTOPEN;
        return escreve("STANDIN PINPAD  " + GetVersion(), output);
    }

    public int PP_DspCallbacks(Object callbacks) {
        display = (PPCompBase) callbacks;
        return 0;
    }

    public int PP_Display(String message) {
        mostra(message, "");
        return 0;
    }

    public int PP_DisplayEx(String message) {
        return PP_Display(message);
    }

    public int PP_StartGetCard(String input) {
        if (!aberto) return PPCompException.PP_NOTOPEN;
        cancelado = false;
        // idRede(2) tipoApl(2) valor(12) data(6) hora(6), then the tables' timestamp(10)
        timeStampPedido = input.length() >= 38 ? input.substring(28, 38) : "";
        mostra("INSIRA OU PASSE", "O CARTAO");
        return 0;
    }

    public int PP_ResumeGetCard() {
        return aberto ? 0 : PPCompException.PP_NOTOPEN;
    }

    /**
     * Waits for a presented card; the wait ends with a close or an abort (cancelled) or after a
     * minute (still processing).
     */
    public int PP_GetCard(byte[] output, byte[] errorMessage) {
        if (!timeStampPedido.equals(timeStampCarregado)) return PPCompException.PP_TABEXP;
        // Unlike the ABECS shared library, whose PP_GetCard answers PP_PROCESSING at once while no
        // card has been read and is polled again, this call blocks here for up to a minute.
        long limite = System.currentTimeMillis() + ESPERA_MAXIMA_MS;
        while (cartao == null) {
            if (cancelado || !aberto) return PPCompException.PP_CANCEL;
            if (System.currentTimeMillis() > limite) return PPCompException.PP_PROCESSING;
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                return PPCompException.PP_CANCEL;
            }
        }
        mostra("CARTAO LIDO", "");
        return escreve(cartao, output);
    }

    public int PP_TableLoadInit(String input) {
        tabelas.clear();
        if (input.length() >= 12) timeStamp = input.substring(2, 12);
        return 0;
    }

    public int PP_TableLoadRec(String input) {
        tabelas.add(input);
        return 0;
    }

    public int PP_TableLoadEnd() {
        timeStampCarregado = timeStamp;
        return 0;
    }

    public int PP_GetTimeStamp(String input, byte[] output) {
        System.arraycopy(timeStampCarregado.getBytes(), 0, output, 0, Math.min(timeStampCarregado.length(), output.length));
        return 0;
    }

    public int PP_SelectLanguage(int language) {
        return 0;
    }

    public int PP_SetGPinTout(int timeout) {
        return 0;
    }

    public int PP_ChangeParameter(String input) {
        return 0;
    }

    public int PP_SendCmd(String input, byte[] output) {
        escreve("", output);
        return NAO_SUPORTADO;
    }

    public int PP_DefineWKPAN(String input, byte[] output) {
        return NAO_SUPORTADO;
    }

    public int PP_EncryptBuffer(String input, byte[] output) {
        return NAO_SUPORTADO;
    }

    public int PP_GetDUKPT(String input, byte[] output) {
        return NAO_SUPORTADO;
    }

    public int PP_StartGetKey() {
        return NAO_SUPORTADO;
    }

    public int PP_GetKey() {
        return NAO_SUPORTADO;
    }

    public int PP_StartGetPIN(String input) {
        return NAO_SUPORTADO;
    }

    public int PP_GetPIN(byte[] output, byte[] errorMessage) {
        return NAO_SUPORTADO;
    }

    public int PP_StartCheckEvent(String input) {
        return NAO_SUPORTADO;
    }

    public int PP_CheckEvent(byte[] output) {
        return NAO_SUPORTADO;
    }

    public int PP_StartChipDirect(String input) {
        return NAO_SUPORTADO;
    }

    public int PP_ChipDirect(byte[] output) {
        return NAO_SUPORTADO;
    }

    public int PP_StartRemoveCard(String message) {
        return 0;
    }

    public int PP_RemoveCard(byte[] errorMessage) {
        return 0;
    }

    public int PP_StartGenericCmd(String input) {
        return NAO_SUPORTADO;
    }

    public int PP_GenericCmd(byte[] output, byte[] errorMessage) {
        return NAO_SUPORTADO;
    }

    public int PP_StartGoOnChip(String input, String tags, String optionalTags) {
        return NAO_SUPORTADO;
    }

    public int PP_GoOnChip(byte[] output, byte[] errorMessage) {
        return NAO_SUPORTADO;
    }

    public int PP_FinishChip(String input, String tags, byte[] output) {
        return NAO_SUPORTADO;
    }
}
