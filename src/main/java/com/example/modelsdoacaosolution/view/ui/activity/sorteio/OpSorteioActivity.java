package com.example.modelsdoacaosolution.view.ui.activity.sorteio;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.example.modelsdoacaosolution.R;
import com.example.modelsdoacaosolution.model.Api.Configuracoes;
import com.example.modelsdoacaosolution.view.ui.activity.HomeActivity;
import com.example.modelsdoacaosolution.view.ui.adapter.SorteioAdapter;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

/**
 * Essa Atividade irá criar os componentes na tela de opção de sorteios.
 **/
public class OpSorteioActivity extends AppCompatActivity {
    /**
     * CONFIGURACOES DO APLICATIVO
     **/
    private Configuracoes config;

    /**
     * Lists the configured raffles; picking one moves on to choosing a payment method.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_op_sorteio);
        /** RESGATANDO DADOS **/
        config = Configuracoes.getConfiguracoes(this);
        /** chamando rotina para carregar imagem de fundo **/
        this.setImgFundo();
        /** chamando rotina para carregar a logo **/
        this.setImgLogo();
        /** chamando rotina para carregar a logo de parceiros **/
        this.setImgParceiros();

        /** Vincula o objeto RecyclerView ao objeto XML**/
        RecyclerView recyclerView = findViewById(R.id.sorteios);
        /** Configura LineralLayout, informando a propriedade LayoutManager **/
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The list comes straight from config.sorteios; if that is null, the adapter receives
        // null.
        recyclerView.setAdapter(new SorteioAdapter(config.sorteios, this));
    }

    /** CARREGA IMAGEM DE FUNDO DA LAYOUT **/
    public void setImgFundo(){
        final LinearLayout img_fundo = findViewById(R.id.imgFundo);
        /** VALIDA SE EXISTE, ENTÃO SELECIONAR A IMAGEM DE FUNDO **/
        if(this.config.img_fundo != null)
            Picasso.with(this).load(this.config.img_fundo).into(new Target() {
                @Override public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom loadedFrom) {
                    img_fundo.setBackground(new BitmapDrawable(getResources(), bitmap));
                }
                @Override public void onBitmapFailed(Drawable errorDrawable) {}
                @Override public void onPrepareLoad(Drawable placeHolderDrawable) {}
            });
    }

    /** CARREGA IMAGEM DE LOGO **/
    public void setImgLogo(){
        final ImageView img_logo = findViewById(R.id.imgLogo);
        /** VALIDA SE EXISTE, ENTÃO SELECIONAR A LOGO **/
        if(this.config.img_topo != null)
            Picasso.with(this).load(this.config.img_topo).into(new Target() {
                @Override public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom loadedFrom) {
                    img_logo.setBackground(new BitmapDrawable(getResources(), bitmap));
                    img_logo.setVisibility(View.VISIBLE);
                }
                @Override public void onBitmapFailed(Drawable errorDrawable) { Log.e("RUIM", "onBitmapFailed");}
                @Override public void onPrepareLoad(Drawable placeHolderDrawable) { Log.e("RUIM", "onPrepareLoad");}
            });
    }

    /* CARREGA IMAGEM DE PARCEIROS **/
    public void setImgParceiros(){
        final ImageView img_parceiros = findViewById(R.id.imgParceiros);
        // The partners image stays hidden until it loads, and stays that way when no URL is set.
        if(this.config.img_parceiros != null)
            Picasso.with(this).load(this.config.img_parceiros).into(new Target() {
                @Override public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom loadedFrom) {
                    img_parceiros.setBackground(new BitmapDrawable(getResources(), bitmap));
                    img_parceiros.setVisibility(View.VISIBLE);
                }
                @Override public void onBitmapFailed(Drawable errorDrawable) {}
                @Override public void onPrepareLoad(Drawable placeHolderDrawable) {}
            });
    }

    /**RETORNA PARA HOME ACTIVITY,  ATRAVES DO BOTÃO VOLTAR DO CELULAR**/
    @Override
    public void onBackPressed() {
        // The default back closes this screen, and voltarSorteio then brings back the home screen.
        super.onBackPressed();
        voltarSorteio(null);
    }

    /**RETORNA PARA HOME ACTIVITY**/
    public void voltarSorteio(View view) {
        // Closes this screen and goes back to the home screen below it, or opens one when there is
        // none, so home screens do not pile up.
        finish();
        Intent it = new Intent(this, HomeActivity.class);
        it.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(it);
    }
}
