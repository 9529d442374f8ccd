/*
 * Runs the card payment after a card read: classesDoGetExtra copies the donor, donation, offer
 * amount, card, recurrence flag and optional sale and invoice markers from the launching Bundle
 * into fields. It then closes the screen when there is no card, and otherwise has the view ask for
 * the CVV. finalizaPagamento, called next with that CVV, builds a Doacao from those fields and
 * sends it either as a sale against the invoice (createLoja) or as a plain donation (create),
 * registering the donor first whenever its id is not positive. Every request replies through an
 * IRetrofitResponse callback: a model instance means success and opens AprovadoActivity, while any
 * other object opens ReprovadoActivity or shows an alert. pagamentoDinheiro posts the cash part of
 * a sale once its card part succeeds. classesDoGetExtra must run before finalizaPagamento, which
 * depends on the fields it filled.
 */
package com.example.modelsdoacaosolution.ppcompteste;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import com.example.modelsdoacaosolution.interfaces.IRetrofitResponse;
import com.example.modelsdoacaosolution.model.Cartao;
import com.example.modelsdoacaosolution.model.Dinheiro;
import com.example.modelsdoacaosolution.model.Doacao;
import com.example.modelsdoacaosolution.model.Doador;
import com.example.modelsdoacaosolution.model.Login;
import com.example.modelsdoacaosolution.util.ActivityUtil;
import com.example.modelsdoacaosolution.util.AndroidUtil;
import com.example.modelsdoacaosolution.util.AutorizacaoBearerUtil;
import com.example.modelsdoacaosolution.view.ui.activity.AprovadoActivity;
import com.example.modelsdoacaosolution.view.ui.activity.CartaoActivity;
import com.example.modelsdoacaosolution.view.ui.activity.ReprovadoActivity;

public class MainActivityPPCompPresenter {
    /**
     * The view drives the CVV prompt and the progress dialog; activity is the context for every
     * toast, alert and Intent here and is the screen that gets finished.
     */
    MainActivityPPCompInterface view;
    Activity activity;
    /**
     * Filled from the Bundle by classesDoGetExtra. doador and doacao may be null;
     * finalizaPagamento replaces doacao with a new Doacao built from the card, and may replace a
     * null doador with an anonymous one.
     */
    Doador doador;
    Doacao doacao;
    Cartao cartao;
    /**
     * Formatted offer amount such as "R$ 25,50"; it is parsed only when no doacao came in the
     * Bundle.
     */
    String oferta_valor;
    boolean recorrencia;
    /**
     * isVenda counts only as null or non-null: non-null routes every payment through createLoja,
     * and then idFatura must hold a plain decimal long, since each callback passes it to
     * Long.valueOf, which throws on null or other text.
     */
    String isVenda;
    String idFatura;


