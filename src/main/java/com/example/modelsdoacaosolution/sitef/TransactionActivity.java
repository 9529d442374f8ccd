/*
 * Runs one card payment through the CliSiTef client and sends the user to the next screen when it
 * ends. When modalidade is 0, the payment is first registered with the backend API, and the client
 * is started with the ids and timestamp the API returns. Any other modalidade starts the client at
 * once with a zero amount. The client then calls onData once per step: each step is logged in
 * fluxo, and its data is stored in sitef, shown on screen or handed to a dialog activity. A
 * dialog's answer comes back through onActivityResult, which continues or aborts the transaction.
 * onTransactionResult routes a success to its result screen and shows a message for any failure.
 */
package com.example.modelsdoacaosolution.sitef;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import br.com.jaldazo.sitef.android.CliSiTef;
import br.com.jaldazo.sitef.android.ICliSiTefListener;

import com.airbnb.lottie.LottieAnimationView;
import com.example.modelsdoacaosolution.R;
import com.example.modelsdoacaosolution.interfaces.Api;
import com.example.modelsdoacaosolution.interfaces.IRetrofitResponse;
import com.example.modelsdoacaosolution.model.Api.Configuracoes;
import com.example.modelsdoacaosolution.model.Api.Sitef;
import com.example.modelsdoacaosolution.model.Api.Sorteio;
import com.example.modelsdoacaosolution.model.Api.Transacao;
import com.example.modelsdoacaosolution.model.Doacao;
import com.example.modelsdoacaosolution.model.Doador;
import com.example.modelsdoacaosolution.model.Login;
import com.example.modelsdoacaosolution.model.RetrofitResponse;
import com.example.modelsdoacaosolution.view.ui.activity.AprovadoActivity;
import com.example.modelsdoacaosolution.view.ui.activity.HomeActivity;
import com.example.modelsdoacaosolution.view.ui.activity.RecorrenciaActivity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;
import java.util.UUID;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

/**
 * Also acts as the animation update listener that onData attaches to the card animation.
 */
public class TransactionActivity extends Activity implements ICliSiTefListener, ValueAnimator.AnimatorUpdateListener {

    public static final String TAG = "SITEF_LOG";

    /**
     * Read from the launching intent. 0 selects the flow that registers the payment with the API
     * first and saves results through sitef; other values go straight to the client.
     */
    private int modalidade;
    private Doador doador;
    private Doacao doacao;
    private Bundle bundle;
    private Sitef sitef;
    /**
     * Shared with the static hndMessage handler, which can only reach the screen through this
     * field.
     */
    private static TransactionActivity instance;
    /**
     * Static and shared across instances; onTransactionResult sets it to null after a successful
     * transaction.
     */
    private static CliSiTef clisitef;
    /**
     * Starts at -1 in onCreate and holds the last result code. onActivityResult reads it to decide
     * whether the stage-1 message closes the screen.
     */
    private int trnResultCode;
    private Configuracoes config;
    private boolean voltar = false;
    /**
     * cupom keeps the last receipt text wrapped in HTML by onData. fatura_id is forced to "" when
     * absent, so iniciaSitef can call length() on it.
     */
    private String cupom = "", fatura_id;
    LottieAnimationView lottieAnimationView;
    TextView tvStatusTrn, txtInsiraOuPasse;

    // Mensagens Geradas pela Biblioteca
    public static final int FORNECA_CODIGO_SUPERVISOR = 500,
            FORNECA_NUMERO_PARCELAS = 505;

    /**
     * Holds every onData step in arrival order. The supervisor case and onActivityResult look back
     * into it to find which field came before or was just answered.
     */
    private ArrayList<Transacao> fluxo;

