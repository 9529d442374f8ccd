/*
 * Runs a card-payment screen. It reads the donor, donation and sale flags from the launching
 * extras. It then starts a background loop that waits for a magnetic-stripe swipe on the PAX
 * reader, and once a swipe yields track 1 it builds a Cartao and shows the message view. The code
 * given to finalizaPagamento then sends the donation, either as a store sale tied to idFatura or
 * as a plain donation, creating the donor first when its id is not positive, and opens the
 * approved or rejected screen from the asynchronous reply. The reader thread and these callbacks
 * share cartao, doacao and doador, so classesDoGetExtra must run first and finalizaPagamento only
 * after a card has been read.
 */
package com.example.modelsdoacaosolution.presenter;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.SystemClock;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.example.modelsdoacaosolution.interfaces.IRetrofitResponse;
import com.example.modelsdoacaosolution.interfaces.Ipagamento;
import com.example.modelsdoacaosolution.model.Cartao;
import com.example.modelsdoacaosolution.model.Dinheiro;
import com.example.modelsdoacaosolution.model.Doacao;
import com.example.modelsdoacaosolution.model.Doador;
import com.example.modelsdoacaosolution.model.Login;
import com.example.modelsdoacaosolution.util.ActivityUtil;
import com.example.modelsdoacaosolution.util.AndroidUtil;
import com.example.modelsdoacaosolution.util.AutorizacaoBearerUtil;
import com.example.modelsdoacaosolution.util.PaxUtil;
import com.example.modelsdoacaosolution.view.contact.PassaCartaoInterface;
import com.example.modelsdoacaosolution.view.ui.activity.AprovadoActivity;
import com.example.modelsdoacaosolution.view.ui.activity.ReprovadoActivity;
import com.pax.dal.IDAL;
import com.pax.dal.IIcc;
import com.pax.dal.IMag;
import com.pax.dal.IPicc;
import com.pax.dal.entity.EDetectMode;
import com.pax.dal.entity.EPiccType;
import com.pax.dal.entity.TrackData;

public class PassaCartaoPresenter {

    Activity activity;
    PassaCartaoInterface view;

    /**
     * Copy of the recurrence flag that the loop stamps on the card it builds; it is read only at
     * build time, so its value at the moment of the swipe is what the card gets.
     */
    public boolean checkbox;

    Doador doador;
    Doacao doacao;
    /**
     * Only null-ness matters: any non-null value sends finalizaPagamento down the store path.
     */
    String isVenda;
    /**
     * Parsed with Long.valueOf on every store-path call, so it must hold a decimal number whenever
     * isVenda is set.
     */
    String idFatura;
    /**
     * Written on the reader thread and later read on the UI thread by finalizaPagamento; it stays
     * null until a track 1 read succeeds.
     */
    Cartao cartao;
    Boolean recorrencia;

    int cont = 0;
    /**
     * Holds the title passed to classesDoGetExtra; it is made visible once a card is read.
     */
    public View viewMsgCartao;
    /**
     * The three readers are fetched in onPreExecute and polled by the loop; they keep their
     * earlier value, null on a first call, if that setup throws.
     */
    private IMag mag;
    private IIcc icc;
    private IPicc picc;

    public PassaCartaoPresenter(Activity activity, PassaCartaoInterface view) {
        this.activity = activity;
        this.view = view;
    }

    private Ipagamento pagamento;

    /**
     * Must run before any other method here, since it fills doador, doacao, isVenda, idFatura and
     * recorrencia from the extras and then starts the reader; title becomes the view shown after a
     * swipe.
     */
    public void classesDoGetExtra(Bundle extras, LinearLayout title) {

        try {
        // A missing key leaves the field null; for isVenda that later selects the plain donation
        // path.
        if (extras.get("isVenda") != null) {
                isVenda = (String) extras.get("isVenda");
                Log.e("ISVENDA", isVenda);
        }else{
                Log.e("ISVENDA", "null");
            }
        if (extras.get("idFatura") != null) {
                idFatura = (String) extras.get("idFatura");
                Log.e("FATURAAJEITADA", idFatura);
            }
        doador = (Doador) extras.get("doador");
        doacao = (Doacao) extras.get("doacao");

        recorrencia = (Boolean) extras.getSerializable("recorrencia");
        // An absent flag means no recurrence, so the unboxing into checkbox later gets a value.
        if (recorrencia == null){
            recorrencia = false;
            }
        Log.e("Recorrencia", String.valueOf(recorrencia));
        }catch (Exception e){
            // A failed lookup or cast is only logged; fields assigned before the failure keep
            // their new values and the rest keep their old ones.
            Log.e("ErroRuim", e.getMessage());
        }

        Log.e("DOACAO", String.valueOf(doacao.getValorDoado()));
        Log.e("DOADOR", String.valueOf(doador.getId()));

        try {
            // The task starts before the view is stored, but it touches viewMsgCartao only after a
            // swipe has been read.
            iniciaLeitorDeCartoes(
                    recorrencia
            );
            setViewMsgCartao(title);
        } catch (Exception e) {
            Log.e("ExecpitonInitCard", e.getMessage());
            // Any exception while starting the reader, including a null recorrencia failing to
            // unbox, ends up in this alert.
            ActivityUtil.showAlertOK(activity, "Ops!", "Ocorreu um erro ao iniciar o leitor de cartões");
        }

    }

