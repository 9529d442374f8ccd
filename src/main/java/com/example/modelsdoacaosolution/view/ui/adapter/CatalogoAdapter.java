/*
 * Shows one RecyclerView row per Itens product: its name, a price taken from its Variacoes and a
 * picture loaded with Picasso from its Arquivos. onCreateViewHolder inflates
 * activity_item_catalogo, and LojaViewHolder binds its views through ButterKnife. Each bind also
 * appends the item's variations and files to the adapter's own variacoes and arquivos lists. No
 * method in this class reads those lists, and they gain entries on every bind, including rebinds
 * of the same row.
 */
package com.example.modelsdoacaosolution.view.ui.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.modelsdoacaosolution.R;
import com.example.modelsdoacaosolution.model.Arquivos;
import com.example.modelsdoacaosolution.model.Itens;
import com.example.modelsdoacaosolution.model.Variacoes;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public class CatalogoAdapter extends RecyclerView.Adapter<CatalogoAdapter.LojaViewHolder> {

    /**
     * The empty initial list is replaced by the constructor argument.
     */
    private List<Itens> produtos = new ArrayList<>();
    private Context context;
    private List<Variacoes> variacoes = new ArrayList<>();
    private List<Arquivos> arquivos = new ArrayList<>();

    public CatalogoAdapter(Context context, List<Itens> produtos) {
        this.context = context;
        this.produtos = produtos;

    }

    @Override
    public void onBindViewHolder(@NotNull CatalogoAdapter.LojaViewHolder holder, int position) {

        Itens item = produtos.get(position);

        holder.txtTituloCatalogo.setText(item.nome);

        // Every variation that has a price overwrites the text, so the last priced variation is
        // the one shown; with none the text is cleared of a recycled row's price.
        holder.txtValorUnitario.setText("");
        for (Variacoes variacoes :item.getVariacoes()){

            if(variacoes.getPreco() != null){
                holder.txtValorUnitario.setText(variacoes.preco);
            }

            this.variacoes.add(variacoes);

        }

        // A recycled row drops its earlier item's picture, and the load still pending for it.
        Picasso.with(context.getApplicationContext()).cancelRequest(holder.imCatalogo);
        holder.imCatalogo.setImageResource(R.drawable.sem_imagem);
        try {
            // Each file with a URL starts a new Picasso load into the same ImageView, and Picasso
            // cancels the earlier request for that target, so the last file with a URL decides the
            // picture.
            for (Arquivos arquivos :item.getArquivos()){

                if(arquivos.getUrl() != null){
                    Picasso.with(context.getApplicationContext())
                            .load(arquivos.url)
                            .into(holder.imCatalogo);
                }

                this.arquivos.add(arquivos);

            }

        } catch (Exception e){
            holder.imCatalogo.setImageResource(R.drawable.sem_imagem);

            Log.e("CatalogoAdapter ERROR", "" + e.getMessage());
        }
    }

    @NonNull
    @Override
    public CatalogoAdapter.LojaViewHolder onCreateViewHolder(@NotNull ViewGroup viewGroup, int i) {

        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.activity_item_catalogo, viewGroup, false);

        return new LojaViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return produtos.size();
    }

    /**
     * Row holder filled by ButterKnife.bind in its constructor. Binding fails if
     * activity_item_catalogo lacks any of the five ids.
     */
    class LojaViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.txtTituloCatalogo)
        TextView txtTituloCatalogo;
        @BindView(R.id.txtValorProduto)
        TextView txtValorUnitario;
        @BindView(R.id.imCatalogo)
        ImageView imCatalogo;
        @BindView(R.id.linearLayoutIm)
        LinearLayout linearLayoutIm;
        @BindView(R.id.imFavorito)
        ImageView favorito;

        public LojaViewHolder(@NonNull View itemView) {
            super(itemView);

            ButterKnife.bind(this, itemView);
        }
    }
}
