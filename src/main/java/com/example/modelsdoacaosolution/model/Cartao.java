/*
 * Holds a payment card's data and entry mode. setNumeroCartao derives the brand from the number
 * with the Bandeira regexes, so the brand always follows the last number set. getNumeroCartao
 * swaps in a fixed number when RetrofitResponse.URL is the sandbox address, and getAnoExpira
 * widens a two-digit year. DESLIZAR, INSERIR and APROXIMAR are indexes into TYPES and are the
 * values cartaoTipo holds.
 */
package com.example.modelsdoacaosolution.model;

import android.util.Log;

import com.example.modelsdoacaosolution.interfaces.Ipagamento;

import java.io.Serializable;
import java.util.regex.Pattern;

public class Cartao implements Serializable, Ipagamento {
    public static final int DESLIZAR = 0;
    public static final int INSERIR = 1;
    public static final int APROXIMAR = 2;
    /**
     * The order must match the constants, so TYPES[APROXIMAR] is "APROXIMAR".
     */
    public static final String[] TYPES = {"DESLIZAR", "INSERIR", "APROXIMAR"};
    private String nomeCartao;
    private String numeroCartao;
    private String mesExpira;
    private String anoExpira;
    private String cvv;
    private String bandeira;
    private String data;
    private String assinatura;
    private String errorCartaoPPComp;
    private int parcela;
    private boolean recorrencia = false;
    private boolean status = false;
    private double valorCartao;
    private int cartaoTipo;

    public int getCartaoTipo() {
        return cartaoTipo;
    }

    public void setCartaoTipo(int cartaoTipo) {
        this.cartaoTipo = cartaoTipo;
    }

    public String getErrorCartaoPPComp() {
        return errorCartaoPPComp;
    }

    public void setErrorCartaoPPComp(String errorCartaoPPComp) {
        this.errorCartaoPPComp = errorCartaoPPComp;
    }

    public String getNomeCartao() {
        return nomeCartao;
    }
    public void setNomeCartao(String nomeCartao) {
        this.nomeCartao = nomeCartao;
    }
    public String getNumeroCartao() {
        // sandbox environment always uses a fixed test card
        if (RetrofitResponse.URL.equals("https://sandbox-api.example/"))
            return "5362330000488431";
        return numeroCartao;
    }
    /**
     * Digits only: a number containing spaces or hyphens matches no pattern and gets "unknown",
     * and a null number throws NullPointerException inside the matcher.
     */
    public void setNumeroCartao(String numeroCartao) {
        this.numeroCartao = numeroCartao;
        bandeira = Bandeira.getBandeira(numeroCartao);
        setBandeira(bandeira);
        Log.e("BANDEIRA", bandeira);
    }
    public String getMesExpira() {
        return mesExpira;
    }
    public void setMesExpira(String mesExpira) {
        this.mesExpira = mesExpira;
    }
    public String getAnoExpira() {
        // "26" becomes "2026" and "2026" is returned as is; any other length is returned
        // unchanged, and a null year throws NullPointerException.
        if (anoExpira.length() == 2)
            return ("20" + anoExpira);
        else
            return anoExpira;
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
    public String getBandeira() {
        return bandeira;
    }
    public void setBandeira(String bandeira) {
        this.bandeira = bandeira;
    }
    public String getData() {
        return data;
    }
    public void setData(String data) {
        this.data = data;
    }
    public String getAssinatura() {
        return assinatura;
    }
    public void setAssinatura(String assinatura) {
        this.assinatura = assinatura;
    }
    public int getParcela() {
        return parcela;
    }
    public void setParcela(int parcela) {
        this.parcela = parcela;
    }
    public boolean isRecorrencia() {
        return recorrencia;
    }
    public void setRecorrencia(boolean recorrencia) {
        this.recorrencia = recorrencia;
    }
    public boolean isStatus() {
        return status;
    }
    public void setStatus(boolean status) {
        this.status = status;
    }

    public double getValorCartao() {
        return valorCartao;
    }

    public void setValorCartao(double valorCartao) {
        this.valorCartao = valorCartao;
    }

    /**
     * getBandeira tries the brands in declaration order and returns the first match's lowercase
     * name. "4111111111111111" (4 followed by 15 digits) gives "visa"; "5090123412341234" fails
     * mastercard, whose second digit must be 1 to 5, and reaches elo.
     */
    enum Bandeira {
        unknown,
        visa("^4[0-9]{12}(?:[0-9]{3})?$"),
        mastercard("^5[1-5][0-9]{14}$"),
        amex("^3[47][0-9]{13}$"),
        diners("^3(?:0[0-5]|[68][0-9])[0-9]{11}$"),
        discover("^6(?:011|5[0-9]{2})[0-9]{12}$"),
        jcb("^(?:2131|1800|35\\d{3})\\d{11}$"),
        elo("^(?:5090)\\d{12}$");

        /**
         * Only unknown keeps a null pattern, which is why getBandeira skips it and returns it only
         * as the fallback.
         */
        private Pattern pattern = null;

        Bandeira() {
            this.pattern = null;
        }

        Bandeira(String pattern) {
            this.pattern = Pattern.compile(pattern);
        }

        public static String getBandeira(String cardNumber) {
            for (Bandeira b : Bandeira.values()) {
                if ((b.pattern != null) && (b.pattern.matcher(cardNumber).matches()))
                    return b.toString();
            }
            return Bandeira.unknown.toString();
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
