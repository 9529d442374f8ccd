/*
 * Supplies ListView rows for a list of Home items; each row shows the item's title and image
 * resource on a background colour chosen by position through Home.getCoresBg. getView inflates a
 * new item_list_home row on every call and ignores convertView, so rows are never reused. The last
 * row built also stays in the view field.
 */
package com.example.modelsdoacaosolution.view.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.modelsdoacaosolution.R;
import com.example.modelsdoacaosolution.view.ui.Home;

import java.util.ArrayList;

public class AdapterHomeListView extends BaseAdapter {

    private ArrayList<Home> itens;
    private LayoutInflater hInflater;
    View view;

    public AdapterHomeListView(Context context, ArrayList<Home> itens) {

        this.itens = itens;
        this.hInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return itens.size();
    }

    @Override
    public Home getItem(int position) {
        return itens.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        Home item = itens.get(position);
        // With a null parent, the root layout_ attributes of item_list_home are ignored.
        view = hInflater.inflate(R.layout.item_list_home, null);

        TextView tvTituloItem = view.findViewById(R.id.txtTitulo);
        tvTituloItem.setText(item.getTitulo_item_listView());

        ImageView imgMenu = view.findViewById(R.id.main_line_image);
        imgMenu.setImageResource(item.getImagem_item_listView());

        // Color.parseColor throws IllegalArgumentException if the string for this position is not
        // a valid colour.
        view.findViewById(R.id.block_parent).setBackgroundColor(Color.parseColor(Home.getCoresBg(position)));

        return view;
    }
}
