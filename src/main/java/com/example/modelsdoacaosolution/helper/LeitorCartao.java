/*
 * Base activity for screens that take a card. iniciarLeitorDeCartao loads Configuracoes and picks
 * an ICartao implementation from MaquinaUtil.get; insiraPasseAproximeCartao then opens that reader
 * or passes the donation to MainSitefActivity. The reader reports back through getCartao and
 * exibirMensagemDeErro, and voltar lets a back press close the card screen first.
 */
package com.example.modelsdoacaosolution.helper;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Handler;
import android.util.Log;
import android.view.View;

import com.example.modelsdoacaosolution.interfaces.ICartao;
import com.example.modelsdoacaosolution.model.Api.Configuracoes;
import com.example.modelsdoacaosolution.model.Cartao;
import com.example.modelsdoacaosolution.model.Doacao;
import com.example.modelsdoacaosolution.model.MaquinaUtil;
import com.example.modelsdoacaosolution.sitef.MainSitefActivity;
import com.example.modelsdoacaosolution.util.ActivityUtil;

public abstract class LeitorCartao extends Activity {

    /**
     * Stays null for machine code 4 and for unknown codes.
     */
    public ICartao leitor;
    protected Cartao cartao;

    public Configuracoes config;

    private Doacao doacao;

    protected String titulo;
    protected String subtitulo;
    protected String informacoes;


    /**
     * Função responsável por iniciar o leitor de cartão.
     */
    public void iniciarLeitorDeCartao() {

        doacao = doacao;

        config = Configuracoes.getConfiguracoes(this);

        switch (MaquinaUtil.get(this)) {
            case 4:
                Log.e("maquina", "tablet");
                break;
            case 2:
                Log.e("maquina", "alvonia");
                leitor = new AlvoniaCartao(this);
                break;
            case 1:
                Log.e("maquina", "pax");
                leitor = new PaxCartao(this);
                break;
            default:
                Log.e("maquina", "eita");
        }
    }

    /**
     * Função responsável por chamar a tela
     * para leitura do cartão.
     */
    public void insiraPasseAproximeCartao(Doacao doacao) {
        insiraPasseAproximeCartao(doacao, null);
    }

    public void insiraPasseAproximeCartao(Doacao doacao, String idFatura) {
        this.doacao = doacao;
        // A null sitef_ip selects the local reader; otherwise the donation, idFatura and
        // modalidade 0 go to MainSitefActivity.
        if (config.terminal.sitef_ip == null) {
            leitor.open();
        } else {
            Intent intent = new Intent(this, MainSitefActivity.class);
            intent.putExtra("doacao", doacao);
            intent.putExtra("idFatura", idFatura);
            intent.putExtra("modalidade", 0);
            startActivity(intent);
        }
    }


    /**
     * Empty hook that subclasses override; AlvoniaCartao calls it with the card once the CVV is
     * set.
     */
    protected void getCartao(Cartao cartao) {

    }

    /**
     * Shows an OK dialog and, 2000 ms later, dismisses it and calls leitor.open(), so every error
     * shown here restarts a card read. new Handler() binds to the calling thread's looper;
     * AlvoniaCartao calls this inside runOnUiThread.
     */
    protected void exibirMensagemDeErro(String titulo, String mensagem) {
        final AlertDialog alerta = ActivityUtil.showAlertOK(getActivity(), titulo, mensagem);

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                alerta.dismiss();
                leitor.open();
            }
        }, 2000);
    }


    /**
     * Returns false when the back press was used to close a visible card screen, and true to let
     * the caller go on with normal back handling.
     */
    public boolean voltar() {
        Log.e("xXxFragment", getFragmentManager().getBackStackEntryCount() + "");

        int numeroFragment = getFragmentManager().getBackStackEntryCount();
        int isVisible = View.GONE;

        // The value stays GONE when the reader, its fragment or the view is missing, so the back
        // press then proceeds.
        try {
            isVisible = leitor.getCartaoFragment().getView().getVisibility();
        } catch (Exception e) {

        }

        if (numeroFragment > 0 && isVisible == View.VISIBLE) {
            leitor.close();
            leitor.getCartaoFragment().getView().setVisibility(View.GONE);
            return false;
        }

        return true;
    }

    Activity getActivity() {
        return this;
    }
}
