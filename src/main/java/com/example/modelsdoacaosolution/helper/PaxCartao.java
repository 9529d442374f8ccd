/*
 * Drives a card-entry screen on a PAX terminal. The constructor opens the magnetic, chip and
 * contactless readers and shows a CartaoFragment. open() starts a background thread that polls the
 * readers every two seconds, and it accepts a magnetic swipe only: a chip insertion or a
 * contactless tap just triggers a message asking the user to swipe. A swipe's track 1 is parsed
 * into the shared cartao field, the fragment then asks for the security code, and the finish
 * button hands the completed card to the leitor. The polling thread writes cartao and the button
 * handler reads it on the UI thread.
 */
package com.example.modelsdoacaosolution.helper;

import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.os.SystemClock;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.modelsdoacaosolution.R;
import com.example.modelsdoacaosolution.interfaces.ICartao;
import com.example.modelsdoacaosolution.model.Cartao;
import com.example.modelsdoacaosolution.util.PaxUtil;
import com.pax.dal.IDAL;
import com.pax.dal.IIcc;
import com.pax.dal.IMag;
import com.pax.dal.IPicc;
import com.pax.dal.entity.EDetectMode;
import com.pax.dal.entity.EPiccType;
import com.pax.dal.entity.PiccCardInfo;
import com.pax.dal.entity.TrackData;

public class PaxCartao implements ICartao {

    private CartaoFragment fragment;
    /**
     * Set only after a track 1 parse succeeds and reset to null by open(), so the finish button
     * rejects input until a new swipe has been read.
     */
    private Cartao cartao;

    /**
     * View id of the activity's content root, used as the container that the fragment replaces.
     */
    private int layout;

    private IIcc icc;
    private IPicc picc;
    private IMag mag;

    /**
     * Activity that hosts the fragment; error messages from every thread are posted to its UI
     * thread through runOnUiThread.
     */
    private LeitorCartao leitor;


    public final String TAG = "PaxCartao";
    public final String SUCCESS = "(Success) ";
    public final String EXCEPTION = "(Exception) ";
    public final String ERROR = "(Error) ";

