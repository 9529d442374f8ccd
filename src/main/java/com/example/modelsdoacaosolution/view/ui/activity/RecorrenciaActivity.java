package com.example.modelsdoacaosolution.view.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import com.example.modelsdoacaosolution.R;
import com.example.modelsdoacaosolution.helper.LeitorCartao;
import com.example.modelsdoacaosolution.model.Api.Sitef;
import com.example.modelsdoacaosolution.model.Cartao;

/**
 * After a recurring SiTef donation, the card is read again to authorise the monthly charge: it
 * must be the card of the sale (the same first six and last four digits); then the approved
 * screen follows.
 */
public class RecorrenciaActivity extends LeitorCartao {

    private Sitef sitef;
    /**
     * Keeps the reader from being opened again on every later onResume.
     */
    private boolean aberto;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_recorrencia);

        Bundle extras = getIntent().getExtras();
        // The starting intent must carry these extras. Without any extras, getExtras returns null
        // and this line throws.
        sitef = (Sitef) extras.getSerializable("sitef");
        titulo = extras.getString("titulo");
        subtitulo = extras.getString("subtitulo");
        informacoes = extras.getString("informacoes");

        iniciarLeitorDeCartao();
    }

    /**
     * The reader opens once its card screen is up.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (!aberto) {
            aberto = true;
            leitor.open();
        }
    }

    @Override
    protected void getCartao(Cartao cartao) {
        String numero = cartao.getNumeroCartao();
        String venda = sitef.getPan_cartao();
        // A card is accepted only if the sale's PAN starts with its first six digits and ends with
        // its last four. For example, 4111112222223333 must match "411111" and "3333". A missing
        // sale PAN is rejected.
        if (venda == null || !venda.startsWith(numero.substring(0, 6)) || !venda.endsWith(numero.substring(numero.length() - 4))) {
            // Re-enabled so another card can be tried.
            leitor.getCartaoFragment().btnFinalizar.setEnabled(true);
            exibirMensagemDeErro("Ops!", "Use o mesmo cartão do pagamento");
            return;
        }
        // Closed before leaving the screen.
        leitor.close();
        Intent intent = new Intent(this, AprovadoActivity.class);
        intent.putExtra("mensagem", "Recorrência autorizada");
        intent.putExtra("doacao", sitef.getDoacao());
        intent.putExtra("sitef", sitef);
        startActivity(intent);
        // Finished so Back from the approved screen does not come back here.
        finish();
    }
}
