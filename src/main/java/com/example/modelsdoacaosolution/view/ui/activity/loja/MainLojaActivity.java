/*
 * Full-screen catalog screen: a collapsing toolbar with a white background above a vertical
 * RecyclerView. Its AdapterLojaPai shares arrayListPai with this activity. The five department
 * names are added after the adapter is attached, and notifyDataSetChanged then makes the adapter
 * show them.
 */
package com.example.modelsdoacaosolution.view.ui.activity.loja;

import android.os.Bundle;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.WindowManager;

import com.example.modelsdoacaosolution.R;

import java.util.ArrayList;

public class MainLojaActivity extends AppCompatActivity {

    RecyclerView.LayoutManager layoutManager;
    RecyclerView.Adapter adapter;
    RecyclerView recyclerView;

    /**
     * Passed by reference to the adapter, so names added here appear once the adapter is notified.
     */
    ArrayList<String> arrayListPai = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // FLAG_FULLSCREEN hides the status bar. It is set before setContentView, together with the
        // content.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_main_loja);

        CollapsingToolbarLayout toolbarLayout = findViewById(R.id.toolbar_layout);
        // resolve the color resource to its ARGB value
        toolbarLayout.setBackgroundColor(ContextCompat.getColor(this, R.color.whiteColor));

        recyclerView = findViewById(R.id.recyclerViewPai);
        layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        // The list keeps its size no matter how many rows the adapter holds.
        recyclerView.setHasFixedSize(true);
        adapter = new AdapterLojaPai(arrayListPai, this);
        recyclerView.setAdapter(adapter);
        // These names drive the branch choice in AdapterLojaPai.onBindViewHolder.
        String itensPai[] = {"Calças","Blusas","Bermudas","Terno","Slider"};
        for (int i = 0; i < itensPai.length; i++) {
            arrayListPai.add(itensPai[i]);
        }
        // Needed because the items were added after setAdapter. This tells the adapter its shared
        // list has changed.
        adapter.notifyDataSetChanged();


    }
}