    public PaxCartao(LeitorCartao leitor) {
        this.leitor = leitor;

        // The fragment is made before the device is opened, so it is shown even when opening fails.
        fragment = new CartaoFragment();
        fragment.setCartao(this);

        try {
            IDAL dal = PaxUtil.getDal(this.leitor);
            mag = dal.getMag();
            icc = dal.getIcc();
            picc = dal.getPicc(EPiccType.INTERNAL);
            mag.close();
            mag.open();
            picc.open();
        } catch (Exception e) {
            leitor.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    leitor.exibirMensagemDeErro("ERRO - 059", e.getMessage());
                }
            });
            Log.e("IDAL", "Exception em new Card -> " + e.getMessage());
        }


        layout = this.leitor.findViewById(android.R.id.content).getId();

        FragmentManager fragmentManager = this.leitor.getFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        // Replacing the content root and adding the transaction to the back stack lets the back
        // button remove the card screen again.
        fragmentTransaction.replace(layout, fragment).addToBackStack(null).commit();
    }

    @Override
    public CartaoFragment getCartaoFragment() {
        return this.fragment;
    }

    @Override
    public Cartao getCartao() {
        return this.cartao;
    }

    @Override
    public void open() {

        this.fragment.iniciar();

        this.fragment.btnFinalizar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Disabled at once to block repeated taps; each rejected path below enables it
                // again, while the accepted path leaves it disabled.
                fragment.btnFinalizar.setEnabled(false);
                String codigo = fragment.codigo_seguranca.getText().toString();

                // Accepts codes of 3 or 4 characters; for example "12" or "12345" is rejected with
                // the field error and the button is enabled again.
                if (codigo.length() < 3 || codigo.length() > 4){
                    fragment.btnFinalizar.setEnabled(true);
                    fragment.codigo_seguranca.setError("Ops! Seu código precisa ter 3 dígitos");
                }else{

                    if (cartao == null) {
                        fragment.btnFinalizar.setEnabled(true);

                        leitor.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                leitor.exibirMensagemDeErro("ERRO - 067", "Não encontramos nenhum cartão válido");
                            }
                        });
                    } else {
                        cartao.setCvv(codigo);
                        // Hands the completed card, including the security code, back to the
                        // activity.
                        leitor.getCartao(cartao);
                    }
                }
            }
        });
        // Cleared before polling starts so that a card left from an earlier open() cannot be
        // submitted before a new swipe.
        cartao = null;

        new Thread(new Runnable() {

            @Override
            public void run() {

                try {
                    // Ends only through the break after a swipe or through an exception, which
                    // shows error 063 and stops polling for good.
                    while (true) {

                        Log.e("IDAL", "Buscando cartão");

                        if (mag.isSwiped()) {

                            Log.e("1", "SWIPE");

                            TrackData data = mag.read();

                            // Only track 1 carries the name, so a read without it is a failed read.
                            if ((data.getResultCode() & 1) == 0) {
                                leitor.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        leitor.exibirMensagemDeErro("ERRO - 060", "Não foi possível ler o cartão");
                                    }
                                });
                                Log.e("IDAL", "Erro ao ler os dados do cartão");
                                // Retries at once, skipping the two-second pause at the end of the
                                // loop.
                                continue;
                            }

                            // Polling stops after this call whether or not the track parses, since
                            // the break follows unconditionally.
                            obterInformacoesDoCartao(data.getTrack1());
                            Log.e("IDAL", "Sucesso");
                            break;

                        } else {

                            // Chip insertion and contactless detection only post a hint to swipe
                            // instead; the loop keeps waiting for a swipe.
                            if (icc.detect((byte) 0)) {
                                leitor.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        leitor.exibirMensagemDeErro("ERRO - 061", "Por favor, passe o cartão. Não insira!");
                                    }
                                });
                                Log.e("2", "INSERT");
                            }
                            PiccCardInfo cardInfo = picc.detect(EDetectMode.ISO14443_AB);
                            if (cardInfo != null) {
                                leitor.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        leitor.exibirMensagemDeErro("ERRO - 062", "Por favor, passe o cartão. Não aproxime!");
                                    }
                                });
                                Log.e("4", "DETECT");
                            }
                        }
                        Log.e("NONE", "DEFAULT");
                        // Paces the loop to one check of the readers every two seconds.
                        SystemClock.sleep(2000);
                    }
                } catch (final Exception e) {
                    leitor.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            leitor.exibirMensagemDeErro("ERRO - 063", e.getMessage());
                        }
                    });
                    Log.e("ERROR",e.getMessage());
                }
            }
        }).start();
    }

    /**
     * Parses a track 1 string into a new Cartao and then, on the UI thread, shows the read panel
     * and asks for the CVV. It runs on the polling thread, which is why view changes go through
     * runOnUiThread. For example "B1234567890123456^SILVA/JOAO ^2512..." gives the number
     * "1234567890123456" (first character dropped), the name "SILVA/JOAO", the year "2025" and the
     * month "12". Missing or too-short fields throw, showing error 064 and leaving cartao
     * unchanged.
     */
    public void obterInformacoesDoCartao(String cardData) {

        try {
            // Trilha 1: <código><número>^<nome>^<AAMM>...
            String[] cartao = cardData.split("\\^");

            String mesExpira = cartao[2].substring(2, 4);
            // The track holds two year digits, so the century is fixed as 20.
            String anoExpira = "20" + cartao[2].substring(0, 2);
            String numeroCartao = cartao[0].substring(1);
            String nomeCartao = cartao[1].trim();

            this.cartao = new Cartao();
            this.cartao.setAnoExpira(anoExpira);
            this.cartao.setMesExpira(mesExpira);
            this.cartao.setNomeCartao(nomeCartao);
            this.cartao.setNumeroCartao(numeroCartao);

            leitor.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Relies on the fragment's view already existing when this runnable runs.
                    LinearLayout read = fragment.getView().findViewById(R.id.read);
                    read.setVisibility(View.VISIBLE);
                    TextView subtitulo = fragment.getView().findViewById(R.id.subtitulo);
                    subtitulo.setText("DIGITE O CÓDIGO DE SEGURANÇA (CVV)");
                }
            });
        } catch (Exception e) {
            leitor.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    leitor.exibirMensagemDeErro("ERRO - 064", e.getMessage());
                }
            });
        }

    }

    @Override
    public void close() {

    }

}