    /**
     * Opens the readers on the UI thread, then polls them on a worker thread until a stripe read
     * succeeds, an exception is thrown or the activity is finishing.
     */
    public void iniciaLeitorDeCartoes(Boolean recorrencia) {
        checkbox = recorrencia;
        new AsyncTask<Void, Void, Void >() {

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                try {
                    // onPreExecute runs on the UI thread inside execute(), so the readers are open
                    // before doInBackground starts polling.
                    IDAL dal = PaxUtil.getDal(activity);

                    mag = dal.getMag();

                    icc = dal.getIcc();

                    picc = dal.getPicc(EPiccType.INTERNAL);

                    // Closing first means a stripe reader left open by an earlier call is reopened
                    // rather than opened twice.
                    mag.close();
                    mag.open();
                    // icc is not opened here; the loop only calls detect on it.
                    picc.open();
                } catch (Exception e) {
                    // A setup failure only warns; if a reader is still null, the loop's first use
                    // of it throws, is caught and ends the loop without a card.
                    Toast.makeText(activity, "Ocorreu algum erro ao iniciar o leitor de cartões", Toast.LENGTH_LONG).show();
                    Log.e("IDAL", "Exception em new Card -> " + e.getMessage());
                }
            }
            @Override
            protected Void doInBackground(Void... voids) {

                // Aguarda o cartão ser passado na tarja; após a leitura (ou um erro) sai do laço,
                // and also once the user has left the screen.
                while (!Thread.currentThread().isInterrupted() && !activity.isFinishing()) {
                    try {
                        Log.e("IDAL", "Buscando cartão");

                        // The swipe is checked first; the chip and contactless checks run only
                        // when no swipe is pending.
                        if (mag.isSwiped()) {
                            Log.e("1", "SWIPE");
                            TrackData trackData = mag.read();

                            // A result without track 1 (bit 0), the only track parsed below, is a
                            // failed read; the loop continues and waits for another swipe.
                            if((trackData.getResultCode() & 1) == 0 ){
                                activity.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        ActivityUtil.showLongToast(activity, "Erro ao ler os dados do cartão");
                                    }
                                });
                                continue;
                            }

                            // The zero case was skipped above, so fluxo is 1 whenever this line is
                            // reached and the branch runs on each good track 1 read.
                            int fluxo = (trackData.getResultCode() & 1);

                            if (fluxo == 1) {
                                String[] dadosCartao;
                                String tratar_CC = trackData.getTrack1();
                                // Track 1 splits on '^' into PAN, name and expiry: for
                                // B1234^DOE/JANE^2512..., index 0 is B1234, index 1 is DOE/JANE
                                // and index 2 starts with 2512.
                                dadosCartao = tratar_CC.split("\\^");
                                // Expiry is YYMM: from 2512..., mes is 12 and ano becomes 2025.
                                String mes = dadosCartao[2].substring(2, 4); //Mês
                                String ano = "20" + dadosCartao[2].substring(0, 2); // Ano
                                // In the example this gives 1234.
                                String numeroCartao = dadosCartao[0].substring(1); //Numero do cartão, primeiro caractere é o B
                                // trim drops the padding spaces of the fixed-width name field.
                                String nomeCartao = dadosCartao[1].trim();
                                cartao = new Cartao();
                                cartao.setNumeroCartao(numeroCartao);

                                cartao.setNomeCartao(nomeCartao);
                                cartao.setMesExpira(mes);
                                cartao.setAnoExpira(ano);
                                cartao.setCartaoTipo(0);
                                cartao.setRecorrencia(checkbox);

                                // The view may only be changed on the UI thread, so the change is
                                // posted there; after this block the loop reaches break and stops.
                                activity.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        getViewMsgCartao().setVisibility(View.VISIBLE);
                                    }
                                });
                            }
                        } else {
                            // An inserted chip or a tapped card only gets a prompt; the loop keeps
                            // waiting for a swipe.
                            if (icc.detect((byte) 0)) {
                                Log.e("2", "INSERT");
                                activity.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        ActivityUtil.showAlertOK(activity, "Atenção", "Por favor, retire o cartão e passe na tarja magnética conforme a imagem.");
                                    }
                                });
                            }
                            if (picc.detect(EDetectMode.ISO14443_AB) != null) {
                                Log.e("4", "DETECT");
                                activity.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        ActivityUtil.showLongToast(activity, "Por favor, não aproxime o cartão. Passe o cartão.");
                                    }
                                });
                            }
                            Log.e("NONE", "DEFAULT");
                            // The two-second pause between polls also limits the chip and
                            // contactless prompts to about one every two seconds.
                            SystemClock.sleep(2 * 1000);
                            continue;
                        }
                    } catch (Exception e) {
                        Log.e("ERROR", "" + e.getMessage());
                    }
                    // Reached after a successful read or after any exception, so either one ends
                    // the polling.
                    break;
                }
                // The code is asked for only when a card was read.
                if (cartao != null) getPassword(cartao);
                Thread.currentThread().interrupt();
                return null;
            }

            @Override
            protected void onPostExecute(Void aVoid) {
                super.onPostExecute(aVoid);
            }
        }.execute();
    }

    public View getViewMsgCartao() {
        return viewMsgCartao;
    }

    public void setViewMsgCartao(View viewMsgCartao) {
        this.viewMsgCartao = viewMsgCartao;
    }

    /**
     * Called from the reader thread with the card just read; it keeps the card and posts the
     * visibility change to the UI thread, after which finalizaPagamento can be called with the
     * entered code.
     */
    public void getPassword(Ipagamento pagamento) {
        this.pagamento = pagamento;
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                viewMsgCartao.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Needs a read card and the extras from classesDoGetExtra; senha is stored as the card's CVV
     * before the donation is rebuilt around that card.
     */
    public void finalizaPagamento(String senha) {
        cartao.setCvv(senha);
        Log.e("valor_doado", String.valueOf(doacao.getValorDoado()));

        // Read before doacao is replaced, because the new Doacao gets only donor, card and donated
        // value; a cash part of 20.0, for example, survives only in this local and reaches
        // pagamentoDinheiro on the store path.
        double valorDinheiro = doacao.getValorDoadoDinheiro();
        doacao = new Doacao(doador, cartao, doacao.getValorDoado());

        // Each branch below hides this progress in its callbacks, on success as well as failure.
        view.showProgress("Carregando", "Processando dados...");

        // A set isVenda posts against idFatura and also records cash; otherwise a plain donation
        // is created and no cash is recorded.
        if (isVenda != null) {

            // A positive id means the donor already exists, so the donation is sent at once;
            // otherwise the donor is created first.
            if (doador.getId() > 0) {
                doacao.createLoja(Long.valueOf(idFatura), new IRetrofitResponse() {
                    @Override
                    public void onFinish(Object object) {

                        if (object instanceof Doacao) {
                            // On the store path the cash part is recorded too, here and for a new
                            // donor below.
                            if (valorDinheiro > 0.0){
                                Log.e("TESTEEEE", String.valueOf(valorDinheiro));

                                // The cash call reports through its own callback, so the approved
                                // screen opens without waiting for it.
                                pagamentoDinheiro(valorDinheiro);
                            }
                            Intent i = new Intent(activity, AprovadoActivity.class);
                            i.putExtra("doacao", doacao);
                            i.putExtra("doador", doador);
                            i.putExtra("tipo", "Cartão");
                            activity.startActivity(i);
                            view.hideProgress();
                        } else {
                            Log.e("ErrorDoacao", object.toString());
                            Intent i = new Intent(activity, ReprovadoActivity.class);
                            activity.startActivity(i);
                            view.hideProgress();
                        }
                    }
                });
            } else {
                // Set on the class before donor creation, as on each donor-creation path here.
                Doador.setIsCadastroPagamento(true);
                doador.create(new IRetrofitResponse() {
                    @Override
                    public void onFinish(Object object) {
                        // The bearer token is stored in the shared Login.Baerer before the result
                        // is checked, so it is refreshed even when creation failed.
                        String baerer = AutorizacaoBearerUtil.AutorizacaoBearer(activity);
                        Login.Baerer = baerer;

                        if (object instanceof Doador) {

                            // The donation is posted only after the donor has been created.
                            doacao.createLoja(Long.valueOf(idFatura), new IRetrofitResponse() {
                                @Override
                                public void onFinish(Object object) {

                                    if (object instanceof Doacao) {
                                        if (valorDinheiro > 0.0) {
                                            pagamentoDinheiro(valorDinheiro);
                                        }
                                        Intent i = new Intent(activity, AprovadoActivity.class);
                                        i.putExtra("doacao", doacao);
                                        i.putExtra("doador", doador);
                                        i.putExtra("tipo", "Cartão");
                                        activity.startActivity(i);
                                        view.hideProgress();
                                    } else {
                                        Log.e("ErrorDoacao", object.toString());
                                        Intent i = new Intent(activity, ReprovadoActivity.class);
                                        activity.startActivity(i);
                                        view.hideProgress();
                                    }
                                }
                            });

                        } else {
                            // On a failed donor creation the user stays on this screen with an
                            // alert; no result screen opens.
                            view.hideProgress();
                            Log.e("FalhaCadCartao", object.toString());
                            ActivityUtil.showAlertOK(activity, "Ops!", "Erro ao realizar o cadastro");
                        }
                    }
                });
            }
        } else {
            if (doador.getId() > 0) {

                // Same result screens as the store path, with no cash record.
                doacao.create(new IRetrofitResponse() {
                    @Override
                    public void onFinish(Object object) {
                        if (object instanceof Doacao) {
                            Intent i = new Intent(activity, AprovadoActivity.class);
                            i.putExtra("doacao", doacao);
                            i.putExtra("doador", doador);
                            i.putExtra("tipo", "Cartão");
                            activity.startActivity(i);
                            view.hideProgress();
                        } else {
                            Log.e("ErrorDoacao", object.toString());
                            Intent i = new Intent(activity, ReprovadoActivity.class);
                            activity.startActivity(i);
                            view.hideProgress();
                        }

                    }
                });
            } else {

                Doador.setIsCadastroPagamento(true);
                // Same order as the store path: create the donor, refresh the token, then post the
                // donation.
                doador.create(new IRetrofitResponse() {
                    @Override
                    public void onFinish(Object object) {

                        String baerer = AutorizacaoBearerUtil.AutorizacaoBearer(activity);
                        Login.Baerer = baerer;

                        if (object instanceof Doador) {

                            doacao.create(new IRetrofitResponse() {
                                @Override
                                public void onFinish(Object object) {
                                if (object instanceof Doacao) {
                                    Intent i = new Intent(activity, AprovadoActivity.class);
                                    i.putExtra("doacao", doacao);
                                    i.putExtra("doador", doador);
                                    i.putExtra("tipo", "Cartão");
                                    activity.startActivity(i);
                                    view.hideProgress();
                                } else {
                                    Log.e("ErrorDoacao", object.toString());
                                    Intent i = new Intent(activity, ReprovadoActivity.class);
                                    activity.startActivity(i);
                                    view.hideProgress();
                                }

                                }
                            });

                        } else {
                            view.hideProgress();
                            Log.e("FalhaCadCartao", object.toString());
                            ActivityUtil.showAlertOK(activity, "Ops!", "Erro ao realizar o cadastro");
                        }
                    }
                });
            }
        }
    }

    ///// Faz pagamento DINHEIRO /////
    public void pagamentoDinheiro(double valor) {

        // Records the cash part against idFatura; success is only logged, and a failure shows the
        // ERRO - 006 alert without touching the screen the caller already opened.
        Dinheiro dinheiroModel = new Dinheiro(doador, valor);
        if (doador.getId() > 0) {
            dinheiroModel.createLoja(Long.valueOf(idFatura), new IRetrofitResponse() {
                @Override
                public void onFinish(Object object) {

                    if (object instanceof Dinheiro) {

                        String modelo = AndroidUtil.getAndroidModel(activity);
                        // Both branches log the same message, so the device model does not change
                        // the outcome.
                        if (modelo.equals("M7-3G-PLUS")) {
                            Log.e("DEU BOM", "DEU BOM");
                        } else {
                            Log.e("DEU BOM", "DEU BOM");
                        }
                    } else {
                        ActivityUtil.showAlertOK(activity, "ERRO - 006", "Ops! Falha ao salvar dados pagamento");
                        Log.e("ERRO - 006", object.toString());
                    }
                }
            });
        } else {
            Doador.setIsCadastroPagamento(true);
            // The cash call inside runs whatever donor creation returns.
            doador.create(new IRetrofitResponse() {
                @Override
                public void onFinish(Object object) {
                    dinheiroModel.createLoja(Long.valueOf(idFatura), new IRetrofitResponse() {
                        @Override
                        public void onFinish(Object object) {

                            if (object instanceof Dinheiro) {

                                String modelo = AndroidUtil.getAndroidModel(activity);
                                if (modelo.equals("M7-3G-PLUS")) {
                                    Log.e("DEU BOM", "DEU BOM");
                                } else {
                                    Log.e("DEU BOM", "DEU BOM");
                                }
                            } else {
                                ActivityUtil.showAlertOK(activity, "ERRO - 006", "Ops! Falha ao salvar dados pagamento");
                                Log.e("ERRO - 006", object.toString());
                            }
                        }
                    });
                }
            });
        }
    }
}
