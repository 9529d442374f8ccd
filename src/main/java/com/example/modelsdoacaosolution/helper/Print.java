/*
 * Builds an HTML receipt as a string and hands it to the printer class that matches the terminal
 * model. The list constructors render each Linha as a table row and each Coluna as a cell, then
 * append trailing line breaks. tabelaHtmlImpressao wraps the accumulated HTML in a body with
 * margins and picks PrintPax or PrintGPOS700 from MaquinaUtil. cabecalho builds standard header
 * rows from the saved client configuration, as a list that can be passed to the list constructors.
 */
package com.example.modelsdoacaosolution.helper;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.example.modelsdoacaosolution.interfaces.Iprint;
import com.example.modelsdoacaosolution.model.Api.Cliente;
import com.example.modelsdoacaosolution.model.Api.Configuracoes;
import com.example.modelsdoacaosolution.model.Api.Endereco;
import com.example.modelsdoacaosolution.model.Api.Unidade;
import com.example.modelsdoacaosolution.model.Coluna;
import com.example.modelsdoacaosolution.model.Linha;
import com.example.modelsdoacaosolution.model.MaquinaUtil;
import com.example.modelsdoacaosolution.model.PrintGPOS700;
import com.example.modelsdoacaosolution.model.PrintPax;
import com.example.modelsdoacaosolution.util.PaxUtil;
import com.pax.dal.IDAL;

import java.util.ArrayList;

public class Print {
    /**
     * Accumulated markup; it starts empty so each constructor appends to it.
     */
    private String html = "";
    private ArrayList<Linha> linhas;

    public Print(){

    }

    public Print(String html){
        this.html += html;
    }

    public Print(ArrayList<Linha> linhas){
        this(linhas,null);
    }

    /**
     * Example: one row holding a Coluna with texto "Total", colspan 1, width 100, align center and
     * classe c yields <tr><td colspan="1" width="100%" align="center" class="c">Total</td></tr>.
     */
    public Print(ArrayList<Linha> linhas, String opcao){
        String imagem_ou_texto = "";

        this.html += "<table width=\"100%\">";

        for (Linha linha: linhas) {
            this.html += "<tr>";
                for (Coluna coluna: linha.colunas) {
                    // An image value takes precedence over text, and either one is inserted into
                    // the markup as-is.
                    imagem_ou_texto = (coluna.imagem != null)? coluna.imagem : coluna.texto;
                    this.html += "<td colspan=\"" + coluna.colspan + "\" width=\"" + coluna.width + "%\" align=\"" + coluna.align + "\" class=\"" + coluna.classe + "\">" + imagem_ou_texto + "</td>";
                }
            this.html += "</tr>";
        }
        this.html += "</table>";

        // A non-empty opcao replaces the default three line breaks; the six breaks below are
        // appended either way, leaving feed space after the content.
        if (opcao != null && opcao.length() > 0){
            this.html += opcao;
        }else{
            this.html += "<br><br><br>";
        }

        this.html += "<br><br><br><br><br><br>";
    }

    public Iprint tabelaHtmlImpressao(Context context){
        // Reassigns the field, so a second call wraps the HTML in a second body element.
        this.html =
            "<body style=\"margin: 40px 45px 0 45px;\">" +
                this.html +
            "</body>";
        Log.e("TAG",this.html);
        try {
            int maquina = MaquinaUtil.get(context);

            // 1 selects the PAX printer, which also needs the device DAL, and 2 selects the
            // GPOS700 printer; any other value, or an exception while creating the printer,
            // returns null.
            if (maquina == 1) {
                IDAL dal = PaxUtil.getDal(context);
                return new PrintPax(dal, this.html,context);

            } else if (maquina == 2) {
                return new PrintGPOS700(this.html,context);
            }
        } catch (Exception e) {
            Log.e("ERRORPrintPax", e.getMessage());
            e.printStackTrace();
        }

        return null;
    }

    /**
     * Returns header rows in this order: client name, unit phone, address, then two fixed rows.
     * Each optional row is skipped when its value is null or empty, and the address row needs only
     * a street.
     */
    public static ArrayList<Linha> cabecalho(Activity activity) {
        Configuracoes configuracoes = Configuracoes.getConfiguracoes(activity);
        ArrayList<Linha> linhas = new ArrayList();

        Cliente cliente = configuracoes.cliente;

        String texto = "";

        if (cliente != null) {

            texto = cliente.nome;

            if (texto != null && texto.length() > 0) {
                linhas.add((new Linha(new Coluna(texto, "100", "center"))));
            }

            Unidade unidade = cliente.unidade;

            if (unidade != null) {
                texto = unidade.telefone;
                if (texto != null && texto.length() > 0) {
                    linhas.add(new Linha(new Coluna(texto, "100", "center")));
                }
                Endereco endereco = unidade.endereco;
                if (endereco != null) {
                    String rua = endereco.logradouro;
                    String numero = endereco.numero;
                    String cidade = endereco.cidade;
                    if (rua != null && rua.length() > 0) {
                        // Example: street "Rua A", number null and city "Recife" give "Rua A,  -
                        // Recife".
                        numero = (numero != null) ? numero : "";
                        cidade = (cidade != null) ? cidade : "";
                        linhas.add(new Linha(new Coluna(rua + ", " + numero + " - " + cidade, "100", "center")));
                    }
                }
            }
        }

        linhas.add(new Linha(new Coluna("Intermediado por FPDS", "100", "center")));
        linhas.add(new Linha(new Coluna("------------------------------------------", "100", "center")));


        return linhas;
    }

}
