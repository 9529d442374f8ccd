/*
 * Holds the data of one payment: card details, payment, delivery and card-type codes, instalments,
 * date, signature, invoice id and card and cash amounts. It is Serializable so it can be passed as
 * a whole. Most members are plain accessors. Two members derive values: setNumeroCartao recomputes
 * brand through the nested Brand enum, and getAnoExpira widens a two-digit year. The Ipagamento
 * overrides at the end hold no logic.
 */
package com.example.modelsdoacaosolution.model;

import com.example.modelsdoacaosolution.interfaces.Ipagamento;

import java.io.Serializable;
import java.util.regex.Pattern;

public class Pagamento implements Serializable, Ipagamento {
    /**
     * Fixed at 1, so serialized copies stay readable after field changes until this number is
     * changed by hand.
     */
    private static final long serialVersionUID = 1L;
    private long id;
    private int pagamentoTipo;
    private int enviaTipo;
    private int cartaoTipo;
    private String numeroCartao;
    private String nomeCartao;
    private String mesExpira;
    private String anoExpira;
    private String cvv;
    /**
     * Normally filled by setNumeroCartao. The constructor and setBrand store a value as given, so
     * brand can disagree with numeroCartao.
     */
    private String brand;
    private int parcela;
    private String data;
    private String assinatura;
    private String Fatura_id;

    public double getValor_cartao() {
        return valor_cartao;
    }

    public void setValor_cartao(double valor_cartao) {
        this.valor_cartao = valor_cartao;
    }

    public double getValor_dinheiro() {
        return valor_dinheiro;
    }

    public void setValor_dinheiro(double valor_dinheiro) {
        this.valor_dinheiro = valor_dinheiro;
    }

    /**
     * Declared below their accessors but ordinary instance fields; they start at 0.0 and the full
     * constructor does not touch them.
     */
    private double valor_cartao;
    private double valor_dinheiro;

    public String getFatura_id() {
        return Fatura_id;
    }

    public void setFatura_id(String fatura_id) {
        this.Fatura_id = fatura_id;
    }

    /**
     * Both flags start false; each has two getters (isX and getX) that return the same field.
     */
    private boolean recurrence = false;
    private boolean status = false;


    public Pagamento() {
    }

    /**
     * Takes enviaTipo before pagamentoTipo, unlike the field order. It leaves Fatura_id null and
     * both valor fields at 0.0. It stores brand as passed and does not derive it from
     * numeroCartao.
     */
    public Pagamento(long id, int enviaTipo, int pagamentoTipo, int cartaoTipo, String numeroCartao, String nomeCartao,
                     String mesExpira, String anoExpira, String cvv, String brand, int parcela, String data,
                     boolean recurrence, boolean status, String assinatura) {
        this.id = id;
        this.enviaTipo = enviaTipo;
        this.pagamentoTipo = pagamentoTipo;
        this.cartaoTipo = cartaoTipo;
        this.numeroCartao = numeroCartao;
        this.nomeCartao = nomeCartao;
        this.mesExpira = mesExpira;
        this.anoExpira = anoExpira;
        this.cvv = cvv;
        this.brand = brand;
        this.parcela = parcela;
        this.data = data;
        this.recurrence = recurrence;
        this.status = status;
        this.assinatura = assinatura;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public int getPagamentoTipo() {
        return pagamentoTipo;
    }

    public void setPagamentoTipo(int pagamentoTipo) {
        this.pagamentoTipo = pagamentoTipo;
    }

    public int getCartaoTipo() {
        return cartaoTipo;
    }

    public void setCartaoTipo(int cartaoTipo) {
        this.cartaoTipo = cartaoTipo;
    }

    public String getNumeroCartao() {
        return numeroCartao;
    }

    /**
     * The number is kept exactly as passed, with no trimming or formatting.
     */
    public void setNumeroCartao(String numeroCartao) {
        if (RetrofitResponse.URL.equals("https://test.service.example/")) {
            this.numeroCartao = numeroCartao;
        } else {
            this.numeroCartao = numeroCartao;
        }
        // Runs on every call, so calling setBrand after this overrides the derived brand, and
        // calling setBrand before it is lost.
        this.brand = Brand.getBrand(numeroCartao);

    }

    public String getNomeCartao() {
        return nomeCartao;
    }

    public void setNomeCartao(String nomeCartao) {
        this.nomeCartao = nomeCartao;
    }

    public String getMesExpira() {
        return mesExpira;
    }

    public void setMesExpira(String mesExpira) {
        this.mesExpira = mesExpira;
    }

    public String getAnoExpira() {

        // A two-digit year gets "20" in front, so "27" becomes "2027". Any other length, such as
        // "2027" or "7", is returned unchanged.
        if (this.anoExpira.length() == 2) {
            return "20" + anoExpira;
        } else {
            return this.anoExpira;
        }
    }

    public void setAnoExpira(String anoExpira) {
        this.anoExpira = anoExpira;
    }

    public String getCvv() {
        return cvv;
    }

    public void setCvv(String cvv) {
        this.cvv = cvv;
    }

    public String getBrand() {
        return brand;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public int getParcela() {
        return parcela;
    }

    public void setParcela(int parcela) {
        this.parcela = parcela;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public boolean isRecurrence() {
        return recurrence;
    }

    public void setRecurrence(boolean recurrence) {
        this.recurrence = recurrence;
    }

    public boolean isStatus() {
        return status;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    public String getAssinatura() {
        return assinatura;
    }

    public void setAssinatura(String assinatura) {
        this.assinatura = assinatura;
    }

    public int getEnviaTipo() {
        return enviaTipo;
    }

    public void setEnviaTipo(int enviaTipo) {
        this.enviaTipo = enviaTipo;
    }

    /**
     * Same result as isRecurrence.
     */
    public boolean getRecurrence() {
        return recurrence;
    }

    public boolean getStatus() {
        return status;
    }

    /**
     * Each constant except unknown holds a full-match regex on digits only. A number with spaces
     * or dashes matches none and ends as unknown.
     */
    enum Brand {
        unknown,
        /**
         * For example, "4" followed by 15 more digits matches this 16-digit form, and "4" followed
         * by 12 more matches the 13-digit form.
         */
        visa("^4[0-9]{12}(?:[0-9]{3})?$"),
        mastercard("^5[1-5][0-9]{14}$"),
        amex("^3[47][0-9]{13}$"),
        diners("^3(?:0[0-5]|[68][0-9])[0-9]{11}$"),
        discover("^6(?:011|5[0-9]{2})[0-9]{12}$"),
        jcb("^(?:2131|1800|35\\d{3})\\d{11}$"),
        /**
         * "5090" is outside the 51 to 55 range of mastercard, so an elo number does not also match
         * mastercard.
         */
        elo("^(?:5090)\\d{12}$");

        /**
         * Used only by unknown. The null pattern makes getBrand skip it while scanning.
         */
        Brand() {
            this.pattern = null;
        }

        Brand(String pattern) {
            this.pattern = Pattern.compile(pattern);

        }

        private Pattern pattern;

        /**
         * Tries the constants in declaration order and returns the name of the first that matches
         * the whole string, for example "visa". Only if none matches does it return "unknown".
         */
        public static String getBrand(String number) {

            for (Brand card : values()) {
                if (card.pattern != null && card.pattern.matcher(number).matches()) {
                    return card.toString();
                }
            }
            return unknown.toString();
        }
    }

    @Override
    public Pagamento getPagamento() {
        return null;
    }

    @Override
    public void setPagamento(Pagamento pagamento) {

    }
}
