/*
 * Binds a list of Carrinho items to RecyclerView rows and handles the remove button on each row.
 * onBindViewHolder fills in the image, title, quantity and value. A tap on btnRemover drops the
 * item from both mArrayList and the static JSON array CarrinhoActivity.itensCarrinho, so the two
 * must hold matching entries at the same positions. It then totals every remaining entry's "qtd"
 * and "total" into CarrinhoActivity's static views. Removing the last row opens CatalogoActivity
 * instead of updating contQntCarrinho.
 */
package com.example.modelsdoacaosolution.view.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.modelsdoacaosolution.R;
import com.example.modelsdoacaosolution.model.Carrinho;
import com.example.modelsdoacaosolution.presenter.DetalhesPresenter;
import com.example.modelsdoacaosolution.util.ConversoresUtil;
import com.example.modelsdoacaosolution.view.ui.activity.CarrinhoActivity;
import com.example.modelsdoacaosolution.view.ui.activity.CatalogoActivity;
import com.squareup.picasso.Picasso;

import java.text.DecimalFormat;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AdapterCarrinho extends RecyclerView.Adapter<AdapterCarrinho.MyViewHolder> {

    private ArrayList<Carrinho> mArrayList;
    Context context;
    /**
     * Each onCreateViewHolder call overwrites this field, so it points to the quantity view of the
     * most recently inflated row, not to any given item.
     */
    public TextView txtItemQntCarrinho;
    private LayoutInflater mInflater;


    public AdapterCarrinho(ArrayList<Carrinho> mArrayList, Context context) {
        this.mArrayList = mArrayList;
        this.context = context;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_carrinho, parent, false);

        txtItemQntCarrinho = view.findViewById(R.id.textItemQuantidadeCarrinho);

        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        Carrinho carrinho = mArrayList.get(position);

        Log.e("pathIMG", "pathIMG " + DetalhesPresenter.imgPath);

        // The literal text "null" marks an item without a picture, and that row shows the
        // sem_imagem drawable. Any other value goes to Picasso as the image location.
        if (carrinho.getImCarrinho().equals("null")){
            holder.imCarrinho.setImageResource(R.drawable.sem_imagem);
        }else {
            Picasso.with(context.getApplicationContext())
                    .load(carrinho.getImCarrinho())
                    .into(holder.imCarrinho);
        }

        holder.txtTituloCarinho.setText(carrinho.getTxtTituloCarinho());
        holder.textQuantidadeCarrinho.setText(String.valueOf(carrinho.getTextQuantidadeCarrinho()));
        holder.txtValorItemCarrinho.setText(ConversoresUtil.toString(carrinho.getTxtValorItemCarrinho()));

        holder.btnRemover.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Uses the row's position at the time of the tap, for both the adapter list and the
                // JSON array; a row that is already being removed has none.
                int position = holder.getAdapterPosition();
                if (position == RecyclerView.NO_POSITION) return;
                Carrinho item = mArrayList.get(position);

                Log.e("adapterCARRINHO000", "onClick:posotion " + position);
                Log.e("adapterCARRINHO111", "onClick: " + item);

                Log.e("adaCARRINHO222", "remove0: " + String.valueOf(mArrayList));

                // The pattern keeps at most two decimals and drops trailing zeros, so 25.0 shows
                // as "25" and 12.5 as "12.5". The decimal symbol comes from the default locale.
                DecimalFormat decimalFormat = new DecimalFormat("#.##");

                double total = 0;
                int qnt = 0;
                try {
                    JSONArray newList = new JSONArray();
                    int length = CarrinhoActivity.itensCarrinho.length();

                    Log.e("SAI ESSE", "onClick: " + CarrinhoActivity.itensCarrinho.get(position));

                    // Copies every JSON entry except the tapped index. At that index the same
                    // position is removed from mArrayList and the RecyclerView is told the row is
                    // gone; notifyItemRangeChanged then rebinds the rows that moved up.
                    for (int j = 0; j < length; j++) {
                        if(j != position){
                            newList.put(CarrinhoActivity.itensCarrinho.get(j));
                        }else {
                            mArrayList.remove(position);
                            notifyItemRemoved(position);
                            notifyItemRangeChanged(position, mArrayList.size());
                        }

                    }
                    // The totals are rebuilt from scratch over the entries that remain, not by
                    // subtracting the removed one.
                    for (int j = 0; j < newList.length(); j++) {
                        JSONObject itemCarrinho = newList.getJSONObject(j);

                        qnt += itemCarrinho.getInt("qtd");
                        // "total" is a formatted currency string: drop the prefix and convert to a decimal number
                        String totalTexto = itemCarrinho.getString("total");
                        // Worked example: a two-character prefix followed by 1.234,56.
                        // substring(2) leaves "1.234,56", dropping the dots gives "1234,56", and
                        // the comma becomes a point, giving "1234.56". Double.parseDouble ignores
                        // a leading space left after the prefix.
                        String semPrefixo = totalTexto.substring(2);
                        String res = semPrefixo.replace(".", "");
                        String soma = res.replace(",", ".");

                        total += Double.parseDouble(soma);
                    }
                        Log.i("list--------", "onClick: " + newList);

                        // Removing the last item leaves newList, and so itensCarrinho, empty.
                        CarrinhoActivity.itensCarrinho = newList;
                        CarrinhoActivity.txtTotal.setText(decimalFormat.format(total));
                        CarrinhoActivity.txtQntCarrinho.setText(String.valueOf(qnt));

                    } catch(JSONException e){
                        Log.e("JSONexception", "CarrinhoActy " + e.getMessage());
                    }
                // An empty list opens CatalogoActivity with a zero count and the empty list as
                // extras. FLAG_ACTIVITY_NEW_TASK lets startActivity work from a context that is
                // not an Activity.
                if(mArrayList.size() == 0){
                    Intent intent = new Intent(context, CatalogoActivity.class);
                    intent.putExtra("qntItensCarrinho", 0);
                    intent.putExtra("carrinho", mArrayList);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                } else {
                    // Otherwise the new quantity total is stored as text in the static
                    // contQntCarrinho.
                    CarrinhoActivity.contQntCarrinho = String.valueOf(qnt);

                }
            }
            });
    }

    @Override
    public int getItemCount() {
        return mArrayList.size();
    }

    /**
     * Row holder whose five view fields ButterKnife.bind fills in the constructor. Binding fails
     * if item_carrinho lacks any of the bound ids.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.imCarrinho)
        ImageView imCarrinho;
        @BindView(R.id.txtTituloCarinho)
        TextView txtTituloCarinho;
        @BindView(R.id.textItemQuantidadeCarrinho)
        TextView textQuantidadeCarrinho;
        @BindView(R.id.txtValorItemCarrinho)
        TextView txtValorItemCarrinho;
        @BindView(R.id.btnRemover)
        Button btnRemover;


        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }


}
