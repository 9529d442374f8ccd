/*
 * Stand-in for the SiTef TEF client library (CliSiTef; a client of a payment host, not rebuilt).
 * It talks to no host: it plays a credit/debit sale step by step through ICliSiTefListener, as the
 * app's TransactionActivity handles them: a menu (credit or debit), a message asking for the card
 * (it waits for the card a test or the start presents with apresentaCartao), the instalments for
 * credit, a confirmation, then the sale's fields (masked number, NSU, authorisation, receipts)
 * and the result. Its rule for approval: the card number passes the Luhn check, the card has not
 * expired and the amount is above zero; otherwise the sale is denied (-40). An abort ends the sale
 * with -2, a "no" at the confirmation with -6. An approved sale stays pending until
 * finishTransaction. Function 110 is the administrative menu: a communication test or the count
 * of pending sales, shown as a message.
 */
package br.com.jaldazo.sitef.android;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import backend.Backend;

public class CliSiTef {

    public static final int CANCELADA_OPERADOR = -2;
    public static final int CANCELADA_PORTADOR = -6;
    public static final int NAO_CONFIGURADO = -1;
    public static final int NEGADA = -40;
    public static final int GERENCIAL = 110;
    private static final int FORNECA_NUMERO_PARCELAS = 505;
    private static final long ESPERA_CARTAO_MS = 60000;

    private static CliSiTef instance;
    private static volatile String[] cartao;
    private static final List<String[]> pendentes = new ArrayList<>();
    private static int nsu = 1000;

    private final Handler main = new Handler(Looper.getMainLooper());
    private boolean configurado;
    private String buffer = "";
    private ICliSiTefListener listener;
    private final List<Runnable> passos = new ArrayList<>();
    private String resposta = "";
    private boolean abortada;
    private String valor;
    private String cupom;
    private String data;
    private String hora;
    private boolean credito;
    private String parcelas = "1";

    public CliSiTef(Context context) {
        instance = this;
    }

    public static CliSiTef getInstance() {
        return instance;
    }

    /** The card on the pinpad from now on (number, expiry YYMM, name); null takes it away. */
    public static void apresentaCartao(String numero, String validadeAAMM, String nome) {
        cartao = numero == null ? null : new String[]{numero, validadeAAMM, nome};
    }

    public void setDebug(boolean debug) {
    }

    public void setMessageHandler(Handler handler) {
    }

    public void setActivity(Activity activity) {
    }

    public int loadTranslationFile(String file) {
        return 0;
    }

    /** 0 when the host address, the 8-digit store and the terminal are given. */
    public int configure(String ip, String loja, String terminal, String parametros) {
        if (ip == null || ip.trim().isEmpty()) return 1;
        if (loja == null || !loja.matches("\\d{8}")) return 2;
        if (terminal == null || terminal.trim().isEmpty()) return 3;
        configurado = true;
        return 0;
    }

    public String getBuffer() {
        return buffer;
    }

    public void startTransaction(ICliSiTefListener listener, int funcao, String valor, String cupom, String data,
                                 String hora, String operador, String restricoes) {
        this.listener = listener;
        this.valor = valor;
        this.cupom = cupom;
        this.data = data;
        this.hora = hora;
        abortada = false;
        parcelas = "1";
        passos.clear();
        if (!configurado) {
            termina(1, NAO_CONFIGURADO);
            return;
        }
        if (funcao == GERENCIAL) {
            gerencial();
            return;
        }
        pergunta(1, 21, -1, "1:Cartao de Credito;2:Cartao de Debito;", new Runnable() {
            public void run() {
                credito = !"2".equals(resposta);
            }
        });
        pergunta(1, 3, -1, "Insira ou passe o cartão", null);
        passos.add(new Runnable() {
            public void run() {
                esperaCartao();
            }
        });
        passos.add(new Runnable() {
            public void run() {
                if (credito) {
                    envia(1, 30, FORNECA_NUMERO_PARCELAS, "Forneca o numero de parcelas");
                } else {
                    segue();
                }
            }
        });
        passos.add(new Runnable() {
            public void run() {
                if (credito && resposta.matches("\\d+")) parcelas = resposta;
                envia(1, 20, -1, "Confirma o valor de R$ " + reais() + (credito ? " em " + parcelas + "x?" : "?"));
            }
        });
        passos.add(new Runnable() {
            public void run() {
                if (!"0".equals(resposta)) {
                    termina(1, CANCELADA_PORTADOR);
                } else if (!aprova(cartao)) {
                    termina(1, NEGADA);
                } else {
                    registra(cartao);
                }
            }
        });
        segue();
    }

    private void gerencial() {
        pergunta(1, 21, -1, "1:Teste de comunicacao;2:Transacoes pendentes;", null);
        passos.add(new Runnable() {
            public void run() {
                int n;
                synchronized (pendentes) {
                    n = pendentes.size();
                }
                envia(1, 22, -1, "2".equals(resposta) ? n + " transacao(oes) pendente(s)" : "Comunicacao OK");
            }
        });
        passos.add(new Runnable() {
            public void run() {
                termina(1, 0);
            }
        });
        segue();
    }