    /**
     * Static so it survives between onData calls. Commands 4 and 15 set it, command 16 clears it,
     * and the dialog intents forward it.
     */
    private static String title;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_INDETERMINATE_PROGRESS);
        setContentView(R.layout.transaction);

        sitef = new Sitef(this);
        config = Configuracoes.getConfiguracoes(this);

        tvStatusTrn = findViewById(R.id.tvStatusTrn);
        txtInsiraOuPasse = findViewById(R.id.txtInsiraOuPasse);
        lottieAnimationView = findViewById(R.id.credit_card);

        // Published before the client gets hndMessage, so messages sent during setup already find
        // the screen.
        instance = this;
        clisitef = CliSiTef.getInstance();

        trnResultCode = -1;

        title = "";
        setStatus("");

        // The handler and activity are given to the client before any startTransaction call below.
        clisitef.setMessageHandler(hndMessage);
        clisitef.setActivity(this);

        fluxo = new ArrayList<>();
        bundle = getIntent().getExtras();
        // A failure anywhere in reading extras or starting the flow is only logged, and the screen
        // stays open with no transaction running.
        try {
            doacao = (Doacao) bundle.get("doacao");
            fatura_id = bundle.getString("idFatura");
            if (doacao != null) {
                doador = doacao.getDoador();
            }

            if (fatura_id == null) {
                fatura_id = "";
            }

            modalidade = bundle.getInt("modalidade");

            // Mode 0 defers startTransaction until the API call in iniciaSitef succeeds.
            if (modalidade == 0) {
                iniciaSitef();
            } else {
                // The timestamp is split into the first 8 digits (yyyyMMdd) and the last 6
                // (HHmmss), the date and time arguments startTransaction takes. The payment id is
                // a random UUID, and the amount is "0".
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMddHHmmss");
                String DATA_HORA = simpleDateFormat.format(Calendar.getInstance().getTime());
                String PAGAMENTO_ID = UUID.randomUUID().toString();

                String DATA = DATA_HORA.substring(0, 8);
                String HORA = DATA_HORA.substring(8);
                clisitef.startTransaction(this, modalidade, "0", PAGAMENTO_ID, DATA, HORA, "", "");
            }
        } catch (Exception err) {
            Log.e("Erro", err.getMessage());
        }

        Button button = findViewById(R.id.btCfgCancela);
        // abortTransaction(-1) returning nonzero closes the screen at once; otherwise the screen
        // stays and waits for the client's callbacks.
        button.setOnClickListener(view -> {
            if (clisitef.abortTransaction(-1) != 0) {
                finish();
            }
        });
    }

    /**
     * Posts the payment to the API, then, inside the async success callback, stores the server's
     * ids in sitef and starts the client. A failed request or a bad response shows mostraErro, and
     * the client is never started.
     */
    private void iniciaSitef() {
        JSONObject jsonObject = new JSONObject();
        try {
            // The id joins the terminal's IP, the terminal id and the current Unix time in seconds
            // with dashes. Two calls within the same second on one terminal produce the same id.
            String PAGAMENTO_ID = config.terminal.sitef_ip + "-"
                    + config.terminal.terminal_id + "-"
                    + System.currentTimeMillis() / 1000L;

            sitef.setTransacao_id(PAGAMENTO_ID);

            jsonObject.put("valor", doacao.getValorDoadoCartao());
            jsonObject.put("canal_id", 4);
            jsonObject.put("gateway", "sitef");
            jsonObject.put("transacao_id", PAGAMENTO_ID);

            if (doador != null) {
                if (doador.getPerfilId() != null) {
                    jsonObject.put("perfil_id", doador.getPerfilId());
                }

                JSONObject cadastro = new JSONObject();
                cadastro.put("cadastro_id", doador.getId());
                jsonObject.put("cadastro", cadastro);
            }

            // An empty fatura_id tags the payment as group "doacoes"; any invoice id tags it
            // "loja".
            if (fatura_id.length() == 0) {
                jsonObject.put("grupo", "doacoes");
            } else {
                jsonObject.put("grupo", "loja");
            }

            Log.e("CARTOES", "" + jsonObject.toString());
            Log.e("CARTOES", "" + fatura_id);
            RequestBody body = RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());

            Api.retrofit.create(Api.class).doacaoCartao(fatura_id, Login.Baerer, body)
                    .enqueue(new RetrofitResponse(jsonObject.toString()) {
                        @Override
                        public void onSuccess(JSONObject data) throws Exception {
                            try {

                                // Keeps only the digits of the server's creation timestamp. If
                                // none remain, it falls back to the current time in the same
                                // yyyyMMddHHmmss shape.
                                String data_hora = data.getString("data_criacao").replaceAll("[^\\d]", "");

                                Log.e("GRAVE_", ":" + data_hora);
                                if (data_hora.length() == 0) {
                                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMddHHmmss");
                                    data_hora = simpleDateFormat.format(Calendar.getInstance().getTime());
                                }


                                sitef.setCartao_id(data.getString("id"));
                                sitef.setPagamento_id(data.getString("pagamento_id"));
                                sitef.setData_hora(data_hora);
                                // Saved before the client starts, so the server ids are kept even
                                // if the transaction later fails.
                                sitef.save();

                                // The amount is sent in cents with no separator: getValorDoado
                                // 12.5 formats as "12.50" and becomes "1250". Locale.US guarantees
                                // a dot for replace to remove.
                                clisitef.startTransaction(TransactionActivity.this,
                                        modalidade,
                                        String.format(Locale.US, "%.2f", Double.valueOf(doacao.getValorDoado())).replace(".", ""),
                                        sitef.getPagamento_id(),
                                        sitef.getData(),
                                        sitef.getHora(),
                                        "",
                                        "");


                            } catch (Exception err) {
                                Log.e("ERRO_GRAVE_", "" + err.getMessage());
                                mostraErro();
                            }
                        }

                        @Override
                        public void onError(JSONObject data) {
                            Log.e("ERRORCARTAOLOJA", data.toString());
                            mostraErro();
                        }
                    });

        } catch (Exception err) {
            Log.e("ERRO_GRAVE", "" + err.getMessage());
        }
    }

    /**
     * The payment could not be registered, so SiTef never starts: the message screen says so and
     * closing it closes this screen.
     */
    private void mostraErro() {
        Intent intent = new Intent(getApplicationContext(), MessageActivity.class);
        intent.putExtra("message", "Não foi possível registrar o pagamento");
        startActivityForResult(intent, RequestCode.END_STAGE_2_MSG);
    }

    @Override
    protected void onDestroy() {
        instance = null;
        super.onDestroy();
    }

    private void setStatus(String status) {
        tvStatusTrn.setText(status);
    }

    /**
     * These ids are the ones the command 0 branch stores as the card number, expiry and printed
     * name, so the log masks their buffers.
     */
    private static boolean isDadoCartao(int fieldId) {
        return fieldId == 2021 || fieldId == 1002 || fieldId == 1003;
    }

    /**
     * Called by the client for each step; the step's text is read from getBuffer. Branches that
     * open a dialog return without continuing, and the dialog's result resumes the transaction in
     * onActivityResult. Every other branch ends by calling continueTransaction("").
     */
    @Override
    public void onData(int stage, int command, int fieldId, int minLen, int maxLen, byte[] pGoName) {
        setProgressBarIndeterminateVisibility(false);

        String buffer = clisitef.getBuffer();

        Transacao transacao = new Transacao();
        transacao.estagio = stage;
        transacao.comando = command;
        transacao.id_campo = fieldId;
        transacao.buffer = buffer;
        // Recorded before any branch runs, so the last entry of fluxo is always the current step.
        fluxo.add(transacao);

        Log.e(TAG, " \nEstágio " + stage + "\nComando: " + command + " - Field ID: " + fieldId + "\nBuffer: " + (isDadoCartao(fieldId) ? "***" : buffer));

        // Compares the buffer with exact client prompts to switch between the card-animation view
        // and the plain status text.
        if (clisitef.getBuffer().equals("Insira ou passe o cartão")) {
            tvStatusTrn.setVisibility(View.GONE);
            txtInsiraOuPasse.setVisibility(View.VISIBLE);
            lottieAnimationView.addAnimatorUpdateListener(this);
            lottieAnimationView.setVisibility(View.VISIBLE);
            lottieAnimationView.setSpeed(0.5f);
        } else if (clisitef.getBuffer().length() >= 28 && clisitef.getBuffer().substring(0, 28).equals("Aguarde, em processamento...")) {
            tvStatusTrn.setVisibility(View.VISIBLE);
            txtInsiraOuPasse.setVisibility(View.GONE);
            lottieAnimationView.setVisibility(View.GONE);
        } else if (clisitef.getBuffer().equals("Retire o cartão da leitora")) {
            tvStatusTrn.setVisibility(View.VISIBLE);
            txtInsiraOuPasse.setVisibility(View.GONE);
            lottieAnimationView.setVisibility(View.GONE);
        }

        /*
         * Dados do Documento Fiscal:
         *  121 - Via do Cliente
         *  122 - Via do Estabelecimento
         *  */
        if (fieldId == 121 || fieldId == 122) {
            // Built before the switch so the 121 and 122 cases below store this wrapped text
            // rather than the raw buffer.
            cupom = "<table width=\"100%\"><tr><td><pre>" + buffer + "</pre></td></tr></table><br><br><br><br>";
        }

        // The command code decides the step's handling: 0 stores data, 30 and 34 ask for input, 4,
        // 15 and 16 manage the title, 1 and 3 show status, and 20, 21 and 22 open choice or
        // message screens.
        switch (command) {
            // Armazena os dados da transação retornados pelo SiTef
            case 0:
                switch (fieldId) {
                    case 121:
                        sitef.setComprovante_cliente(cupom);
                        break;
                    case 122:
                        sitef.setComprovante_estabelecimento(cupom);
                        break;
                    case 2021:
                        sitef.setPan_cartao(buffer);
                        break;
                    case 1002:
                        sitef.setValidade_cartao(buffer);
                        break;
                    case 134:
                        sitef.setNsu_host(buffer);
                        break;
                    case 133:
                        sitef.setNsu(buffer);
                        break;
                    case 135:
                        sitef.setCodigo_autorizacao(buffer);
                        break;
                    case 100:
                        // Keeps only the first two characters of the buffer.
                        sitef.setMeio_pagamento(buffer.substring(0, 2));
                        break;
                    case 1003:
                        sitef.setNome_impresso_cartao(buffer);
                        break;
                    case 105:
                        sitef.setData_hora(buffer);
                        break;
                    case FORNECA_NUMERO_PARCELAS:
                        sitef.setParcelas(buffer);
                        break;
                }

                // Saved on every command 0 step, even when the field id matches no case.
                sitef.save();
                break;
            case 30:
                if (fieldId == FORNECA_CODIGO_SUPERVISOR) {
                    // The current step is the last entry in fluxo, so size() - 2 is the step
                    // before it. Field 40 just before the supervisor request lets the transaction
                    // continue with empty input; anything else aborts it.
                    int fieldIdAux = fluxo.get(fluxo.size() - 2).id_campo;
                    if (fieldIdAux == 40) {
                        clisitef.continueTransaction("");
                    } else {
                        clisitef.abortTransaction(1);
                    }
                } else {
                    // The field id is passed so the dialog knows what is being asked. The return
                    // skips the automatic continueTransaction until the dialog answers.
                    Intent intent = new Intent(getApplicationContext(), DialogActivity.class);
                    intent.putExtra("doacao", doacao);
                    intent.putExtra("tipo_campo", fieldId);
                    intent.putExtra("title", title);
                    intent.putExtra("message", buffer);
                    startActivityForResult(intent, RequestCode.GET_DATA);
                    return;
                }
                break;
            // The braces give this case its own intent variable; the one declared under case 21 is
            // shared by cases 21, 22 and 20 through the switch's single scope.
            case 34: {
                Intent intent = new Intent(getApplicationContext(), DialogActivity.class);
                intent.putExtra("title", title);
                intent.putExtra("message", buffer);
                startActivityForResult(intent, RequestCode.GET_DATA);
                return;
            }
            case 4:
                title = clisitef.getBuffer();
                break;
            case 15:
                title = clisitef.getBuffer();
                break;
            case 16:
                title = "";
                setStatus("");
                break;
            case 1:
                setStatus(clisitef.getBuffer());
                break;
            case 21:
                Intent intent = new Intent(getApplicationContext(), MenuActivity.class);
                intent.putExtra("title", title);
                intent.putExtra("message", buffer);
                startActivityForResult(intent, RequestCode.GET_DATA);
                return;
            case 22:
                intent = new Intent(getApplicationContext(), MessageActivity.class);
                intent.putExtra("message", buffer);
                startActivityForResult(intent, RequestCode.GET_DATA);
                return;
            case 20:
                intent = new Intent(getApplicationContext(), YesNoActivity.class);
                intent.putExtra("title", title);
                intent.putExtra("message", buffer);
                startActivityForResult(intent, RequestCode.GET_DATA);
                return;
            case 3:
                txtInsiraOuPasse.setText(buffer);
                setStatus(clisitef.getBuffer());
                break;
        }


        // Reached by every step that didn't open a dialog, which hands control back to the client.
        setProgressBarIndeterminateVisibility(true);
        clisitef.continueTransaction("");
    }

    /**
     * Maps the client's known negative result codes to string resources, with -100 and -2 sharing
     * the operator-cancel text. Any other code falls back to the stage, the msgReturned text and
     * the code, e.g. stage 2 and code -15 give "Stage 2" + text + " -15".
     */
    private String getMessageDescription(int resultState, int resultCode) {
        switch (resultCode) {
            case -100:
                return getString(R.string.msgCanceladoOperador);
            case -2:
                return getString(R.string.msgCanceladoOperador);
            case -6:
                return getString(R.string.msgCanceladoPortador);
            case -5:
                return getString(R.string.msgFalhaComunicacao);
            case -3:
                return getString(R.string.msgFuncaoInvalida);
            case -4:
                return getString(R.string.msgFaltaMemoria);
            case -1:
                return getString(R.string.msgModuloNaoConfigurado);
            case -43:
                return getString(R.string.msgErroPinPad);
            case -40:
                return getString(R.string.msgNegadaSiTef);

            default:
                return "Stage " + resultState + getString(R.string.msgReturned) + " " + resultCode;
        }
    }

    /**
     * Stage 1 with result 0 is treated as success. Result 0 at any other stage just closes the
     * screen. Any nonzero result shows a message, and onActivityResult closes the screen once the
     * user dismisses it.
     */
    @Override
    public void onTransactionResult(int stage, int result) {
        setProgressBarIndeterminateVisibility(false);

        trnResultCode = result;

        Log.e(TAG, "(" + modalidade + ") Estágio: " + stage + " | Código: " + result);

        if (stage == 1 && result == 0) {
            try {
                // Confirms the transaction with the client, then drops the static reference to it.
                clisitef.finishTransaction(1);
                clisitef = null;


                // Only mode 0 saves the outcome through sitef ("00" here, the numeric code on
                // failure) and picks a result screen from the donation's contents.
                if (modalidade == 0) {
                    sitef.setDoacao(doacao);
                    sitef.finalizaSitef("00");

                    // Checked in this order: recurrence, raffle, auction or canteen, non-empty
                    // cart, and plain donation as the fallback.
                    if (doacao.getPagamento() != null && doacao.getPagamento().isRecorrencia()) {
                        Intent intent = new Intent(this, RecorrenciaActivity.class);
                        intent.putExtra("sitef", sitef);
                        intent.putExtra("titulo", "Autorização de Recorrência");
                        intent.putExtra("subtitulo", "Passe o cartão");
                        intent.putExtra("informacoes", "Insira o cartão de crédito para confirmarmos a recorrência mensal");
                        startActivity(intent);
                    } else {
                        Sorteio sorteio = doacao.getSorteio();

                        // The approved screen opens only when the raffle creation call reports
                        // back, after finish() below has already run.
                        if (sorteio != null) {

                            sorteio.create(new IRetrofitResponse() {
                                @Override
                                public void onFinish(Object o) {
                                    enviarParaAprovado("Compra realizada com sucesso");
                                }
                            });

                        } else if (doacao.isLeilao() || doacao.isCantina()) {
                            enviarParaAprovado("Pagamento realizado com sucesso");
                        } else if (doacao.getCarrinho() != null && doacao.getCarrinho().size() > 0) {
                            enviarParaAprovado("Compra realizada com sucesso");
                        } else {
                            enviarParaAprovado("Doação realizada com sucesso");
                        }

                    }

                } else {
                    // Any mode other than 0 returns to the home screen.
                    startActivity(new Intent(this, HomeActivity.class));
                }
            } catch (Exception err) {
                Log.e("TransactionActivity", "FIMerror: " + err.getMessage());
            }
            finish();
        } else if (result == 0) {
            finish();
        } else {
            // Stores the failure code as a string, e.g. result -6 is saved as "-6".
            if (modalidade == 0) {
                sitef.finalizaSitef(String.valueOf(result));
            }

            // The request code records whether the failure happened at stage 1, so
            // onActivityResult can tell the two messages apart.
            Intent intent = new Intent(getApplicationContext(), MessageActivity.class);
            intent.putExtra("message", getMessageDescription(stage, result));
            intent.putExtra("modalidade", modalidade);

            // Exibe a mensagem de erro e aguarda a confirmação do usuário
            startActivityForResult(intent, stage == 1 ? RequestCode.END_STAGE_1_MSG : RequestCode.END_STAGE_2_MSG);
        }
    }

    /**
     * The dialogs return their answer in the "input" extra. message stays "" when no data comes
     * back.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        String message = "";

        if (data != null && data.getExtras() != null) {
            message = data.getExtras().getString("input");
        }

        // Reads the last recorded onData step to learn which field the dialog just answered; an
        // error shown before any onData has no step.
        int fieldIdAux = fluxo.isEmpty() ? 0 : fluxo.get(fluxo.size() - 1).id_campo;

        // An installments answer is also kept in sitef, parsed as an int, before it is passed on
        // to the client.
        if (fieldIdAux == FORNECA_NUMERO_PARCELAS) {
            if (resultCode == RESULT_OK) {
                sitef.setParcelas(Integer.parseInt(message));
            }
        }

        Log.e(TAG, " \nRequest Code: " + requestCode + "\nResult Code: " + resultCode);

        switch (requestCode) {
            case RequestCode.GET_DATA:
                // RESULT_OK passes the answer to the client; a cancel aborts the transaction with
                // 1.
                if (resultCode == RESULT_OK) {
                    clisitef.continueTransaction(message);
                } else if (resultCode == RESULT_CANCELED) {
                    clisitef.abortTransaction(1);
                }
                break;
            case RequestCode.END_STAGE_1_MSG:
                // trnResultCode holds the last result, so the stage-1 message closes the screen
                // only after a failure.
                if (trnResultCode != 0) {
                    finish();
                }
                break;
            case RequestCode.END_STAGE_2_MSG:
                finish();
                break;
        }
    }

    /**
     * Passes the donation and the filled sitef record to the approved screen. It doesn't finish
     * this screen itself.
     */
    public void enviarParaAprovado(String str_msg) {
        Intent intent = new Intent(this, AprovadoActivity.class);
        intent.putExtra("mensagem", str_msg);
        intent.putExtra("doacao", doacao);
        intent.putExtra("sitef", sitef);
        startActivity(intent);
    }

    /**
     * Tells apart the screens started for a result: GET_DATA for steps that need input, and the
     * two END codes for messages shown after a result or after a registration error.
     */
    private class RequestCode {
        private static final int GET_DATA = 1;
        private static final int END_STAGE_1_MSG = 2;
        private static final int END_STAGE_2_MSG = 3;
    }

    private void setMessageTitle(int msg) {
        setTitle(getString(msg));
    }

    /**
     * The static handler reaches the screen through the static instance, which onDestroy sets to
     * null, so a message arriving after destruction is dropped.
     */
    private static Handler hndMessage = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (instance == null) {
                return;
            }
            switch (msg.what) {

                // Procurando o Pin Pad
                case 3:
                    instance.setProgressBarIndeterminateVisibility(true);
                    instance.setMessageTitle(R.string.msgPPSearching);
                    break;

                // Restaura o título do aplicativo
                case 4:
                    instance.setProgressBarIndeterminateVisibility(false);
                    instance.setTitle(R.string.app_name);
                    break;

                // Configurando o Pin Pad
                case 5:
                    instance.setProgressBarIndeterminateVisibility(true);
                    instance.setMessageTitle(R.string.msgPPConfiguring);
                    break;

                // Pin Pad Configurado
                case 6:
                    instance.setProgressBarIndeterminateVisibility(false);
                    instance.setMessageTitle(R.string.msgPPConfigured);
                    break;

                // Pin Pad Desconectado
                case 7:
                    instance.setProgressBarIndeterminateVisibility(false);
                    instance.setMessageTitle(R.string.msgPPDisconnected);
                    break;
            }
        }
    };

    /**
     * Registered on the card animation in onData; each frame update reaches this method, which
     * does nothing.
     */
    @Override
    public void onAnimationUpdate(ValueAnimator animation) {

    }
}