    public MainActivityPPCompPresenter(MainActivityPPCompInterface view, Activity activity) {
        this.view = view;
        this.activity = activity;
    }
    /**
     * Reads each extra with an untyped get and a cast, so a value of another type throws
     * ClassCastException. Any exception inside the try, a null Bundle or a missing recorrencia
     * unboxed into a boolean among them, is only logged, and the method goes on to the card check
     * with whatever fields were set before the throw.
     */
    public void classesDoGetExtra(Bundle bundle){
        try {
        if(bundle.get("isVenda") != null){
            isVenda = (String) bundle.get("isVenda");
            Log.e("ISVENDA",isVenda);
        }else{
            Log.e("ISVENDA","null");
        }
        if(bundle.get("idFatura") != null){
            idFatura = (String) bundle.get("idFatura");
            Log.e("FATURAAJEITADA",idFatura);
        }
        doador = (Doador) bundle.get("doador");
        doacao = (Doacao) bundle.get("doacao");
        oferta_valor = (String) bundle.get("oferta_valor");
        cartao = (Cartao)bundle.getSerializable("cartao");
        // If this unboxing throws, cartao is already set but the card-error check below is
        // skipped.
        recorrencia = (Boolean) bundle.getSerializable("recorrencia");
        // A card that carries a read error sends the user back to CartaoActivity to read it again;
        // finish() does not return from this method, so the card check after the try still runs.
        if (cartao.getErrorCartaoPPComp() != null) {
            Toast.makeText(activity, "Erro! Apenas passe o cartão, tente novamente", Toast.LENGTH_LONG).show();
            activity.finish();
            Intent intent = new Intent(activity, CartaoActivity.class);
            activity.startActivity(intent);
        }
        }catch (Exception e){
            // getMessage() may be null, so it is joined to a string before it is logged.
            Log.e("Erro", "" + e.getMessage());
        }
        // Without a card there is nothing to pay with, so the screen is closed; with one it goes on
        // to CVV entry.
        if (cartao == null) {
            ActivityUtil.showAlertOK(activity, "Ops!", "Falha na leitura de cartão");
            activity.finish();
        } else {
            view.showEditTextCvv();
        }
    }
    /**
     * Called with the CVV the user typed. Writes CVV and holder name into the card, then branches
     * on whether a doacao came in the Bundle and on isVenda, which picks createLoja for the
     * invoice or plain create. Each branch either posts at once or, when the donor id is not
     * positive, registers the donor and posts only from that request's success callback; every
     * callback here hides the progress dialog opened above.
     */
    public void finalizaPagamento(String cvv){
        view.showProgress("Carregando","Processando dados...");
        // cartao is non-null here: classesDoGetExtra closes the screen without one.
        cartao.setCvv(cvv);
        // The holder name falls back to an anonymous label, but every branch below except the
        // plain donation without a doacao calls doador.getId(), so those branches need a donor
        // from the Bundle.
        if(doador != null){
            cartao.setNomeCartao(doador.getNomeUsuario());
        }else{
            cartao.setNomeCartao("Doador anônimo");
        }
            // With a doacao from the Bundle the card amount is its getValorDoado; without one, the
            // amount is parsed from oferta_valor in the else branch.
            if(doacao != null){
                // the cash part of a sale is registered separately after the card payment
                final double valorDinheiro;
                // The cash value is read before doacao is replaced, since the replacement is built
                // only from donor, card and getValorDoado; it is final so the callbacks can use
                // it.
                valorDinheiro = doacao.getValorDoadoDinheiro();
                // From here the callbacks and AprovadoActivity see this new object, not the Doacao
                // from the Bundle.
                doacao = new Doacao(doador, cartao, doacao.getValorDoado());
                if(isVenda != null){
                    // A positive id means the donor is already registered, so the sale is posted
                    // at once; otherwise the donor is registered first.
                    if(doador.getId() > 0) {
                        doacao.createLoja(Long.valueOf(idFatura), new IRetrofitResponse() {
                            @Override
                            public void onFinish(Object object) {
                                if (object instanceof Doacao) {
                                    // Cash is posted only when the sale had a cash part.
                                    // pagamentoDinheiro reports only through its own callbacks,
                                    // and its result does not change the screen opened next; a
                                    // failure there only shows its own alert.
                                    if(valorDinheiro > 0) {
                                        Log.e("TESTEEEE", String.valueOf(valorDinheiro));
                                        pagamentoDinheiro(valorDinheiro);
                                    }
                                    Intent intent = new Intent(activity, AprovadoActivity.class);
                                    intent.putExtra("doacao", doacao);
                                    intent.putExtra("doador", doador);
                                    intent.putExtra("tipo", "Cartão");
                                    activity.startActivity(intent);
                                    view.hideProgress();
                                } else {
                                    Log.e("ErrorDoacao", object.toString());
                                    Intent intent = new Intent(activity, ReprovadoActivity.class);
                                    activity.startActivity(intent);
                                    view.hideProgress();
                                }
                            }
                        });
                    }else {
                        // Unregistered donor: it is flagged and created, and the sale is posted
                        // only from the success branch of that request.
                        doador.setIsCadastroPagamento(true);
                        this.doador.create(new IRetrofitResponse() {
                            @Override
                            public void onFinish(Object object) {
                                // The stored bearer token is refreshed as soon as the donor
                                // request returns, whether or not it succeeded, before any further
                                // request is sent.
                                Login.Baerer = AutorizacaoBearerUtil.AutorizacaoBearer(activity);
                                if (object instanceof Doador) {
                                    // As for an existing donor, the cash part is recorded once
                                    // the card sale succeeds.
                                    doacao.createLoja(Long.valueOf(idFatura),new IRetrofitResponse() {
                                        @Override
                                        public void onFinish(Object object) {
                                            if (object instanceof Doacao) {
                                                if(valorDinheiro > 0) {
                                                    pagamentoDinheiro(valorDinheiro);
                                                }
                                                Intent intent = new Intent(activity, AprovadoActivity.class);
                                                intent.putExtra("doacao", doacao);
                                                intent.putExtra("doador", doador);
                                                intent.putExtra("tipo", "Cartão");
                                                activity.startActivity(intent);
                                                view.hideProgress();
                                            } else {
                                                Log.e("ErrorDoacao", object.toString());
                                                Intent intent = new Intent(activity, ReprovadoActivity.class);
                                                activity.startActivity(intent);
                                                view.hideProgress();
                                            }
                                        }
                                    });
                                } else {
                                    // A failed donor registration stops here: no payment is sent,
                                    // the dialog is hidden and an alert shown, and the screen
                                    // stays open.
                                    view.hideProgress();
                                    Log.e("FalhaCadCartao", object.toString());
                                    ActivityUtil.showAlertOK(activity, "Ops!", "Erro ao realizar o cadastro");
                                }
                            }
                        });
                    }
                }else {
                    // Plain donation: create takes no invoice, so idFatura is not read on this
                    // path; a positive id again means the donor is registered.
                    if (doador.getId() > 0) {
                        doacao.create(new IRetrofitResponse() {
                            @Override
                            public void onFinish(Object object) {
                                if (object instanceof Doacao) {
                                    view.hideProgress();
                                    Intent intent = new Intent(activity, AprovadoActivity.class);
                                    intent.putExtra("doacao", doacao);
                                    intent.putExtra("doador", doador);
                                    intent.putExtra("tipo", "Cartão");
                                    activity.startActivity(intent);
                                } else {
                                    view.hideProgress();
                                    Log.e("ErrorDoacao", object.toString());
                                    Intent intent = new Intent(activity, ReprovadoActivity.class);
                                    activity.startActivity(intent);
                                }
                            }
                        });
                    } else {
                    // Same order as the sale path: register the donor, refresh the token, then
                    // create the donation only on success.
                    doador.setIsCadastroPagamento(true);
                    this.doador.create(new IRetrofitResponse() {
                        @Override
                        public void onFinish(Object object) {
                            Login.Baerer = AutorizacaoBearerUtil.AutorizacaoBearer(activity);
                            if (object instanceof Doador) {
                                doacao.create(new IRetrofitResponse() {
                                    @Override
                                    public void onFinish(Object object) {
                                        if (object instanceof Doacao) {
                                            view.hideProgress();
                                            Intent intent = new Intent(activity, AprovadoActivity.class);
                                            intent.putExtra("doacao", doacao);
                                            intent.putExtra("doador", doador);
                                            intent.putExtra("tipo", "Cartão");
                                            activity.startActivity(intent);
                                        } else {
                                            view.hideProgress();
                                            Log.e("ErrorDoacao", object.toString());
                                            Intent intent = new Intent(activity, ReprovadoActivity.class);
                                            activity.startActivity(intent);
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
            }else {
                    // Example: "R$ 25,50" loses the "R$ " prefix to give "25,50", the comma
                    // becomes a point and parseDouble returns 25.5. oferta_valor must be non-null
                    // on this path and must not also contain a thousands point, since "1.234,56"
                    // would become "1.234.56" and parseDouble would throw.
                    doacao = new Doacao(doador, cartao, Double.parseDouble(oferta_valor.replace("R$ ","").replace(",",".")));
                    // Sale without a doacao: same steps as the sale branch above, but there is no
                    // cash part to post.
                    if(isVenda != null){
                        if(doador.getId() > 0) {
                        doacao.createLoja(Long.valueOf(idFatura), new IRetrofitResponse() {
                            @Override
                            public void onFinish(Object object) {
                                if (object instanceof Doacao) {
                                    Intent intent = new Intent(activity, AprovadoActivity.class);
                                    intent.putExtra("doacao", doacao);
                                    intent.putExtra("doador", doador);
                                    intent.putExtra("tipo", "Cartão");
                                    activity.startActivity(intent);
                                    view.hideProgress();
                                } else {
                                    Log.e("ErrorDoacao", object.toString());
                                    Intent intent = new Intent(activity, ReprovadoActivity.class);
                                    activity.startActivity(intent);
                                    view.hideProgress();
                                }
                            }
                        });
                    }else {
                            doador.setIsCadastroPagamento(true);
                            this.doador.create(new IRetrofitResponse() {
                                @Override
                                public void onFinish(Object object) {
                                    Login.Baerer = AutorizacaoBearerUtil.AutorizacaoBearer(activity);
                                    if (object instanceof Doador) {
                                        doacao.createLoja(Long.valueOf(idFatura),new IRetrofitResponse() {
                                            @Override
                                            public void onFinish(Object object) {
                                                if (object instanceof Doacao) {
                                                    Intent intent = new Intent(activity, AprovadoActivity.class);
                                                    intent.putExtra("doacao", doacao);
                                                    intent.putExtra("doador", doador);
                                                    intent.putExtra("tipo", "Cartão");
                                                    activity.startActivity(intent);
                                                    view.hideProgress();
                                                } else {
                                                    Log.e("ErrorDoacao", object.toString());
                                                    Intent intent = new Intent(activity, ReprovadoActivity.class);
                                                    activity.startActivity(intent);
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

                    else{
                        // Plain donation without a doacao; this is the only path that accepts a
                        // null donor.
                        if(doador != null) {
                            if (doador.getId() > 0) {
                                doacao.create(new IRetrofitResponse() {
                                    @Override
                                    public void onFinish(Object object) {
                                        if (object instanceof Doacao) {
                                            view.hideProgress();
                                            Intent intent = new Intent(activity, AprovadoActivity.class);
                                            intent.putExtra("doacao", doacao);
                                            intent.putExtra("doador", doador);
                                            intent.putExtra("tipo", "Cartão");
                                            activity.startActivity(intent);
                                        } else {
                                            view.hideProgress();
                                            Log.e("ErrorDoacao", object.toString());
                                            Intent intent = new Intent(activity, ReprovadoActivity.class);
                                            activity.startActivity(intent);
                                        }
                                    }
                                });
                            } else {
                                doador.setIsCadastroPagamento(true);
                                this.doador.create(new IRetrofitResponse() {
                                    @Override
                                    public void onFinish(Object object) {
                                        Login.Baerer = AutorizacaoBearerUtil.AutorizacaoBearer(activity);
                                        if (object instanceof Doador) {
                                            if (oferta_valor != null) {
                                                doador.setPerfilId("18");
                                            }
                                            // The donation is relinked to the donor object after
                                            // its registration returns and before create sends it.
                                            doacao.setDoador(doador);
                                            doacao.create(new IRetrofitResponse() {
                                                @Override
                                                public void onFinish(Object object) {
                                                    if (object instanceof Doacao) {
                                                        view.hideProgress();
                                                        Intent intent = new Intent(activity, AprovadoActivity.class);
                                                        intent.putExtra("doacao", doacao);
                                                        intent.putExtra("doador", doador);
                                                        intent.putExtra("tipo", "Cartão");
                                                        activity.startActivity(intent);
                                                    } else {
                                                        view.hideProgress();
                                                        Log.e("ErrorDoacao", object.toString());
                                                        Intent intent = new Intent(activity, ReprovadoActivity.class);
                                                        activity.startActivity(intent);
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
                        }else{
                            // No donor at all: an anonymous Doador is built, flagged and
                            // registered, and it stays in the field, so the approval screen
                            // receives it.
                            doador = new Doador();
                            doador.setNomeUsuario("Doador anônimo");
                            doador.setIsCadastroPagamento(true);

                            this.doador.create(new IRetrofitResponse() {
                                @Override
                                public void onFinish(Object object) {
                                    Login.Baerer = AutorizacaoBearerUtil.AutorizacaoBearer(activity);
                                    if (object instanceof Doador) {
                                        if (oferta_valor != null) {
                                            doador.setPerfilId("18");
                                        }
                                        doacao.setDoador(doador);
                                        doacao.create(new IRetrofitResponse() {
                                            @Override
                                            public void onFinish(Object object) {
                                                if (object instanceof Doacao) {
                                                    view.hideProgress();
                                                    Intent intent = new Intent(activity, AprovadoActivity.class);
                                                    intent.putExtra("doacao", doacao);
                                                    intent.putExtra("doador", doador);
                                                    intent.putExtra("tipo", "Cartão");
                                                    activity.startActivity(intent);
                                                } else {
                                                    view.hideProgress();
                                                    Log.e("ErrorDoacao", object.toString());
                                                    Intent intent = new Intent(activity, ReprovadoActivity.class);
                                                    activity.startActivity(intent);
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
            }
    /**
     * Posts the cash part of a sale as a Dinheiro for the same donor against idFatura. It is
     * called from the sale success callbacks after the card part and never changes screens or
     * touches the progress dialog; a result other than a Dinheiro shows the ERRO - 006 alert and
     * logs it.
     */
    public void pagamentoDinheiro(double valor){
        final Dinheiro dinheiroModel = new Dinheiro(doador, valor);
        if(doador.getId() > 0) {
            dinheiroModel.createLoja(Long.valueOf(idFatura), new IRetrofitResponse() {
                @Override
                public void onFinish(Object object) {
                    if (object instanceof Dinheiro) {
                        if (AndroidUtil.getAndroidModel(activity).equals("M7-3G-PLUS")) {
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
        }else{
            // Registers the donor first, but the cash request goes out from the callback whatever
            // that request returned, unlike finalizaPagamento, which stops on a failed
            // registration; the token is not refreshed here.
            doador.setIsCadastroPagamento(true);
            this.doador.create(new IRetrofitResponse() {
                @Override
                public void onFinish(Object object) {
                    dinheiroModel.createLoja(Long.valueOf(idFatura),new IRetrofitResponse() {
                        @Override
                        public void onFinish(Object object) {
                            if (object instanceof Dinheiro) {
                                if (AndroidUtil.getAndroidModel(activity).equals("M7-3G-PLUS")) {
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
