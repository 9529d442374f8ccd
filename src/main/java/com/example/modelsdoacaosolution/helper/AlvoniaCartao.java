/*
 * Drives a PPComp card reader for a LeitorCartao activity. The constructor copies the XML config
 * asset, opens the reader, connects the reader's display and keypad to a CartaoFragment, and shows
 * that fragment. open() clears the card and waits one second on a background thread.
 * iniciarLeitorDeCartao then updates the screen on the UI thread, and getCard polls the reader on
 * its own thread, reloading tables from the config file when the reader asks for them. The parsed
 * card is kept in the shared cartao field; the fragment's finish button adds the CVV and passes
 * the card to LeitorCartao.getCartao, and every failure is shown through exibirMensagemDeErro with
 * an ERRO code.
 */
package com.example.modelsdoacaosolution.helper;

import android.app.Activity;
import android.content.res.AssetManager;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import br.com.alvonia.ppcomp.PPComp;
import br.com.alvonia.ppcomp.PPCompException;
import br.com.alvonia.ppcomp.exceptions.PPCompNotifyException;
import br.com.alvonia.ppcomp.exceptions.PPCompProcessingException;
import br.com.alvonia.ppcomp.exceptions.PPCompTabExpException;

import com.example.modelsdoacaosolution.R;
import com.example.modelsdoacaosolution.interfaces.ICartao;
import com.example.modelsdoacaosolution.model.Cartao;
import com.example.modelsdoacaosolution.ppcompteste.GCR_Output;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class AlvoniaCartao implements ICartao {

    /**
     * TAG and the three prefixes start every log line written by this class.
     */
    public final String TAG = AlvoniaCartao.class.getSimpleName();
    public final String SUCCESS = "(Success) ";
    public final String EXCEPTION = "(Exception) ";
    public final String ERROR = "(Error) ";
    /**
     * Asset name; copiarArquivoDeConfiguracao copies it once into the app's external files
     * directory, and obterInformacaoDoArquivoDeConfiguracoes parses that copy.
     */
    public final String ARQUIVO_CONFIGURACOES = "alvonia_config.xml";

    private LeitorCartao leitor;
    private PPComp mPPComp;
    private CartaoFragment fragment;
    /**
     * idRede, tipoApl, valInic and timeStamp are joined as fixed-width fields in
     * configurarLeitorDeCartao; idRede and timeStamp also start the table load, where "00" selects
     * the records of every network.
     */
    private String idRede = "00";
    private String tipoApl = "99";
    private String valInic = "000000001000";
    /**
     * data and hora are overwritten on each configurarLeitorDeCartao call from a single Date.
     */
    private String data;
    private String hora;
    private String timeStamp = "1234567891";
    private String configuracoes_path;
    /**
     * Holds the 4-character blocks cut from entr in configurarLeitorDeCartao; their count and
     * contents follow the fixed fields in the start string.
     */
    private ArrayList<String> vstEntr = new ArrayList<>();
    /**
     * Appended last to the start string, and only when it is non-null.
     */
    public String enableCtlss;
    private String entr = "";
    private int layout;
    /**
     * Null until obterInformacoesDoCartao builds a card after open; written on the reader thread
     * and read by the finish button listener on the UI thread.
     */
    private Cartao cartao;

    /**
     * The order matters: the config file exists before anything reads it, and the fragment exists
     * before PP_SetDspCallbacks receives it. The fragment is added at the end even when PP_Open
     * fails, so the screen is still shown together with the error.
     */
    public AlvoniaCartao(LeitorCartao leitor) {
        this.leitor = leitor;
        copiarArquivoDeConfiguracao();
        mPPComp = new PPComp(leitor);

        try {
            fragment = new CartaoFragment();
            fragment.setCartao(this);

            // The fragment receives the reader's display callbacks, so reader prompts appear in
            // its views.
            mPPComp.PP_SetDspCallbacks(fragment);

            Log.e(TAG, SUCCESS + "PP_Open");
            try {
                mPPComp.PP_Open("01");
                Log.e(TAG, SUCCESS + "Ok.");

                // PP_SetKbd receives the fragment's button fields, so this thread starts only
                // after the fragment transaction below has made the fragment's views.
                Thread threadSetKbd = new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            mPPComp.PP_SetKbd(fragment.btn1, fragment.btn2, fragment.btn3, fragment.btn4, fragment.btn5, fragment.btn6, fragment.btn7, fragment.btn8, fragment.btn9,
                                    fragment.btn0, fragment.btnCancel, fragment.btnConfirm, fragment.btnClear, leitor);
                        } catch (Exception e) {
                            leitor.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    leitor.exibirMensagemDeErro("ERRO - 065", e.toString());
                                }
                            });
                            Log.e(TAG, EXCEPTION + "Register Callback error: " + e.toString());
                        }
                    }
                });
                // The start is posted to the main looper instead of being called here; PP_SetKbd
                // itself then runs on the new thread, off the UI thread.
                new Handler(Looper.getMainLooper()).post(threadSetKbd::start);
            } catch (Exception e) {
                leitor.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        leitor.exibirMensagemDeErro("ERRO - 046", e.toString());
                    }
                });
                Log.e(TAG, EXCEPTION + e.toString());
            }

        } catch (Exception e) {
            leitor.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    leitor.exibirMensagemDeErro("ERRO - 044", e.toString());
                }
            });
            Log.e(TAG, EXCEPTION + "Register Callback error: " + e.toString());
        }

        // android.R.id.content is the activity's root content container, so the fragment replaces
        // the whole visible content; the back stack entry is what LeitorCartao.voltar counts.
        layout = leitor.findViewById(android.R.id.content).getId();
        leitor.getFragmentManager().beginTransaction().replace(layout, fragment).addToBackStack(null).commit();
    }

    @Override
    public void close() {
        // The local final copy lets the thread close the instance held when close() was called.
        final PPComp mPPComp = this.mPPComp;
        Thread close = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Log.e(TAG, SUCCESS + "PP_Close");
                    mPPComp.PP_Close("Alvonia");
                    Log.e(TAG, SUCCESS + "Ok.");
                } catch (Exception e) {
                    leitor.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            leitor.exibirMensagemDeErro("ERRO - 045", e.toString());
                        }
                    });
                    Log.e(TAG, EXCEPTION + e.toString());
                }
            }
        });
        close.start();
    }

    @Override
    public CartaoFragment getCartaoFragment() {
        return fragment;
    }

    @Override
    public Cartao getCartao() {
        return cartao;
    }

    @Override
    public void open() {
        fragment.iniciar();
        fragment.btnFinalizar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Disabled first so repeated taps cannot submit twice; each rejection path below
                // turns it back on.
                fragment.btnFinalizar.setEnabled(false);
                String cvv = fragment.codigo_seguranca.getText().toString();
                // Three or four characters pass: "123" or "1234" go on, while "12" re-enables the
                // button and marks the field.
                if (cvv.length() >= 3 && cvv.length() <= 4) {
                    // The card is still null when no read has completed since open cleared it.
                    if (cartao == null) {
                        leitor.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                fragment.btnFinalizar.setEnabled(true);
                                leitor.exibirMensagemDeErro("ERRO - 066", "Não encontramos nenhum cartão válido");
                            }
                        });
                    } else {
                        cartao.setCvv(cvv);
                        // Passes the card, now holding the CVV, to the activity hook.
                        leitor.getCartao(cartao);
                    }
                } else {
                    fragment.btnFinalizar.setEnabled(true);
                    fragment.codigo_seguranca.setError("Ops! Seu código precisa ter 3 dígitos");
                }
            }
        });

        // Clears any card from an earlier read so the listener cannot submit stale data.
        cartao = null;

        Thread threadGetCard = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // iniciarLeitorDeCartao runs one second after open returns, on this background
                    // thread.
                    Thread.sleep(1000);
                    iniciarLeitorDeCartao();
                } catch (Exception e) {
                    leitor.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            leitor.exibirMensagemDeErro("ERRO - 047", e.toString());
                        }
                    });
                    Log.e(TAG, EXCEPTION + "Register Callback error: " + e.toString());
                }
            }
        });
        threadGetCard.start();
    }

    /**
     * Runs the whole read on a new thread. It calls PP_StartGetCard with the string from
     * configurarLeitorDeCartao, then polls PP_GetCard. The loop ends only on a successful read,
     * which is parsed into cartao, or on any exception other than the three caught inside it,
     * which ends the read with ERRO - 043.
     */
    public void getCard() {
        Thread getCardThread = new Thread(new Runnable() {
            @Override
            public void run() {
                Log.e(TAG, SUCCESS + "PP_GetCard");
                final StringBuffer msg = new StringBuffer();
                try {
                    mPPComp.PP_StartGetCard(configurarLeitorDeCartao());
                    // Repete a leitura até obter os dados do cartão
                    while (true) {
                        String GetCardStr;
                        try {
                            GetCardStr = mPPComp.PP_GetCard();
                        } catch (final PPCompProcessingException ppe) {
                            Log.e(TAG, "(Exception) ERRO - 048 " + ppe.getMessage());
                            // Processing and notify are the reader still waiting: the loop polls
                            // again after a short pause, without restarting the read and without
                            // an error message.
                            Thread.sleep(100);
                            continue;
                        } catch (final PPCompNotifyException pne) {
                            Log.e(TAG, "(Exception) ERRO - 050 " + pne.getMsgNotify());
                            Thread.sleep(100);
                            continue;
                        } catch (final PPCompTabExpException tee) {
                            atualizarTabelasDeCriptografia(idRede, timeStamp);

                            //Chama novamente a função do GetCard
                            mPPComp.PP_ResumeGetCard();
                            Log.e(TAG, "(Exception) ERRO - 051 " + tee.getMessage());
                            continue;
                        }
                        Log.e(TAG, SUCCESS + "PP_GetCard OK.");
                        obterInformacoesDoCartao(GetCardStr);
                        return;
                    }
                } catch (Exception e) {
                    leitor.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            leitor.exibirMensagemDeErro("ERRO - 043", "Por favor, não insira o cartão. Passe o cartão pelo leitor magnético acima.");
                        }
                    });
                    Log.e(TAG, "(Exception) ERRO - 043 " + e.toString());
                }
            }
        });
        getCardThread.start();
    }

    /**
     * Posts its work to the UI thread because open calls it from a background thread and it
     * touches views and the input method. getCard starts its own thread, so the UI thread is not
     * blocked by the read.
     */
    public void iniciarLeitorDeCartao() {
        leitor.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    View view = fragment.getView();
                    TextView titulo = view.findViewById(R.id.subtitulo);
                    titulo.setText("Iniciando o leitor");

                    // This replaces the previous text within the same UI pass.
                    titulo.setText("Insira ou passe o cartão");
                    InputMethodManager imm = (InputMethodManager) leitor.getSystemService(Activity.INPUT_METHOD_SERVICE);
                    // Hides the soft keyboard so it does not cover the reader prompt.
                    imm.hideSoftInputFromWindow(view.getWindowToken(), 0);

                    //Inicia o leitor
                    getCard();

                } catch (Exception e) {
                    leitor.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            leitor.exibirMensagemDeErro("ERRO - 052", e.toString());
                        }
                    });
                    Log.e(TAG, "(Exception) ERRO - 052 " + e.getMessage());
                }
            }
        });


    }

    /**
     * Builds the PP_StartGetCard string. The fixed part is 2+2+12+6+6+10 = 38 characters; the
     * two-digit block count follows, then the blocks. With no blocks, the count "00" brings the
     * string to 40 characters, and enableCtlss is added at the end if it is set.
     */
    public String configurarLeitorDeCartao() {
        final Date currentTime = new Date();
        // Date and time come from the same Date, so they always describe the same instant.
        data = new SimpleDateFormat("yyMMdd").format(currentTime);
        hora = new SimpleDateFormat("HHmmss").format(currentTime);

        StringBuffer buf = new StringBuffer();
        buf.append(idRede + tipoApl + valInic + data + hora + timeStamp);

        // Divide as entradas em blocos de 4 caracteres
        for (int i = 0; i + 3 < entr.length(); vstEntr.add(entr.substring(i, i = i + 4))) ;
        // The count is zero-padded to two digits; 100 or more blocks would print three digits.
        buf.append(String.format("%02d", vstEntr.size()));
        for (String v : vstEntr) {
            buf.append(v);
        }

        if (enableCtlss != null) {
            buf.append(enableCtlss);
        }

        return buf.toString();
    }

    /**
     * Runs init, batched record upload and end. Each phase has its own try, so PP_TableLoadEnd is
     * still attempted when init or the records fail, and no PPCompException leaves the method
     * despite the throws clause.
     */
    private void atualizarTabelasDeCriptografia(final String idRede, final String timeStamp) throws PPCompException {
        /*===============================================================
                        PP_TableLoadInit(String data)
        Inicia a atualização das tabelas.
        Os campos são:
        Identificador da rede utilizada (00 para todas as redes)
        Timestamp das tabelas
        ===============================================================*/
        String p_data = idRede + timeStamp;
        try {
            mPPComp.PP_TableLoadInit(p_data);
            Log.e(TAG, SUCCESS + "PP_TableLoadInit OK.");
        } catch (PPCompException e) {
            Log.e(TAG, "(Exception) ERRO - 053 " + e.getMessage());
        }

        /*===============================================================
                        PP_TableLoadRec(String data)
        Envia as tabelas da rede escolhida, lidas do arquivo de
        configurações.
        Os campos são:
        total de registros (2)
        para cada registro:
            -tamanho do registro (3)
            -id da tabela
            -id da rede
            -conteúdo do registro
        ===============================================================*/

        NodeList arquivo;

        try {
            String totalTabelas = "";
            // A null result from a failed parse makes getLength throw; the catch below reports it
            // as ERRO - 055.
            arquivo = obterInformacaoDoArquivoDeConfiguracoes("Rec");
            String tabelas = "";
            int tamanhoArquivo = 0;
            int numeroTabela = 0;

            for (int i = 0; i < arquivo.getLength(); i++) {
                Node campoTabela = arquivo.item(i);

                // Each Rec element must carry the "rede" and "idTab" attributes. A missing one
                // throws into the ERRO - 055 catch and stops the remaining records.
                String rede = campoTabela.getAttributes().getNamedItem("rede").getNodeValue();

                if (idRede.equals("00") || rede.equals(idRede)) {
                    // The size covers the 6 header characters plus the content: 94 characters of
                    // content give 100, written as "100".
                    tamanhoArquivo = campoTabela.getTextContent().length() + 6; // 3 do tamanho campoTabela
                    // 1 do idtab
                    // 2 da rede

                    // Se o tamanho atual for maior que o máximo, enviar atual e começar novo
                    if ((tabelas.length() + tamanhoArquivo + 2) > 999) {
                        String msg = String.format("%02d", numeroTabela) + tabelas;

                        mPPComp.PP_TableLoadRec(msg);
                        Log.e(TAG, EXCEPTION + " progress 193");

                        //recomeça a variável das tabelas
                        tabelas = "";
                        numeroTabela = 0;

                    }
                    // Adiciona tabela p/ ser configurada
                    tabelas += String.format("%03d", tamanhoArquivo);
                    tabelas += campoTabela.getAttributes().getNamedItem("idTab").getNodeValue();
                    tabelas += rede;
                    tabelas += campoTabela.getTextContent();

                    ++numeroTabela;
                }
            }
            // Sends the final partial batch; nothing is sent when no record matched the network.
            if (numeroTabela > 0) {
                totalTabelas = String.format("%02d", numeroTabela) + tabelas;

                mPPComp.PP_TableLoadRec(totalTabelas);
                Log.e(TAG, SUCCESS + " progress 212");
            }

        } catch (final Exception e) {
            leitor.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    leitor.exibirMensagemDeErro("ERRO - 055", e.toString());
                }
            });
            Log.e(TAG, EXCEPTION + e.toString());
        }

        /*===============================================================
                            PP_TableLoadEnd()
        Finaliza a atualização das tabelas
        ===============================================================*/
        try {
            mPPComp.PP_TableLoadEnd();
        } catch (final PPCompException e) {
            leitor.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    leitor.exibirMensagemDeErro("ERRO - 056", e.toString());
                }
            });
            Log.e(TAG, EXCEPTION + e.getMessage());
        }
    }

    /**
     * Copies only when the target file is missing, so an existing copy is kept even if the bundled
     * asset differs.
     */
    private void copiarArquivoDeConfiguracao() {
        AssetManager assetManager = leitor.getAssets();
        byte[] buffer = new byte[1024];

        // Stored in the field; obterInformacaoDoArquivoDeConfiguracoes rebuilds the same path
        // locally.
        configuracoes_path = leitor.getExternalFilesDir(null).getAbsolutePath() + "/" + ARQUIVO_CONFIGURACOES;

        try {
            InputStream inputStream = assetManager.open(ARQUIVO_CONFIGURACOES);
            File outPutFile = new File(configuracoes_path);

            if (!outPutFile.exists()) {
                OutputStream outputStream = new FileOutputStream(configuracoes_path);
                int data = 0;
                while ((data = inputStream.read(buffer)) != -1) {
                    outputStream.write(buffer, 0, data);
                }
                outputStream.flush();
                inputStream.close();
                outputStream.close();
            }
        } catch (IOException e) {
            leitor.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    leitor.exibirMensagemDeErro("ERRO - 057", e.toString());
                }
            });
            e.printStackTrace();
        }
    }

    /**
     * Parses the file again on every call and returns every element with the given tag in document
     * order. It returns null after showing ERRO - 058 when reading or parsing fails.
     */
    public NodeList obterInformacaoDoArquivoDeConfiguracoes(String arquivoTag) {

        String configuracoes_path = leitor.getExternalFilesDir(null).getAbsolutePath() + "/" + ARQUIVO_CONFIGURACOES;
        File inputFile = new File(configuracoes_path);

        DocumentBuilderFactory dbFactory = DocumentBuilderFactory.newInstance();
        // Entity references are kept as nodes instead of being replaced by their text.
        dbFactory.setExpandEntityReferences(false);
        try {
            DocumentBuilder dBuilder = dbFactory.newDocumentBuilder();
            Document doc = dBuilder.parse(inputFile);
            // normalize merges adjacent text nodes, so getTextContent returns each record's
            // content as one string.
            doc.getDocumentElement().normalize();

            return doc.getElementsByTagName(arquivoTag);

        } catch (final Exception e) {
            leitor.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    leitor.exibirMensagemDeErro("ERRO - 058", e.toString());
                }
            });
            Log.e(TAG, EXCEPTION + e.getMessage());
        }
        return null;
    }

    /**
     * The expiry string is read as year then month: "2712" gives year "27" and month "12".
     * Non-digits are removed from the PAN, so "5555 4444-3333" becomes "555544443333"; only the
     * digit count is logged.
     */
    public void obterInformacoesDoCartao(String GetCardStr) {
        try {
            GCR_Output strOutputCard = new GCR_Output(GetCardStr);

            cartao = new Cartao();
            cartao.setAnoExpira(strOutputCard.sAppExpDate.substring(0, 2));
            cartao.setMesExpira(strOutputCard.sAppExpDate.substring(2, 4));

            cartao.setNomeCartao(strOutputCard.sCardhName);
            cartao.setNumeroCartao(strOutputCard.sPAN.replaceAll("[^\\d]", ""));

            Log.e(TAG, SUCCESS + "Dados do cartão obtidos.");
            Log.e(TAG, SUCCESS + "Número do cartão com " + cartao.getNumeroCartao().length() + " dígitos.");

            // Shows the read layout and the CVV prompt once a card has been parsed.
            leitor.runOnUiThread(new Runnable() {
                public void run() {
                    LinearLayout progress = fragment.getView().findViewById(R.id.read);
                    progress.setVisibility(View.VISIBLE);
                    TextView titulo = fragment.getView().findViewById(R.id.subtitulo);
                    titulo.setText("DIGITE O CÓDIGO DE SEGURANÇA (CVV)");
                }
            });

        } catch (final Exception e) {
            leitor.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    leitor.exibirMensagemDeErro("ERRO - 058", e.toString());
                }
            });
        }
    }
}
