package br.com.jaldazo.sitef.android;

/**
 * What a SiTef transaction asks of the app (onData: show, ask or store, then continue or abort)
 * and how it ends (onTransactionResult: 0 is success).
 */
public interface ICliSiTefListener {
    void onData(int stage, int command, int fieldId, int minLength, int maxLength, byte[] input);

    void onTransactionResult(int stage, int resultCode);
}
