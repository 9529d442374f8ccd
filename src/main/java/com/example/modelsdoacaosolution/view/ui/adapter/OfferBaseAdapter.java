/*
 * Turns a list of numeric strings into a grid of coloured buttons, one per value. Tapping a button
 * writes its value into the EditText passed to the constructor and clears that field's error. Each
 * value is parsed with Double.parseDouble, and a string that is not a number throws
 * NumberFormatException while the view is built. Views reuse convertView. The button label comes
 * from ConversoresUtil.toMoney, while the tag and the text written to the field come from
 * ConversoresUtil.toString.
 */
package com.example.modelsdoacaosolution.view.ui.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;

import com.example.modelsdoacaosolution.R;
import com.example.modelsdoacaosolution.util.ConversoresUtil;

import java.util.ArrayList;
import java.util.List;

public class OfferBaseAdapter extends BaseAdapter{

    /**
     * Six drawables repeated three times, indexed directly by position, so the table covers
     * positions 0 to 17. Position 7, for example, gets the same blue as position 1.
     */
    private final int[] BACKGROUNDS = {
            R.drawable.bg_radius_border_bottom_red, R.drawable.bg_radius_border_bottom_blue,
            R.drawable.bg_radius_border_bottom_green, R.drawable.bg_radius_border_bottom_orange,
            R.drawable.bg_radius_border_bottom_purple, R.drawable.bg_radius_border_bottom_lemon,
            R.drawable.bg_radius_border_bottom_red, R.drawable.bg_radius_border_bottom_blue,
            R.drawable.bg_radius_border_bottom_green, R.drawable.bg_radius_border_bottom_orange,
            R.drawable.bg_radius_border_bottom_purple, R.drawable.bg_radius_border_bottom_lemon,
            R.drawable.bg_radius_border_bottom_red, R.drawable.bg_radius_border_bottom_blue,
            R.drawable.bg_radius_border_bottom_green, R.drawable.bg_radius_border_bottom_orange,
            R.drawable.bg_radius_border_bottom_purple, R.drawable.bg_radius_border_bottom_lemon
    };

    protected Activity doacaoActivity;
    protected EditText valueBtn;
    List<String> valores;

    /**
     * valueBtn may be null; clicks then change nothing.
     */
    public OfferBaseAdapter(Activity activity, EditText valueBtn, ArrayList<String> valor) {
        this.doacaoActivity = activity;
        this.valueBtn = valueBtn;
        this.valores = valor;
    }

    @Override
    public int getCount() {
        return valores.size();
    }

    @Override
    public Object getItem(int i) {
        return valores.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        if (view == null) {
            LayoutInflater inflater = LayoutInflater.from(doacaoActivity.getBaseContext());
            view = inflater.inflate(R.layout.item_button, null);
        }

        Button btnItem = view.findViewById(R.id.button);
        // The tag holds the same plain-number text that a click writes to the field, so other code
        // can read the value from the button without parsing the money label.
        btnItem.setTag(ConversoresUtil.toString(Double.parseDouble(valores.get(position))));
        btnItem.setText(ConversoresUtil.toMoney(Double.parseDouble(valores.get(position))));
        btnItem.setBackgroundResource(BACKGROUNDS[position]);

        // Responsável por preform a ação ao clicar em um item da grid view.
        btnItem.setOnClickListener(new View.OnClickListener() {

            // Ao clicar, o valor do item substitui o texto digitado no campo.
            @Override
            public void onClick(View view) {

                if (valueBtn != null) {
                    valueBtn.setText(ConversoresUtil.toString(Double.parseDouble(valores.get(position))));
                    // Clearing the error removes any earlier error message on the field now that a
                    // value from the list has replaced its text.
                    valueBtn.setError(null);
                }
            }
        });

        return view;
    }

}
