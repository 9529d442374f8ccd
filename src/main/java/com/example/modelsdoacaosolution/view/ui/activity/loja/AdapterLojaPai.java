/*
 * Outer list of a shop catalog. Each row shows a department name above a horizontal nested list of
 * item names. The items come from fixed arrays picked by matching the department name, and a name
 * matching no branch gets the "Terno" items. One shared list, arrayListItensFilho, is cleared and
 * refilled on every bind. Each nested AdapterLojaFilho gets its own copy of it.
 */
package com.example.modelsdoacaosolution.view.ui.activity.loja;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.example.modelsdoacaosolution.R;

import java.util.ArrayList;

public class AdapterLojaPai extends  RecyclerView.Adapter<AdapterLojaPai.MyViewHolder> {

    Context context;
    /**
     * A scratch buffer reused across binds. Its contents are meaningful only during one
     * onBindViewHolder call.
     */
    ArrayList<String> arrayListItensFilho = new ArrayList<>();
    /**
     * Held by reference, so MainLojaActivity can fill it after creating this adapter and then
     * notify it.
     */
    ArrayList<String> arrayListPai;

    public AdapterLojaPai(ArrayList<String> arrayListPai, Context context) {
        this.arrayListPai = arrayListPai;
        this.context = context;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates with the context given to the constructor, not the parent's context.
        View view = LayoutInflater.from(context).inflate(R.layout.item_catalogo_pai, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, final int position) {
        holder.nomeItem.setText(arrayListPai.get(position));
        // Each bind sets a new layout manager, replacing the one a recycled holder had before.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false);
        holder.recyclerViewFilho.setLayoutManager(linearLayoutManager);
        holder.recyclerViewFilho.setHasFixedSize(true);

        // The comparison uses exact, case-sensitive strings. For example, "Slider" matches no
        // branch and falls to the else, which fills the "Terno" items. "Terno" itself also takes
        // that else.
        if (arrayListPai.get(position).equals("Camisetas")){
            // Every branch clears first, so only this row's items remain. Each array holds five
            // entries with one name repeated, so every child list has five items.
            arrayListItensFilho.clear();
            String itensFilho[] = {"Camisa Azul","Camisa Vermelha","Camisa Vermelha","Camisa Verde","Camisa Rosa"};
            for (int i = 0; i < itensFilho.length; i++) {
                arrayListItensFilho.add(itensFilho[i]);
            }
        }
        else if (arrayListPai.get(position).equals("Calças")){
            arrayListItensFilho.clear();
            String itensFilho[] = {"Calças Azul","Calças Vermelha","Calças Vermelha","Calças Verde","Calças Rosa" };
            for (int i = 0; i < itensFilho.length; i++) {
                arrayListItensFilho.add(itensFilho[i]);
            }
        } else if (arrayListPai.get(position).equals("Blusas")){
            arrayListItensFilho.clear();
            String itensFilho[] = {"Blusas Azul","Blusas Vermelha","Blusas Vermelha","Blusas Verde","Blusas Rosa"};
            for (int i = 0; i < itensFilho.length; i++) {
                arrayListItensFilho.add(itensFilho[i]);
            }
        }else if (arrayListPai.get(position).equals("Bermudas")){
            arrayListItensFilho.clear();
            String itensFilho[] = {"Bermudas Azul","Bermudas Vermelha","Bermudas Vermelha","Bermudas Verde","Bermudas Rosa"};
            for (int i = 0; i < itensFilho.length; i++) {
                arrayListItensFilho.add(itensFilho[i]);
            }
        }else {
            arrayListItensFilho.clear();
            String itensFilho[] = {"Terno Azul","Terno Vermelha","Terno Vermelha","Terno Verde","Terno Rosa"};
            for (int i = 0; i < itensFilho.length; i++) {
                arrayListItensFilho.add(itensFilho[i]);
            }
        }

        // The listener is set on the nested RecyclerView itself. position is the value captured at
        // bind time, and the toast shows the department name at that index.
        holder.recyclerViewFilho.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(context, ""+arrayListPai.get(position), Toast.LENGTH_SHORT).show();
            }
        });
        // The adapter gets a copy of the shared list, which the next bind clears and refills.
        AdapterLojaFilho adapter = new AdapterLojaFilho(new ArrayList<>(arrayListItensFilho));

        // The new child adapter replaces whatever adapter the recycled holder showed before.
        holder.recyclerViewFilho.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // One row per department name.
        return arrayListPai.size();
    }


    /**
     * Views are looked up once per holder and reused on every later bind.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView nomeItem;
        RecyclerView recyclerViewFilho;
        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            nomeItem = itemView.findViewById(R.id.txtDepartamento);
            recyclerViewFilho = itemView.findViewById(R.id.childRV);
        }
    }
}
