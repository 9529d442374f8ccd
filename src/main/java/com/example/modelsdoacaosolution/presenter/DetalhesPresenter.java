/*
 * Shows the details of one product item passed in a Bundle and lets the user pick size, colour and
 * quantity. getIdExtra must run first to set extra; populaItem then fills the image, name,
 * description and price, and adds sizes to the spinner through populaSpinnerTamanho. The price
 * kept from the last variation and the quantity chosen in the quantity spinner are combined by
 * calculaQtd into a total. imgPath is static, so its value is shared across instances.
 */
package com.example.modelsdoacaosolution.presenter;

import android.app.Activity;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.example.modelsdoacaosolution.R;
import com.example.modelsdoacaosolution.model.Arquivos;
import com.example.modelsdoacaosolution.model.Itens;
import com.example.modelsdoacaosolution.model.Variacoes;
import com.example.modelsdoacaosolution.util.MaskDinheiro;
import com.example.modelsdoacaosolution.util.MaskUtil;
import com.example.modelsdoacaosolution.view.contact.DetalhesInterface;
import com.squareup.picasso.Picasso;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class DetalhesPresenter implements Serializable{

    DetalhesInterface view;
    Activity activity;
    public String id;
    public String preco;
    /**
     * Static, so it holds the last image URL loaded by any instance, or the text "null" when
     * images fail.
     */
    public static String imgPath;
    /**
     * Set by the quantity spinner to position plus one; it stays 0 until a selection fires.
     */
    public int qtdItens;

    public List<String> spListTamanhoItem; //SpinnerItem
    public List<String> spListCorItem; //SpinnerItem
    public List<String> spListQuantidade; //SpinnerItem

    ArrayList<Itens> list;
    public Itens extra;

    public DetalhesPresenter(DetalhesInterface view, Activity activity) {
        this.view = view;
        this.activity = activity;
    }

    public void getIdExtra(Bundle b) {
        // The "item" extra must be an Itens; any other type makes the cast throw.
        extra = (Itens) b.get("item");
    }

    /* Imagem, descrição, nome e preço do produto e spinner do tamanho */
    public void populaItem(ImageView imgPrincipal, TextView nome, TextView descricao, TextView preco, Spinner spTamanho, TextView valorItem, LinearLayout quantSpinner) {
        // Wraps the single extra in a list, so the loop below runs once.
        list= new ArrayList<>();
        list.add(extra);
        for (Itens it : list) {
            nome.setText(it.nome);
            try {
                descricao.setText(Html.fromHtml((it.descricao)));
            } catch (Exception e) {
                Log.e("DescricaoErro",e.getMessage());
            }
            try {
                // Each file is loaded into the same ImageView in turn, so imgPath ends with the
                // last file's URL; any exception, such as a null list, shows the placeholder
                // instead.
                for (Arquivos arq : it.arquivos) {
                    Picasso.with(activity.getApplicationContext()).load(arq.url).into(imgPrincipal);
                    imgPath = arq.getUrl();
                    Log.e("url", arq.getUrl());
                }
            } catch (Exception e) {
                Log.e("IMGPath", e.getMessage());
                imgPath = "null";
                imgPrincipal.setImageResource(R.drawable.sem_imagem);
            }
            try {
                // Each variation overwrites id and preco, so the last one is kept; an empty list
                // leaves preco unchanged.
                for (Variacoes var : it.variacoes) {
                    this.id = var.id;
                    preco.setText(var.preco);
                    this.preco = var.preco;

                }
            } catch (Exception e) {
                Log.e("VariacoesErro",e.getMessage());
            }

            try {
                // Each size is added to the spinner's list, so every size is offered. A missing
                // options path hides the container instead.
                for (String tam : it.opcoes.produto_tamanho.valores) {
                    populaSpinnerTamanho(spTamanho, tam);
                }
            } catch (NullPointerException nt) {
                quantSpinner.setVisibility(View.GONE);
            }
        }
    }

    public void populaSpinnerTamanho(Spinner sp, String tamanhos) {
        // Created lazily, so sizes accumulate across calls and the adapter is rebuilt each time
        // over the whole list.
        if (spListTamanhoItem == null) {
            spListTamanhoItem = new ArrayList<>();
        }
        spListTamanhoItem.add(tamanhos);

        sp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int pos, long id) {

            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });
        ArrayAdapter ad = new ArrayAdapter(activity, android.R.layout.simple_spinner_item, spListTamanhoItem);
        ad.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp.setAdapter(ad);
    }

    public void populaSpinnerCorItem(Spinner sp){
        // A fixed list of four colours; the selection listener records nothing.
        spListCorItem = new ArrayList<>();
        spListCorItem.add("Branco");
        spListCorItem.add("Preto");
        spListCorItem.add("Azul");
        spListCorItem.add("Vermelho");

        sp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int pos, long id) {

            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });
        ArrayAdapter ad = new ArrayAdapter(activity, android.R.layout.simple_spinner_item, spListCorItem);
        ad.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp.setAdapter(ad);
    }

    public void populaSpinnerQuantidade(Spinner sp) {
        spListQuantidade = new ArrayList<>();
        spListQuantidade.add("01");
        spListQuantidade.add("02");
        spListQuantidade.add("03");
        spListQuantidade.add("04");
        spListQuantidade.add("05");
        spListQuantidade.add("06");
        spListQuantidade.add("07");
        spListQuantidade.add("08");
        spListQuantidade.add("09");
        spListQuantidade.add("10");
        sp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int pos, long id) {
                // Position 0 is "01", so qtdItens becomes 1; position 9 gives 10.
                qtdItens = (pos+1);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });
        ArrayAdapter ad = new ArrayAdapter(activity, android.R.layout.simple_spinner_item, spListQuantidade);
        ad.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp.setAdapter(ad);
    }

    public void calculaQtd(TextView valorItem) {
            // preco must be a plain number; e.g. "25.50" with qtdItens 3 gives 76.5, formatted as
            // "76.5" before masking.
            double precoUnitario = Double.parseDouble(preco);
            double qtd = Double.parseDouble(String.valueOf(qtdItens));
            double valorTotal = precoUnitario * qtd;
            valorItem.setText(MaskDinheiro.maskDinheiroParaString(String.format("%s",valorTotal)));
    }

    public void removeItem(TextView valorItem) {
        // The mask is stripped before parsing; subtracting the value from itself writes 0.0 for
        // any finite value.
        double valor =   Double.parseDouble(MaskUtil.removeMask(valorItem.getText().toString()));
        double i = valor - valor;
        valorItem.setText(String.format("%s",i));
    }

}
