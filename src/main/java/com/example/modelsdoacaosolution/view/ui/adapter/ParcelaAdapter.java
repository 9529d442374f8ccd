/*
 * Feeds a BaseAdapter-backed list one row per installment. Each row is inflated from item_parcela
 * and shows the label from parcelas and the amount from valores at the same index.
 */
package com.example.modelsdoacaosolution.view.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.example.modelsdoacaosolution.R;

import java.util.ArrayList;

public class ParcelaAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    /**
     * parcelas and valores are parallel lists: entry i of one pairs with entry i of the other, so
     * valores needs at least as many entries as parcelas.
     */
    private ArrayList<String> parcelas;
    private ArrayList<String> valores;

    public ParcelaAdapter(Context context, ArrayList<String> parcelas, ArrayList<String> valores ) {
        this.parcelas = parcelas;
        this.valores   = valores;
        inflater      = LayoutInflater.from(context);
    }

    @Override
    public Object getItem(int id) {
        return null;
    }
    @Override
    public long getItemId(int posicao) {
        return 0;
    }

    @Override
    public int getCount() {
        // The row count comes from parcelas alone, so a shorter valores list makes getView throw
        // IndexOutOfBoundsException at the first missing index.
        return parcelas.size();
    }
    @Override
    public View getView(int position, View view, ViewGroup parent) {
        // A fresh row is inflated on every call, and the passed-in view is not reused.
        View linha = inflater.inflate(R.layout.item_parcela, null);

        TextView parcela = linha.findViewById(R.id.parcela);
        TextView valor = linha.findViewById(R.id.valor);

        parcela.setText(parcelas.get(position));
        valor.setText(valores.get(position));
        return linha;
    }
}