    private String reais() {
        long centavos = valor == null || valor.isEmpty() ? 0 : Long.parseLong(valor);
        return String.format(Locale.US, "%d,%02d", centavos / 100, centavos % 100);
    }

    /** Luhn check of the number, expiry not past, amount above zero. */
    static boolean aprova(String[] c) {
        if (c == null) return false;
        String agora = new SimpleDateFormat("yyMM", Locale.US).format(Calendar.getInstance().getTime());
        return Backend.luhn(c[0]) && c[1].compareTo(agora) >= 0;
    }

    private void registra(String[] c) {
        if (valor == null || valor.isEmpty() || Long.parseLong(valor) <= 0) {
            termina(1, NEGADA);
            return;
        }
        String numero = c[0];
        String mascarado = numero.substring(0, 6) + "******" + numero.substring(numero.length() - 4);
        String nsuAtual = String.valueOf(++nsu);
        String via = "VENDA " + (credito ? "CREDITO" : "DEBITO") + "\nCARTAO " + mascarado + "\nVALOR R$ " + reais()
                + "\nNSU " + nsuAtual + "\nAUTORIZACAO " + nsuAtual.substring(1) + "\n";
        String[][] campos = {
                {"100", credito ? "02" : "01"},
                {"2021", mascarado},
                {"1002", c[1]},
                {"1003", c[2]},
                {"133", nsuAtual},
                {"134", nsuAtual},
                {"135", nsuAtual.substring(1)},
                {"105", data + hora},
                {String.valueOf(FORNECA_NUMERO_PARCELAS), parcelas},
                {"121", "VIA DO CLIENTE\n" + via},
                {"122", "VIA DO ESTABELECIMENTO\n" + via},
        };
        passos.clear();
        for (final String[] campo : campos) {
            pergunta(1, 0, Integer.parseInt(campo[0]), campo[1], null);
        }
        passos.add(new Runnable() {
            public void run() {
                synchronized (pendentes) {
                    pendentes.add(new String[]{data, cupom});
                }
                termina(1, 0);
            }
        });
        segue();
    }

    private void esperaCartao() {
        new Thread(new Runnable() {
            public void run() {
                long limite = System.currentTimeMillis() + ESPERA_CARTAO_MS;
                while (cartao == null && !abortada && System.currentTimeMillis() < limite) {
                    try {
                        Thread.sleep(50);
                    } catch (InterruptedException e) {
                        return;
                    }
                }
                main.post(new Runnable() {
                    public void run() {
                        if (cartao == null && !abortada) abortada = true;
                        segue();
                    }
                });
            }
        }).start();
    }

    private void pergunta(final int estagio, final int comando, final int campo, final String texto, final Runnable depois) {
        passos.add(new Runnable() {
            public void run() {
                envia(estagio, comando, campo, texto);
            }
        });
        if (depois != null) {
            passos.add(new Runnable() {
                public void run() {
                    depois.run();
                    segue();
                }
            });
        }
    }

    private void envia(final int estagio, final int comando, final int campo, final String texto) {
        buffer = texto;
        listener.onData(estagio, comando, campo, 0, 0, texto.getBytes());
    }

    private void segue() {
        main.post(new Runnable() {
            public void run() {
                if (abortada) {
                    termina(1, CANCELADA_OPERADOR);
                } else if (!passos.isEmpty()) {
                    passos.remove(0).run();
                }
            }
        });
    }

    private void termina(final int estagio, final int resultado) {
        passos.clear();
        final ICliSiTefListener atual = listener;
        listener = null;
        if (atual != null) {
            main.post(new Runnable() {
                public void run() {
                    atual.onTransactionResult(estagio, resultado);
                }
            });
        }
    }

    public void continueTransaction(String dados) {
        resposta = dados == null ? "" : dados;
        if (listener != null) segue();
    }

    /** Asks to end the transaction; it ends with -2 at its next step. */
    public int abortTransaction(int continua) {
        if (listener == null) return 1;
        abortada = true;
        segue();
        return 0;
    }

    /** Confirms (1) or undoes (0) the last approved sale. */
    public void finishTransaction(int confirma) {
        finishTransaction(confirma, cupom, data, hora, null);
    }

    public void finishTransaction(int confirma, String cupom, String data, String hora, String parametros) {
        // Whether confirma is 1 or 0, this only drops the matching pending record; the real client
        // confirms or undoes the sale with the host.
        synchronized (pendentes) {
            for (Iterator<String[]> it = pendentes.iterator(); it.hasNext(); ) {
                String[] p = it.next();
                if (p[0].equals(data) && p[1].equals(cupom)) {
                    it.remove();
                    return;
                }
            }
        }
    }

    /** Approved sales of that date and fiscal id not yet finished. */
    public int getQttPendingTransactions(String data, String cupom) {
        int n = 0;
        synchronized (pendentes) {
            for (String[] p : pendentes) {
                if (p[0].equals(data) && p[1].equals(cupom)) n++;
            }
        }
        return n;
    }
}
