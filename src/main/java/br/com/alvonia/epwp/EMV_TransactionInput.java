/*
 * Builds a transaction input from a fixed byte layout. Byte 0 is read as an unsigned type and byte
 * 1 as a signed number turned into text. The two amounts come from ByteUtil.bcd2Long at offsets 2
 * and 8 with a count of 6. currencyCode is never assigned, so its getter returns null.
 */
package br.com.alvonia.epwp;

import br.com.alvonia.epwp.util.ByteUtil;

public class EMV_TransactionInput {

    private long transactionType;
    private String currencyExponent;
    private long amount;
    private long amountOther;
    private String currencyCode;

    public static EMV_TransactionInput create(byte[] bytes) {
        EMV_TransactionInput input = new EMV_TransactionInput();
        input.transactionType = (bytes[0] & 0xFF);
        input.currencyExponent = "" + (int) bytes[1];
        input.amount = ByteUtil.bcd2Long(bytes, 2, 6);
        input.amountOther = ByteUtil.bcd2Long(bytes, 8, 6);
        return input;
    }

    public long getTransactionType() {
        return transactionType;
    }

    public String getCurrencyExponent() {
        return currencyExponent;
    }

    public long getAmount() {
        return amount;
    }

    public long getAmountOther() {
        return amountOther;
    }

    public String getCurrencyCode() {
        return currencyCode;
    }
}
